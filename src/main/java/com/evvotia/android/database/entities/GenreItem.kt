/*
 * A genre parsed by Gson from JSON that can also be written to a Parcel. writeToParcel and the
 * private Parcel constructor must handle color, id, title and resultCount in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.evvotia.android.database.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenreItem(
    @SerializedName("color")
    val color: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("result_count")
    val resultCount: Int? = 0
) : Parcelable {

    var genre_id: Int = 0

    /**
     * Like genre_id, this is not written to the parcel, so a parceled copy comes back with false
     * here and 0 there.
     */
    var isChecked: Boolean = false

    // Nullable ints are preceded by a flag: 0 means null, otherwise the value follows.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        if (id == null) {
            // Example: a null id writes just 0, while id 5 writes 1 then 5, which the constructor
            // reads back as 5.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        if (resultCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resultCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenreItem> {
            override fun createFromParcel(parcel: Parcel) = GenreItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<GenreItem>(size)
        }
    }

}
