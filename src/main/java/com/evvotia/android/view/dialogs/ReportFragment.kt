/*
 * Takes its title, description and address from the arguments bundle under decline_title,
 * decline_description and email. A missing title or description key sets null and leaves that text
 * empty, while the button text always comes from resources.
 */
package com.evvotia.android.view.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvotia.android.R
import com.evvotia.android.util.checkStringValidation
import com.evvotia.android.view.bottomsheet.BaseBottomSheet

/**
 * Opened when the survey is declined: shows the survey's decline title and description, and the
 * send button opens a mail to the survey's email address.
 */
class ReportFragment : BaseBottomSheet() {
    private var txtBottomSheetTitle: TextView? = null
    private var txtDescription: TextView? = null
    private var txtAccept: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtBottomSheetTitle = view.findViewById(R.id.txt_bottomSheetTitle)
        txtDescription = view.findViewById(R.id.txt_description)
        txtAccept = view.findViewById(R.id.txt_accept)
        txtBottomSheetTitle?.text = arguments?.getString("decline_title")
        txtDescription?.text = arguments?.getString("decline_description")
        txtAccept?.text = requireActivity().getString(R.string.send)
    }

    override fun onAccept() {
        super.onAccept()
        val email = arguments?.getString("email")
        if (checkStringValidation(email)) {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")), null))
        }
        // Runs whether or not a mail was offered, so the sheet always closes on accept.
        dismiss()
    }
}
