/*
 * Carries plan-screen texts, coupon, banner and contact-us settings, which Gson fills from the
 * snake_case keys named in each annotation.
 */
package com.evvotia.android.database.entities

import com.google.gson.annotations.SerializedName

data class PlanSetting(
        @SerializedName(value = "header_title") val headerTitle: String? = null,

        @SerializedName(value = "description_body") val descriptionBody: String? = null,

        @SerializedName(value = "header_subtitle") val headerSubtitle: String? = null,

        @SerializedName(value = "description_title") val descriptionTitle: String? = null,

        @SerializedName(value = "coupon_title") val couponTitle: String? = null,

        @SerializedName(value = "coupon_code") val couponCode: String? = null,

        @SerializedName(value = "banner_height_relation") val bannerHeightRelation : Float? = 2F,

        @SerializedName(value = "banner_placeholder") val bannerPlaceholder : Boolean? = true,

        @SerializedName(value = "contact_us_title") val contactUsTitle : String? = null,

        @SerializedName(value = "contact_us_subtitle") val contactUsSubtitle : String? = null,

        @SerializedName(value = "contact_us_link") val contactUsLink : String? = null,

        @SerializedName(value = "contact_us_image") val contactUsImage : String? = null)
{
    /**
     * Lives outside the constructor, so equals, hashCode, toString and copy ignore it, and a copy
     * starts at 0.
     */
    var id : Int = 0
}
