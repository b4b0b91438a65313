/*
 * Shows a bottom-sheet dialog that collects a phone number and passes it to PhoneNumberViewModel,
 * which sends the SMS. onCreateView reads the arguments and builds the view model. onViewCreated
 * looks up the views, subscribes to the loader, success and error LiveData, and wires the text
 * watcher and the keyboard send action. Each edit copies the text into the view model. A success
 * result closes this dialog and opens the verification dialog. The shared isFromSetting flag
 * changes the texts, the dimming and the back-key behaviour.
 */
package com.evvotia.android.view.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.evvotia.android.R
import com.evvotia.android.databinding.FragmentDialogPhoneNumberBinding
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.util.ConnectionHandler
import com.evvotia.android.util.setBackgroundDrawable
import com.evvotia.android.util.showKeyboard
import com.evvotia.android.util.setTermsAndPrivacyPolicy
import com.evvotia.android.util.openVerifyCodeDialogFragment
import com.evvotia.android.viewmodel.PhoneNumberViewModel
import com.wang.avi.AVLoadingIndicatorView

class PhoneNumberDialogFragment : DialogFragment(), LifecycleObserver {

    /**
     * Prefilled number from the "phone" argument; when it is null the input starts empty.
     */
    private var phone: String? = null
    /**
     * Read from the "isFromSetting" argument and stays false when there are no arguments.
     */
    private var isFromSetting: Boolean = false
    /**
     * Assigned in onViewCreated; the error helpers, onResumed and the back-key listener read it,
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentActivity: FragmentActivity
    var fragmentView: View? = null

    lateinit var binding: FragmentDialogPhoneNumberBinding

    private var txtWrongPhoneNumber: TextView? = null
    private var edtInputPhone: EditText? = null
    private var frmSubmitPhoneNumber: FrameLayout? = null
    private var txtSubmitBottomSheet: TextView? = null
    private var prgButtons: AVLoadingIndicatorView? = null
    private var txtPhoneNumberTitle: TextView? = null
    private var txt_termsAndUse: TextView? = null
    private var txtPhoneNumberDescription: TextView? = null
    lateinit var phoneNumberViewModel: PhoneNumberViewModel
    var connectionHandler: ConnectionHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_phone_number, container, false)
        // getBundle must run first, because initLoginViewModel passes isFromSetting to the view
        // model's constructor.
        getBundle()
        initLoginViewModel()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.loginViewModel = phoneNumberViewModel

        // The dialog is not cancelable, so back presses are handled by the key listener set in
        // onCreateDialog.
        dialog?.setCancelable(false)
        return binding.root
    }

    private fun initLoginViewModel() {
        phoneNumberViewModel = PhoneNumberViewModel(isFromSetting)
        phoneNumberViewModel.activity = requireActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentActivity = requireActivity()
        fragmentView = view
        initViews()
        observerForLoader()
        observerForOnSuccess()
        observerForOnErrorMessage()
        addEditTextListener()
        setPhoneNumberText()
        initConnectionHandler(view)

        // Because && binds tighter than ||, this fires on a hardware Enter key-down or on the IME
        // send action. Returning false leaves the event unconsumed.
        edtInputPhone?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_SEND) {
                phoneNumberViewModel.sendSms()
            }
            false
        })
        if (isFromSetting) {
            whenShowFromSetting()
        }

        setTermsAndPrivacyPolicy(fragmentActivity, txt_termsAndUse)
    }


    fun getBundle() {
        arguments?.let {
            phone = it.getString("phone")
            isFromSetting = it.getBoolean("isFromSetting")
        }
    }

    private fun initViews() {
        txtWrongPhoneNumber = view?.findViewById(R.id.txt_wrongPhoneNumber)
        edtInputPhone = view?.findViewById(R.id.edt_inputPhone)
        frmSubmitPhoneNumber = view?.findViewById(R.id.frm_submitPhoneNumber)
        txtSubmitBottomSheet = view?.findViewById(R.id.txt_submitBottomSheet)
        txtPhoneNumberDescription = view?.findViewById(R.id.txt_phoneNumberDescription)
        txtPhoneNumberTitle = view?.findViewById(R.id.txt_phoneNumbertTtle)
        prgButtons = view?.findViewById(R.id.prg_buttons)
        txt_termsAndUse = view?.findViewById(R.id.txt_termsAndUse)

    }

    /**
     * While the loader value is true, the submit frame is disabled, its label is hidden and the
     * progress indicator is shown; false reverses all three.
     */
    fun observerForLoader() {
        phoneNumberViewModel.mutableLiveDataForLoader.observe(viewLifecycleOwner, {
            frmSubmitPhoneNumber?.isEnabled = !it
            txtSubmitBottomSheet?.apply {
                visibilityState(!it, true)
            }
            prgButtons?.apply {
                visibilityState(it, false)
            }
        })
    }

