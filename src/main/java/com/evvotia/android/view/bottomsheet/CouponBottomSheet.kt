/*
 * Lets the user type a coupon code and apply it for the plan id given in the fragment arguments.
 * Typing copies the trimmed code into ApplyCouponViewModel and clears any error, and tapping the
 * apply frame asks the view model to apply it. Three LiveData streams from the view model drive
 * the sheet: a loading flag swaps the apply label for a spinner, a success value is handed to
 * onSubmitClick before dismissing, and an error message is shown under the field with an accent
 * outline. Strings and drawables come from hostActivity, while the view model gets the fragment's
 * activity.
 */
package com.evvotia.android.view.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvotia.android.R
import com.evvotia.android.extensions.hideKeyboard
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.model.ApplyCoupon
import com.evvotia.android.util.showKeyboard
import com.evvotia.android.viewmodel.ApplyCouponViewModel
import com.wang.avi.AVLoadingIndicatorView

class CouponBottomSheet(val hostActivity: Activity, var onSubmitClick: OnSubmitClickListener) :
    BottomSheetDialogFragment(),
    LifecycleObserver {

    private var txt_error: TextView? = null
    private var img_bottomsheetClose: ImageView? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var edt_coupon: EditText? = null
    private var txt_apply: TextView? = null
    private var prg_applyCoupon: AVLoadingIndicatorView? = null
    private var frm_apply: FrameLayout? = null
    private var txt_bottomSheetTitle: TextView? = null
    lateinit var applyCouponViewModel: ApplyCouponViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.coupon_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBehavior = BottomSheetBehavior.from(view.parent as View)

        // The view model has to exist before the observers below subscribe to it. initViews must
        // come before the text watcher, which dereferences edt_coupon with !!.
        initApplyCouponViewModel()
        initViews()
        onTextChangedListenersHandler()
        applyCouponLoaderObserver()
        onSuccessApplyCouponObserver()
        errorCouponMessageObserver()

        txt_bottomSheetTitle?.text = hostActivity.getString(R.string.couponCodeText)
        txt_apply?.text = hostActivity.getString(R.string.apply)

        // The plan id is read at click time rather than when the sheet is created.
        frm_apply?.setOnClickListener {
            applyCouponViewModel.applyCouponCodeHandler(
                planIdFromBundle
            )
        }

        img_bottomsheetClose?.setOnClickListener { dismiss() }

        showKeyboard(edt_coupon, hostActivity)
    }

    private fun initApplyCouponViewModel() {
        applyCouponViewModel = ApplyCouponViewModel()
        applyCouponViewModel.activity = requireActivity()
    }

    private val planIdFromBundle: Int
        /**
         * Bundle.getInt returns 0 for a missing key, so -1 appears only when no arguments were set
         * at all; with arguments that lack planId the request carries 0.
         */
        private get() {
            return arguments?.getInt("planId") ?: -1
        }

    private fun initViews() {
        img_bottomsheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        frm_apply = view?.findViewById(R.id.frm_submitCoupon)
        edt_coupon = view?.findViewById(R.id.edt_coupon)
        txt_error = view?.findViewById(R.id.txt_error)
        txt_bottomSheetTitle = view?.findViewById(R.id.txt_bottomSheetTitle)
        txt_apply = view?.findViewById(R.id.txt_apply)
        prg_applyCoupon = view?.findViewById(R.id.prg_applyCoupon)
    }

    private fun onTextChangedListenersHandler() {
        edt_coupon!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs on every edit, e.g. typing " SAVE10 " stores "SAVE10". Any shown error is
            // cleared as soon as the user changes the text.
            override fun afterTextChanged(editable: Editable) {
                applyCouponViewModel.couponCode = edt_coupon?.text.toString().trim()
                setCouponErrorVisibility(false)
            }
        })
    }

    fun setCouponErrorVisibility(isShowError: Boolean) {
        txt_error?.let { it.visibilityState(isShowError, false) }

        // The error state uses the accent outline drawable, and the normal state uses the plain
        // rounded input.
        val drawableId =
            if (isShowError) R.drawable.round_input_strocke_accent2_r15 else R.drawable.round_input_r15
        edt_coupon!!.background = hostActivity.resources.getDrawable(drawableId)
    }

    private fun applyCouponLoaderObserver() {
        applyCouponViewModel.mutableLiveDataForApplyCouponLoader.observe(
            viewLifecycleOwner,
            Observer { isLoading: Boolean ->
                setCouponLoaderVisibility(isLoading)
                // Called for both true and false emissions, so the keyboard is hidden when loading
                // starts and again when it ends.
                hideKeyboard()
            })
    }

    private fun setCouponLoaderVisibility(isShow: Boolean) {
        txt_apply?.let { it.visibilityState(!isShow, true) }
        // Disabling the frame blocks repeated apply taps while a request is in flight, while the
        // label and the spinner trade places.
        frm_apply?.isEnabled = !isShow
        prg_applyCoupon?.let { it.visibilityState(isShow, false) }
    }

    private fun onSuccessApplyCouponObserver() {
        applyCouponViewModel.onSuccessApplyCouponMutableLiveData.observe(
            viewLifecycleOwner,
            Observer { coupon: ApplyCoupon? ->
                onSubmitClick.onSubmitClick(coupon)
                dismiss()
            })
    }

    private fun errorCouponMessageObserver() {
        applyCouponViewModel.onCouponErrorMessageMutableLiveData.observe(
            viewLifecycleOwner,
            Observer { message: String? ->
                if (message != null) {
                    setCouponErrorVisibility(true)
                    txt_error?.text = message
                }
            })
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Set before super creates the dialog so that the style takes effect.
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
    fun onResumed() {}


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here lets the empty ON_RESUME handler be called, and onDetach removes it
        // again.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }
}
