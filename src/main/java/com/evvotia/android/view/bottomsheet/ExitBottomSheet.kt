/*
 * Shows an exit prompt as a fully expanded bottom sheet whose buttons close the sheet, finish the
 * host activity, open a share sheet or open a link from the stored settings. onViewCreated
 * captures the host activity and the sheet's behavior, looks up the child views and then wires
 * their clicks, so the handlers only run after those fields are set. onStart later expands the
 * sheet using the behavior captured there.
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
import com.evvotia.android.util.getRepository
import com.evvotia.android.util.intentToUrl

class ExitBottomSheet : BottomSheetDialogFragment(), LifecycleObserver {
    /**
     * Assigned in onViewCreated and read by every click handler and by intentInsta, so those must
     * not run before the view is created.
     */
    lateinit var fragmentActivity: FragmentActivity
    private var imgBottomsheetClose: ImageView? = null
    private var txtExitCancel: TextView? = null
    private var txtExitApp: TextView? = null
    private var llShareApp: LinearLayout? = null
    private var llAppInInstagram: LinearLayout? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var txtBottomsheetTitle: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.exit_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentActivity = requireActivity()
        // The inflated layout sits inside the dialog's sheet container, whose behavior is fetched
        // here so that onStart, which runs afterwards, can expand it.
        mBehavior = BottomSheetBehavior.from((view.parent as View))
        initViews()
        onCLick()
        txtBottomsheetTitle?.text = fragmentActivity.getString(R.string.exit)
    }

    private fun initViews() {
        imgBottomsheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        txtExitCancel = view?.findViewById(R.id.txt_exitCancel)
        txtExitApp = view?.findViewById(R.id.txt_exitApp)
        llShareApp = view?.findViewById(R.id.ll_shareApp)
        llAppInInstagram = view?.findViewById(R.id.ll_appInInstagram)
        txtBottomsheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
    }

    private fun onCLick() {
        imgBottomsheetClose?.setOnClickListener { dismiss() }
        txtExitCancel?.setOnClickListener { dismiss() }
        // Ends the host activity rather than only closing this sheet.
        txtExitApp?.setOnClickListener {
            fragmentActivity.finish()
        }

        llShareApp?.setOnClickListener {
            // A new share sheet is shown on the activity's fragment manager on top of this one,
            // which stays open underneath.
            val shareBottomSheet = ShareBottomSheet()
            shareBottomSheet.show(fragmentActivity.supportFragmentManager, "TAG")
        }

        llAppInInstagram?.setOnClickListener { intentInsta() }
    }

    fun intentInsta() {
        // If the repository returns no settings the tap does nothing; otherwise the stored
        // Instagram link is opened from the host activity.
        val settingItem = getRepository().getSetting()
        settingItem?.let {
            intentToUrl(it.instagramLink, fragmentActivity)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super builds the dialog, because the dialog is created
        // with the fragment's theme at that point.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet at full height instead of its collapsed peek height.
        mBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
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
