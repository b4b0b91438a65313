/*
 * Gson model for an applied coupon's prices and messages; the prices are kept as strings.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

/**
 * Unannotated couponCode maps to the JSON key couponCode and, being a var, can be set after
 * parsing.
 */
data class ApplyCoupon(
    @field:SerializedName("after_price")
    val afterPrice: String? = null,

    @field:SerializedName("total_price")
    val totalPrice: String? = null,

    @field:SerializedName("valid_coupon_message")
    val validCouponMessage: String? = null,

    @field:SerializedName("total_price_discount_title")
    val totalPriceDiscountTitle: String? = null,

    var couponCode: String? = null
)
