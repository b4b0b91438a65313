/*
 * Holds one support ticket parsed by Gson, including its replies, user, FAQ category and status,
 * and passes it between components as a Parcelable. Parcelling covers only the scalar fields:
 * code, subject, author, id, unread count, date and the closed flag. A ticket rebuilt from a
 * parcel therefore has null replies, user, FAQ category and status, so code that needs those must
 * keep the Gson-parsed instance or load it again.
 */
package com.evvotia.android.ticket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evvotia.android.model.User;

import java.util.List;

public class Ticket implements Parcelable {
    @SerializedName("ticket_code")
    private int ticketCode;
    @SerializedName("subject")
    private String subject;
    @SerializedName("author")
    private String author;
    @SerializedName("id")
    private int id;
    @SerializedName("ticket_reply")
    private List<TicketReply> ticketReplies;
    @SerializedName("user")
    private User user;
    @SerializedName("faq_category")
    private FaqCategory faqCategory;

    /**
     * This is the only field with a setter, so callers can change it after parsing, and the
     * changed value is carried through parcelling.
     */
    @SerializedName("unread_count")
    private int unreadCount;

    public FaqCategory getFaqCategory() {
        return faqCategory;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<TicketReply> getTicketReplies() {
        return ticketReplies;
    }

    public User getUser() {
        return user;
    }

    @SerializedName("ticket_status")
    private TicketStatus ticketStatus;
    @SerializedName("date")
    private String date;

    @SerializedName("is_closed")
    private boolean isClosed;

    public boolean isClosed() {
        return isClosed;
    }

    /**
     * Reads in the same order that writeToParcel writes, so any change must be made in both
     * methods.
     */
    protected Ticket(Parcel in) {
        ticketCode = in.readInt();
        subject = in.readString();
        author = in.readString();
        id = in.readInt();
        unreadCount = in.readInt();
        date = in.readString();
        // A nonzero byte means closed.
        isClosed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ticketCode);
        dest.writeString(subject);
        dest.writeString(author);
        dest.writeInt(id);
        dest.writeInt(unreadCount);
        dest.writeString(date);
        dest.writeByte((byte) (isClosed ? 1 : 0));
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public TicketStatus getTicketStatus() {
        return ticketStatus;
    }

    public int getTicketCode() {
        return ticketCode;
    }

    public String getSubject() {
        return subject;
    }

    public String getAuthor() {
        return author;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    /**
     * Leaves every field at its default value, which gives Gson a plain constructor to build the
     * object before filling fields from JSON.
     */
    public Ticket() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
