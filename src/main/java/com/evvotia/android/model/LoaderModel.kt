/*
 * Holds two independent flags, hasCenterLoader and hasLazyLoad, which may both be true.
 */
package com.evvotia.android.model

data class LoaderModel(
    val hasCenterLoader: Boolean,
    val hasLazyLoad: Boolean
)
