/*
 * Shows a code-entry dialog at the bottom of the screen for the given phone number. onCreateView
 * inflates the data-binding layout and builds a VerifyCodeViewModel. onViewCreated then finds the
 * views, starts the view model's work for the number, and subscribes to its LiveData for loading,
 * timer, success and error. The fragment reacts to those values by toggling views, saving the
 * returned user and token, or swapping to another dialog. Window styling runs in onResumed, which
 * fires because the fragment observes its own lifecycle. The back key and the edit-number row both
 * close this dialog and reopen the phone number dialog.
 */
package com.evvotia.android.view.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.evvotia.android.R
import com.evvotia.android.databinding.FragmentDialogVerifyCodeBinding
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.EditTextListener
import com.evvotia.android.util.ConnectionHandler
import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.editTextChangeListener
import com.evvotia.android.util.openPhoneNumberDialogFragment
import com.evvotia.android.util.showKeyboard
import com.evvotia.android.viewmodel.VerifyCodeViewModel
import com.wang.avi.AVLoadingIndicatorView

/**
 * Bottom-sheet dialog for entering the code sent to phoneNumber. Constructor arguments are kept
 * only in fields, not in a Bundle, so they are lost if the system recreates the fragment through
 * the no-argument path; such a dialog closes itself.
 */
class VerifyCodeDialogFragment(val phoneNumber: String = "", val isFromSetting: Boolean = false) : DialogFragment(), LifecycleObserver {

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDialogVerifyCodeBinding
    /**
     * A new instance is built on every onCreateView, so a recreated view starts from fresh view
     * model state.
     */
    lateinit var verifyCodeViewModel: VerifyCodeViewModel

