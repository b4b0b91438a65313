package com.evvotia.android.ticket.javautil;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.ticket.activities.AddTicketActivity;
import com.evvotia.android.ticket.activities.TicketActivity;
import com.evvotia.android.ticket.activities.TicketRepliesActivity;

/**
 * Opening Activities and returning their intents
 */
public class OpenActivitiesHandler {

    /**
     * this function is used to open AddTicketActivity
     *
     * @param context context
     */
    public static void openAddNewTicketActivity(Context context) {
        //this argument should check for not being null
        if (context != null) {
            // The context may not be an activity; starting from a non-activity context may need
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(context, AddTicketActivity.class);

            context.startActivity(intent);
        }
    }

    /**
     * this function is used to open TicketActivity
     *
     * @param fragmentActivity fragment activity
     * @param isFromTicketTab  when ticket tab is clicked this value is true
     */
    public static void openTicketActivity(FragmentActivity fragmentActivity, boolean isFromTicketTab) {
        // Unlike openAddNewTicketActivity there is no null check, so a null activity throws here.
        Intent intent = new Intent(fragmentActivity, TicketActivity.class);
        // The extra key must match the one TicketActivity reads.
        intent.putExtra("isFromTicketTab", isFromTicketTab);
        fragmentActivity.startActivity(intent);
    }

    /**
     * this function is used to get TicketRepliesActivity intent
     *
     * @param context           context
     * @param ticketCode        ticket code
     * @param isFromAddTicket   shows that this page opened from AddTicket Activity or not
     */
    public static Intent openTicketRepliesActivity(Context context, int ticketCode,
                                                   boolean isFromAddTicket) {
        // Only builds the intent; the caller starts it, for example to get a result back.
        Intent intent = new Intent(context, TicketRepliesActivity.class);
        intent.putExtra(TicketHandler.TICKET_CODE, ticketCode);
        intent.putExtra(TicketHandler.IS_FROM_ADD_TICKET, isFromAddTicket);
        return intent;
    }
}
