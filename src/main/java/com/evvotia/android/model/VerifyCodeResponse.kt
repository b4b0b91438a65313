/*
 * Gson answer to a code check, carrying the login token and the user.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class VerifyCodeResponse(
    @field:SerializedName("token")
    val token: Token? = null,
    @field:SerializedName("user")
    val user: User? = null
)
