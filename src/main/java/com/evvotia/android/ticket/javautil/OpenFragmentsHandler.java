package com.evvotia.android.ticket.javautil;

import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.R;
import com.evvotia.android.ticket.fragments.TicketFaqCategoryFragment;
import com.evvotia.android.ticket.fragments.TicketFaqFragment;

/**
 * Adds ticket fragments into frm_ticketContainer; both calls pass the same flags to
 * JavaFunctions.addFragment.
 */
public class OpenFragmentsHandler {

    /**
     * this function is used to open FAQ fragment and set it on frm_ticketContainer
     *
     * @param fragmentActivity fragment activity
     */
    public static void openTicketFaqFragment(FragmentActivity fragmentActivity) {
        JavaFunctions.addFragment(R.id.frm_ticketContainer, null,
                new TicketFaqFragment(
                ), false, fragmentActivity.getSupportFragmentManager(),
                true);
    }

    /**
     * this function is used to open Faq category fragment and set it on frm_ticketContainer
     *
     * @param fragmentActivity fragment activity
     */
    public static void openTicketFaqCategoryFragment(FragmentActivity fragmentActivity) {
        JavaFunctions.addFragment(R.id.frm_ticketContainer, null,
                new TicketFaqCategoryFragment(
                ), false, fragmentActivity.getSupportFragmentManager(),
                true);
    }
}
