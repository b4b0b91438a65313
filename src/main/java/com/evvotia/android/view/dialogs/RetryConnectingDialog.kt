package com.evvotia.android.view.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvotia.android.R

/**
 * Shown by the splash screen when there is no connection: the button retries, the close icon
 * leaves the app (both through the handler, see BaseDialogFragment).
 */
class RetryConnectingDialog(override val retryDialogClickHandler: BaseDialogFragment.RetryDialogClickHandler) : BaseDialogFragment(retryDialogClickHandler) {
    private var txtDialogTitle: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtDialogTitle = view.findViewById(R.id.txt_dialogTitle)
        txtDialogTitle?.text = requireActivity().getString(R.string.no_internet_connection)
        // txtDialogButton comes from BaseDialogFragment; only its label is set here.
        txtDialogButton?.text = requireActivity().getString(R.string.retry)
    }
}
