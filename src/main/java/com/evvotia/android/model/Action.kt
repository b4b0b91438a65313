/*
 * Gson-mapped payload pairing a type string with optional targets: a plan, URL, episode, series,
 * movie, FAQ or coupon. Each nullable property defaults to null, so any key the JSON omits stays
 * null.
 */
package com.evvotia.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.ticket.models.Faq
import com.evvotia.android.ticket.models.FaqCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class Action(
    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("plan")
    val plan: Plan? = null,

    @field:SerializedName("plans")
    val plans: Boolean? = null,

    @field:SerializedName("url")
    val url: String? = null,

    @field:SerializedName("episode_id")
    val episodeId: Int? = null,

    @field:SerializedName("series_id")
    val seriesId: Int? = null,

    @field:SerializedName("movie_id")
    val movieId: Int? = null,

    @field:SerializedName("thumbnail")
    val thumbnail: String? = null,

    @field:SerializedName("coupon_code")
    val couponCode: String? = null,

    @field:SerializedName("episode")
    val episode: EpisodesItem? = null,

    @field:SerializedName("plan_id")
    val planId: Int? = null,

    @field:SerializedName("ticket_code")
    val ticketCode: Int? = null,

    @field:SerializedName("movie")
    val movie: Movie? = null,
    @field:SerializedName("faq")
    val faq: Faq? = null,
    @field:SerializedName("faq_category")
    val faqCategory: FaqCategory? = null
) : Parcelable
