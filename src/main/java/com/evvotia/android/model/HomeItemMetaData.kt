/*
 * Gson-mapped item metadata whose missing keys fall back to a zero height relation and a
 * placeholder flag of true.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class HomeItemMetaData (
    @SerializedName("height_relation")
    val heightRelation: Float = 0f,
    @SerializedName("has_placeholder")
    val hasPlaceHolder: Boolean = true
)
