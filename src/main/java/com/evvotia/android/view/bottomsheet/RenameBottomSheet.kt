/*
 * Fills a bottom sheet's title, description, accept and cancel texts with rename strings once its
 * view exists; the view lookups have to finish before any text is set.
 */
package com.evvotia.android.view.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.evvotia.android.R

class RenameBottomSheet : BaseBottomSheet() {

    lateinit var fragmentActivity: FragmentActivity
    private var txtBottomsheetTitle: TextView? = null
    private var txtDescription: TextView? = null
    private var txtAccept: TextView? = null
    private var txtCancel: TextView? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the texts are set, because each field stays null until looked up, and a
        // null field makes its safe-call text assignment do nothing.
        initViews()
        fragmentActivity = requireActivity()
        txtBottomsheetTitle?.text = fragmentActivity.getString(R.string.change_name)
        txtDescription?.text = fragmentActivity.getString(R.string.change_name_description)
        txtAccept?.text = fragmentActivity.getString(R.string.save)
        txtCancel?.text = fragmentActivity.getString(R.string.cancel)
    }

    /**
     * Any id missing from the inflated layout leaves its field null.
     */
    private fun initViews() {
        txtBottomsheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        txtDescription = view?.findViewById(R.id.txt_description)
        txtAccept = view?.findViewById(R.id.txt_accept)
        txtCancel = view?.findViewById(R.id.txt_cancel)
    }
}
