package com.evvotia.android.view.bottomsheet

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvotia.android.R
import com.evvotia.android.util.logOut

/**
 * Bottom sheet which is used while logout
 */
class LogoutBottomSheet() : BaseBottomSheet() {

    constructor(activity: Activity) : this()

    private var txt_accept: TextView? = null
    private var txt_bottomsheetTitle: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_description: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the texts are set: each setter below is skipped while its field is still
        // null.
        initViews()
        // Strings come from the activity the sheet is attached to, so a recreated sheet has them too.
        txt_bottomsheetTitle?.text = requireActivity().getString(R.string.logout_from_account_text)
        txt_description?.text = requireActivity().getString(R.string.logout_text)
        txt_accept?.text = requireActivity().getString(R.string.logout)
        txt_cancel?.text = requireActivity().getString(R.string.cancel)
    }

    private fun initViews() {
        txt_bottomsheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        txt_description = view?.findViewById(R.id.txt_description)
        txt_accept = view?.findViewById(R.id.txt_accept)
        txt_cancel = view?.findViewById(R.id.txt_cancel)
    }

    override fun onAccept() {
        super.onAccept()
        // Base accept handling runs first, then the logout is performed with the sheet's activity.
        logOut(requireActivity())
    }

    // Gets the Activity this BottomSheet is attached to
    fun getAttachedActivity(): Activity {
        return requireActivity()
    }

}
