/*
 * Starts MainActivity for a user and checks the dialogs it raises on start from the server's
 * answers: a custom dialog with an action, an update dialog that may or may not be put off, a
 * maintenance dialog, and a rating survey. Which dialog appears is chosen by changing the
 * installed version or the backend's data before start. The upkeep switch is turned off again in a
 * finally block, so later tests don't start in maintenance. Dialog fragments are found among the
 * shown dialogs by type, and the custom plain Dialog by its text.
 */
package com.evvotia.android

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.dialogs.ReportFragment
import com.evvotia.android.view.dialogs.SurveyDialog
import com.evvotia.android.view.dialogs.UpdateAppDialogFragment
import com.evvotia.android.view.dialogs.UpkeepDialogFragment
import com.evvotia.android.view.fragments.SeriesEpisodesFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J16 startup dialogs (getDialogs, getSystemStatus) and J17 the survey, as MainActivity shows them on start. */
@RunWith(RobolectricTestRunner::class)
class StartupDialogsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(phone: String) {
        Host.openMain(phone)
    }

    private inline fun <reified T> dialog(): T? = Host.shownDialogs().filterIsInstance<T>().firstOrNull()

    /**
     * Walks depth-first over every fragment and its child fragments, so a fragment nested inside
     * another one is found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The installed app's version, which the app sends to getSystemStatus. */
    private fun installedVersion(name: String) {
        // Sets the version name Robolectric reports for this package; it has to be set before
        // start, because that is when the app sends it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = name
    }

    /**
     * The upkeep object sits at system.upkeep in the backend's data.
     */
    private fun upkeep(data: JsonObject) = data.getAsJsonObject("system").getAsJsonObject("upkeep")

    @Test
    fun theServersCustomDialogShowsAndItsButtonRunsItsAction() {
        start("09120000201")
        assertTrue(Host.runUntil(5_000) { ShadowDialog.getShownDialogs().any { it.isShowing } })
        // The custom dialog is picked by its title, because it is a plain Dialog with no type of
        // its own to match.
        val custom: Dialog = ShadowDialog.getShownDialogs().first { "New series" in Host.texts(it.window!!.decorView) }
        assertTrue(Host.texts(custom.window!!.decorView).containsAll(listOf("Adventure Club is here.", "Watch")))
        // Its action opens the episodes of series 2, which may sit inside another fragment, hence
        // the recursive search; the dialog closes along with it.
        custom.findViewById<View>(R.id.txt_customDialogAction).performClick()
        val main = Host.current as MainActivity
        assertTrue(Host.runUntil(5_000) {
            fragments(main.supportFragmentManager).any { it is SeriesEpisodesFragment && it.arguments?.getInt("series_id") == 2 }
        })
        assertFalse(custom.isShowing)
        // The installed version (the manifest's 1.0) is the latest: no update dialog.
        assertEquals(null, dialog<UpdateAppDialogFragment>())
    }

    @Test
    fun anOlderVersionGetsAnUpdateDialogTheUserMayPutOff() {
        // 0.9 is older than the latest version but not below the minimum, so Back dismisses the
        // dialog.
        installedVersion("0.9")
        start("09120000202")
        assertTrue(Host.runUntil(5_000) { dialog<UpdateAppDialogFragment>() != null })
        assertTrue(Host.texts(dialog<UpdateAppDialogFragment>()!!.dialog!!.window!!.decorView).containsAll(listOf("Update available", "Later")))
        dialog<UpdateAppDialogFragment>()!!.dialog!!.onBackPressed()
        assertTrue(Host.runUntil(1_000) { dialog<UpdateAppDialogFragment>() == null })
    }

    @Test
    fun belowTheMinimumVersionTheUpdateCannotBePutOff() {
        // 0.4 is below the minimum: the close and remind buttons are hidden and Back leaves the
        // dialog up.
        installedVersion("0.4")
        start("09120000203")
        assertTrue(Host.runUntil(5_000) { dialog<UpdateAppDialogFragment>() != null })
        val update = dialog<UpdateAppDialogFragment>()!!
        assertEquals(View.GONE, update.requireView().findViewById<View>(R.id.img_close).visibility)
        assertEquals(View.GONE, update.requireView().findViewById<View>(R.id.txt_remindingButton).visibility)
        update.dialog!!.onBackPressed()
        // runUntil has to use up its whole second with the dialog still showing.
        assertFalse(Host.runUntil(1_000) { !update.dialog!!.isShowing })
        // Both update buttons open the backend's download link, served on the test server's port.
        val download = "http://127.0.0.1:${Host.backend.port()}/links/download"
        // The changes sheet opens over the forced dialog, which is still there once the sheet is gone.
        Host.click(R.id.txt_updateDialogChangesButton)
        Host.click(R.id.txt_update)
        assertEquals(download, shadowOf(app).nextStartedActivity.dataString)
        // The same dialog instance is still shown after the sheet's button is used.
        assertEquals(update, dialog<UpdateAppDialogFragment>())
        Host.click(R.id.txt_updateDialogButton)
        assertEquals(download, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun upkeepCannotBeDismissedAndItsButtonClosesTheApp() {
        // Switches maintenance on in the backend before start; the finally block switches it off
        // again whatever the outcome.
        Host.backend.changeData { upkeep(it).addProperty("active", true) }
        try {
            start("09120000204")
            assertTrue(Host.runUntil(5_000) { dialog<UpkeepDialogFragment>() != null })
            val upkeep = dialog<UpkeepDialogFragment>()!!
            assertTrue(Host.texts(upkeep.dialog!!.window!!.decorView).containsAll(listOf("Maintenance", "We'll be back soon.")))
            // Back leaves the dialog up; its button closes the app by finishing MainActivity.
            upkeep.dialog!!.onBackPressed()
            assertTrue(upkeep.dialog!!.isShowing)
            val main = Host.current!!
            Host.click(R.id.txt_submitUpkeep)
            assertTrue(main.isFinishing)
        } finally {
            Host.backend.changeData { upkeep(it).addProperty("active", false) }
        }
    }

    @Test
    fun acceptingTheSurveyOpensTheStoreAndItIsNotAskedAgain() {
        start("09120000205")
        assertTrue(Host.runUntil(5_000) { dialog<SurveyDialog>() != null })
        assertTrue(Host.texts(dialog<SurveyDialog>()!!.dialog!!.window!!.decorView).containsAll(listOf("Quick question", "I like it")))
        // Accepting opens this package's store page and stores alreadyShown.
        Host.click(R.id.lin_accept)
        val store: Intent = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertTrue(Host.runUntil(5_000) { UserDataHandler().alreadyShown })
        val first = Host.current
        // A new launch has to bring up a new MainActivity, and no survey appears on it within 2
        // seconds.
        Host.launch()
        assertTrue(Host.runUntil(15_000) { Host.current is MainActivity && Host.current !== first })
        assertFalse(Host.runUntil(2_000) { dialog<SurveyDialog>() != null })
    }

    @Test
    fun decliningTheSurveyAsksWhatToImprove() {
        start("09120000206")
        assertTrue(Host.runUntil(5_000) { dialog<SurveyDialog>() != null })
        // Declining replaces the survey with the report dialog and marks the survey as shown as
        // well.
        Host.click(R.id.lin_decline)
        assertTrue(Host.runUntil(5_000) { dialog<ReportFragment>() != null && UserDataHandler().alreadyShown })
        assertEquals(null, dialog<SurveyDialog>())
        val report = Host.texts(dialog<ReportFragment>()!!.dialog!!.window!!.decorView)
        assertTrue(report.toString(), report.containsAll(listOf("Sorry to hear that", "Tell us what to improve.")))
    }
}
