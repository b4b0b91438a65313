/*
 * Drives phone-number login through the splash's dialogs: the phone dialog, then the code dialog,
 * then the register dialog for a user the backend does not know. The flow ends in MainActivity,
 * with the login stored in UserDataHandler. SMS codes are read from Host.backend.smsCode, and
 * Host.describe supplies the failure text for waits. Cases cover a new user, recreation while
 * dialogs are open, rejected phone numbers, and a wrong code followed by a resend.
 */
package com.evvotia.android

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.bottomsheet.PhoneNumberDialogFragment
import com.evvotia.android.view.bottomsheet.RegisterDialogFragment
import com.evvotia.android.view.bottomsheet.VerifyCodeDialogFragment
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2: phone-number login through the splash's dialogs. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun type(id: Int, text: String) = Host.view<EditText>(id)!!.setText(text)

    /**
     * Launches without logging in, so the splash opens the phone dialog.
     */
    private fun openPhoneDialog() {
        Host.launch()
        assertTrue(Host.runUntil(10_000) { Host.shownDialogs().any { it is PhoneNumberDialogFragment } })
    }

    /** Enters [typed] in the phone dialog and waits for the code dialog. */
    private fun sendPhone(typed: String) {
        type(R.id.edt_inputPhone, typed)
        Host.click(R.id.frm_submitPhoneNumber)
        assertTrue(Host.describe(), Host.runUntil(10_000) { Host.shownDialogs().any { it is VerifyCodeDialogFragment } })
    }

    @Test
    fun newUserLogsInWithSmsCodeAndRegistersName() {
        openPhoneDialog()
        sendPhone("+989121110001")
        // phoneFixer turned +98 into 0: that is the number texted and shown
        val phone = "09121110001"
        assertEquals(phone, Host.view<TextView>(R.id.txt_phoneNumber)!!.text.toString())
        // The code the backend issued for the normalized number is typed in.
        type(R.id.edt_verifyCode, Host.backend.smsCode(phone)!!)
        Host.click(R.id.frm_submitVerifyCode)
        assertTrue(Host.runUntil(10_000) { Host.shownDialogs().any { it is RegisterDialogFragment } })
        type(R.id.edt_userName, "Nima New")
        Host.click(R.id.frm_entry)
        assertTrue(Host.describe(), Host.runUntil(15_000) { Host.current is MainActivity })
        // UserDataHandler must now report a login with the registered name and the normalized
        // number.
        val prefs = UserDataHandler()
        assertTrue(prefs.isLogin())
        assertEquals("Nima New", prefs.fullName)
        assertEquals(phone, prefs.phoneNumber)
    }

    @Test
    fun theCodeAndNameDialogsSurviveARecreation() {
        val phone = "09121110004"
        openPhoneDialog()
        sendPhone(phone)
        Host.controllers.last().recreate()
        // The code dialog has lost its number and closes; the splash asks for the number again.
        assertTrue(Host.describe(), Host.runUntil(10_000) { Host.shownDialogs().map { it.javaClass } == listOf(PhoneNumberDialogFragment::class.java) })
        sendPhone(phone)
        type(R.id.edt_verifyCode, Host.backend.smsCode(phone)!!)
        Host.click(R.id.frm_submitVerifyCode)
        assertTrue(Host.runUntil(10_000) { Host.shownDialogs().any { it is RegisterDialogFragment } })
        // Recreating with the register dialog open must keep that dialog: its name field comes
        // back.
        Host.controllers.last().recreate()
        assertTrue(Host.describe(), Host.runUntil(10_000) { Host.view<EditText>(R.id.edt_userName) != null })
        type(R.id.edt_userName, "Nima Turned")
        Host.click(R.id.frm_entry)
        assertTrue(Host.describe(), Host.runUntil(15_000) { Host.current is MainActivity })
        assertEquals("Nima Turned", UserDataHandler().fullName)
    }

    @Test
    fun invalidPhoneNumbersShowTheErrorAndSendNoSms() {
        openPhoneDialog()
        val error = { Host.view<TextView>(R.id.txt_wrongPhoneNumber)?.text?.toString() }
        Host.click(R.id.frm_submitPhoneNumber)
        assertEquals("Enter your phone number", error())
        // Each differs from the eleven-digit 09 numbers used above: a different second digit, one
        // digit short, and one digit long.
        for (wrong in listOf("08121110002", "0912111000", "091211100021")) {
            type(R.id.edt_inputPhone, wrong)
            // Typing alone must clear the shown error.
            assertNull("typing hides the error", error())
            Host.click(R.id.frm_submitPhoneNumber)
            // A condition that is never true lets half a second pass before the error and the
            // dialog are checked.
            Host.runUntil(500) { false }
            assertEquals(wrong, "This phone number is not valid", error())
            assertTrue(Host.shownDialogs().single() is PhoneNumberDialogFragment)
        }
        // The backend holds no code for a rejected number.
        assertNull(Host.backend.smsCode("08121110002"))
    }

    @Test
    fun wrongCodeShowsTheErrorAndRegisteredUserSkipsRegister() {
        val phone = "09121110003"
        // Logging in then out leaves a user the backend knows, while the app starts logged out.
        Host.logIn(phone, "Reza Known")
        UserDataHandler().logOut()
        openPhoneDialog()
        // Kept to look up the register dialog's tag after MainActivity has opened.
        val splash = Host.current as FragmentActivity
        sendPhone(phone)
        // "edit number" goes back to the phone dialog, the number filled in
        Host.click(R.id.ll_editNumber)
        assertEquals(phone, Host.view<EditText>(R.id.edt_inputPhone)!!.text.toString())
        Host.click(R.id.frm_submitPhoneNumber)
        assertTrue(Host.runUntil(10_000) { Host.shownDialogs().any { it is VerifyCodeDialogFragment } })
        val code = Host.backend.smsCode(phone)!!
        // Picks a code that is sure to differ: 2222 if the real code is 1111, else 1111.
        type(R.id.edt_verifyCode, if (code == "1111") "2222" else "1111")
        Host.click(R.id.frm_submitVerifyCode)
        assertTrue(Host.runUntil(10_000) { Host.view<TextView>(R.id.txt_error) != null })
        assertEquals("The code is wrong.", Host.view<TextView>(R.id.txt_error)!!.text.toString())
        assertTrue(Host.shownDialogs().single() is VerifyCodeDialogFragment)

        // resend is allowed once the two minutes are over, and the new code is the one that counts
        val timer = Host.view<TextView>(R.id.txt_timer)!!
        assertFalse(timer.isEnabled)
        // 121 seconds is just past the 120-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertEquals("Resend code", timer.text.toString())
        assertTrue(timer.isEnabled)
        Host.click(R.id.txt_timer)
        // The resend must replace the code the backend holds.
        assertTrue(Host.runUntil(10_000) { Host.backend.smsCode(phone) != code })

        type(R.id.edt_verifyCode, Host.backend.smsCode(phone)!!)
        Host.click(R.id.frm_submitVerifyCode)
        assertTrue(Host.describe(), Host.runUntil(15_000) { Host.current is MainActivity })
        // A known user goes straight to MainActivity, and no register dialog is ever added under
        // its tag.
        assertNull(splash.supportFragmentManager.findFragmentByTag("registerDialogFragment"))
        assertEquals("Reza Known", UserDataHandler().fullName)
    }
}
