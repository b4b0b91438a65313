/*
 * Drives the main activity's bottom navigation. Tapping the open tab again drops pages opened on
 * it, and each tab shows its own fragment. Back from another tab returns to home and selects its
 * item. Back on home opens the exit sheet, whose exit action finishes the activity. A second case
 * checks that a user with a +44 number gets a three-item menu with no ticket tab and no premium
 * views.
 */
package com.evvotia.android

import android.view.View
import com.evvotia.android.ticket.fragments.TicketListFragment
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.view.bottomsheet.ExitBottomSheet
import com.evvotia.android.view.fragments.HomeFragment
import com.evvotia.android.view.fragments.ProfileFragment
import com.evvotia.android.view.fragments.SearchFragment
import com.evvotia.android.view.fragments.SeriesEpisodesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3: the main shell's bottom navigation, back and exit, and the foreign-user rule. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * The tab checks read the main fragment that MyFragmentManager reports as added and shown, not
     * the navigation view's selection.
     */
    private fun shownTab() = MyFragmentManager.getAddedShownMainFragment(Screen.main().supportFragmentManager)

    @Test
    fun eachTabLoadsItsFragmentAndBackGoesHomeThenAsksToExit() {
        val main = Screen.openMain("09120000501")
        Screen.clickText("The City")
        Screen.waitFor(SeriesEpisodesFragment::class.java)
        Host.click(R.id.home)
        assertTrue("tapping the open tab again drops its pages", Host.runUntil(3_000) { Screen.shown<SeriesEpisodesFragment>() == null })
        // Profile comes last, after home, so the back press below starts from a tab other than
        // home.
        for ((tab, page) in listOf(R.id.search to SearchFragment::class.java, R.id.ticket to TicketListFragment::class.java,
                R.id.profile to ProfileFragment::class.java, R.id.home to HomeFragment::class.java, R.id.profile to ProfileFragment::class.java)) {
            Host.click(tab)
            assertTrue(page.simpleName, Host.runUntil(3_000) { page.isInstance(shownTab()) && shownTab()!!.isVisible })
        }
        main.onBackPressed()
        assertTrue(Host.runUntil(3_000) { shownTab() is HomeFragment })
        assertEquals(R.id.home, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertTrue(Host.shownDialogs().none { it is ExitBottomSheet })
        // On home, back does not navigate; it opens the exit sheet.
        main.onBackPressed()
        assertTrue(Host.runUntil(3_000) { Host.shownDialogs().any { it is ExitBottomSheet } })
        Host.click(R.id.txt_exitApp)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aForeignUserHasNoTicketTabNorPremiumOffers() {
        val main = Screen.openMain("+441632960001")
        assertNull(main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.ticket))
        assertEquals(3, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.size())
        for (id in listOf(R.id.lin_homePremium, R.id.txt_getPremium, R.id.frm_userPremiumState))
            assertEquals(View.GONE, main.findViewById<View>(id).visibility)
    }
}
