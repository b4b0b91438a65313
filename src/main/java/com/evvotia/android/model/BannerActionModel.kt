/*
 * Pairs a Banner with its integer position, without any JSON mapping.
 */
package com.evvotia.android.model

data class BannerActionModel(
    val item: Banner,
    val position: Int
)
