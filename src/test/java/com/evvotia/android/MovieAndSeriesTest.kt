/*
 * Robolectric tests that drive the movie and series pages and the player through the app's own
 * openers, then check what the screens and ExoPlayer were given. MediaPages is the shared path:
 * home logs a user in and returns the home tab, and movie and series load a child page into its
 * child fragment manager and wait until that page is resumed and filled. Row, click, play and
 * close then act on a page or activity as a user would. Every wait goes through Host.runUntil and
 * every UI step idles the main looper, so the asserts run only after queued work has settled.
 */
package com.evvotia.android

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.model.MediaModel
import com.evvotia.android.util.addMediaToList
import com.evvotia.android.util.loadSeriesEpisodesFragment
import com.evvotia.android.util.loadSingleFragment
import com.evvotia.android.util.openPlayerActivity
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.PlanActivity
import com.evvotia.android.view.activities.PlayerActivity
import com.evvotia.android.view.adapter.TrendingEpisodesAdapter
import com.evvotia.android.view.bottomsheet.DescriptionBottomSheet
import com.evvotia.android.view.fragments.HomeFragment
import com.evvotia.android.view.fragments.MovieFragment
import com.evvotia.android.view.fragments.SeriesEpisodesFragment
import com.evvotia.android.webservice.ApiClient
import com.google.android.exoplayer2.ExoPlayer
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

/** What the movie, series, player and quality tests share: the pages opened with the app's own openers. */
object MediaPages {
    /**
     * Resolves the id through the Robolectric application, so an expected text is whatever the app
     * shows for that id under the test's resources.
     */
    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /** A logged-in user ([phone]) on the home tab, whose child pages the movie and series pages are. */
    fun home(phone: String): HomeFragment {
        // Finds the home page by its tag in MainActivity's fragment manager; the cast throws if
        // nothing with that tag is there or it is another type.
        return Host.openMain(phone).supportFragmentManager.findFragmentByTag("homeFragment") as HomeFragment
    }

    /**
     * Reified so the safe cast can check the real type: the newest child of the home page counts
     * only once it is a resumed T, and the assert fails after 5 seconds otherwise.
     */
    inline fun <reified T : Fragment> child(home: HomeFragment): T {
        var page: T? = null
        // The lambda both records the candidate and decides the wait, so page holds the last
        // fragment looked at; a page still being added, or one of another type, keeps the loop
        // going.
        assertTrue(Host.runUntil(5_000) { page = home.childFragmentManager.fragments.lastOrNull() as? T; page?.isResumed == true })
        // Cannot be null here, because the assert above only passes once page has been set to a
        // resumed fragment.
        return page!!
    }

    /**
     * Opens the movie the way the app's loadSingleFragment does, and returns only after the page's
     * mediaList has been filled, so callers can read the details at once.
     */
    fun movie(home: HomeFragment, id: Int): MovieFragment {
        loadSingleFragment(home.childFragmentManager, id, null)
        return child<MovieFragment>(home).also { page ->
            assertTrue(Host.runUntil(5_000) { page.mediaList.isNotEmpty() })
        }
    }

    /**
     * Same as movie for a series page; the wait is on the episode list's adapter having at least
     * one row, and a missing adapter counts as zero rows.
     */
    fun series(home: HomeFragment, id: Int, episodeId: Int): SeriesEpisodesFragment {
        loadSeriesEpisodesFragment(home.childFragmentManager, id, episodeId)
        return child<SeriesEpisodesFragment>(home).also { page ->
            assertTrue(Host.runUntil(5_000) { episodes(page).adapter?.itemCount ?: 0 > 0 })
        }
    }

    /**
     * Shared by row and the series tests; requireView throws if the page has no view yet.
     */
    fun episodes(page: SeriesEpisodesFragment): RecyclerView = page.requireView().findViewById(R.id.exoPlayerRecyclerView)

