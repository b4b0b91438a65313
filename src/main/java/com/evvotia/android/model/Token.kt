/*
 * Gson-mapped holder for the access_token and token_type strings, both nullable and defaulting to
 * null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class Token(
    @field:SerializedName("access_token")
    val accessToken: String? = null,
    @field:SerializedName("token_type")
    val tokenType: String? = null
)
