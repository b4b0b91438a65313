/*
 * Describes a movie received as JSON, with Gson's SerializedName mapping snake_case keys such as
 * fa_title and age_range onto the properties, and lets the same object travel through a Parcel.
 * writeToParcel flattens the fields. The CREATOR object rebuilds a Movie by passing its reads
 * straight into the constructor as positional arguments, so the write order, the read order and
 * the parameter order must all agree. Nullable Booleans, the video list and the id each carry an
 * Int presence flag ahead of their value.
 */
package com.evvotia.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a Movie can be built from any subset of
 * fields.
 */
data class Movie (
    @SerializedName("fa_title")
    val faTitle: String? = null,         // عنوان فارسی
    @SerializedName("age_range")
    val ageRange: String? = null,         // رده سنی
    @SerializedName("duration")
    val duration: String? = null,           // مدت زمان
    @SerializedName("description")
    val description: String? = null,       // توضیحات
    @SerializedName("thumbnail")
    val thumbnail: String? = null,       // تصویر بندانگشتی ویدیو
    @SerializedName("image")
    val image: String? = null,           // تصویر بزرگ
    @SerializedName("en_title")
    val enTitle: String? = null,         // عنوان انگلیسی
    @SerializedName("has_subtitle")
    val hasSubtitle: Boolean? = null,    // آیا زیرنویس دارد از نوع boolean
    @SerializedName("is_demo")
    val isDemo: Boolean? = null,         // آیا نسخه دمو است
    @SerializedName("language")
    val language: String? = null,        // زبان محتوا
    @SerializedName("videos")
    val videos: ArrayList<VideoItem>? = null, // لیست ویدیوها
    @SerializedName("id")
    val id: Int? = null // آی دی


) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // These writes follow the constructor's parameter order because the reads are passed to it
        // positionally, and Kotlin evaluates those arguments left to right.
        parcel.writeString(faTitle)
        parcel.writeString(ageRange)
        parcel.writeString(duration)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        parcel.writeString(image)
        parcel.writeString(enTitle)
        hasSubtitle?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isDemo?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(language)
        videos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { video -> video.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // The id also gets a flag because 0 is a real id: id 0 writes 1 then 0, while a null id
        // writes just 0.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Movie> = object : Parcelable.Creator<Movie> {
            override fun createFromParcel(parcel: Parcel): Movie {
                return Movie(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0, // Convert Int to Boolean (null if 0)
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0, // Convert Int to Boolean (null if 0)
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // The list is sized to the stored count and filled with that many
                        // VideoItem records, so an empty list comes back empty rather than null.
                        ArrayList<VideoItem>(size).apply {
                            repeat(size) { add(parcelableCreator<VideoItem>().createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Movie?> {
                return arrayOfNulls(size)
            }
        }
    }

}
