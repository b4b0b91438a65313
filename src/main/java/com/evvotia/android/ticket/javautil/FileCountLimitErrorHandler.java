/*
 * Drives an inline alert shown when the number of chosen files goes past a configured limit. The
 * constructor binds the alert, its description text and its close icon from the given parent view,
 * and wires the close icon to hide the alert. Callers set the limit, may fill the message with
 * setDescText, and then check counts with isFilesCountValid, which shows or hides the alert as a
 * side effect.
 */
package com.evvotia.android.ticket.javautil;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.R;

public class FileCountLimitErrorHandler {
    /**
     * Starts at 0 until setLimitCount runs, so any count above zero is rejected before then.
     */
    private int limitCount;
    private FragmentActivity fragmentActivity;
    private View parentView;
    private TextView txtDescriptionCountError;
    private ImageView imgClose;
    private LinearLayout liLimitCountAlert;

    public FileCountLimitErrorHandler(FragmentActivity fragmentActivity, View parentView) {
        this.fragmentActivity = fragmentActivity;
        this.parentView = parentView;
        // Views must be bound before the listener is attached, because onClickEvents uses
        // imgClose.
        findViews();
        onClickEvents();
    }

    /**
     * A count equal to the limit is still valid. With a limit of 5, a count of 5 hides the alert
     * and returns true, and a count of 6 shows it and returns false.
     */
    public boolean isFilesCountValid(int currentCount) {
        if (currentCount > getLimitCount()) {
            showErrorView();
            return false;
        } else {
            goneErrorView();
            return true;
        }
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void showErrorView() {
        liLimitCountAlert.setVisibility(View.VISIBLE);
    }

    public void goneErrorView() {
        liLimitCountAlert.setVisibility(View.GONE);
    }

    private void onClickEvents() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goneErrorView();
            }
        });
    }

    /**
     * Puts the current limit into the invalidMediaCountError format string. Call it after
     * setLimitCount so the message shows the value actually checked.
     */
    public void setDescText() {
        txtDescriptionCountError.setText(String.format(JavaFunctions.getTextFromStringXml(R.string.invalidMediaCountError), getLimitCount()));
    }


    private void findViews() {
        txtDescriptionCountError = parentView.findViewById(R.id.txt_description_count_error);
        imgClose = parentView.findViewById(R.id.img_close);
        liLimitCountAlert = parentView.findViewById(R.id.li_limit_count_alert);
    }
}
