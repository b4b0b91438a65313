/*
 * Carries an optional title, description and type that Gson reads from JSON and Android can pass
 * between components as a Parcelable. writeToParcel and the nested Creator must agree on field
 * order: title, description, then type.
 */
package com.evvotia.android.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Information(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this write order must be mirrored in createFromParcel, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(type)
    }

    class Creator : Parcelable.Creator<Information> {
        override fun createFromParcel(parcel: Parcel): Information {
            // Reads the strings in write order; null fields come back as null because writeString
            // accepts null.
            return Information(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Information?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Information> = Creator()
    }
}
