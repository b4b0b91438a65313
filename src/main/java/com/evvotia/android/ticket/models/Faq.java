/*
 * Holds one FAQ entry that Gson parses from JSON and that is passed between Android components as
 * a Parcelable. Gson fills the fields through their SerializedName keys. The Parcel constructor
 * and writeToParcel move the same seven fields in one fixed order, so the two must always change
 * together.
 */
package com.evvotia.android.ticket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Faq implements Parcelable {

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    @SerializedName("ticket_title")
    private String ticketTitle;

    @SerializedName("ticket_description")
    private String ticketDescription;

    @SerializedName("id")
    private int id;

    @SerializedName("direct_ticket")
    private boolean directTicket;

    @SerializedName("is_other")
    private boolean isOther;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value, for example reading the id bytes as part of a string.
     */
    protected Faq(Parcel in) {
        question = in.readString();
        answer = in.readString();
        ticketTitle = in.readString();
        ticketDescription = in.readString();
        id = in.readInt();
        // Booleans travel as single bytes written as 1 or 0, and any nonzero byte reads back as
        // true.
        directTicket = in.readByte() != 0;
        isOther = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(ticketTitle);
        dest.writeString(ticketDescription);
        dest.writeInt(id);
        dest.writeByte((byte) (directTicket ? 1 : 0));
        dest.writeByte((byte) (isOther ? 1 : 0));
    }

    public boolean isOther() {
        return isOther;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getId() {
        return id;
    }

    public boolean isDirectTicket() {
        return directTicket;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcel uses this to rebuild Faq objects, including each entry of the typed list inside
     * FaqCategory.
     */
    public static final Creator<Faq> CREATOR = new Creator<Faq>() {
        @Override
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        @Override
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    };
}
