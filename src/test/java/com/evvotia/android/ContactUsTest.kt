/*
 * Drives from the main screen to the profile's contact page and waits for its list to hold two
 * rows. It checks the shown texts, then clicks each row in turn and reads the intent it starts
 * from the shadow application.
 */
package com.evvotia.android

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.view.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J23: the profile's contact row opens the contact list kept in Room; a phone row dials, the others open their link. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {
    @Test
    fun contactRowsFromRoomDialOrOpenTheirLink() {
        Host.openMain("09120000401")
        Host.click(R.id.profile)
        // The profile page must be shown before its contact row can be tapped.
        assertTrue(Host.runUntil(3_000) { Host.view<View>(R.id.lin_contactUs) != null })
        Host.click(R.id.lin_contactUs)
        val list = { Host.view<RecyclerView>(R.id.contactUsRecyclerView) }
        assertTrue(Host.runUntil(3_000) { list()?.adapter?.itemCount == 2 })
        val screen = Host.texts(list()!!.rootView)
        assertTrue(screen.toString(), screen.containsAll(listOf("We are here to help", "Support line", "Call", "Support page", "Open")))
        // nextStartedActivity hands out recorded intents one at a time, so the dial intent is read
        // before the second row is clicked.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = started.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:02100000000", dial.dataString)
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val link = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The link points at the test backend's own port.
        assertEquals("http://127.0.0.1:${Host.backend.port()}/links/support", link.dataString)
    }
}
