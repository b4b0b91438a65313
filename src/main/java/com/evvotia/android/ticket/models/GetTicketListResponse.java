/*
 * Gson-mapped page of tickets that also carries an end flag and a remaining count; absent keys
 * leave null, false or 0.
 */
package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTicketListResponse {

    @SerializedName("tickets")
    private List<Ticket> tickets;

    @SerializedName("end")
    private boolean end;

    @SerializedName("remaining")
    private int remaining;

    public List<Ticket> getTickets() {
        return tickets;
    }

    public boolean isEnd() {
        return end;
    }

    public int getRemaining() {
        return remaining;
    }
}
