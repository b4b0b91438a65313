/*
 * Title and description text read by Gson; either may be null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class Header(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null
)
