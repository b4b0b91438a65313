/*
 * Gson maps the JSON "system" object to systemItem; a missing key leaves null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class GetSystemStatusResponse(
    @SerializedName("system")
    val systemItem: SystemItem? = null
)
