package com.evvotia.android

import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.database.AppDatabase
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.bottomsheet.PhoneNumberDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun newUserGetsThePhoneNumberDialog() {
        Host.launch()
        assertTrue(Host.runUntil(10_000) { Host.shownDialogs().any { it is PhoneNumberDialogFragment } })
    }

    @Test
    fun loggedInUserSyncsAndReachesTheHomeTab() {
        Host.openMain()
        val home = Host.texts(Host.current!!.window.decorView)
        assertTrue(home.toString(), home.containsAll(listOf("Series", "Movies", "Genres")))
        val db = AppDatabase(RuntimeEnvironment.getApplication())
        assertNotNull(db.checksumDao().getChecksum())
        assertEquals("support@localhost", db.settingDao().getSetting()?.email)
    }
}
