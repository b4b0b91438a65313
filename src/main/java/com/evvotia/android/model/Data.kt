/*
 * Gathers one payload's configuration into a single Gson-mapped holder: settings, plan settings,
 * plans, contact entries, filter lists such as age ranges, genres, stream qualities and sorts,
 * banners, a discount promotion, ticket page and file data, and advertises. Each field may be null
 * when its JSON key is missing.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName
import com.evvotia.android.database.entities.AgeRange
import com.evvotia.android.database.entities.ContactUs
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.database.entities.PlanSetting
import com.evvotia.android.database.entities.Quality
import com.evvotia.android.database.entities.Settings
import com.evvotia.android.database.entities.Sort
import com.evvotia.android.database.entities.TicketFiles
import com.evvotia.android.database.entities.TicketPage

data class Data(
    @SerializedName("settings")
    val settings: Settings?=null,
    @SerializedName("plan_settings")
    val planSetting: PlanSetting?=null,
    @SerializedName("plans")
    val plans: List<Plan>?,
    @SerializedName("contact_us")
    val contactUses: List<ContactUs>?,
    @SerializedName("age_ranges")
    val ageRange: List<AgeRange>?=null,
    @SerializedName("genres")
    val genres: List<GenreItem>?=null,
    @SerializedName("stream_qualities")
    val streamQualities: List<Quality>?=null,
    @SerializedName("sorts")
    val sorts: List<Sort>?=null,
    @SerializedName("banners")
    val banners: List<Banner>?=null,
    @SerializedName("plan_discount_promotion")
    val plan_discount_promotion: PlanDiscountPromotion?=null,
    @SerializedName("ticket_page")
    val ticketPage: TicketPage?=null,
    @SerializedName("ticket_files")
    val ticketFiles: TicketFiles?=null,
    @SerializedName("advertises")
    val advertises: List<Advertise>?=null
)
