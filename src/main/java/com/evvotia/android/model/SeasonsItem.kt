/*
 * Gson reads fa_title and image into these fields, and missing keys stay null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class SeasonsItem(
    @SerializedName("fa_title")
    val faTitle: String? = null,
    @SerializedName("image")
    val image: String? = null
)
