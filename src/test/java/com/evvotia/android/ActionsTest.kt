/*
 * Each action is parsed from JSON with Gson and handed to ActionsHandler on the main screen, then
 * the main looper is idled so fragment transactions and activity starts take effect. Content
 * actions are checked by the fragment they open and the tab it sits in; the others by the intents
 * Robolectric records as started activities. Actions that lack a needed value or have nothing to
 * open are checked to leave pages and started activities unchanged.
 */
package com.evvotia.android

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.model.Action
import com.evvotia.android.model.MediaModel
import com.evvotia.android.ticket.activities.AddTicketActivity
import com.evvotia.android.ticket.activities.TicketRepliesActivity
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton
import com.evvotia.android.util.ActionsHandler
import com.evvotia.android.view.activities.PlanActivity
import com.evvotia.android.view.activities.PlayerActivity
import com.evvotia.android.view.fragments.HomeFragment
import com.evvotia.android.view.fragments.MovieFragment
import com.evvotia.android.view.fragments.SearchFragment
import com.evvotia.android.view.fragments.SeriesEpisodesFragment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J21: actions as the server sends them (banners, dialogs, pushes), each routed by ActionsHandler to its page. */
@RunWith(RobolectricTestRunner::class)
class ActionsTest {
    /**
     * The Robolectric application, whose shadow records the activities the app starts.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun run(json: String) {
        // The constructor call alone routes the action; the instance is not kept.
        ActionsHandler(Screen.main(), Gson().fromJson(json, Action::class.java))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each call takes the next recorded start off the queue, or null when none is left.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun contentActionsOpenTheirPageInTheShownTab() {
        val main = Screen.openMain("09120000521")
        // Clicking the first slider banner should open series 1 inside the home tab; episode_id is
        // absent there, so getInt reads 0.
        main.findViewById<RecyclerView>(R.id.sliderView).getChildAt(0).performClick()
        val banner = Screen.waitFor(SeriesEpisodesFragment::class.java) { it.arguments?.getInt("series_id") == 1 }
        assertEquals(0, banner.requireArguments().getInt("episode_id"))
        assertTrue(banner.parentFragment is HomeFragment)
        Host.click(R.id.search)
        Screen.waitFor(SearchFragment::class.java)
        // After switching to the search tab, a movie action opens its page in that tab, not in
        // home.
        run("""{"type": "movie", "movie_id": 3, "thumbnail": "t.png"}""")
        val movie = Screen.waitFor(MovieFragment::class.java) { it.arguments?.getInt("movie_id") == 3 }
        assertEquals("t.png", movie.requireArguments().getString("thumbnail"))
        assertTrue(movie.parentFragment is SearchFragment)
        run("""{"type": "episode", "series_id": 2, "episode_id": 202}""")
        Screen.waitFor(SeriesEpisodesFragment::class.java) { it.arguments?.getInt("series_id") == 2 && it.arguments?.getInt("episode_id") == 202 }
        // The page count before two actions, an episode without episode_id and a coupon, that must
        // add no page and start no activity.
        val pages = Screen.fragments().size
        run("""{"type": "episode", "series_id": 2}""")
        run("""{"type": "coupon_cod", "coupon_code": "WELCOME10"}""")
        assertEquals(pages, Screen.fragments().size)
        assertNull(started())
    }

    @Test
    fun otherActionsStartTheirScreens() {
        Screen.openMain("09120000522")
        // Drains the starts recorded while the main screen opened, so each later started() sees
        // only the start caused by its own action.
        while (started() != null) Unit
        run("""{"type": "ticket", "ticket_code": 7}""")
        // getIntExtra falls back to 0, so 7 proves the ticket code was put in the intent.
        started()!!.let { assertEquals(TicketRepliesActivity::class.java.name, it.component?.className); assertEquals(7, it.getIntExtra("ticketCode", 0)) }
        run("""{"type": "new_ticket", "faq_category": {"id": 1, "title": "Payment"}}""")
        assertEquals(AddTicketActivity::class.java.name, started()?.component?.className)
        // The FAQ category is expected in TicketFaqDataSingleton's actionFaqCategory rather than
        // in the intent.
        assertEquals("Payment", TicketFaqDataSingleton.getInstance().actionFaqCategory?.title)
        run("""{"type": "plan", "plan": {"id": 2, "plan_title": "Three months"}}""")
        // The plan travels as a Parcelable extra under "plan"; its id 2 comes from the JSON.
        started()!!.let { assertEquals(PlanActivity::class.java.name, it.component?.className); assertEquals(2, it.getParcelableExtra<com.evvotia.android.database.entities.Plan>("plan")?.id) }
        // With plans false nothing starts; with true the plan screen does.
        run("""{"type": "plans", "plans": false}""")
        assertNull(started())
        run("""{"type": "plans", "plans": true}""")
        assertEquals(PlanActivity::class.java.name, started()?.component?.className)
        // A link action starts an ACTION_VIEW intent with the url as its data.
        run("""{"type": "link", "url": "https://example.org/news"}""")
        started()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://example.org/news", it.dataString) }
        // direct_video wraps the movie in a single MediaModel under mediaList for the player,
        // keeping its English title and video file.
        run("""{"type": "direct_video", "movie": {"id": 4, "en_title": "The Sea", "videos": [{"quality": "360p", "file": "sea.mp4"}]}}""")
        started()!!.let {
            assertEquals(PlayerActivity::class.java.name, it.component?.className)
            val media = it.getParcelableArrayListExtra<MediaModel>("mediaList")!!.single()
            assertEquals("The Sea", media.enTitle)
            assertEquals("sea.mp4", media.videos!!.single().file)
        }
    }
}
