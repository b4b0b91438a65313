package com.evvotia.android.view.bottomsheet

import android.annotation.SuppressLint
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
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.evvotia.android.R
import com.evvotia.android.databinding.FragmentDialogRegisterBinding
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.EditTextListener
import com.evvotia.android.util.ConnectionHandler
import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.editTextChangeListener
import com.evvotia.android.util.openVerifyCodeDialogFragment
import com.evvotia.android.util.showKeyboard
import com.evvotia.android.viewmodel.RegisterViewModel
import com.wang.avi.AVLoadingIndicatorView

class RegisterDialogFragment(val phoneNumber: String = "") : DialogFragment(),
    LifecycleObserver {
    /**
     * Data Binding for this layout, using RegisterViewModel as MVVM Pattern....
     */
    lateinit var binding: FragmentDialogRegisterBinding

    /**
     * Create RegisterViewModel Instance first for this fragment amd some elements will be instance like
     * From activity to call it and help this viewModel
     */
    lateinit var registerViewModel: RegisterViewModel

    /**
     * from FragmentActivity to use it as getString(From Context) or anything else....
     */
    lateinit var fragmentActivity: FragmentActivity

    /**
     * FrameLayout of the entry button, disabled while loading
     */
    private var frmEntry: FrameLayout? = null

    /**
     * This is TextView, for text of This button for FrameLayout which visible It....
     */
    private var txtEntry: TextView? = null

    /**
     * This is AVLoadingIndicatorView, contain visible State, and activate It from viewModel, used for
     * ProgressBar as AVLoadingIndicatorView.....
     */
    private var prgButtons: AVLoadingIndicatorView? = null
    private var edtUserName: EditText? = null


    /**
     * UserDataHandler use for Save from us, for user in AppData, and use this variable for
     * call this like this object as class for help this.....
     */
    lateinit var userDataHandler: UserDataHandler
    var fragmentView: View?=null

    var connectionHandler: ConnectionHandler? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_register, container, false)

        initRegisterViewModel()

        binding.lifecycleOwner = viewLifecycleOwner
        binding.registerViewModel = registerViewModel

        // With the dialog not cancelable, back and outside taps never cancel it; back is handled
        // by the key listener set in onCreateDialog.
        dialog?.setCancelable(false)
        return binding.root
    }

    /**
     * In This Function will use For RegisterViewModel to initialize it -> and for use model for
     * call viewModel for the first Time.....
     */
    private fun initRegisterViewModel() {
        // The view model is created directly, not through a ViewModelProvider, so it does not
        // survive a configuration change and is rebuilt on every onCreateView.
        registerViewModel = RegisterViewModel()
        registerViewModel.activity = requireActivity()
    }

    /**
     * OnViewCreated we will init for most of variables and views, and will start the observers.
     *
     * Text Listeners are important....
     *
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentActivity = requireActivity()
        fragmentView = view


        userDataHandler = UserDataHandler()


        // Views must be looked up before the observers and listeners below touch them;
        // inputChangeListener uses edtUserName with !!, so a missing edt_userName throws here.
        initViews()
        observerForLoader()
        observerForOnSuccess()
        initConnectionHandler(view)
        inputChangeListener()



    }
    private fun initViews() {
        frmEntry = view?.findViewById(R.id.frm_entry)
        txtEntry = view?.findViewById(R.id.txt_entry)
        prgButtons = view?.findViewById(R.id.prg_buttons)
        edtUserName = view?.findViewById(R.id.edt_userName)


    }
    /**
     * This Function for loader in my RegisterViewModel, and will use variable live data this validation,
     * for update those copies of this validation, loader or authenticateLoader........
     */
    fun observerForLoader() {
        // While loading, the entry button is disabled and its text hidden behind the progress
        // indicator; when loading ends both are reversed.
        registerViewModel.mutableLiveDataForLoaders.observe(viewLifecycleOwner, {
            frmEntry?.isEnabled = !it
            txtEntry?.visibilityState(!it, true)
            prgButtons?.visibilityState(it, false)
        })
    }
    /**
     * This Function use for observe observerForOnSuccess -> and for when action sign up is complete correctly,
     * and for Navigate to Main screen.....
     */
    fun observerForOnSuccess() {
        registerViewModel.onSuccessMutableLiveData.observe(viewLifecycleOwner, {
            // Throws if a success value arrives with no user; the data is saved before the app
            // restarts so the next screen can read it.
            userDataHandler.saveUserData(it?.user!!)
            MyApplication.startAppClearTop(fragmentActivity)
        })
    }
    /**
     * With This Function We will Initialized ConnectionHandler variable, giving it the root view
     * of this fragment and the activity......
     */
    private fun initConnectionHandler(view: View) {
        connectionHandler =
            ConnectionHandler(view, fragmentActivity)
    }

    /**
     * Sets up the dialog window on resume: transparent background, animation, full width at the
     * bottom, resize for the keyboard, and shows the keyboard for the user name.....
     */
    @SuppressLint("ResourceType")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {

        // Window settings run on every resume, because by then the dialog's window exists and a
        // return from the background restores them.
        dialog?.run {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // No dim behind the sheet; with BOTTOM gravity and MATCH_PARENT width the dialog sits as a
        // full-width panel at the bottom.
        dialog?.window?.setDimAmount(0.0f)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // ADJUST_RESIZE keeps the panel above the soft keyboard opened on the next line.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        showKeyboard(edtUserName, fragmentActivity)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here lets the ON_RESUME method onResumed run; it is removed in onDetach so a
        // detached fragment gets no more calls.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only ACTION_UP of back is consumed, so one press runs actionForOnBackPressed once and
        // not for both down and up.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                actionForOnBackPressed()
                true
            } else {
                false
            }
        }

        return dialog
    }


    /**
     * Back leaves registration for the verify code dialog of the same phone number, opened under
     * the tag "verifyCodeDialogFragment".
     */
    private fun actionForOnBackPressed() {
        dismiss()
        openVerifyCodeDialogFragment(
            fragmentActivity, phoneNumber, false, "verifyCodeDialogFragment"
        )
    }

    private fun inputChangeListener() {
        editTextChangeListener(edtUserName!!, object : EditTextListener {
            override fun onChangeEditable(editable: String?) {
                // editable.toString() turns a null value into the text "null", not an empty name.
                registerViewModel.userName = editable.toString()
                frmEntry?.setBackgroundResource(R.drawable.ripple_button_primary_r15)
            }

            override fun isEmpty() {
                // Only the background changes when the field is empty; the button stays clickable.
                frmEntry?.setBackgroundResource(R.drawable.ripple_disable_button)
            }
        })
    }
}
