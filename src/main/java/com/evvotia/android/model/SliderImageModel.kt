/*
 * Holds two immutable Int values, image and sticker, as a data class.
 */
package com.evvotia.android.model

data class SliderImageModel(val image: Int, val sticker: Int)
