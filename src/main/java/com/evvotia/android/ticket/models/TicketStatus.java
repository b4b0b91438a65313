package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a ticket as the server names it, with the colour its title is shown in.
 */
public class TicketStatus {
    @SerializedName("title")
    private String title;
    /**
     * color is the server's raw string; nothing here parses or checks it.
     */
    @SerializedName("color")
    private String color;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
