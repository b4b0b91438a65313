/*
 * Shows the user's phone number and an editable full name, and lets the user save a new name, open
 * a phone-number dialog or log out through a bottom sheet. onCreate creates the view model before
 * binding the layout. It then fills the views from the view model's user, wires the click and
 * keyboard handlers, and observes the view model's loader and success LiveData. A save goes
 * through changeFullName on the view model, and any success emission shows a toast and finishes
 * the activity. Unsaved edits are detected by comparing the text field with the name held by
 * UserDataHandler.
 */
package com.evvotia.android.view.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.evvotia.android.R
import com.evvotia.android.databinding.ActivityUserAccountBinding
import com.evvotia.android.extensions.showLongCustomToast
import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.util.ConnectionHandler
import com.evvotia.android.util.setBaseToolbarData
import com.evvotia.android.util.setCenterAlphaLoaderVisibility
import com.evvotia.android.util.openPhoneNumberDialogFragment
import com.evvotia.android.util.accountActivityToolbarData
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.bottomsheet.LogoutBottomSheet
import com.evvotia.android.view.bottomsheet.SaveChangesBottomSheet
import com.evvotia.android.viewmodel.UserAccountViewModel

class UserAccountActivity : AppCompatActivity() {

    lateinit var userAccountViewModel: UserAccountViewModel
    lateinit var binding: ActivityUserAccountBinding
    private var txtToolbarTitle: TextView? = null
    private var txtToolbarDescription: TextView? = null
    private var edtUserName: EditText? = null
    private var llEditPhoneNumber: LinearLayout? = null
    private var txtUserPhone: TextView? = null
    private var txtSaveUserInformation: TextView? = null
    private var linLogout: LinearLayout? = null
    var connectionHandler: ConnectionHandler? = null
    lateinit var fragmentActivity: FragmentActivity
    lateinit var loaderHandler: Handler
    private var toolbarBack: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so that listeners and observers can use the activity as a FragmentActivity for
        // bottom sheets, strings and toasts.
        fragmentActivity = this
        initViewModel()
        // DataBindingUtil inflates the layout here, so initViews must run after this line or every
        // findViewById lookup returns null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_account)
        initViews()
        // The binding can only get the view model after initViewModel has created it.
        binding.userAccountViewModel = userAccountViewModel
        loaderHandler = Handler(Looper.getMainLooper())
        // The toolbar back arrow goes through onBackPressed, so the same unsaved-name check
        // applies to it.
        toolbarBack?.setOnClickListener {
            onBackPressed()
        }
        // Must run before setViewData, which reads userAccountViewModel.user to fill the phone and
        // name fields.
        userAccountViewModel.setUserData()
        onClick()
        setViewData()
        observerData()
        initConnectionHandler()
        setToolbarData()
    }

    private fun initConnectionHandler() {
        connectionHandler = ConnectionHandler(this.window.decorView.rootView, this)
    }

    private fun initViewModel() {
        userAccountViewModel = UserAccountViewModel()
        userAccountViewModel.fragmentActivity = this
    }

    private fun initViews() {
        txtToolbarTitle = findViewById(R.id.txt_toolbarTitle)
        txtToolbarDescription = findViewById(R.id.txt_toolbarDescription)
        toolbarBack = findViewById(R.id.toolbar_back)
        edtUserName = findViewById(R.id.edt_userName)
        llEditPhoneNumber = findViewById(R.id.ll_editPhoneNumber)
        txtUserPhone = findViewById(R.id.txt_userPhone)
        txtSaveUserInformation = findViewById(R.id.txt_saveUserInformation)
        linLogout = findViewById(R.id.lin_logout)
    }

    private fun onClick() {
        linLogout?.setOnClickListener {
            LogoutBottomSheet(fragmentActivity).show(supportFragmentManager, "LogoutBottomSheet")
        }
        txtSaveUserInformation?.setOnClickListener {
            sendRequestForChangeName()
        }
        llEditPhoneNumber?.setOnClickListener {
            openPhoneNumberDialogFragment(this, true, null, "phoneNumberDialogFragment")
        }
        // The keyboard's Go action saves the name just like the save button. Returning true
        // consumes the event, and returning false leaves other actions to their default handling.
        edtUserName?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                sendRequestForChangeName()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun sendRequestForChangeName() {
        // Sends the request only when the text differs from the stored name; otherwise only a
        // toast is shown and nothing is sent.
        if (isChangeName())
            userAccountViewModel.changeFullName(edtUserName?.text.toString())
        else
            showLongCustomToast(fragmentActivity.getString(R.string.notChange))
    }

    private fun observerData() {
        // Each loader emission shows or hides the centered overlay on the window's root view.
        userAccountViewModel.mutableLiveDataLoader.observe(this, {
            setCenterAlphaLoaderVisibility(it, this.window.decorView.rootView)
        })
        // Any success emission closes the screen after the toast, whether the save came from the
        // button, the keyboard or the back-press sheet.
        userAccountViewModel.mutableLiveDataOnSuccess.observe(this, {
            fragmentActivity.showLongCustomToast(fragmentActivity.getString(R.string.changedName))
            finish()
        })
    }

    private fun setViewData() {
        txtUserPhone?.text = userAccountViewModel.user.phone
        edtUserName?.setText(userAccountViewModel.user.fullName)
    }

    // True when the entered name differs from the stored one
    private fun isChangeName(): Boolean {
        // A new UserDataHandler is created on each call, and the comparison uses its fullName
        // rather than userAccountViewModel.user. For example, typing "Sam" while the handler holds
        // "Sam" gives false.
        return (edtUserName?.text.toString() != UserDataHandler().fullName)
    }

    override fun onBackPressed() {
        // With an unsaved edit, back opens a confirm sheet. Submit saves through changeFullName
        // and the activity then closes on the success emission, while cancel finishes without
        // saving. With no edit, the default back handling runs.
        if (isChangeName()) {
            SaveChangesBottomSheet(getString(R.string.changeUserName),
                    getString(R.string.change_name_description),
                    getString(R.string.yes),
                    getString(R.string.noIamExit),
                    object : OnSubmitClickListener {
                        override fun onSubmitClick(t: Any?) {
                            userAccountViewModel.changeFullName(edtUserName?.text.toString())
                        }

                        override fun onCancelClick() {
                            finish()
                        }
                    }
            ).show(supportFragmentManager, "TAG")
        } else super.onBackPressed()
    }

    private fun setToolbarData() {
        setBaseToolbarData(this, window.decorView.rootView, accountActivityToolbarData())
    }

}
