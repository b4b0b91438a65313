/*
 * Reports an image load outcome: a possibly null Bitmap on success, or an error.
 */
package com.evvotia.android.interfaces

import android.graphics.Bitmap

interface OnImageFullyLoadListener {
    fun onImageLoaded(resource: Bitmap?)
    fun onImageError()
}
