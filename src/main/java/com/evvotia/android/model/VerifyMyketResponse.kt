/*
 * Gson answer to a payment check: its status and message, null when absent.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class VerifyMyketResponse(
    @field:SerializedName("payment_status")
    val paymentStatus: Boolean? = null,
    @field:SerializedName("message")
    val message: String? = null
)
