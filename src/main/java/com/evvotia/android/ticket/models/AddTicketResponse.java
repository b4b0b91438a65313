/*
 * Gson-mapped response body that, like the reply response, exposes only the "ticket_reply" object.
 */
package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;

public class AddTicketResponse {
    @SerializedName("ticket_reply")
    private TicketReply ticketReply;

    public TicketReply getTicketReply() {
        return ticketReply;
    }
}
