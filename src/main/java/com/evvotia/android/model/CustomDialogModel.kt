/*
 * Carries a dialog's image, title, description, button text, drawable id and action, mostly filled
 * by Gson, and writes its own Parcelable form. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, or values shift into the wrong properties.
 */
package com.evvotia.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class CustomDialogModel(
    @SerializedName("image")
    val image: String?=null,
    @SerializedName("title")
    val title: String?=null,
    @SerializedName("description")
    val description: String?=null,
    @SerializedName("btn_text")
    val btnText: String?=null,
    var imageVector:Int?=0,
    @SerializedName("action")
    val action: Action?=null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(btnText)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val imageVector = this.imageVector
        if (imageVector == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageVector)
        }
        val action = this.action
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Action writes its fields inline right after the flag, so reading must call Action's
            // creator at that same point.
            action.writeToParcel(parcel, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<CustomDialogModel> {
        override fun createFromParcel(parcel: Parcel): CustomDialogModel {
            // Reads four strings, then an imageVector flag (0 gives null, anything else reads the
            // int), then the action flag; flags 1 then 7 give imageVector 7.
            return CustomDialogModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcelableCreator<Action>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CustomDialogModel?> {
            return arrayOfNulls(size)
        }
    }

}