    fun observerForOnSuccess() {
        phoneNumberViewModel.onSuccessMutableLiveData.observe(viewLifecycleOwner, {
            openVerifyDialogFragment(it)
        })
    }

    /**
     * Null error values are ignored, so posting null never clears or shows the message.
     */
    private fun observerForOnErrorMessage() {
        phoneNumberViewModel.onErrorMutableLiveData.observe(viewLifecycleOwner, {
            it?.let {
                showErrorMessage(it)
            }

        })
    }

    /**
     * Marks the input with a red border and shows the message under it. The next edit undoes this
     * through hideErrorMessage.
     */
    fun showErrorMessage(message: String) {
        edtInputPhone?.let {
            setBackgroundDrawable(fragmentActivity, it, R.drawable.border_red_solid_input_r15)
        }
        txtWrongPhoneNumber?.apply {
            visibilityState(true, false)
        }
        txtWrongPhoneNumber?.text = message
    }

    fun hideErrorMessage() {
        txtWrongPhoneNumber?.apply {
            visibilityState(false, false)
        }

        edtInputPhone?.let {
            setBackgroundDrawable(fragmentActivity, it, R.drawable.round_input_r15)
        }
    }

    /**
     * This dialog is dismissed before the verification dialog opens under the tag
     * "verifyCodeDialogFragment", so only one sheet is shown at a time.
     */
    fun openVerifyDialogFragment(phone: String) {
        dismiss()
        openVerifyCodeDialogFragment(fragmentActivity, phone, isFromSetting, "verifyCodeDialogFragment")
    }

    fun addEditTextListener() {
        edtInputPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The cursor is moved to the end on every change, including the programmatic
                // setText prefill. The view model's phoneNumber is updated on each keystroke
                // rather than only on submit.
                if (edtInputPhone != null) {
                    edtInputPhone?.setSelection(edtInputPhone!!.length())
                    phoneNumberViewModel.phoneNumber = s.toString()
                }
            }

            // Any edit clears an existing error. For example, deleting the last digit gives length
            // 0, which aligns the text to the end and gives the submit frame the disabled
            // drawable. Typing one character switches to start alignment and the primary ripple.
            // Only the drawable changes here; the frame's enabled state is driven by the loader
            // observer.
            override fun afterTextChanged(editable: Editable?) {
                hideErrorMessage()
                if (editable?.length == 0) {
                    edtInputPhone?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                } else {
                    edtInputPhone?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }
                var drawableButton = R.drawable.ripple_button_primary_r15
                if (editable != null) {
                    if (editable.isEmpty()) {
                        drawableButton = R.drawable.ripple_disable_button
                    }
                }
                frmSubmitPhoneNumber?.let {
                    setBackgroundDrawable(fragmentActivity, it, drawableButton)
                }

            }

        })
    }

    /**
     * Called after addEditTextListener, so the prefilled number passes through the watcher: it
     * reaches the view model and sets the button styling.
     */
    fun setPhoneNumberText() {
        phone?.let {
            edtInputPhone?.let { editText ->
                editText.setText(it)
            }
        }
    }

    /**
     * Builds a ConnectionHandler from the fragment's root view and the activity, and keeps it in
     * connectionHandler.
     */
    private fun initConnectionHandler(view: View) {
        connectionHandler = ConnectionHandler(view, fragmentActivity)
    }

    // Styles the dialog window as a bottom sheet each time the fragment resumes
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // The background is dimmed only when opened from settings; otherwise the dim amount is set
        // to zero.
        if (!isFromSetting) {
            dialog?.window?.setDimAmount(0.0f)
        }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The keyboard is requested on every resume, so it reappears when the user returns to this
        // screen.
        showKeyboard(edtInputPhone, fragmentActivity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

    /**
     * Cancelling also dismisses the fragment, so the fragment is removed along with its dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        this.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the back key's ACTION_UP is consumed. ACTION_DOWN and all other keys return false
        // and keep their default handling. From settings, back just closes the dialog; otherwise
        // the press goes to the activity's onBackPressed.
        dialog.setOnKeyListener { _, keyCode, keyEvent ->

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    if (isFromSetting) {
                        dialog.dismiss()
                    } else {
                        fragmentActivity.onBackPressed()
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        return dialog
    }

    /**
     * Swaps the title and description for the edit-number texts and hides the terms and privacy
     * text. It runs before setTermsAndPrivacyPolicy is applied to that hidden view.
     */
    private fun whenShowFromSetting() {
        txtPhoneNumberDescription?.text = fragmentActivity.getString(R.string.loginEditNumberText)
        txtPhoneNumberTitle?.text = fragmentActivity.getString(R.string.editNumber)
        txt_termsAndUse?.visibility = View.GONE
    }
}
