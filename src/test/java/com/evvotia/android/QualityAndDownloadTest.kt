/*
 * Checks under Robolectric, against the test backend, how a movie or episode is downloaded in a
 * chosen quality and how the stream quality is set from the profile tab or the player. Each test
 * opens the home screen for its own phone number through MediaPages and then works on real views
 * through Host. It checks the outcome in the shadow DownloadManager, in the quality
 * UserDataHandler stores and in the user record the server returns. Rows of the quality sheets are
 * found by their text, so a test must wait for a sheet to show before it picks a row.
 */
package com.evvotia.android

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.PlanActivity
import com.evvotia.android.view.bottomsheet.DownloadQualityBottomSheet
import com.evvotia.android.view.bottomsheet.StreamQualityBottomSheet
import com.evvotia.android.webservice.ApiClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Downloads with a quality choice (J12) and the stream quality setting (J13). */
@RunWith(RobolectricTestRunner::class)
class QualityAndDownloadTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The row of the shown sheet's list whose [label] view reads [text]. */
    private fun sheetRow(label: Int, text: String): View {
        // Looks only at the list's attached children, so the row must already be laid out; first
        // throws if no label matches, which fails the test at the pick rather than later.
        val list = Host.view<RecyclerView>(R.id.rec_listBottomSheet)!!
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(label).text == text }
    }

    /**
     * Waits for the stream sheet, taps the row whose quality label reads quality, then confirms
     * with the sheet's submit button.
     */
    private fun chooseStreamQuality(quality: String) {
        assertTrue(Host.runUntil(2_000) { Host.shownDialogs().any { it is StreamQualityBottomSheet } })
        MediaPages.click(sheetRow(R.id.txt_streamQuality, quality), R.id.frm_streamQualityParent)
        Host.click(R.id.txt_submitBottomSheet)
    }

    /**
     * Reads the quality back from the server: changeFullName is called only for its reply, whose
     * user record carries streamQuality, so the server's copy can be set against the local one.
     */
    private fun serverQuality(): String? = ApiClient.api.changeFullName("Sara Test").execute().body()!!.result.user!!.streamQuality

    private fun downloads() = shadowOf(app.getSystemService(DownloadManager::class.java))

    @Test
    fun aPickedDownloadQualityIsHandedToTheDownloadManagerOnceStorageIsAllowed() {
        val page = MediaPages.movie(MediaPages.home("09120000531"), 1).requireView()
        val main = Host.current as MainActivity
        MediaPages.click(page, R.id.txt_singleDownload)
        // Taken right after the tap, because the download first asks for storage and the request's
        // code is needed to answer it below.
        val asked = shadowOf(main).lastRequestedPermission
        // The system's permission dialog, which the grant below stands for.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
        // Only write access is asked for, and no quality sheet shows before the answer.
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        assertTrue(Host.shownDialogs().none { it is DownloadQualityBottomSheet })

        // Granted in the shadow first, so a permission check made while the result is handled
        // passes; the callback is then called by hand, since no system dialog runs here.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(Host.runUntil(2_000) { Host.shownDialogs().any { it is DownloadQualityBottomSheet } })
        // The preview file is not offered.
        assertEquals(2, Host.view<RecyclerView>(R.id.rec_listBottomSheet)!!.adapter!!.itemCount)
        // The rows read 360p and 720p, and one of them shows a size of 900 MB.
        assertTrue(Host.texts(Host.view(R.id.rec_listBottomSheet)).containsAll(listOf("360p", "720p", "900 MB")))

        // The tap goes to the row's frame, which shares its id with the rows of the stream quality
        // sheet.
        MediaPages.click(sheetRow(R.id.txt_downloadQuality, "720p"), R.id.frm_streamQualityParent)
        assertEquals(1, downloads().requestCount)
        // The queued request is found by querying the manager; its id column leads back to the
        // request the shadow stored.
        val queued = app.getSystemService(DownloadManager::class.java).query(DownloadManager.Query())
        assertTrue(queued.moveToFirst())
        val request = shadowOf(downloads().getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID))))
        // The remote file, the title and the local file name all carry the chosen 720p.
        assertEquals("movie-1-720p.mp4", request.uri.lastPathSegment)
        assertEquals("the-journey-720p", request.title)
        assertEquals("the-journey-720p.mp4", request.destination.lastPathSegment)
        // A toast confirms the start, and the sheet closes on its own within a second.
        assertEquals(MediaPages.string(R.string.beginDownload), MediaPages.lastToast())
        assertTrue(Host.runUntil(1_000) { Host.shownDialogs().none { it is DownloadQualityBottomSheet } })
    }

    @Test
    fun aDemoEpisodeDownloadOffersThePlansInstead() {
        // Storage is granted up front, so the download tap goes straight to the quality sheet.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val page = MediaPages.series(MediaPages.home("09120000532"), 1, 0)
        MediaPages.click(MediaPages.row(page, 0), R.id.frm_videoDownload)
        assertTrue(Host.runUntil(2_000) { Host.shownDialogs().any { it is DownloadQualityBottomSheet } })
        // Neither the demo nor the preview file is offered.
        assertEquals(1, Host.view<RecyclerView>(R.id.rec_listBottomSheet)!!.adapter!!.itemCount)
        // Picking the one quality offered queues nothing; a dialog offering the plans shows
        // instead, and its action leads to PlanActivity.
        MediaPages.click(sheetRow(R.id.txt_downloadQuality, "360p"), R.id.frm_streamQualityParent)
        assertEquals(0, downloads().requestCount)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(Host.texts(dialog.window!!.decorView).contains(MediaPages.string(R.string.download_ban_title)))
        dialog.findViewById<View>(R.id.txt_customDialogAction).performClick()
        assertTrue(Host.runUntil(5_000) { Host.current is PlanActivity })
    }

    @Test
    fun theProfileQualityRowSavesTheChoiceHereAndOnTheServer() {
        // Opens the profile tab through the bottom navigation and waits for its quality row.
        MediaPages.home("09120000533")
        Host.current!!.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.profile
        assertTrue(Host.runUntil(2_000) { Host.view<View>(R.id.lin_quality) != null })
        assertEquals("360p", Host.view<TextView>(R.id.txt_quality)!!.text)
        Host.click(R.id.lin_quality)
        chooseStreamQuality("720p")
        assertTrue(Host.runUntil(5_000) { Host.shownDialogs().none { it is StreamQualityBottomSheet } })
        // Once the sheet has closed, the choice is in local storage, on the row's label and on the
        // server.
        assertEquals("720p", UserDataHandler().streamQuality)
        assertEquals("720p", Host.view<TextView>(R.id.txt_quality)!!.text)
        assertEquals("720p", serverQuality())
    }

    @Test
    fun aQualityChosenInThePlayerRestartsItWithThatFile() {
        MediaPages.home("09120000534")
        val player = MediaPages.play(1)
        assertEquals(listOf("movie-1-360p.mp4"), MediaPages.files(player.playerController.exoPlayer))
        Host.click(R.id.txt_quality)
        chooseStreamQuality("720p")
        // Waits on the stored value; by the time it reads 720p, the player has been handed the
        // 720p file and the server holds 720p as well.
        assertTrue(Host.runUntil(5_000) { UserDataHandler().streamQuality == "720p" })
        assertEquals(listOf("movie-1-720p.mp4"), MediaPages.files(player.playerController.exoPlayer))
        assertEquals("720p", serverQuality())
    }

    @Test
    fun thePlayersQualitySheetSurvivesARecreation() {
        MediaPages.home("09120000536")
        MediaPages.play(1)
        Host.click(R.id.txt_quality)
        assertTrue(Host.runUntil(2_000) { Host.shownDialogs().any { it is StreamQualityBottomSheet } })
        Host.controllers.last().recreate()
        // The restored sheet has lost its listener, so it closes.
        assertTrue(Host.runUntil(2_000) { Host.shownDialogs().isEmpty() })
    }

    @Test
    fun aDemoInThePlayerCannotChangeTheQuality() {
        MediaPages.home("09120000535")
        // Movie 2 plays as a demo for this user, from its demo file.
        val player = MediaPages.play(2)
        Host.click(R.id.txt_quality)
        chooseStreamQuality("720p")
        // The pick is refused with a toast; the stored quality, the server's quality and the demo
        // file that is playing all stay as they were.
        assertEquals(MediaPages.string(R.string.impossible_select_stream_quality_for_demo), MediaPages.lastToast())
        assertTrue(Host.runUntil(2_000) { Host.shownDialogs().none { it is StreamQualityBottomSheet } })
        assertEquals("360p", UserDataHandler().streamQuality)
        assertEquals("360p", serverQuality())
        assertEquals("movie-2-demo.mp4", MediaPages.files(player.playerController.exoPlayer).first())
    }
}