    /** The laid-out row of episode [position], scrolled into view. */
    fun row(page: SeriesEpisodesFragment, position: Int): View {
        // RecyclerView only has holders for rows it has laid out, so it scrolls to the position
        // and idles the main looper so the layout runs before asking; the !! fails if the row is
        // still not bound.
        episodes(page).scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return episodes(page).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks the view [id] inside [root] as a user would. */
    fun click(root: View, id: Int) {
        // performClick runs the listener at once, and idling the main looper afterwards lets
        // whatever it posted run before the caller asserts.
        root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The player opened, as the movie page's play does, on the server's movie [movieId]. As on a phone, the
     * media list reaches it parcelled, and it runs in landscape.
     */
    fun play(movieId: Int): PlayerActivity {
        // Fetches the movie with a blocking Api call, then builds the media list with the app's
        // addMediaToList and the movie's own isDemo flag.
        val movie = ApiClient.api.moviePage(movieId.toString()).execute().body()!!.result.movie!!
        // Index 0 starts the player on the first item of that list; Host.current must already be a
        // MainActivity, so home has to be opened first.
        openPlayerActivity(Host.current as MainActivity, addMediaToList(movie, movie.isDemo), 0)
        // Robolectric does not start the activity itself: nextStartedActivity is the intent the
        // opener sent, and writing it to a Parcel and reading it back makes its extras go through
        // parcelling.
        val parcel = Parcel.obtain().apply { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.writeToParcel(this, 0) }
        parcel.setDataPosition(0)
        // The extras class loader lets the MediaModel objects in the bundle be unparcelled when
        // PlayerActivity reads them.
        val intent = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(MediaModel::class.java.classLoader) }
        // Set before the start so the activity is created with landscape resources.
        RuntimeEnvironment.setQualifiers("+land")
        return Host.start(intent) as PlayerActivity
    }

    /** Closes [activity]: finished and destroyed. */
    fun close(activity: Activity) {
        // finish only marks the activity; driving its controller through pause, stop and destroy
        // runs the lifecycle callbacks, and dropping it from Host.controllers keeps later lookups
        // there from finding it. first throws for an activity not started through Host.
        activity.finish()
        val controller = Host.controllers.first { it.get() === activity }
        controller.pause().stop().destroy()
        Host.controllers.remove(controller)
    }

    /** The file names the player was given, in order. */
    fun files(player: ExoPlayer?): List<String?> =
        (0 until (player?.mediaItemCount ?: 0)).map { player!!.getMediaItemAt(it).localConfiguration!!.uri.lastPathSegment }

    /**
     * Null when no toast was shown or its view has no txt_toast, since the text is read from that
     * view by id.
     */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.txt_toast)?.text?.toString()
}

/**
 * Each test logs in with its own phone number before opening any page.
 */
@RunWith(RobolectricTestRunner::class)
class MovieAndSeriesTest {
    @Test
    fun moviePageShowsTheServerDetailsAndItsPlayOpensThePlayerWithTheMovie() {
        // Server movie 1 has the details asserted below; movie has already waited for its media
        // list, so the texts are bound.
        val movie = MediaPages.movie(MediaPages.home("09120000501"), 1)
        val page = movie.requireView()
        assertEquals("سفر", page.findViewById<TextView>(R.id.txt_singlePersianName).text)
        assertEquals("The Journey", page.findViewById<TextView>(R.id.txt_singleForeignName).text)
        val details = Host.texts(page.findViewById(R.id.singleDetailRecyclerView))
        // The found details are the failure message; containsAll ignores their order and any extra
        // rows.
        assertTrue(details.toString(), details.containsAll(listOf("+12", "01:42:10", "Persian", MediaPages.string(R.string.hasIt))))
        // isShown is false when the view or any ancestor is hidden, so the demo row must not be
        // visible at all for this full movie.
        assertFalse(page.findViewById<View>(R.id.lin_movie_demo).isShown)
        // The header plays the preview file.
        assertEquals(listOf("movie-1-preview.mp4"), MediaPages.files(movie.playerController.exoPlayer))

        MediaPages.click(page, R.id.ll_descriptionMovie)
        // The description sheet appears later than the click, so it is polled for rather than read
        // at once.
        assertTrue(Host.runUntil(2_000) { Host.shownDialogs().any { it is DescriptionBottomSheet } })
        val sheet = Host.shownDialogs().first { it is DescriptionBottomSheet }
        // The sheet's texts live in its dialog window, not in the page, so they are read from that
        // window's decor view.
        assertTrue(Host.texts(sheet.dialog!!.window!!.decorView).contains("A family crosses the country to reach home."))
        sheet.dismiss()

        // A suggested episode opens its series page over the movie.
        val suggestions = page.findViewById<RecyclerView>(R.id.singleSuggestionEpisodesRecyclerView)
        // Read before the click, so the expected series id comes from the adapter's own data.
        val suggested = (suggestions.adapter as TrendingEpisodesAdapter).episodes!![0]
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The series page goes into the same home page's child manager, so child finds it as the
        // newest child once it resumes.
        val series = MediaPages.child<SeriesEpisodesFragment>(movie.parentFragment as HomeFragment)
        assertTrue(Host.runUntil(5_000) { MediaPages.episodes(series).adapter!!.itemCount > 0 })
        // The clicked episode's seriesId must arrive as the series_id argument of the new page.
        assertEquals(suggested.seriesId, series.arguments!!.getInt("series_id"))

        MediaPages.click(page, R.id.frm_videoPlay)
        assertTrue(Host.runUntil(5_000) { Host.current is PlayerActivity })
        val player = Host.current as PlayerActivity
        // The player's list holds only this movie, and playback starts at its index 0.
        assertEquals(listOf("The Journey"), player.mediaList!!.map { it.enTitle })
        assertEquals(0, player.position)
        // Once the player is open, the movie page's controller no longer holds a header player.
        assertNull(movie.playerController.exoPlayer)
    }

