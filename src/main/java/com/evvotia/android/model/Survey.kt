/*
 * Survey data is mapped from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order. The two lists must stay in step, because a parcel carries no field names.
 * Each nullable Boolean is encoded as a presence int followed by a value int. CREATOR is exposed
 * as a static field so that Android can find it.
 */
package com.evvotia.android.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Gson can leave any missing JSON key as null.
 */
data class Survey(
    @SerializedName("image") val image: String? = null,
    @SerializedName("accept_image") val acceptImage: String? = null,
    @SerializedName("decline_image") val declineImage: String? = null,
    @SerializedName("decline_title") val declineTitle: String? = null,
    @SerializedName("decline_description") val declineDescription: String? = null,
    @SerializedName("accept_btn") val acceptBtn: String? = null,
    @SerializedName("decline_btn") val declineBtn: String? = null,
    @SerializedName("show") val show: Boolean? = null,
    @SerializedName("already_shown") val alreadyShown: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("titles") val titles: String? = null,
    @SerializedName("email") val email: String? = null
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel one for one; adding or
     * reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(acceptImage)
        parcel.writeString(declineImage)
        parcel.writeString(declineTitle)
        parcel.writeString(declineDescription)
        parcel.writeString(acceptBtn)
        parcel.writeString(declineBtn)
        // Nullable booleans: presence flag, then the value
        if (show == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, show = false writes 1 then 0, show = null writes only 0, and show =
            // true writes 1 then 1.
            parcel.writeInt(if (show) 1 else 0)
        }
        if (alreadyShown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (alreadyShown) 1 else 0)
        }
        parcel.writeString(description)
        parcel.writeString(titles)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Survey> {
        override fun createFromParcel(parcel: Parcel): Survey {
            // The arguments are evaluated in order, and the second readInt for each Boolean runs
            // only when its presence int was non-zero.
            return Survey(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Survey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Survey> = Creator()
    }
}
