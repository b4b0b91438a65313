/*
 * Base class for the ticket bottom sheets. It builds the dialog frameless with the sheet theme and
 * takes the sheet behavior from the content view's parent. On each start it opens the sheet fully
 * expanded, so subclasses must call super in these callbacks.
 */
package com.evvotia.android.ticket.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvotia.android.R;

public class JavaCustomBottomSheetStyle extends BottomSheetDialogFragment {

    BottomSheetBehavior mBehavior;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // setStyle has to run before super.onCreateDialog, which builds the dialog with the theme
        // set here.
        setStyle(STYLE_NO_FRAME, R.style.JavaBottomSheetStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
