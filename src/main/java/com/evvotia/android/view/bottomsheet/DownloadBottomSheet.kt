/*
 * Fills the layout given by BaseBottomSheet with the download-ban texts. Views are looked up and
 * filled in onViewCreated, so the texts are in place before the sheet is first drawn.
 */
package com.evvotia.android.view.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.evvotia.android.R
import com.evvotia.android.util.openPlansActivity

/**
 * Bottom sheet telling the user that downloading needs a subscription; accept opens the plans screen.
 */
class DownloadBottomSheet : BaseBottomSheet() {

    private var txtBottomsheetTitle: TextView? = null
    private var txtDescription: TextView? = null
    private var txtAccept: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup needs view, which exists only after onCreateView has returned; a field stays
        // null if the layout lacks its id.
        initViews()
        txtBottomsheetTitle?.text = requireActivity().getString(R.string.download_ban_title)
        txtDescription?.text = requireActivity().getString(R.string.download_ban_description)
        txtAccept?.text = requireActivity().getString(R.string.buy_subscription)
    }

    private fun initViews() {
        txtBottomsheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        txtDescription = view?.findViewById(R.id.txt_description)
        txtAccept = view?.findViewById(R.id.txt_accept)
    }

    override fun onAccept() {
        // The base handling runs first, then the plans screen is opened from the host activity
        // before dismiss, while the sheet is still attached and requireActivity has a host.
        super.onAccept()
        openPlansActivity(requireActivity())
        dismiss()
    }
}
