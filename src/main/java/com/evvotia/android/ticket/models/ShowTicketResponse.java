/*
 * Gson-mapped response body wrapping a single ticket under the "ticket" key.
 */
package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;

public class ShowTicketResponse {

    @SerializedName("ticket")
    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }
}
