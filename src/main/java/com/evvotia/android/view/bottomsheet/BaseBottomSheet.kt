/*
 * Inflates base_bottom_sheet, makes the close icon and the cancel text dismiss the sheet, and
 * routes the accept text to the overridable onAccept hook. Its behavior is taken from the sheet
 * container in onViewCreated and used in onStart to open the sheet fully expanded. The fragment
 * registers itself on its own lifecycle from attach to detach, so the empty ON_RESUME handler is
 * called.
 */
package com.evvotia.android.view.bottomsheet

import android.app.Dialog
import android.content.Context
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.android.R

open class BaseBottomSheet : BottomSheetDialogFragment(), LifecycleObserver {

    private var txtCancel: TextView? = null
    private var imgBottomSheetClose: ImageView? = null
    private var txtAccept: TextView? = null
    private var mBehavior: BottomSheetBehavior<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent is the container the dialog wraps the content in, and from throws if its
        // layout params carry no BottomSheetBehavior.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        // Lookups go through view, which is only set once onCreateView has returned, so this must
        // stay in onViewCreated; a missing id leaves a field null and its listener unset.
        initViews()

        imgBottomSheetClose?.setOnClickListener { dismiss() }
        txtCancel?.setOnClickListener { dismiss() }
        // onAccept does nothing here, and subclasses override it to act on the accept text.
        txtAccept?.setOnClickListener { onAccept() }
    }

    open fun onAccept() {}

    private fun initViews() {
        txtCancel = view?.findViewById(R.id.txt_cancel)
        imgBottomSheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        txtAccept = view?.findViewById(R.id.txt_accept)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.base_bottom_sheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Set before super builds the dialog so that the style applies to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Opens fully expanded instead of at peek height, using the behavior stored in
        // onViewCreated.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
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
