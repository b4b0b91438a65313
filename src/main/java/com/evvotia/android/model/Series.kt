/*
 * Gson maps snake_case JSON keys such as from_year and has_subtitle onto these fields. Each field
 * is nullable with a null default, so a missing key gives null. fromYear and toYear are held as
 * strings, not numbers.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("fa_title")
    val faTitle: String? = null,
    @SerializedName("en_title")
    val enTitle: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("from_year")
    val fromYear: String? = null,
    @SerializedName("to_year")
    val toYear: String? = null,
    @SerializedName("age_range")
    val ageRange: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("has_subtitle")
    val hasSubtitle: Boolean? = null
)
