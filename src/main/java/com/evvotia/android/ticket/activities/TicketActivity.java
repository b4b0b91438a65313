/*
 * Hosts the ticket screens in one fragment container and starts at either the ticket list or the
 * FAQ category list, depending on an intent flag. The activity registers itself with the
 * application object while it exists and clears that reference in onDestroy. After resume or a
 * back press it checks whichever fragment is in the container. An FAQ fragment is told to refresh
 * its data, and a return to the category fragment resets both shared FAQ selections to 0.
 */
package com.evvotia.android.ticket.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.R;
import com.evvotia.android.ticket.fragments.TicketFaqCategoryFragment;
import com.evvotia.android.ticket.fragments.TicketFaqFragment;
import com.evvotia.android.ticket.fragments.TicketListFragment;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton;
import com.evvotia.android.util.ConnectionHandler;
import com.evvotia.android.util.MyApplication;

public class TicketActivity extends AppCompatActivity {
    FragmentActivity activity;
    public ConnectionHandler connectionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        activity = this;
        MyApplication.Companion.getInstance().setTicketActivity(this);
        initConnectionHandler();
        // A recreated screen gets its fragments and back stack back from the saved state.
        if (savedInstanceState == null)
            showFirstFragment();
    }

    private void showFirstFragment() {
        Fragment firstFragment;
        // The intent extra picks the starting screen. A missing extra reads as false, so the FAQ
        // category list is the default.
        if (isFromTicketTab(activity)) {
            firstFragment = new TicketListFragment();
            JavaFunctions.addFragment(R.id.frm_ticketContainer, null, firstFragment, false, getSupportFragmentManager(), false);
        } else {
            firstFragment = new TicketFaqCategoryFragment();
            JavaFunctions.addFragment(R.id.frm_ticketContainer, null, firstFragment, false, getSupportFragmentManager(), false);
        }

    }

    /**
     * Static, so any code holding a FragmentActivity can read the same flag from that activity's
     * intent.
     */
    public static boolean isFromTicketTab(FragmentActivity activity) {
        return activity.getIntent().getBooleanExtra("isFromTicketTab", false);
    }

    private void initConnectionHandler() {
        connectionHandler = new ConnectionHandler(JavaFunctions.getActivityRootView(activity), activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume only an FAQ fragment is refreshed, and any other fragment in the container is
        // left as it is.
        Fragment frgTicketFaq = getSupportFragmentManager().findFragmentById(R.id.frm_ticketContainer);
        if (frgTicketFaq instanceof TicketFaqFragment) {
            ((TicketFaqFragment) frgTicketFaq).setData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.Companion.getInstance().setTicketActivity(null);
    }

    @Override
    public void onBackPressed() {
        // The back stack is popped first, so setData sees the fragment now on top, not the one
        // being left.
        super.onBackPressed();
        setData();
    }

    private void setData() {
        Fragment frgTicketFaq = getSupportFragmentManager().findFragmentById(R.id.frm_ticketContainer);
        if (frgTicketFaq instanceof TicketFaqFragment) {
            ((TicketFaqFragment) frgTicketFaq).setData();
        } else if (frgTicketFaq instanceof TicketFaqCategoryFragment) {
            TicketFaqDataSingleton ticketFaqDataSingleton = TicketFaqDataSingleton.getInstance();
            // Returning to the category list resets both the selected category and the selected
            // FAQ to 0.
            ticketFaqDataSingleton.setSelectedCategoryId(0);
            ticketFaqDataSingleton.setSelectedFaqId(0);
        }
    }
}
