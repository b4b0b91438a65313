package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

/**
 * Short server answer; available is set only by checkPhoneNumber.
 */
data class UserMessage(
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("available")
    val available: Boolean? = null
)
