/*
 * Gson wrapper of a server answer holding one user, null when absent.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @field:SerializedName("user")
    val user: User? = null
)
