/*
 * Gson reads a series and two episode lists from "series", "suggestion_episodes" and "episodes";
 * missing keys stay null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class GetSeriesEpisodesResponse(
    @SerializedName("series")
    val series: Series? = null,
    @SerializedName("suggestion_episodes")
    val suggestionEpisodes: ArrayList<EpisodesItem>? = null,

    @SerializedName("episodes")
    val episodes: ArrayList<EpisodesItem>? = null
)
