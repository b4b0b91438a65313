package com.evvotia.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One playable or downloadable file; quality is "360p", "480p", "720p", "demo", "preview" or
 * "advertise".
 */
@Parcelize
data class VideoItem(
    @field:SerializedName("quality")
    val quality: String? = null,
    @field:SerializedName("file")
    val file: String? = null,
    @field:SerializedName("download_name")
    val downloadName: String? = null,
    @field:SerializedName("format")
    val format: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("size")
    val size: String? = null
) : Parcelable
