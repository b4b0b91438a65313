/*
 * Single-method click callback whose item arrives as Any?, so receivers must cast it.
 */
package com.evvotia.android.interfaces

interface OnItemClickListener {
    fun onItemClick(item: Any?)
}
