/*
 * Carries one media item's titles, images, flags, advertising texts, video list and action between
 * Android components by flattening it into a Parcel and rebuilding it in the same field order.
 * writeToParcel and createFromParcel in the CREATOR companion work as a pair. Each nullable
 * Boolean, the video list and the action are preceded by an Int presence flag so the reader can
 * tell null from a value. Nested VideoItem and Action objects write themselves and are read back
 * through their own creators, so their layouts must stay in step too.
 */
package com.evvotia.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * شامل توضیحات، ویدیوها و عملیات (Action) است.
 */
data class MediaModel (
    val faTitle: String? = null,         // عنوان فارسی
    val enTitle: String? = null,         // عنوان انگلیسی
    val thumbnail: String? = null,       // تصویر بندانگشتی ویدیو
    val image: String? = null,           // تصویر بزرگ
    val duration: String? = null,        // مدت زمان پخش
    val hasSubtitle: Boolean? = null,    // آیا زیرنویس دارد از نوع boolean
    val isDemo: Boolean? = null,         // آیا نسخه دمو است
    val isAdvertise: Boolean? = null,    // آیا نسخه تبلیغات است
    val language: String? = null,        // زبان محتوا
    val btnText: String? = null,
    val advertiseDescription: String? = null,
    val advertiseText: String? = null,
    val videos: List<VideoItem>? = null, // لیست ویدیوها
    val action: Action? = null          // عملیات
) : Parcelable {

    /**
     * نوشتن داده‌ها درون Parcel.
     * null‌ها با یک flag مشخص می‌شوند.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is the parcel layout. createFromParcel reads the fields in exactly this
        // sequence, so changing a write without the matching read shifts every later value.
        parcel.writeString(faTitle)
        parcel.writeString(enTitle)
        parcel.writeString(thumbnail)
        parcel.writeString(image)
        parcel.writeString(duration)
        // A nullable Boolean takes one or two Ints: true writes 1 then 1, false writes 1 then 0,
        // and null writes a single 0, so null stays distinct from false.
        hasSubtitle?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isDemo?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isAdvertise?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(language)
        parcel.writeString(btnText)
        parcel.writeString(advertiseDescription)
        parcel.writeString(advertiseText)
        // Two videos write 1, then 2, then each item's data. A null list writes only 0, and an
        // empty list writes 1 then 0, so empty comes back as empty, not null.
        videos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { video -> video.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // The action follows its flag directly with no size, since it is a single object.
        action?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

    }

    override fun describeContents() = 0

    /** سازنده استاتیک Parcelable */
    companion object CREATOR : Parcelable.Creator<MediaModel> {
        /**
         * بازخوانی اطلاعات از Parcel
         * به همان ترتیب نوشتن ساخته می‌شود.
         */
        override fun createFromParcel(parcel: Parcel): MediaModel {
            val faTitle = parcel.readString()
            val enTitle = parcel.readString()
            val thumbnail = parcel.readString()
            val image = parcel.readString()
            val duration = parcel.readString()
            // The value Int is consumed only when the flag is non-zero, matching the
            // one-or-two-Int layout written above.
            val hasSubtitle = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isDemo = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isAdvertise = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val language = parcel.readString()
            val btnText = parcel.readString()
            val advertiseDescription = parcel.readString()
            val advertiseText = parcel.readString()

            val videos = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Reads exactly the stored count of items, rebuilding each through the creator
                // that parcelableCreator finds for VideoItem.
                List(size) {
                    parcelableCreator<VideoItem>().createFromParcel(parcel)
                }
            }
            val action = if (parcel.readInt() == 0) null else parcelableCreator<Action>().createFromParcel(parcel)

            return MediaModel(faTitle, enTitle, thumbnail, image, duration, hasSubtitle, isDemo, isAdvertise, language, btnText, advertiseDescription, advertiseText, videos, action)
        }

        override fun newArray(size: Int): Array<MediaModel?> = arrayOfNulls(size)
    }
}
