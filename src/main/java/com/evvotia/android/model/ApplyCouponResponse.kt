/*
 * Wraps the optional apply_coupon object that Gson maps from a response.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class ApplyCouponResponse (
	@SerializedName("apply_coupon")
	val applyCoupon : ApplyCoupon ?= null
)
