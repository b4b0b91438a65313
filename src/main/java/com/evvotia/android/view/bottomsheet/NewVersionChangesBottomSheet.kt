/*
 * Shows an update prompt describing a new version, filled from an optional UpdateItem given to the
 * constructor. onCreateDialog applies the frameless style, and onViewCreated then looks up the
 * views, attaches click handlers, sets the texts and applies the force-update state, in that
 * order. onStart expands the sheet through the behavior taken from the parent view. A forced
 * update blocks cancelling, disables the close icon and hides the remind button. The fragment
 * observes its own lifecycle between attach and detach.
 */
package com.evvotia.android.view.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.android.R
import com.evvotia.android.model.UpdateItem
import com.evvotia.android.util.intentToUrl

class NewVersionChangesBottomSheet(val updateItem: UpdateItem? = null) : BottomSheetDialogFragment(), LifecycleObserver {
    // behavior of the sheet's parent view, used to expand it on start
    private var mBehavior: BottomSheetBehavior<*>? = null

    private var txt_descRemindingButton: TextView? = null
    private var txt_bottomsheetTitle: TextView? = null
    private var txt_newVersionChanges: TextView? = null
    private var img_bottomsheetClose: ImageView? = null
    private var txt_update: TextView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.new_version_changes_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent view must carry a BottomSheetBehavior, or from() throws.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        // Must run first: the later calls use these fields, and while they are null their safe
        // calls silently do nothing.
        initViews()
        onCLick()
        setData()
        forceUpdateHandler()
        // A sheet the system recreated has lost its update item, so it closes.
        if (updateItem == null) dismiss()
    }

    private fun initViews() {
        txt_descRemindingButton = view?.findViewById(R.id.txt_descRemindingButton)
        txt_bottomsheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        txt_newVersionChanges = view?.findViewById(R.id.txt_newVersionChanges)
        img_bottomsheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        txt_update = view?.findViewById(R.id.txt_update)

    }

    fun setData() {
        txt_bottomsheetTitle?.text = updateItem?.changesTitle
        txt_newVersionChanges?.text = updateItem?.changesText
        txt_update?.text = updateItem?.updateButtonText
        txt_descRemindingButton?.text = updateItem?.cancelButtonText
    }

    fun forceUpdateHandler() {
        // Comparing with true treats a null item as not forced, so the sheet stays cancellable.
        if (updateItem?.isForceUpdate == true) {
            // The dialog already exists here, because onCreateDialog runs before onViewCreated.
            dialog?.setCancelable(false)
            img_bottomsheetClose?.isEnabled = false
            txt_descRemindingButton?.visibility = View.GONE
        } else {
            dialog?.setCancelable(true)
            img_bottomsheetClose?.isEnabled = true
            txt_descRemindingButton?.visibility = View.VISIBLE
        }
    }

    fun onCLick() {
        img_bottomsheetClose?.setOnClickListener {
            // close dialog
            dismiss()
        }
        txt_update?.setOnClickListener {
            // open the update url
            val url = updateItem?.url
            // The url may be null when the item is null; the sheet is dismissed either way.
            intentToUrl(url, requireActivity())
            dismiss()

        }
        txt_descRemindingButton?.setOnClickListener {
            dismiss()

        }
    }
    @SuppressLint("PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle is called before super so that the theme is used when the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetStyle)
        return super.onCreateDialog(savedInstanceState)
    }


    override fun onStart() {
        super.onStart()
        // This runs on every start, so a sheet coming back from the background opens fully
        // expanded again.
        mBehavior?.state = STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }
}
