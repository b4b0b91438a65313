/*
 * Immutable holder of two names, an image, and season and episode strings.
 */
package com.evvotia.android.model

data class HomeTrendingModel(
    val persianName: String,
    val foreignName: String,
    val image: String,
    val season: String,
    val episode: String
)
