package com.evvotia.android.view.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.android.R
import com.evvotia.android.interfaces.OnSubmitClickListener

class SaveChangesBottomSheet(
    var titleText: String? = null, var descText: String? = null, var positiveButtonText: String? = null,
    var negativeButtonText: String? = null, var onSubmitClick: OnSubmitClickListener? = null
) : BottomSheetDialogFragment(), LifecycleObserver {

    /**
     * TextView :-> Description....
     */
    private var txtChangesDescription: TextView? = null

    /**
     * TextView :-> Submit....
     */
    private var txtChangesSubmit: TextView? = null

    /**
     * TextView :-> Cancel....
     */
    private var txtChangesCancel: TextView? = null

    /**
     * TextView :-> Title of This BottomSheet......
     */
    private var txtBottomSheetTitle: TextView? = null

    /**
     * ImageView :-> Close bottomSheet.......
     */
    private var imgBottomSheetClose: ImageView? = null

    /**
     * from BottomSheetBehavior as Type, to init It and active It for expand It......
     */
    private var mBehavior: BottomSheetBehavior<*>? = null


    /**
     * with onCreateView we will inflate a layout for this sheetBottom
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottomsheet_changes_data, container, false)
    }

    /**
     * onViewCreated we will initialize some function with other function and other variables for
     * full work correct and true for us.....
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's container is the parent of this fragment's root view, so the behavior can
        // only be taken after the view is attached, here and not in onCreateView.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        initViews()
        onCLick()
        setTextViewsText()
        // A sheet the system recreated has lost its texts and listener, so it closes.
        if (onSubmitClick == null) dismiss()
    }

    /**
     * Initialize the views with this function......
     */
    private fun initViews() {
        txtChangesDescription = view?.findViewById(R.id.txt_changesDescription)
        txtChangesSubmit = view?.findViewById(R.id.txt_changesSubmit)
        txtChangesCancel = view?.findViewById(R.id.txt_changesCancel)
        txtBottomSheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        imgBottomSheetClose = view?.findViewById(R.id.img_bottomsheetClose)
    }

    /**
     * bottomSheet style....
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Style must be set before super.onCreateDialog builds the dialog, or it does not apply.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * set initial text......
     */
    private fun setTextViewsText() {
        // Texts come from the constructor, so a recreated fragment that cannot rebuild these
        // arguments has none of them.
        txtChangesDescription?.text = descText
        txtChangesSubmit?.text = positiveButtonText
        txtChangesCancel?.text = negativeButtonText
        txtBottomSheetTitle?.text = titleText
    }

    /**
     * Handel clicks for this layout.........
     */
    private fun onCLick() {
        // The close icon calls onCancelClick before dismissing, while the cancel button dismisses
        // first; both reach the same callback.
        imgBottomSheetClose?.setOnClickListener {
            onSubmitClick?.onCancelClick()
            dismiss()
        }
        txtChangesCancel?.setOnClickListener {
            dismiss()
            onSubmitClick?.onCancelClick()
        }
        // The sheet is dismissed before onSubmitClick runs, so the callback never finds it still
        // open.
        txtChangesSubmit?.setOnClickListener {
            dismiss()
            onSubmitClick?.onSubmitClick()
        }
    }

    /**
     * and finally here we will expand this sheetBottom.........
     */
    override fun onStart() {
        super.onStart()
        // Expanding in onStart opens the sheet fully on each start instead of at its peek height.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {

    }

}
