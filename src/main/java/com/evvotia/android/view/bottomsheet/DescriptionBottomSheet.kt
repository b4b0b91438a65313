/*
 * Displays a description text in a bottom sheet with a fixed title and a close icon. The layout is
 * inflated in onCreateView and its views are bound in onViewCreated. The dialog style is applied
 * in onCreateDialog just before the superclass builds the dialog. While attached, the fragment
 * registers itself as an observer of its own lifecycle.
 */
package com.evvotia.android.view.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleObserver

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.android.R

/**
 * The description text is passed to the constructor rather than in arguments; a sheet the system
 * recreates shows none.
 */
class DescriptionBottomSheet(val description: String = "") : BottomSheetDialogFragment(), LifecycleObserver {

    private var txtDescriptionText: TextView? = null
    private var imgBottomSheetClose: ImageView? = null
    private var txtBottomSheetTitle: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.description_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        imgBottomSheetClose?.setOnClickListener { dismiss() }
        // ScrollingMovementMethod lets long text scroll inside the TextView's own bounds instead
        // of growing the sheet.
        txtDescriptionText?.movementMethod = ScrollingMovementMethod()
        txtDescriptionText?.text = description
        // requireActivity throws when the fragment is detached; onViewCreated runs while it is
        // attached.
        txtBottomSheetTitle?.text = requireActivity().getString(R.string.moreDescription)
    }

    private fun initViews() {
        txtDescriptionText = view?.findViewById(R.id.txt_descriptionText)
        imgBottomSheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        txtBottomSheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must come before super.onCreateDialog, because the style is read when the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The observer is added on attach and removed on detach, so registration lasts exactly as
        // long as the attachment.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }
}
