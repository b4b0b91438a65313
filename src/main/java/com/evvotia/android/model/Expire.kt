/*
 * Gson-mapped expiry state: seconds remaining, a position string and an active flag, each
 * defaulting to null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class Expire(

	@field:SerializedName("remain_seconds")
	val remainSeconds: Int? = null,

	@field:SerializedName("position")
	val position: String? = null,

	@field:SerializedName("active")
	val active: Boolean? = null
)
