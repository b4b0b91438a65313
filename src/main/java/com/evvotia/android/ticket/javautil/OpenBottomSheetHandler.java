package com.evvotia.android.ticket.javautil;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.ticket.adapters.TicketFaqCategoryAdapter;
import com.evvotia.android.ticket.bottomsheet.TicketCategoryBottomSheet;
import com.evvotia.android.ticket.bottomsheet.TicketFaqAnswerBottomSheet;

/**
 * Shows ticket bottom sheets on the activity's support fragment manager, with no tag.
 */
public class OpenBottomSheetHandler {

    /**
     * this function is used to open TicketCategoryBottomSheet modal
     *
     * @param fragmentActivity            fragment activity
     * @param onOpenBottomSheetOnEvents onEvent
     * @param isHaveOnBackPress  whether the bottom sheet has back press handling
     */
    public static void openTicketCategoryBottomSheet(final FragmentActivity fragmentActivity,
                                                     final boolean isHaveOnBackPress,
                                                     final TicketFaqCategoryAdapter.OnEvents onOpenBottomSheetOnEvents) {
        TicketCategoryBottomSheet mBottom = new TicketCategoryBottomSheet();
        // The listener is set on the instance, not in the arguments, so a sheet the system
        // recreates has none and closes itself.
        mBottom.setOnEvents(onOpenBottomSheetOnEvents);
        Bundle bundle = new Bundle();
        // Passed through arguments so the flag survives recreation of the sheet.
        bundle.putBoolean("isHaveOnBackPress", isHaveOnBackPress);
        mBottom.setArguments(bundle);
        mBottom.show(fragmentActivity.getSupportFragmentManager(), null);
    }

    /**
     * this function shows modal for ticketFaqAnswered
     *
     * @param fragmentActivity fragment activity
     */
    public static void openTicketFaqAnswerBottomSheet(final FragmentActivity fragmentActivity) {
        TicketFaqAnswerBottomSheet mBottomSheetDialog = new TicketFaqAnswerBottomSheet();
        mBottomSheetDialog.show(fragmentActivity.getSupportFragmentManager(), null);
    }
}
