/*
 * Single no-argument callback signalling that a view has become visible.
 */
package com.evvotia.android.interfaces

interface OnViewVisibilityListener {
    fun viewHasVisible()
}
