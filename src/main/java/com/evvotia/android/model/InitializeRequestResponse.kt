/*
 * Gson target for an initialization reply; every field is nullable and defaults to null, so
 * callers must null-check each one.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName
import com.evvotia.android.database.entities.Checksums

data class InitializeRequestResponse(
    @SerializedName("checksums")
    val checksums: Checksums? = null,
    @SerializedName("unread_ticket_count")
    val unreadTicketCount: Int? = null,
    @SerializedName("data")
    val `data`: Data? = null,
    @SerializedName("user")
    val user: User? = null
)
