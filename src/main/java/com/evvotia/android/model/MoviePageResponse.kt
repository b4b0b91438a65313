/*
 * Gson maps the movie and suggestion_episodes keys here, and a missing key stays null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class MoviePageResponse(
    @SerializedName("movie")
    val movie: Movie? = null,
    @SerializedName("suggestion_episodes")
    val suggestionEpisodes: ArrayList<EpisodesItem>? = null
)
