/*
 * Holds one banner read by Gson; image, expire and action stay null when absent.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("image")
    val image: String?=null,
    @SerializedName("expire")
    val expire: Expire?=null,
    @SerializedName("action")
    val action: Action?=null

)
