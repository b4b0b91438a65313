/*
 * Gson-mapped response body whose single field is the reply object read from the "ticket_reply"
 * key.
 */
package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;

public class CompleteTicketResponse {
    @SerializedName("ticket_reply")
    private TicketReply ticketReply;

    public TicketReply getTicketReply() {
        return ticketReply;
    }
}
