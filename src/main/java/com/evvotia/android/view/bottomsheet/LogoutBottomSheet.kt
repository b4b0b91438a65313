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
class LogoutBottomSheet(private val activity: Activity) : BaseBottomSheet() {

    private var txt_accept: TextView? = null
    private var txt_bottomsheetTitle: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_description: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the texts are set: each setter below is skipped while its field is still
        // null.
        initViews()
        // Strings come from the activity given to the constructor, not from the context the sheet
        // is attached to.
        txt_bottomsheetTitle?.text = activity.getString(R.string.logout_from_account_text)
        txt_description?.text = activity.getString(R.string.logout_text)
        txt_accept?.text = activity.getString(R.string.logout)
        txt_cancel?.text = activity.getString(R.string.cancel)
    }

    private fun initViews() {
        txt_bottomsheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        txt_description = view?.findViewById(R.id.txt_description)
        txt_accept = view?.findViewById(R.id.txt_accept)
        txt_cancel = view?.findViewById(R.id.txt_cancel)
    }

    override fun onAccept() {
        super.onAccept()
        // Base accept handling runs first, then the logout is performed with that same activity.
        logOut(activity)
    }

    // Gets the Activity this BottomSheet was created with
    fun getActivity_2(): Activity {
        return activity
    }

}
