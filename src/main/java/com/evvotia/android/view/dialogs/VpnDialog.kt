/*
 * Turns BaseDialogFragment into a dialog asking the user to turn off their VPN. After the base
 * class handles the view, it looks up the image, title and description and fills them from
 * resources, together with the inherited txtDialogButton. The retry handler goes straight to the
 * base constructor.
 */
package com.evvotia.android.view.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.evvotia.android.R

class VpnDialog(override val retryDialogClickHandler: BaseDialogFragment.RetryDialogClickHandler? = null) : BaseDialogFragment(retryDialogClickHandler), LifecycleObserver {
    private var imgDialog: ImageView? = null
    private var txtDialogTitle: TextView? = null
    private var txtDialogDescription: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before initViews; txtDialogButton is not looked up in this class.
        super.onViewCreated(view, savedInstanceState)
        initViews()


        imgDialog?.setImageResource(R.drawable.ic_vpn)
        // requireActivity throws when the fragment is detached, but the view was just created, so
        // it is attached here.
        txtDialogTitle?.text = requireActivity().getString(R.string.turn_off_vpn)
        txtDialogDescription?.text = requireActivity().getString(R.string.vpn_dialog_description)
        txtDialogButton?.text = requireActivity().getString(R.string.understand)
    }

    private fun initViews() {
        imgDialog = view?.findViewById(R.id.img_dialog)
        txtDialogTitle = view?.findViewById(R.id.txt_dialogTitle)
        txtDialogDescription = view?.findViewById(R.id.txt_dialogDescription)
    }
}
