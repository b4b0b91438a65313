/*
 * Single-method callback for a click on spannable text.
 */
package com.evvotia.android.interfaces

interface OnClickSpannableText {
    fun onSpannableClick()
}
