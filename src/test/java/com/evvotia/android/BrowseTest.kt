/*
 * Robolectric tests that drive the logged-in main screen the way a user would. The Screen helper
 * opens MainActivity through Host, flattens the fragment tree, waits for a visible fragment of a
 * given type, taps views by their shown text and reads list titles by scrolling. Each BrowseTest
 * case opens main for a different phone number and taps through home, genre, search and show-more
 * pages. It checks fragment arguments, list contents, and that a page closed by back leaves its
 * LiveData without observers. Cases that edit the backend's data through Host.backend.changeData
 * undo the edit in a finally block.
 */
package com.evvotia.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvotia.android.database.entities.AgeRange
import com.evvotia.android.util.getRepository
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.bottomsheet.AgeFilterBottomSheet
import com.evvotia.android.view.activities.PlanActivity
import com.evvotia.android.view.fragments.BestSeriesAndMoviesFragment
import com.evvotia.android.view.fragments.GenreFragment
import com.evvotia.android.view.fragments.MovieFragment
import com.evvotia.android.view.fragments.SearchFragment
import com.evvotia.android.view.fragments.SeriesEpisodesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What the browsing tests share: a logged-in user's main screen, its fragments, and taps on shown texts. */
internal object Screen {
    fun openMain(phone: String): MainActivity {
        return Host.openMain(phone)
    }

    /**
     * This does not keep the activity openMain returned; it casts Host.current on each call, so it
     * follows whatever activity Host holds at that moment.
     */
    fun main() = Host.current as MainActivity

    fun fragments(): List<Fragment> = all(main().supportFragmentManager.fragments)

    /**
     * Depth-first: each fragment comes right before its own children. For example, a home fragment
     * holding one child page yields [home, child].
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** The page the user sees last opened: the last shown fragment of type [T]. */
    inline fun <reified T : Fragment> shown(): T? = fragments().filterIsInstance<T>().lastOrNull { it.isVisible }

    /**
     * Fails with the type's simple name as message unless a visible instance that also passes done
     * appears within ms. It then returns the last such instance in fragments() order, evaluating
     * done again for that pass.
     */
    fun <T : Fragment> waitFor(type: Class<T>, ms: Long = 10_000, done: (T) -> Boolean = { true }): T {
        assertTrue(type.simpleName, Host.runUntil(ms) { fragments().any { type.isInstance(it) && it.isVisible && done(type.cast(it)!!) } })
        return type.cast(fragments().last { type.isInstance(it) && it.isVisible && done(type.cast(it)!!) })!!
    }

