package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

/**
 * One movie or series in a list; type is "movie" or "series".
 */
data class SeriesAndMoviesGlobalItem(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("fa_title")
    val faTitle: String? = null,
    @SerializedName("en_title")
    val enTitle: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null
)
