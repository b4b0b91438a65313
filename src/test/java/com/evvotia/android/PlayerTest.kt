package com.evvotia.android

import android.view.View
import android.widget.TextView
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.PlanActivity
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player (J10); its media URLs answer 404 here, so what is checked is what the app hands to ExoPlayer. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Test
    fun thePlayerTakesTheFileOfTheStreamQualityAndAddsAdvertsOnlyAfterADemo() {
        MediaPages.home("09120000511")
        UserDataHandler().saveStreamQuality("720p")
        val cases = mapOf(
            1 to listOf("movie-1-720p.mp4"),
            // No 720p: the lowest quality there is.
            3 to listOf("movie-3-360p.mp4"),
            // A demo plays its demo file, then the adverts synced at the start.
            2 to listOf("movie-2-demo.mp4", "advertise-1.mp4"),
        )
        for ((movie, files) in cases) {
            val player = MediaPages.play(movie)
            assertEquals("movie $movie", files, MediaPages.files(player.playerController.exoPlayer))
            assertEquals(files.size, player.playerController.mediaList.size)
            assertEquals(movie == 2, player.playerController.mediaList.last().isAdvertise == true)
            MediaPages.close(player)
        }
    }

    @Test
    fun lockHidesTheControlsAndRepeatTogglesForAFullMovie() {
        MediaPages.home("09120000512")
        val player = MediaPages.play(1)
        val controls = player.findViewById<View>(R.id.frm_playerController)
        Host.click(R.id.frm_locked)
        assertTrue(player.isLock)
        assertFalse(controls.isShown)
        Host.click(R.id.frm_locked)
        assertFalse(player.isLock)
        assertTrue(controls.isShown)

        Host.click(R.id.lin_disableRepeat)
        assertEquals(Player.REPEAT_MODE_ONE, player.playerController.exoPlayer!!.repeatMode)
        Host.click(R.id.lin_enableRepeat)
        assertEquals(Player.REPEAT_MODE_OFF, player.playerController.exoPlayer!!.repeatMode)
        assertTrue(player.findViewById<View>(R.id.lin_disableRepeat).isShown)
    }

    @Test
    fun aDemoCannotBeRepeatedAndItsAdvertOffersThePlans() {
        MediaPages.home("09120000513")
        val player = MediaPages.play(2)
        Host.click(R.id.lin_disableRepeat)
        assertEquals(MediaPages.string(R.string.impossible_select_repeat_for_demo), MediaPages.lastToast())
        assertEquals(Player.REPEAT_MODE_OFF, player.playerController.exoPlayer!!.repeatMode)
        assertFalse(player.findViewById<View>(R.id.lin_enableRepeat).isShown)

        // The demo file can't be had here, so the move on to the advert is made by hand.
        player.playerController.exoPlayer!!.seekTo(1, 0)
        assertTrue(Host.runUntil(2_000) { Host.view<TextView>(R.id.txt_buySubscription)?.text == "Subscribe" })
        assertTrue(Host.texts(player.window.decorView).contains("Watch without adverts"))
        Host.click(R.id.txt_buySubscription)
        assertTrue(Host.runUntil(5_000) { Host.current is PlanActivity })
    }
}
