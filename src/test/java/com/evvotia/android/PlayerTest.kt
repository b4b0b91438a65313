package com.evvotia.android

import android.view.View
import android.widget.TextView
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.PlayerActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvotia.android.view.activities.PlanActivity
import com.google.android.exoplayer2.ExoPlayer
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
        // The saved quality picks each movie's file, so it is set before any movie plays.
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
            // The message names the movie whose case failed.
            assertEquals("movie $movie", files, MediaPages.files(player.playerController.exoPlayer))
            assertEquals(files.size, player.playerController.mediaList.size)
            // Only the demo's queue ends with an advert.
            assertEquals(movie == 2, player.playerController.mediaList.last().isAdvertise == true)
            // Each movie gets its own player, closed before the next one opens.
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
        // The lock hides the controller frame, so isShown goes false.
        assertFalse(controls.isShown)
        Host.click(R.id.frm_locked)
        assertFalse(player.isLock)
        assertTrue(controls.isShown)

        // lin_disableRepeat is the button shown while repeat is off; tapping it turns on
        // REPEAT_MODE_ONE.
        Host.click(R.id.lin_disableRepeat)
        assertEquals(Player.REPEAT_MODE_ONE, player.playerController.exoPlayer!!.repeatMode)
        Host.click(R.id.lin_enableRepeat)
        assertEquals(Player.REPEAT_MODE_OFF, player.playerController.exoPlayer!!.repeatMode)
        // With repeat off again, its enable button is back.
        assertTrue(player.findViewById<View>(R.id.lin_disableRepeat).isShown)
    }

    @Test
    fun aDemoCannotBeRepeatedAndItsAdvertOffersThePlans() {
        MediaPages.home("09120000513")
        val player = MediaPages.play(2)
        Host.click(R.id.lin_disableRepeat)
        assertEquals(MediaPages.string(R.string.impossible_select_repeat_for_demo), MediaPages.lastToast())
        assertEquals(Player.REPEAT_MODE_OFF, player.playerController.exoPlayer!!.repeatMode)
        // For a demo, repeat stays off and the enable button never appears.
        assertFalse(player.findViewById<View>(R.id.lin_enableRepeat).isShown)

        // The demo file can't be had here, so the move on to the advert is made by hand.
        player.playerController.exoPlayer!!.seekTo(1, 0)
        assertTrue(Host.runUntil(2_000) { Host.view<TextView>(R.id.txt_buySubscription)?.text == "Subscribe" })
        assertTrue(Host.texts(player.window.decorView).contains("Watch without adverts"))
        Host.click(R.id.txt_buySubscription)
        assertTrue(Host.runUntil(5_000) { Host.current is PlanActivity })
    }

    @Test
    fun anEpisodeWithoutAFileKeepsItsPlaceInTheQueueAndOneWithoutAPreviewIsNotPreviewed() {
        // Episode index 1 of the first season of the first series in the backend's data.
        val episode2 = { data: JsonObject -> data.getAsJsonArray("series")[0].asJsonObject.getAsJsonArray("seasons")[0].asJsonObject.getAsJsonArray("episodes")[1].asJsonObject }
        var videos: JsonElement? = null
        // The removed element is kept, so the finally block can put it back for the tests that
        // share this data.
        Host.backend.changeData { videos = episode2(it).remove("video") }
        try {
            val page = MediaPages.series(MediaPages.home("09120000901"), 1, 0)
            // Scrolled to its end, the list previews its last episode, which has no preview file.
            MediaPages.episodes(page).smoothScrollToPosition(2)
            // The condition never holds, so this just runs the loop for a full second while the
            // scroll settles.
            Host.runUntil(1_000) { false }
            assertTrue(page.isResumed)

            MediaPages.click(MediaPages.row(page, 2), R.id.frm_videoPlay)
            assertTrue(Host.runUntil(5_000) { Host.current is PlayerActivity })
            val player = Host.current as PlayerActivity
            // The episode without a file keeps a null entry, so list indices still match the rows.
            assertEquals(listOf("episode-101-demo.mp4", null, "episode-103-360p.mp4"), MediaPages.files(player.playerController.exoPlayer))
            // Playback starts on the tapped row, index 2.
            assertEquals(2, player.playerController.exoPlayer!!.currentMediaItemIndex)
        } finally {
            Host.backend.changeData { episode2(it).add("video", videos) }
        }
    }

    @Test
    fun aMoviePageStartedAgainKeepsOneListenerOnItsPlayer() {
        val home = MediaPages.home("09120000902")
        // Reads ExoPlayer's private listeners field by reflection and returns its size; a rename
        // of that field in the library breaks this.
        fun listeners(player: ExoPlayer): Any = player.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(player)
            .let { it.javaClass.getMethod("size").invoke(it) }
        // A first visit starts the header player twice: on resume, and again with the server's answer.
        val twice = listeners(MediaPages.movie(home, 1).playerController.exoPlayer!!)
        // Leaves the movie page, so the next movie() call builds a new one.
        home.childFragmentManager.popBackStackImmediate()
        // The second visit has the answer cached before the page resumes, so it starts its player once.
        val once = listeners(MediaPages.movie(home, 1).playerController.exoPlayer!!)
        // Equal counts mean the double start on the first visit left no extra listener.
        assertEquals(once, twice)
    }
}
