/*
 * Shows a bottom sheet that lists the stream qualities from the repository, lets the user pick one
 * and submits the pick through StreamQualityViewModel. onCreateView inflates the binding and
 * builds the view model. onViewCreated then finds the views, reads the saved quality, fills the
 * list, wires the clicks and starts observing the view model. Tapping a row only records quality
 * and qualityId. The submit button sends qualityId to the view model, and when its success
 * LiveData emits, the value is saved, passed to onSelectQuality, and the sheet closes. In demo
 * mode, submit shows a toast and closes instead.
 */
package com.evvotia.android.view.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.android.R
import com.evvotia.android.database.entities.Quality
import com.evvotia.android.databinding.StreamQualityBottomSheetBinding
import com.evvotia.android.extensions.showLongCustomToast
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.util.getRepository
import com.evvotia.android.util.isScreenInPortraitMode
import com.evvotia.android.util.setCenterAlphaLoaderVisibility
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.adapter.StreamQualityAdapter
import com.evvotia.android.viewmodel.StreamQualityViewModel

open class StreamQualityBottomSheet(
    val onSelectQuality: OnSelectQuality? = null,
    val isDemo: Boolean? = null
) : BottomSheetDialogFragment(),
    LifecycleObserver {


    /**
     * onDismiss has an empty default, so callers need only implement onStreamSelect. Only the
     * close icon calls it; the other ways of closing do not.
     */
    interface OnSelectQuality {
        fun onStreamSelect(quality: String)
        fun onDismiss() {}
    }


    private var mBehavior: BottomSheetBehavior<*>? = null
    lateinit var quality: String

    lateinit var streamQualityViewModel: StreamQualityViewModel
    lateinit var streamQualityAdapter: StreamQualityAdapter


    private var nestedSelectQuality: NestedScrollView? = null
    private var recListBottomSheet: RecyclerView? = null
    private var frm_emptyLayout: FrameLayout? = null
    private var txtBottomSheetTitle: TextView? = null
    private var imgBottomSheetClose: ImageView? = null
    private var txtSubmitBottomSheet: TextView? = null


    lateinit var binding: StreamQualityBottomSheetBinding
    lateinit var loaderHandler: Handler
    lateinit var fragmentActivity: FragmentActivity

    var qualities: ArrayList<Quality> = ArrayList()

    /**
     * Starts at 0 and changes only when a row is tapped, so pressing submit without tapping a row
     * sends 0 to changeStreamQuality.
     */
    var qualityId: Int = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.stream_quality_bottom_sheet,
            container,
            false
        )
        initViewModel()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.streamQualityViewModel = streamQualityViewModel
        return binding.root
    }

    /**
     * It is open, so a subclass can override it. Any override must still set
     * streamQualityViewModel before onCreateView hands it to the binding, or the lateinit read
     * throws.
     */
    open fun initViewModel() {
        streamQualityViewModel = StreamQualityViewModel()
        streamQualityViewModel.activity = requireActivity()
        fragmentActivity = requireActivity()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentActivity = requireActivity()

        // Inside the dialog, the parent of the view is the sheet container. The behavior is kept
        // so that onStart can expand the sheet.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        initViews()
        loaderHandler = Handler(Looper.getMainLooper())

        // The !! throws if no quality has been saved yet. quality keeps this value until a row is
        // tapped.
        quality = UserDataHandler().streamQuality!!
        txtBottomSheetTitle?.text = "کیفیت پخش"

        setStreamQualities()
        setRecycler()


        onClick()
        // This must run after the view exists, because the observers are bound to
        // viewLifecycleOwner.
        dataObserver()
        // A sheet the system recreated has lost its listener, so it closes.
        if (onSelectQuality == null) dismiss()


    }

    private fun initViews() {
        nestedSelectQuality = view?.findViewById(R.id.nested_selectQuality)
        txtBottomSheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        txtSubmitBottomSheet = view?.findViewById(R.id.txt_submitBottomSheet)
        imgBottomSheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        recListBottomSheet = view?.findViewById(R.id.rec_listBottomSheet)
        frm_emptyLayout = view?.findViewById(R.id.frm_emptyLayout)

    }


    fun onClick() {

        txtSubmitBottomSheet?.setOnClickListener {
            if (isDemo == true) {
                fragmentActivity.showLongCustomToast(resources.getString(R.string.impossible_select_stream_quality_for_demo))
                dismiss()
            } else {
                // The sheet is not closed here. It closes once mutableLiveDataOnSuccess emits, so
                // a failed request leaves it open.
                streamQualityViewModel.changeStreamQuality(qualityId)
            }

        }

        imgBottomSheetClose?.setOnClickListener {
            dismiss()
            onSelectQuality?.onDismiss()
        }
        // Swallow touches so the list area does not close or drag the sheet
        nestedSelectQuality?.setOnTouchListener { v, event ->
            true
        }
        frm_emptyLayout?.setOnClickListener {
            dismiss()
        }


    }

    /**
     * Both observers are bound to the view's lifecycle, so they stop when the view is destroyed.
     * The loader LiveData shows or hides a centered loader over this sheet's view while the
     * request runs.
     */
    fun dataObserver() {

        streamQualityViewModel.mutableLiveDataOnSuccess.observe(viewLifecycleOwner) {
            UserDataHandler().saveStreamQuality(it)
            onSelectQuality?.onStreamSelect(it)
            dismiss()
        }

        streamQualityViewModel.mutableLiveDataLoader.observe(viewLifecycleOwner) {
            setCenterAlphaLoaderVisibility(it, view)
        }

    }


    /**
     * The list is cleared and then refilled in place, so repeated calls do not duplicate entries
     * and the list object passed to the adapter stays the same.
     */
    private fun setStreamQualities() {
        qualities.clear()
        qualities.addAll(getRepository().getQualities())
    }


    fun setRecycler() {
        streamQualityAdapter = StreamQualityAdapter(
            qualities,
            fragmentActivity,
            object : OnItemClickListener {
                override fun onItemClick(item: Any?) {
                    val selectedQuality = item as Quality
                    quality = selectedQuality.quality.toString()
                    // The !! throws if the tapped Quality has a null id.
                    qualityId = selectedQuality.id!!
                }
            }

        )
        val manager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL, false
        )

        recListBottomSheet?.layoutManager = manager
        recListBottomSheet?.adapter = streamQualityAdapter

        // Passes the saved quality string to the adapter once it is attached, so the stored choice
        // can be marked.
        streamQualityAdapter.setDefaultQualityId(UserDataHandler().streamQuality)


    }


    /**
     * The style is chosen by orientation and set before super.onCreateDialog, because setStyle
     * only affects a dialog created after it is called.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        if (isScreenInPortraitMode(requireActivity())) {
            setStyle(STYLE_NO_FRAME, R.style.BottomSheetStyle)
        } else {
            setStyle(STYLE_NO_FRAME, R.style.BottomSheetStyleLandscape)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully so the whole list is visible without dragging. If onViewCreated
        // has not set mBehavior, nothing happens.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
    }

}
