/*
 * Gson fills these nullable fields from the listed JSON keys, and a key missing from the payload
 * leaves its field null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class PremiumDialog(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("btn_text")
    val btnText: String? = null
)
