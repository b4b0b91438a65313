/*
 * Provides a reusable bottom sheet with a title, a close icon, an optional submit button and a
 * RecyclerView that subclasses fill through setAdapter. The layout is inflated with data binding
 * against a fresh ListBaseViewModel, and onViewCreated then looks up the child views and wires the
 * buttons. Subclasses must call super.onViewCreated before setAdapter, and they override
 * onSubmitEvent to act on submit.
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.android.R
import com.evvotia.android.databinding.ListBaseBottomSheetBinding
import com.evvotia.android.viewmodel.ListBaseViewModel

@Suppress("UNCHECKED_CAST")
open class ListBaseBottomSheet(var title: String?, var isShowSubmitBottom: Boolean) :
    BottomSheetDialogFragment(), LifecycleObserver {
    private var imgBottomSheetClose: ImageView? = null
    private var txtSubmitBottomSheet: TextView? = null
    private var txtBottomSheetTitle: TextView? = null
    private var recListBottomSheet: RecyclerView? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    lateinit var listBaseViewModel: ListBaseViewModel
    lateinit var binding: ListBaseBottomSheetBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.list_base_bottom_sheet,container,false)
        listBaseViewModel = ListBaseViewModel()
        // Tying the binding to the view's lifecycle lets bound LiveData stop updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.listBaseBottomSheetViewModel = listBaseViewModel
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super builds the dialog so that the dialog uses this theme without a title
        // bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // This call is null-safe, so if onViewCreated has not captured the behavior the sheet
        // keeps its default state.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBehavior = BottomSheetBehavior.from((view.parent as View))
        initViews()
        imgBottomSheetClose?.setOnClickListener { dismiss() }
        // The sheet is dismissed first and onSubmitEvent runs afterwards, so subclass handlers run
        // after dismissal has been requested.
        txtSubmitBottomSheet?.setOnClickListener {
            dismiss()
            onSubmitEvent()
        }
        txtBottomSheetTitle?.text = title

        if (isShowSubmitBottom) {
            txtSubmitBottomSheet?.visibility = View.VISIBLE
        } else {
            txtSubmitBottomSheet?.visibility = View.GONE
        }


    }


    private fun initViews() {
        imgBottomSheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        txtSubmitBottomSheet = view?.findViewById(R.id.txt_submitBottomSheet)
        txtBottomSheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        recListBottomSheet = view?.findViewById(R.id.rec_listBottomSheet)

    }

    /**
     * Empty by default, and only called from the submit button's click.
     */
    open fun onSubmitEvent() {

    }

    /**
     * Does nothing if called before initViews has found the list view, because both assignments
     * are null-safe.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recListBottomSheet?.layoutManager = LinearLayoutManager(activity)
        recListBottomSheet?.adapter = adapter
    }





    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and removed in onDetach, so this fragment observes its own lifecycle
        // only while it is attached.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

}
