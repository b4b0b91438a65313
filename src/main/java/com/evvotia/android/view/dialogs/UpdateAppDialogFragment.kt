/*
 * Shows an app update prompt for an UpdateItem passed to the constructor, with actions to open the
 * update URL, show the changes sheet, or dismiss. onViewCreated finds the views, attaches the
 * click handlers, then fills the texts and applies forced-update mode, and it dismisses at once
 * when no item was given. A forced update hides the close icon and the reminder button and makes
 * the dialog non-cancelable, so only the update and changes actions remain. The fragment observes
 * its own lifecycle so that the dialog window is styled on each resume.
 */
package com.evvotia.android.view.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evvotia.android.R
import com.evvotia.android.model.UpdateItem
import com.evvotia.android.util.intentToUrl
import com.evvotia.android.view.bottomsheet.NewVersionChangesBottomSheet

/**
 * The update item arrives through the constructor, not through arguments, so a fragment recreated
 * by the system has no way to get it back and closes; the main screen asks for it again.
 */
open class UpdateAppDialogFragment(val updateItem: UpdateItem? = null) : DialogFragment() , LifecycleObserver{


    /**
     * These view references are null until initViews runs in onViewCreated.
     */
    private var txtRemindingButton: TextView? = null
    private var imgClose: ImageView? = null
    private var txtUpdateDialogButton: TextView? = null
    private var txtUpdateDialogChangesButton: TextView? = null
    private var txtUpdateDialogTitle: TextView? = null
    private var txtUpdateDialogDescription: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.update_app_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        onClick()
        setDialogData(updateItem)
        // The texts are already set at this point, to null when no item was given, before the
        // dialog is closed.
        if (updateItem == null) dismiss()
    }

    private fun initViews() {
        txtRemindingButton = view?.findViewById(R.id.txt_remindingButton)
        imgClose = view?.findViewById(R.id.img_close)
        txtUpdateDialogButton = view?.findViewById(R.id.txt_updateDialogButton)
        txtUpdateDialogChangesButton = view?.findViewById(R.id.txt_updateDialogChangesButton)
        txtUpdateDialogTitle = view?.findViewById(R.id.txt_updateDialogTitle)
        txtUpdateDialogDescription = view?.findViewById(R.id.txt_updateDialogDescription)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed(){
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // The dialog spans the full screen width, and its height follows its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT )

    }


    fun onClick() {

        // The reminder button and the close icon only dismiss; neither records anything.
        txtRemindingButton?.setOnClickListener {
            dismiss()
        }

        imgClose?.setOnClickListener {
            dismiss()
        }

        txtUpdateDialogButton?.setOnClickListener {

            intentToUrl(updateItem?.url,requireActivity())
            // The dialog is dismissed after the link opens, even when the update is forced.
            dismiss()
        }

        txtUpdateDialogChangesButton?.setOnClickListener {
            // The changes sheet receives the same update item, and this dialog closes once it is
            // shown unless the update is forced.
            NewVersionChangesBottomSheet(updateItem).show(requireActivity().supportFragmentManager ,"TAG")
            if (updateItem?.isForceUpdate != true) dismiss()
        }
    }

    fun setDialogData(updateItem: UpdateItem?){
        // Comparing with == true treats a null item or a null flag as not forced, so the dialog
        // stays cancelable with its close and reminder controls shown.
        if(updateItem?.isForceUpdate == true){
            imgClose?.visibility = View.GONE
            txtRemindingButton?.visibility = View.GONE
            // This sets cancelability on the Dialog itself, which exists by onViewCreated, so back
            // presses and outside touches can't close a forced update.
            dialog?.setCancelable(false)
        }else{
            dialog?.setCancelable(true)
            imgClose?.visibility = View.VISIBLE
            txtRemindingButton?.visibility = View.VISIBLE
        }
        txtUpdateDialogTitle?.text = updateItem?.title
        txtUpdateDialogDescription?.text = updateItem?.description
        txtUpdateDialogChangesButton?.text = updateItem?.changesSubtitle
        txtUpdateDialogButton?.text = updateItem?.updateButtonText
        txtRemindingButton?.text = updateItem?.cancelButtonText
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The observer is registered on attach and removed on detach, so the window setup in
        // onResumed runs only while the fragment is attached.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }


}
