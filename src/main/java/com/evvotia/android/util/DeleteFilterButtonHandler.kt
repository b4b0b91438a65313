/*
 * Switches a delete-filter control between an active layout and a deactivated one, both found once
 * under the given root view at construction. Enable and disable keep exactly one of the two
 * visible. The other methods hide one or both, or show the active one alone. With a null view
 * every method does nothing.
 */
package com.evvotia.android.util

import android.view.View
import android.widget.LinearLayout
import com.evvotia.android.R

class DeleteFilterButtonHandler(private val view: View? = null) {
    var ll_activeDeleteFilter: LinearLayout? = null
    private var ll_deactivateDeleteFilter: LinearLayout? = null

    init {
        findViews()
    }

    /**
     * Hides both layouts, so no delete-filter control shows at all.
     */
    fun goneDeactivateAndActiveButton() {
        ll_activeDeleteFilter?.visibility = View.GONE
        ll_deactivateDeleteFilter?.visibility = View.GONE
    }

    fun goneActivateDeleteFilterButton() {
        ll_activeDeleteFilter?.visibility = View.GONE
    }

    fun showActivateDeleteFilterButton() {
        ll_activeDeleteFilter?.visibility = View.VISIBLE
    }

    private fun findViews() {
        ll_activeDeleteFilter = view?.findViewById(R.id.ll_activeDeleteFilter)
        ll_deactivateDeleteFilter = view?.findViewById(R.id.ll_deactivateDeleteFilter)
    }

    fun disableDeleteFilterButton() {
        ll_activeDeleteFilter?.visibility = View.GONE
        ll_deactivateDeleteFilter?.visibility = View.VISIBLE
    }

    fun enableDeleteFiltersButton() {
        ll_activeDeleteFilter?.visibility = View.VISIBLE
        ll_deactivateDeleteFilter?.visibility = View.GONE
    }
}
