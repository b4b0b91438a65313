/*
 * Single callback that passes a possibly null View when a view changes.
 */
package com.evvotia.android.interfaces

import android.view.View

interface OnViewChangeListener {
    fun onViewChange(view: View?)
}
