/*
 * Gson writes the fields straight from the keys named in SerializedName, and with no setters a
 * reply is only read after parsing.
 */
package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;
import com.evvotia.android.model.User;

import java.util.List;

/**
 * One message of a ticket conversation filled by Gson; admin is null for the user's own replies.
 */
public class TicketReply {
    /**
     * Stays 0 when the answer has no id key.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String description;
    @SerializedName("date")
    private String date;
    @SerializedName("admin")
    private User admin;
    /**
     * Each entry is parsed as a Media from the server, filled from its name and url keys.
     */
    @SerializedName("files")
    private List<Media> files;
    /**
     * Null when the answer carries no ticket key.
     */
    @SerializedName("ticket")
    private Ticket ticket;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public User getAdmin() {
        return admin;
    }

    public List<Media> getFiles() {
        return files;
    }

    public Ticket getTicket() {
        return ticket;
    }
}