    @Test
    fun aDemoMovieShowsTheDemoRowWhichOpensThePlans() {
        // Server movie 2 is a demo, which the demo row and the preview-only header below depend
        // on.
        val movie = MediaPages.movie(MediaPages.home("09120000502"), 2)
        val page = movie.requireView()
        assertEquals("Laughter", page.findViewById<TextView>(R.id.txt_singleForeignName).text)
        // The header loops the preview alone: the adverts after a demo have no preview file.
        assertEquals(listOf("movie-2-preview.mp4"), MediaPages.files(movie.playerController.exoPlayer))
        // The demo row is visible only for this demo movie; clicking it starts PlanActivity, which
        // is polled for.
        assertTrue(page.findViewById<View>(R.id.lin_movie_demo).isShown)
        MediaPages.click(page, R.id.lin_movie_demo)
        assertTrue(Host.runUntil(5_000) { Host.current is PlanActivity })
    }

    @Test
    fun seriesPageListsTheServerEpisodesAndScrollsToTheAskedOne() {
        // Episode id 103 is the one the page is asked to scroll to; the checks below see the list
        // moved past its first row.
        val page = MediaPages.series(MediaPages.home("09120000503"), 1, 103)
        val view = page.requireView()
        assertEquals("شهر", view.findViewById<TextView>(R.id.serial_persian_name).text)
        // The trailing space is part of the expected text, so the name must be shown exactly as it
        // is held.
        assertEquals("The City ", view.findViewById<TextView>(R.id.serial_foreign_name).text)
        val list = MediaPages.episodes(page)
        assertEquals(3, list.adapter!!.itemCount)
        // The app bar folds away and the list starts past the first episode.
        assertEquals(0, view.findViewById<View>(R.id.appbar).bottom)
        val shown = list.layoutManager as LinearLayoutManager
        assertTrue(shown.findFirstVisibleItemPosition() > 0)
        // With three episodes, last visible position 2 is the final row, so the asked episode is
        // on screen.
        assertEquals(2, shown.findLastVisibleItemPosition())
        assertEquals("Episode 3", MediaPages.row(page, 2).findViewById<TextView>(R.id.txt_episodeTitle).text)
    }

    @Test
    fun playingAnEpisodeQueuesTheSeriesFromItButADemoEpisodePlaysAlone() {
        val page = MediaPages.series(MediaPages.home("09120000504"), 1, 0)
        // Plays the second row, position 1, of a series opened with episode id 0.
        MediaPages.click(MediaPages.row(page, 1), R.id.frm_videoPlay)
        assertTrue(Host.runUntil(5_000) { Host.current is PlayerActivity })
        var player = Host.current as PlayerActivity
        assertEquals(listOf("Episode 1", "Episode 2", "Episode 3"), player.mediaList!!.map { it.enTitle })
        // The queue holds all three episodes, and playback starts on the clicked one at index 1.
        assertEquals(1, player.playerController.exoPlayer!!.currentMediaItemIndex)
        // Each episode by its own rules: the demo one plays its demo file, and no adverts follow a full episode.
        assertEquals(listOf("episode-101-demo.mp4", "episode-102-360p.mp4", "episode-103-360p.mp4"), MediaPages.files(player.playerController.exoPlayer))
        // Closed before the next tap, so the wait below cannot pass on this first player.
        MediaPages.close(player)

        // Row 0 is the demo episode: its player gets that episode alone, flagged isDemo, at index
        // 0.
        MediaPages.click(MediaPages.row(page, 0), R.id.frm_videoPlay)
        assertTrue(Host.runUntil(5_000) { Host.current is PlayerActivity })
        player = Host.current as PlayerActivity
        assertEquals(listOf("Episode 1"), player.mediaList!!.map { it.enTitle })
        assertEquals(listOf(true), player.mediaList!!.map { it.isDemo })
        assertEquals(0, player.playerController.exoPlayer!!.currentMediaItemIndex)
    }
}