    /**
     * Whole subtrees that are not shown are skipped. A Button counts, since it is a TextView and
     * not a ViewGroup.
     */
    private fun textViews(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    /** Taps the shown text (in the top dialog first) as a user would: the nearest view that takes clicks gets it. */
    fun clickText(text: String, last: Boolean = false) {
        // Roots are searched top dialog first, then the main window. The result is the matches of
        // the first root that has any, or null when none does, so text in an open dialog shadows
        // the same text behind it.
        fun found() = (Host.shownDialogs().reversed().mapNotNull { it.dialog?.window?.decorView } + main().window.decorView)
                .map { root -> textViews(root).filter { it.text.toString() == text } }.firstOrNull { it.isNotEmpty() }
        assertTrue(text, Host.runUntil(3_000) { found() != null })
        // found() is read again here. last picks the final match in view-tree order within that
        // root, for screens showing the same text more than once.
        var target: View = if (last) found()!!.last() else found()!!.first()
        // Climbs from the text view to the nearest ancestor with a click listener, such as a list
        // row whose title takes no clicks itself.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        // Runs the main-thread work the click posted, such as fragment transactions, before the
        // caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The English titles a list shows, in order, scrolling to each row as a user would. */
    fun titles(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map {
        list.scrollToPosition(it)
        // Gives the scroll 50 ms of main-looper time; the !! below fails if the row is still not
        // bound.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_foreign_title_list).text.toString()
    }
}

/** J4 home feed, J5 search, J6 genre page, J7 show-more list with its filter and sort sheets. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun homeItemsOpenTheirPagesAndShowMoreOpensThePagedList() {
        Screen.openMain("09120000511")
        Screen.clickText("The City")
        // The home item carries the series id and episode 0; waitFor keeps going until a page with
        // exactly these is visible.
        val series = Screen.waitFor(SeriesEpisodesFragment::class.java) { it.arguments?.getInt("series_id") == 1 && it.arguments?.getInt("episode_id") == 0 }
        Screen.main().onBackPressed()
        assertTrue(Host.runUntil(3_000) { Screen.shown<SeriesEpisodesFragment>() == null })
        // A page closed by back no longer observes its data while the main screen lives on.
        assertFalse(series.seriesEpisodesViewModel.onSuccessMutableLiveData.hasObservers())
        Screen.clickText("The Forest")
        val movie = Screen.waitFor(MovieFragment::class.java) { it.arguments?.getInt("movie_id") == 3 }
        Screen.main().onBackPressed()
        // Here the movie fragment itself is followed until it is no longer added, rather than any
        // page of its type.
        assertTrue(Host.runUntil(3_000) { !movie.isAdded })
        assertFalse(movie.movieViewModel.onSuccessMutableLiveData.hasObservers())
        // last = true picks the later of the All links on home, which the next lines show is the
        // movies row.
        Screen.clickText("All", last = true)
        val list = Screen.waitFor(BestSeriesAndMoviesFragment::class.java) { it.seriesAndMoviesGlobalItems.size == 5 }
        assertEquals("movies", list.arguments?.getString("show_more_service"))
        assertEquals(listOf("The Journey", "Laughter", "The Forest", "The Sea", "The Mountain"), list.seriesAndMoviesGlobalItems.map { it.enTitle })
        assertTrue(list.isEnded)
        Screen.main().onBackPressed()
        assertTrue(Host.runUntil(3_000) { !list.isAdded })
        // The paged list observes serialOnSuccessMutableLiveData, which must have lost its
        // observers once the list is closed.
        assertFalse(list.bestSeriesAndMoviesViewModel.serialOnSuccessMutableLiveData.hasObservers())
    }

    @Test
    fun aBannerGroupWithoutMetaDataStillShowsItsBanners() {
        val banner = { data: JsonObject -> data.getAsJsonArray("home")[0].asJsonObject }
        lateinit var meta: JsonElement
        // remove returns the removed element, kept in meta so the finally block puts back exactly
        // what was there.
        Host.backend.changeData { meta = banner(it).remove("meta_data") }
        try {
            val main = Screen.openMain("09120000516")
            // Elvis binds tighter than >, so a missing slider or adapter counts as 0 items and the
            // wait goes on instead of throwing.
            assertTrue(Host.runUntil(3_000) { main.findViewById<RecyclerView>(R.id.sliderView)?.adapter?.itemCount ?: 0 > 0 })
        } finally {
            Host.backend.changeData { banner(it).add("meta_data", meta) }
        }
    }

    @Test
    fun aFreeUsersHomeHeaderOffersPremiumAndOpensThePlans() {
        val free = Screen.openMain("09120000512")
        assertEquals(View.GONE, free.findViewById<View>(R.id.li_premiumDays).visibility)
        assertEquals(View.VISIBLE, free.findViewById<View>(R.id.txt_notPremium).visibility)
        assertEquals(app.getString(R.string.beSpecial), free.findViewById<TextView>(R.id.txt_getPremium).text.toString())
        Host.click(R.id.txt_getPremium)
        // nextStartedActivity takes the next intent the shadow application recorded; its component
        // must name PlanActivity.
        assertEquals(PlanActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aGenreChipOpensItsPageWhoseItemsOpenTheirPages() {
        Screen.openMain("09120000513")
        Screen.clickText("Comedy")
        // The page is returned only once its list has the two expected rows.
        val genre = Screen.waitFor(GenreFragment::class.java) { it.view?.findViewById<RecyclerView>(R.id.rec_genreItemsRecyclerView)?.adapter?.itemCount == 2 }
        val rows = genre.requireView().findViewById<RecyclerView>(R.id.rec_genreItemsRecyclerView)
        // Texts are gathered into a set across scrolling, since the second row may not be laid out
        // until the list scrolls to it.
        val seen = Host.texts(genre.view).toMutableSet()
        rows.scrollToPosition(1)
        assertTrue(Host.runUntil(1_000) { seen.addAll(Host.texts(genre.view)); "Adventure Club" in seen })
        // The header names the genre and its count of 3 titles, split into Movies and Series
        // sections; the titles checked next belong elsewhere and must not appear.
        assertTrue(seen.toString(), seen.containsAll(listOf("Comedy", "3 titles", "Movies", "Laughter", "The Forest", "Series")))
        assertTrue(seen.toString(), listOf("The Journey", "The Sea", "The City").none { it in seen })
        Screen.clickText("Adventure Club")
        Screen.waitFor(SeriesEpisodesFragment::class.java) { it.arguments?.getInt("series_id") == 2 }
        Screen.main().onBackPressed()
        assertTrue(Host.runUntil(3_000) { Screen.shown<SeriesEpisodesFragment>() == null })
        // The first back closed the series page; this second one closes the genre page itself.
        Screen.main().onBackPressed()
        assertTrue(Host.runUntil(3_000) { !genre.isAdded })
        assertFalse(genre.genreViewModel.onSuccessMutableLiveData.hasObservers())
    }

    @Test
    fun searchNeedsThreeCharactersThenPagesTheServersResultsWhichOpenTheirPages() {
        Screen.openMain("09120000514")
        Host.click(R.id.search)
        val search = Screen.waitFor(SearchFragment::class.java)
        val box = search.requireView().findViewById<EditText>(R.id.edt_search)
        // The padded text has four characters yet must get the error, so the spaces must not count
        // toward the three-character minimum.
        box.setText(" ab ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(app.getString(R.string.minimiumSearchLentghError), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txt_toast).text.toString())
        // No result may appear at any point within the second.
        assertFalse(Host.runUntil(1_000) { search.seriesAndMoviesGlobalItems.isNotEmpty() })
        box.setText("xyz")
        // This and later searches submit through the on-screen action text, the first one went
        // through the keyboard action.
        Host.click(R.id.txt_searchAction)
        assertTrue(Host.runUntil(10_000) { search.requireView().findViewById<View>(R.id.lin_emptySearchResult).isShown })
        box.setText("the")
        Host.click(R.id.txt_searchAction)
        // Unlike the show-more movie list, these results include the series The City and leave out
        // Laughter.
        assertTrue(Host.runUntil(10_000) { search.seriesAndMoviesGlobalItems.size == 5 })
        val list = search.requireView().findViewById<RecyclerView>(R.id.rec_searchItems)
        assertEquals(listOf("The Journey", "The Forest", "The Sea", "The Mountain", "The City"), Screen.titles(list))
        assertTrue(search.isEnded)
        Screen.clickText("The City")
        Screen.waitFor(SeriesEpisodesFragment::class.java) { it.arguments?.getInt("series_id") == 1 }
        Screen.main().onBackPressed()
        assertTrue(Host.runUntil(3_000) { Screen.shown<SeriesEpisodesFragment>() == null })
        // The service renames a title: the same search shows its cached rows, then the server's in their place.
        val mountain = { data: com.google.gson.JsonObject -> data.getAsJsonArray("movies")[4].asJsonObject }
        Host.backend.changeData { mountain(it).addProperty("en_title", "The High Mountain") }
        try {
            Host.click(R.id.txt_searchAction)
            val renamed = listOf("The Journey", "The Forest", "The Sea", "The High Mountain")
            // The failure message holds the titles read before waiting; the wait ends once the
            // first four match, the renamed title among them.
            assertTrue(Screen.titles(list).toString(), Host.runUntil(10_000) { Screen.titles(list).take(4) == renamed })
            // For a further second the first four must not drift back to the cached names, and no
            // title may appear twice.
            assertFalse(Host.runUntil(1_000) { Screen.titles(list).let { it.take(4) != renamed || it.distinct() != it } })
        } finally {
            Host.backend.changeData { mountain(it).addProperty("en_title", "The Mountain") }
        }
    }

    @Test
    fun filterSheetsNarrowTheShowMoreListAndDeleteClearsThemButKeepsTheSort() {
        Screen.openMain("09120000515")
        Screen.clickText("All", last = true)
        val page = Screen.waitFor(BestSeriesAndMoviesFragment::class.java) { it.seriesAndMoviesGlobalItems.size == 5 }
        // Checks each result twice: once in the fragment's items and once in the rows drawn on
        // screen.
        fun pick(chip: Int, vararg rows: String, expect: List<String>) {
            Host.click(chip)
            assertTrue(Host.runUntil(3_000) { Host.shownDialogs().isNotEmpty() && Host.view<View>(R.id.txt_submitBottomSheet) != null })
            for (row in rows) Screen.clickText(row)
            Host.click(R.id.txt_submitBottomSheet)
            assertTrue(Host.runUntil(10_000) { page.seriesAndMoviesGlobalItems.map { it.enTitle } == expect })
            assertEquals(expect, Screen.titles(page.requireView().findViewById(R.id.rec_items)))
        }
        fun label(id: Int) = page.requireView().findViewById<TextView>(id).text.toString()
        // The delete control stays hidden while only a sort is set, and appears once any filter is
        // chosen.
        val deleteFilters = page.requireView().findViewById<View>(R.id.ll_activeDeleteFilter)
        val oldestFirst = listOf("The Mountain", "The Sea", "The Journey", "Laughter", "The Forest")
        pick(R.id.li_filterSort, "Oldest", expect = oldestFirst)
        assertEquals("Sort Oldest", label(R.id.txt_filterSort))
        assertEquals(View.GONE, deleteFilters.visibility)
        // Filters stack on the oldest-first order, keeping it: genres drop only The Journey.
        pick(R.id.li_filterGenres, "Comedy", "Documentary", expect = listOf("The Mountain", "The Sea", "Laughter", "The Forest"))
        // The chosen genres are joined in the label by an Arabic comma.
        assertEquals("Genre: Comedy\u060c Documentary", label(R.id.txt_filterGenres))
        assertEquals(View.VISIBLE, deleteFilters.visibility)
        // Subtitles narrow the four to two, and the age sheet then narrows them to one.
        pick(R.id.li_filterSubtitle, "With subtitles", expect = listOf("The Sea", "The Forest"))
        pick(R.id.li_filterAges, "All ages", expect = listOf("The Forest"))
        assertEquals(listOf("Subtitles: With subtitles", "Age: All ages"), listOf(label(R.id.txt_filterSubtitle), label(R.id.txt_filterAge)))
        deleteFilters.performClick()
        // The first page now comes from the response cache at once (the next page loads as the user scrolls on).
        assertTrue(Host.runUntil(10_000) { page.seriesAndMoviesGlobalItems.map { it.enTitle }.take(4) == oldestFirst.take(4) })
        // The three filter labels fall back to bare prefixes while the sort label keeps Oldest.
        assertEquals(listOf("Subtitles:", "Age:", "Genre:", "Sort Oldest"),
                listOf(R.id.txt_filterSubtitle, R.id.txt_filterAge, R.id.txt_filterGenres, R.id.txt_filterSort).map { label(it) })
        assertEquals(View.GONE, deleteFilters.visibility)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun homeBannersTakeTheScreenWidthLessTheirMarginAtAHighDensity() {
        val main = Screen.openMain("09120000903")
        val slider = main.findViewById<RecyclerView>(R.id.sliderView)
        val metrics = main.resources.displayMetrics
        // A 20dp margin, whatever the density; the server's banner group gives a height relation of 2.2.
        val width = metrics.widthPixels - 20 * metrics.density
        assertEquals((width / 2.2f).toInt(), slider.layoutParams.height)
        // The first banner takes the full computed width, also truncated.
        assertEquals(width.toInt(), slider.getChildAt(0).findViewById<View>(R.id.ll_parent).layoutParams.width)
    }

    @Test
    fun aClosedAgeSheetNoLongerFollowsTheAgeList() {
        Screen.openMain("09120000904")
        Screen.clickText("All", last = true)
        Screen.waitFor(BestSeriesAndMoviesFragment::class.java) { it.seriesAndMoviesGlobalItems.size == 5 }
        Host.click(R.id.li_filterAges)
        val sheet = { Host.shownDialogs().filterIsInstance<AgeFilterBottomSheet>().firstOrNull() }
        // Elvis binds before >, so the wait continues while there is no age sheet or it has no
        // rows.
        assertTrue(Host.describe(), Host.runUntil(3_000) { sheet()?.ageFilterAdapter?.itemCount ?: 0 > 0 })
        // The sheet is kept after it closes so its adapter can still be read.
        val closed = sheet()!!
        val rows = closed.ageFilterAdapter.itemCount
        Host.click(R.id.img_bottomsheetClose)
        getRepository().insertAgeRanges(listOf(AgeRange(99, "Adults", "18")))
        // A condition that is never true makes the call use its whole second, giving the insert
        // time to reach any observer.
        Host.runUntil(1_000) { false }
        assertEquals(rows, closed.ageFilterAdapter.itemCount)
    }
}
