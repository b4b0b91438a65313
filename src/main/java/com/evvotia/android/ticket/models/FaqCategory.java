/*
 * Groups FAQ entries under a titled category that Gson fills from JSON and that moves between
 * components as a Parcelable. The faqs list is parcelled as a typed list, so each entry goes
 * through Faq's own writeToParcel and is rebuilt through Faq.CREATOR. The list is followed by the
 * id, the title and the direct_ticket flag, in a fixed order.
 */
package com.evvotia.android.ticket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqCategory implements Parcelable {
    @SerializedName("faqs")
    private List<Faq> faqs;

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("direct_ticket")
    private boolean directTicket;

    protected FaqCategory(Parcel in) {
        // Must mirror the order in writeToParcel, and createTypedArrayList gives back null when a
        // null list was written.
        faqs = in.createTypedArrayList(Faq.CREATOR);
        id = in.readInt();
        title = in.readString();
        directTicket = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(faqs);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeByte((byte) (directTicket ? 1 : 0));
    }

    public List<Faq> getFaqs() {
        return faqs;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDirectTicket() {
        return directTicket;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaqCategory> CREATOR = new Creator<FaqCategory>() {
        @Override
        public FaqCategory createFromParcel(Parcel in) {
            return new FaqCategory(in);
        }

        @Override
        public FaqCategory[] newArray(int size) {
            return new FaqCategory[size];
        }
    };
}
