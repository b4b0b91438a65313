/*
 * Gson fills a header, a results list, the "end" flag and the "remaining" count, exposed as
 * isEnded and remaining; each stays null when its key is missing.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class GlobalSeriesOrMovieListResponse(
    @SerializedName("header")
    val header: Header? = null,
    @SerializedName("results")
    val results: ArrayList<SeriesAndMoviesGlobalItem>? = null,
    @SerializedName("end")
    val isEnded: Boolean? = null,
    @SerializedName("remaining")
    val remaining: Int? = null
)
