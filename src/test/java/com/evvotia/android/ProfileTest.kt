/*
 * Robolectric tests of the profile tab and UserAccountActivity, checked against both the app's
 * stored user and the server's copy. The companion helpers open the profile or the account screen
 * for a newly logged-in user, type into and read views of the current activity, and fetch the
 * server's user by logging in again through the Api. Each test acts through clicks, the back press
 * and bottom sheets, then compares UserDataHandler, Host.backend and the screen. Flows that end in
 * a restart or a logout are awaited with Host.describe as the failure message.
 */
package com.evvotia.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evvotia.android.model.User
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.UserAccountActivity
import com.evvotia.android.view.bottomsheet.LogoutBottomSheet
import com.evvotia.android.view.bottomsheet.PhoneNumberDialogFragment
import com.evvotia.android.view.bottomsheet.SaveChangesBottomSheet
import com.evvotia.android.view.bottomsheet.ShareBottomSheet
import com.evvotia.android.view.bottomsheet.VerifyCodeDialogFragment
import com.evvotia.android.webservice.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J20: the profile tab, account edit, phone change, share and logout. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    companion object {
        /**
         * setText runs the EditText's text watchers but sends no key events; !! fails when the
         * current activity lacks the view.
         */
        fun type(id: Int, text: String) = Host.view<EditText>(id)!!.setText(text)

        /**
         * Null when the view is absent, so it can be polled before a dialog or screen appears.
         */
        fun text(id: Int) = Host.view<TextView>(id)?.text?.toString()

        /**
         * The name is given to the logged-in user through openMain; the wait is for the profile
         * tab's edit row.
         */
        fun openProfile(phone: String, name: String) {
            Host.openMain(phone, name)
            Host.click(R.id.profile)
            assertTrue(Host.runUntil(5_000) { Host.view<View>(R.id.ll_editProfile) != null })
        }

        fun openAccount(phone: String, name: String): Activity {
            openProfile(phone, name)
            Host.click(R.id.ll_editProfile)
            assertTrue(Host.runUntil(5_000) { Host.current is UserAccountActivity })
            return Host.current!!
        }

        /** The user as the server holds it, read by logging in again through the Api. */
        fun serverUser(phone: String): User {
            ApiClient.api.getSms(phone).execute()
            // getSms has to come first so the backend holds a code for the phone; verifyCode with
            // that code answers with the server's user.
            return ApiClient.api.verifyCode(phone, Host.backend.smsCode(phone)).execute().body()!!.result.user!!
        }
    }

    /**
     * Read the same way as MediaPages.lastToast, from the toast's txt_toast view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.txt_toast)?.text?.toString()

    @Test
    fun profileShowsTheUserAndTheNameIsChangedOnServerAndPrefs() {
        val phone = "09122220001"
        openProfile(phone, "Sara Old")
        val profile = (Host.current as MainActivity).profileFragment.requireView()
        assertEquals("Sara Old", profile.findViewById<TextView>(R.id.txt_userName).text.toString())
        assertEquals(phone, profile.findViewById<TextView>(R.id.txt_phoneNumber).text.toString())
        Host.click(R.id.ll_editProfile)
        assertTrue(Host.runUntil(5_000) { Host.current is UserAccountActivity })
        val account = Host.current!!
        assertEquals("Sara Old", text(R.id.edt_userName))
        assertEquals(phone, text(R.id.txt_userPhone))

        // Saving with nothing edited only shows a toast and keeps the screen open.
        Host.click(R.id.txt_saveUserInformation)
        assertEquals("Nothing was changed", toast())
        assertFalse(account.isFinishing)

        // leaving with an unsaved name asks first; yes saves it
        type(R.id.edt_userName, "Sara New")
        // Called directly; with an edited name the screen shows the save sheet instead of closing.
        account.onBackPressed()
        assertTrue(Host.runUntil(5_000) { Host.shownDialogs().any { it is SaveChangesBottomSheet } })
        Host.click(R.id.txt_changesSubmit)
        // The save goes to the server before the screen finishes, hence the longer wait; the new
        // name must then be in both the prefs and the server's user.
        assertTrue(Host.runUntil(10_000) { account.isFinishing })
        assertEquals("Your name was changed", toast())
        assertEquals("Sara New", UserDataHandler().fullName)
        assertEquals("Sara New", serverUser(phone).fullName)
    }

    @Test
    fun phoneChangeIsCheckedThenConfirmedBySmsCode() {
        // Another user is logged in first so that number is already taken on the server.
        Host.logIn("09122220003", "Someone Else")
        openAccount("09122220002", "Sara Phone")
        Host.click(R.id.ll_editPhoneNumber)
        assertTrue(Host.runUntil(5_000) { Host.shownDialogs().any { it is PhoneNumberDialogFragment } })
        assertEquals("Change phone number", text(R.id.txt_phoneNumbertTtle))
        val error = { text(R.id.txt_wrongPhoneNumber) }

        type(R.id.edt_inputPhone, "09122220002")
        Host.click(R.id.frm_submitPhoneNumber)
        // The user's own number is rejected without waiting, so no server call is needed for it.
        assertEquals("This is already your phone number", error())
        type(R.id.edt_inputPhone, "09122220003")
        Host.click(R.id.frm_submitPhoneNumber)
        // A taken number is rejected only after the server answers, and no SMS code is issued for
        // it.
        assertTrue(Host.runUntil(10_000) { error() == "Invalid phone number" })
        assertNull(Host.backend.smsCode("09122220003"))

        val newPhone = "09122220004"
        type(R.id.edt_inputPhone, newPhone)
        Host.click(R.id.frm_submitPhoneNumber)
        assertTrue(Host.runUntil(10_000) { Host.shownDialogs().any { it is VerifyCodeDialogFragment } })
        type(R.id.edt_verifyCode, Host.backend.smsCode(newPhone)!!)
        // Counted before the submit, so the wait below can tell the restarted activities from
        // those already open.
        val started = Host.controllers.size
        Host.click(R.id.frm_submitVerifyCode)
        // the app restarts: a new splash, then a new main screen
        assertTrue(Host.describe(), Host.runUntil(15_000) { Host.current is MainActivity && Host.controllers.size >= started + 2 })
        assertEquals(newPhone, UserDataHandler().phoneNumber)
        assertTrue(UserDataHandler().isLogin())
        // On the server the account keeps its name under the new number.
        assertEquals("Sara Phone", serverUser(newPhone).fullName)
    }

    @Test
    fun shareSheetSharesTheStoredLink() {
        openProfile("09122220005", "Sara Share")
        Host.click(R.id.lin_share)
        assertTrue(Host.runUntil(5_000) { Host.shownDialogs().any { it is ShareBottomSheet } })
        Host.click(R.id.lin_shareLink)
        // Robolectric records the chooser instead of showing it; the SEND intent wrapped in it
        // carries the link.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The expected link is the backend's base URL without its api/v3/ path, followed by
        // links/download.
        assertEquals(Host.backend.baseUrl().removeSuffix("api/v3/") + "links/download", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun logoutClearsTheAccountAndTheCacheAndReturnsToLogin() {
        openAccount("09122220006", "Sara Logout")
        val app = RuntimeEnvironment.getApplication()
        // The request cache is a directory under filesDir named by a string resource; it must hold
        // files before the logout for the empty check later to mean anything.
        val cache = File(app.filesDir, app.getString(R.string.requests))
        assertTrue(cache.list().orEmpty().isNotEmpty())
        Host.click(R.id.lin_logout)
        assertTrue(Host.runUntil(5_000) { Host.shownDialogs().any { it is LogoutBottomSheet } })
        Host.click(R.id.txt_accept)
        // The phone number dialog is the login step the app returns to.
        assertTrue(Host.describe(), Host.runUntil(10_000) { Host.shownDialogs().any { it is PhoneNumberDialogFragment } })
        assertFalse(UserDataHandler().isLogin())
        // The token and the cached request files are both gone after the logout.
        assertNull(UserDataHandler().token)
        assertTrue(cache.list().orEmpty().isEmpty())
    }

    @Test
    fun accountSheetsSurviveARecreation() {
        openAccount("09122220008", "Sara Turn")
        Host.click(R.id.lin_logout)
        // Recreated while the logout sheet is up; the restored sheet must show again with its
        // button text.
        Host.controllers.last().recreate()
        assertTrue(Host.runUntil(5_000) { Host.shownDialogs().any { it is LogoutBottomSheet } })
        assertEquals("Log out", text(R.id.txt_accept))
        Host.click(R.id.txt_cancel)
        type(R.id.edt_userName, "Sara New")
        Host.current!!.onBackPressed()
        assertTrue(Host.runUntil(5_000) { Host.shownDialogs().any { it is SaveChangesBottomSheet } })
        Host.controllers.last().recreate()
        // The restored save sheet has lost its texts and listener, so it closes.
        assertTrue(Host.runUntil(5_000) { Host.shownDialogs().isEmpty() })
        assertTrue(Host.current is UserAccountActivity)
    }

    @Test
    fun aSessionTheServerNoLongerKnowsIsLoggedOut() {
        openAccount("09122220007", "Sara Revoked")
        // Stores a token the server does not know, so the next save is refused and the app logs
        // out.
        UserDataHandler().saveUserToken("Bearer revoked")
        type(R.id.edt_userName, "Sara Renamed")
        Host.click(R.id.txt_saveUserInformation)
        assertTrue(Host.describe(), Host.runUntil(10_000) { Host.shownDialogs().any { it is PhoneNumberDialogFragment } })
        assertFalse(UserDataHandler().isLogin())
        // The rename never reached the server.
        assertEquals("Sara Revoked", serverUser("09122220007").fullName)
    }
}