    var fragmentView: View? = null
    /**
     * Filled by initViews. They are nullable because lookups go through the nullable
     * Fragment.view, and every later use goes through ?.
     */
    private var txt_phoneNumber: TextView? = null
    private var txt_timer: TextView? = null
    private var edt_verifyCode: EditText? = null
    private var txt_error: TextView? = null
    private var frm_submitVerifyCode: FrameLayout? = null
    private var ll_editNumber: LinearLayout? = null
    private var txt_verify: TextView? = null
    private var prg_buttons: AVLoadingIndicatorView? = null
    /**
     * Built from the root view and activity in onViewCreated.
     */
    var connectionHandler: ConnectionHandler? = null
    lateinit var userDataHandler: UserDataHandler
    lateinit var fragmentActivity: FragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because DialogFragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_verify_code, container, false)

        initVerifyCodeViewModel()

        // Binding to the view lifecycle lets LiveData expressions in the layout update while the
        // view exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.verifyCodeViewModel = verifyCodeViewModel

        // A non-cancelable dialog ignores outside touches and default back cancellation. The back
        // key is handled instead by the key listener set in onCreateDialog.
        dialog?.setCancelable(false)
        return binding.root
    }

    private fun initVerifyCodeViewModel() {
        verifyCodeViewModel = VerifyCodeViewModel(isFromSetting)
        // The activity is set right after construction, before any bound layout or observer can
        // reach the view model.
        verifyCodeViewModel.activity = requireActivity()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentActivity = requireActivity()
        fragmentView = view
        userDataHandler = UserDataHandler()
        initViews()
        txt_phoneNumber?.text = phoneNumber
        // This is called before the observers below are registered. LiveData still delivers the
        // latest value to an observer when it subscribes, so values set synchronously here are not
        // lost.
        verifyCodeViewModel.actionsWhenCallFragment(phoneNumber)
        ll_editNumber?.setOnClickListener { actionForOnBackPressed() }

        txt_timer?.setOnClickListener {
            // Retry only reaches the view model when txt_timer is enabled, which observerForTimer
            // allows only after the timer finishes.
            verifyCodeViewModel.retryCode()
        }

        observerForLoader()
        observerForTimer()
        observerForOnSuccess()
        observerVerifyErrorMessage()
        initConnectionHandler(view)
        inputChangeListener()
        // The dismiss runs after all setup, so observers and listeners are already registered when
        // a dialog with an empty number closes.
        if (phoneNumber.isEmpty()) dismiss()
    }

    private fun inputChangeListener() {
        // The !! throws if the layout has no edt_verifyCode view.
        editTextChangeListener(edt_verifyCode!!, object : EditTextListener {
            override fun isEmpty() {
                frm_submitVerifyCode?.setBackgroundResource(R.drawable.ripple_disable_button)
            }

            override fun onChangeEditable(editable: String?) {
                // Runs before verifyCode is updated with the new text.
                verifyCodeViewModel.convertToPersian()
                verifyCodeViewModel.verifyCode = editable.toString()
                // Any edit hides the error shown by the previous attempt.
                txt_error?.visibility = View.GONE
                if (editable != null) {
                    // The active button background is set only when the text has exactly four
                    // characters. The disabled look is restored only through the isEmpty callback.
                    if (editable.length == 4) {
                        frm_submitVerifyCode?.setBackgroundResource(R.drawable.ripple_button_primary_r15)
                    }
                }
            }
        })
    }

    private fun initViews() {
        // Fragment.view is non-null here because initViews runs from onViewCreated.
        txt_phoneNumber = view?.findViewById(R.id.txt_phoneNumber)
        ll_editNumber = view?.findViewById(R.id.ll_editNumber)
        txt_timer = view?.findViewById(R.id.txt_timer)
        edt_verifyCode = view?.findViewById(R.id.edt_verifyCode)
        txt_error = view?.findViewById(R.id.txt_error)
        frm_submitVerifyCode = view?.findViewById(R.id.frm_submitVerifyCode)
        txt_verify = view?.findViewById(R.id.txt_verify)
        prg_buttons = view?.findViewById(R.id.prg_buttons)
    }

    private fun actionForOnBackPressed() {
        // This dialog is dismissed before the phone number dialog opens. The current number and
        // isFromSetting are passed along.
        dismiss()
        openPhoneNumberDialogFragment(fragmentActivity, isFromSetting, phoneNumber, "phoneNumberDialogFragment")
    }

    fun observerForLoader() {
        // A true value means a check is in progress.
        verifyCodeViewModel.checkCodeMutableLiveData.observe(viewLifecycleOwner) { isLoading -> showOrHideLoader(isLoading) }
    }

    private fun showOrHideLoader(isLoading: Boolean) {
        // Disabling the submit frame while loading blocks a second submission until the view model
        // or an error resets it.
        frm_submitVerifyCode?.isEnabled = !isLoading
        txt_verify?.visibilityState(!isLoading, true)
        prg_buttons?.visibilityState( isLoading,false)
    }

    fun observerForOnSuccess() {
        // Example: tokenType "Bearer" and accessToken "xyz" produce "Bearer xyz". Each !! throws a
        // NullPointerException if the response has no token, no user, or a null isRegistered.
        verifyCodeViewModel.mutableLiveDataWhenSuccess.observe(viewLifecycleOwner) {response ->

            val authorization = "${response.token!!.tokenType} ${response.token!!.accessToken}"
            userDataHandler.saveUserData(response.user!!)
            userDataHandler.saveUserToken(authorization)
            // Registered users restart the app with a cleared task. Other users continue to the
            // register dialog with the same number.
            if (response.user!!.isRegistered!!){
                MyApplication.startAppClearTop(fragmentActivity)
            }else{
                openRegisterDialogFragment()
            }

        }
    }

    fun observerVerifyErrorMessage() {
        // An empty string means there is no error. Any other message is shown and the loader is
        // reset so the user can submit again.
        verifyCodeViewModel.mutableErrorVerify.observe(viewLifecycleOwner) { message ->
            if (message != "") {
                txt_error?.visibility = View.VISIBLE
                txt_error?.text = message
                showOrHideLoader(false)
            }
        }
    }


    private fun openRegisterDialogFragment() {
        dismiss()

        val dialog = RegisterDialogFragment(phoneNumber)
        dialog.show(fragmentActivity.supportFragmentManager, "registerDialogFragment")
    }

    fun observerForTimer() {

        // When the timer has finished, txt_timer is enabled in the accent color as a retry link.
        // While it is running, it is disabled and shown in the light text color.
        verifyCodeViewModel.timerFinishedMutableLiveData.observe(viewLifecycleOwner) {finished ->
            val textResultColor: Int
            textResultColor = if (finished) {
                ContextCompat.getColor(requireContext() ,R.color.accent2)
            } else {
                ContextCompat.getColor(requireContext() ,R.color.textUltraLight)
            }
            txt_timer?.isEnabled = finished
            txt_timer?.setTextColor(textResultColor)
        }
    }

    private fun initConnectionHandler(view: View) {
        connectionHandler = ConnectionHandler(view, fragmentActivity)
    }

//======= Dialog settings ======

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        // The transparent background lets the layout's own shape show through. The window spans
        // the full width, and its height wraps its content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The background dim is removed only when the dialog is not opened from settings.
        if (!isFromSetting) {
            dialog?.window?.setDimAmount(0f)
        }

        dialog?.window?.setGravity(Gravity.BOTTOM)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom-anchored content
        // stays above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The keyboard is requested on every resume, not only the first.
        showKeyboard(edt_verifyCode, fragmentActivity)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment as an observer of its own lifecycle so that onResumed runs at
        // ON_RESUME, after the dialog window exists and can be styled.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        // This balances the addObserver in onAttach, so a detached fragment stops receiving
        // lifecycle callbacks.
        lifecycle.removeObserver(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The check on ACTION_UP makes one back press act once instead of on both key down and key
        // up. Returning true consumes the event so the default dialog handling does not run.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                actionForOnBackPressed()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }
}
