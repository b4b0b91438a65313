package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

/**
 * A set coupon shows the coupon layout on the plans page, otherwise the promotion with its button.
 */
data class PlanDiscountPromotion(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("coupon")
    val coupon: String? = null,
    @SerializedName("buy_button_title")
    val buyButtonTitle: String? = null,
    @SerializedName("action")
    val action: Action? = null
)
