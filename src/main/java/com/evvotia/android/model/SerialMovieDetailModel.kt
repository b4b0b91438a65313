package com.evvotia.android.model

/**
 * One cell of the detail grid; color is an ARGB colour int.
 */
data class SerialMovieDetailModel(
    val title: String?,
    val description: String?,
    val color: Int
)
