/*
 * A bottom sheet dialog with a title, a close icon and a share row; tapping the share row closes
 * the sheet and then asks a ShareViewModel, built from the host activity, to share a link.
 * onViewCreated sets things up in a fixed order: the activity, the view model, the sheet behavior,
 * the views, the click listeners and finally the title. onStart then opens the sheet fully. The
 * fragment also adds itself as an observer of its own lifecycle on attach and removes itself on
 * detach.
 */
package com.evvotia.android.view.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.android.R
import com.evvotia.android.viewmodel.ShareViewModel

class ShareBottomSheet :
    BottomSheetDialogFragment(), LifecycleObserver {

    lateinit var shareViewModel: ShareViewModel

    private var txtBottomSheetTitle : TextView? = null

    private var imgBottomSheetClose : ImageView? = null

    private var linShareLink : LinearLayout? = null

    private var mBehavior : BottomSheetBehavior<*>? = null

    lateinit var fragmentActivity : FragmentActivity


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_share_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentActivity = requireActivity()
        // The view model is created before the listeners are set, so the share click never reaches
        // an uninitialised lateinit property.
        initShareViewModel()


        // The behavior is read from the parent view, because BottomSheetBehavior.from takes the
        // view that carries the behavior, not the inflated content.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        initViews()
        onClick()

        txtBottomSheetTitle?.text = requireActivity().getString(R.string.share)

    }

    private fun initViews(){
        // These lookups use the fragment's view, which exists by the time onViewCreated calls this
        // method, so the fields stay null only if the layout lacks these ids.
        txtBottomSheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        imgBottomSheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        linShareLink = view?.findViewById(R.id.lin_shareLink)
    }


    private fun initShareViewModel(){
        shareViewModel = ShareViewModel(fragmentActivity)
    }




    private fun onClick(){
        imgBottomSheetClose?.setOnClickListener {
            dismiss()
        }

        linShareLink?.setOnClickListener {
            // The sheet is dismissed before the share starts, so it is already closing when the
            // share request runs.
            dismiss()
            shareViewModel.shareLink()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super builds the dialog, so the dialog is created with it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetStyle)
        return super.onCreateDialog(savedInstanceState)
    }



    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so mBehavior is set by now, and the sheet opens fully
        // instead of stopping at its collapsed height.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        this.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed(){

    }


}
