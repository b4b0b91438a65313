/*
 * Gson-mapped response body whose only content is the reply object under the "ticket_reply" key.
 */
package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;

public class AddTicketReplyResponse {

    @SerializedName("ticket_reply")
    private TicketReply ticketReply;

    public TicketReply getTicketReply() {
        return ticketReply;
    }
}
