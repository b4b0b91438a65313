/*
 * Robolectric tests that drive the real screens through Host: the about-us list and its text page,
 * the terms and privacy links of the phone dialog, the server-error banner against a loopback
 * server that answers 503, and the connection banner as the ConnectivityManager shadow loses and
 * regains the network. Each test logs in or launches through Host and polls with runUntil instead
 * of sleeping a fixed time.
 */
package com.evvotia.android

import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.ProfileTest.Companion.openAccount
import com.evvotia.android.ProfileTest.Companion.openProfile
import com.evvotia.android.ProfileTest.Companion.text
import com.evvotia.android.ProfileTest.Companion.type
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.AboutUsActivity
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.ShowAboutUsActivity
import com.evvotia.android.view.bottomsheet.PhoneNumberDialogFragment
import com.evvotia.android.webservice.ApiClient
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.net.InetSocketAddress

/** J15 about us, terms and privacy; J22 the connection and server-error banner with retry. */
@RunWith(RobolectricTestRunner::class)
class AboutAndConnectionTest {
    @Test
    fun aboutUsListOpensTheChosenText() {
        openProfile("09123330001", "Omid About")
        Host.click(R.id.lin_aboutUs)
        val list = { (Host.current as? AboutUsActivity)?.findViewById<RecyclerView>(R.id.rec_aboutUs) }
        // The rows come from the backend, so the test waits until the third row is bound; the page
        // then shows the header and three titles.
        assertTrue(Host.runUntil(10_000) { list()?.findViewHolderForAdapterPosition(2) != null })
        val page = Host.texts(Host.current!!.window.decorView)
        assertTrue(page.toString(), page.containsAll(listOf("About Evvotia", "About us", "Terms", "Privacy")))
        // Row 1 is expected to be the terms entry, whose text the next screen shows.
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(Host.runUntil(5_000) { Host.current is ShowAboutUsActivity })
        assertEquals("Use the service for yourself only.", text(R.id.txt_showAboutUs)?.trim())
    }

    @Test
    fun termsAndPrivacyLinksOfTheLoginDialogShowTheirText() {
        Host.launch()
        assertTrue(Host.runUntil(10_000) { Host.shownDialogs().any { it is PhoneNumberDialogFragment } })
        val terms = Host.view<TextView>(R.id.txt_termsAndUse)!!
        // The terms line carries its links as ClickableSpans; exactly two are expected, paired
        // with the terms and privacy texts in the order getSpans returns them.
        val links = (terms.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        for ((link, shown) in links.zip(listOf("Use the service for yourself only.", "We keep your phone number to log you in."))) {
            link.onClick(terms)
            // The message names the text that did not show in time.
            assertTrue(shown, Host.runUntil(10_000) { Host.current is ShowAboutUsActivity && text(R.id.txt_showAboutUs)?.trim() == shown })
        }
    }

    /** Points the app's Api at [baseUrl], as a new build of its client would. */
    private fun pointAppAt(baseUrl: String) {
        // UploadFileApiClient reads this same property for its base URL; setting it alone leaves
        // an already built Api unchanged.
        System.setProperty("evvotia.baseUrl", baseUrl)
        // So the cached apiInstance is set to null through reflection.
        ApiClient::class.java.getDeclaredField("apiInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun serverErrorBannerRetriesUntilTheServerAnswersAgain() {
        val account = openAccount("09123330002", "Omid Banner")
        // a gateway whose server is down: every call answers 503
        val down = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path answers 503 with no body, the -1 length, and closes the exchange.
        down.createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
        down.start()
        try {
            // The server was bound to port 0, so the system picked a free port, read back here
            // from its address.
            pointAppAt("http://127.0.0.1:${down.address.port}/api/v3/")
            type(R.id.edt_userName, "Omid Renamed")
            Host.click(R.id.txt_saveUserInformation)
            // The save request gets 503, which should show the li_serverError banner.
            assertTrue(Host.runUntil(10_000) { Host.view<View>(R.id.li_serverError) != null })
            // A retry against the same down server: once txt_retry shows again the attempt is
            // over, and the banner must still be there.
            Host.click(R.id.frm_retryParent)
            assertTrue(Host.runUntil(10_000) { Host.view<View>(R.id.txt_retry) != null })
            assertTrue("still down", Host.view<View>(R.id.li_serverError) != null)

            // Back on the working backend, a second retry should clear the banner.
            pointAppAt(Host.backend.baseUrl())
            Host.click(R.id.frm_retryParent)
            assertTrue(Host.runUntil(10_000) { Host.view<View>(R.id.li_serverError) == null })
        } finally {
            // Runs even when an assertion fails, so later tests in the same JVM still reach the
            // backend and the loopback port is freed.
            pointAppAt(Host.backend.baseUrl())
            down.stop(0)
        }
        // Neither the failed save nor the retries stored the new name; a fresh save then finishes
        // the account screen and stores it.
        assertEquals("Omid Banner", UserDataHandler().fullName)
        Host.click(R.id.txt_saveUserInformation)
        assertTrue(Host.runUntil(10_000) { account.isFinishing })
        assertEquals("Omid Renamed", UserDataHandler().fullName)
    }

    @Test
    fun lostNetworkShowsTheBannerUntilItReturns() {
        Host.openMain("09123330003")
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        val info = cm.activeNetworkInfo
        val callbacks = shadowOf(cm).networkCallbacks
        // The app must have registered a network callback, else onLost would reach nobody and the
        // test would prove nothing.
        assertFalse(callbacks.isEmpty())
        // With no active network info and every callback told of the loss, as the system would on
        // a disconnect, the banner should show its text.
        shadowOf(cm).setActiveNetworkInfo(null)
        callbacks.forEach { it.onLost(network) }
        assertTrue(Host.runUntil(2_000) { text(R.id.txt_errorConnection) == "No internet connection" })

        // Restoring the saved info and reporting new capabilities should remove the connecting
        // container.
        shadowOf(cm).setActiveNetworkInfo(info)
        callbacks.forEach { it.onCapabilitiesChanged(network, ShadowNetworkCapabilities.newInstance()) }
        assertTrue(Host.runUntil(2_000) { Host.view<View>(R.id.frm_connectingContainer) == null })
    }
}
