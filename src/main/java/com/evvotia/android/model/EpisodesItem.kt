/*
 * Episode record filled by Gson from snake_case JSON keys and passed between Android components as
 * a hand-written Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Nullable Booleans and
 * Ints travel as a presence flag followed by the value, and the video list as a flag, a size and
 * then each item.
 */
package com.evvotia.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class EpisodesItem(

	@field:SerializedName("fa_title")
	val faTitle: String? = null,

	@field:SerializedName("number")
	val number: String? = null,

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("en_title")
	val enTitle: String? = null,

	@field:SerializedName("is_demo")
	val isDemo: Boolean? = null,

	@field:SerializedName("has_subtitle")
	val hasSubtitle: Boolean? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("series_id")
	val seriesId: Int? = null,

	@field:SerializedName("duration")
	val duration: String? = null,

	@field:SerializedName("video")
	val video: List<VideoItem>? = null
): Parcelable {
	/**
	 * Kotlin evaluates these arguments left to right, so each read consumes the parcel in exactly
	 * the order writeToParcel wrote it; one extra or missing read shifts every later field.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,

		if (parcel.readInt() == 0) null else parcel.readInt() != 0,

		if (parcel.readInt() == 0) null else parcel.readInt(),

		if (parcel.readInt() == 0) null else parcel.readInt(),

		parcel.readString(),

		// items are written without per-item null markers, so read them one by one
		if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<VideoItem>().createFromParcel(parcel) }
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(faTitle)
		parcel.writeString(number)
		parcel.writeString(image)
		parcel.writeString(enTitle)
		// For a null value a single 0 is written. For false, 1 is written and then 0, which the
		// constructor reads back as present and then as false.
		if (isDemo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isDemo) 1 else 0)
		}

		if (hasSubtitle == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (hasSubtitle) 1 else 0)
		}

		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}

		if (seriesId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(seriesId)
		}

		parcel.writeString(duration)

		// A list of two VideoItems writes 1, 2 and then both items' data; an empty list writes 1,
		// 0 and reads back as an empty list, not null.
		if(video == null){
			parcel.writeInt(0)
		}else{
			parcel.writeInt(1)
			parcel.writeInt(video.size)
			video.forEach{ video ->
				video.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<EpisodesItem> =
			object : Parcelable.Creator<EpisodesItem> {
				override fun createFromParcel(source: Parcel): EpisodesItem {
					return EpisodesItem(source)
				}

				override fun newArray(size: Int): Array<EpisodesItem?> {
					return arrayOfNulls(size)
				}
			}
	}
}
