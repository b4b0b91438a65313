/*
 * One section of the home data, read by Gson from the "collection" array of GetHomeDataResponse.
 * It carries display fields (color, type, title, button title, show-more flag and service) and
 * optional episode, genre, movie, banner and series lists, each null when absent.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName
import com.evvotia.android.database.entities.GenreItem

/**
 * homeItemMetaData is the only var, so it can be reassigned after parsing; every other field is
 * fixed once built.
 */
data class HomeGroup(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("show_more")
    val showMore: Boolean? = null,
    @SerializedName("btn_title")
    val btnTitle: String? = null,
    @SerializedName("show_more_service")
    val show_more_service: String? = null,
    @SerializedName("episodes")
    val episodes: ArrayList<EpisodesItem>? = null,

    @SerializedName("genres")
    val genres: ArrayList<GenreItem>? = null,

    @SerializedName("movies")
    val movies: ArrayList<SeriesAndMoviesGlobalItem>? = null,

    @SerializedName("banners")
    val mainBanners: List<Banner>? = null,

    @SerializedName("meta_data")
    var homeItemMetaData: HomeItemMetaData? = null,

    @SerializedName("series")
    val series: ArrayList<SeriesAndMoviesGlobalItem>? = null
)
