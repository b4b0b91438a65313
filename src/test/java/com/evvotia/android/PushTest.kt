/*
 * Robolectric tests of push messages: an intent shaped like Firebase's messaging event is handed
 * to the app's MyFirebaseMessagingService, and the notifications it posts are read from the shadow
 * NotificationManager. Each test covers one app state, running, in the background or not started,
 * and checks the channel and the tap intent. Where it can, it then sends the tap and waits for the
 * screen it opens.
 */
package com.evvotia.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evvotia.android.appMessages.MyFirebaseMessagingService
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.PlanActivity
import com.evvotia.android.view.activities.SplashScreenActivity
import com.evvotia.android.view.fragments.MovieFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: an FCM message as Firebase hands it to the app's messaging service, its notification, and the tap on it. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The gcm.notification keys form the message's notification part; handleIntent parses them as
     * Firebase does, and idling lets any posted work finish.
     */
    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        for ((key, value) in extras) intent.putExtra(key, value)
        Robolectric.setupService(MyFirebaseMessagingService::class.java).handleIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every notification posted so far in the test.
     */
    private fun notifications(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Walks the fragment tree depth first, because the movie page is a child of the home tab
     * rather than a top-level fragment.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aMessageWhileTheAppRunsNotifiesInAppAndItsTapOpensTheMovie() {
        Host.openMain("09120000301")
        push("gcm.notification.title" to "New movie", "gcm.notification.body" to "The Forest is here", "type" to "movie", "movie_id" to "3")
        // single fails if no notification or more than one was posted.
        val shown = notifications().single()
        // The running app posts on channel-01, while the other two states use the default channel.
        assertEquals("channel-01", shown.channelId)
        assertEquals("New movie", shown.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertTrue(tap.getBooleanExtra("isInAppMessaging", false))
        // Sending the PendingIntent opens MainActivity; the movie page is then looked for anywhere
        // in its fragment tree.
        shown.contentIntent.send()
        assertTrue(Host.runUntil(10_000) {
            val main = Host.current as? MainActivity
            main != null && fragments(main.supportFragmentManager).any { it is MovieFragment && it.arguments?.getInt("movie_id") == 3 }
        })
    }

    @Test
    fun aMessageWhileTheAppIsInTheBackgroundLeadsBackToTheRunningMainScreen() {
        Host.openMain("09120000303")
        // Pausing and stopping every activity puts the app in the background without destroying
        // it.
        Host.controllers.forEach { it.pause().stop() }
        push("gcm.notification.title" to "New episode", "gcm.notification.body" to "The City goes on", "type" to "series", "series_id" to "1")
        val shown = notifications().single()
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.channelId)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The type extra on the tap is a parcelled Action whose seriesId comes from series_id.
        assertEquals(1, tap.getParcelableExtra<com.evvotia.android.model.Action>("type")?.seriesId)
    }

    @Test
    fun aMessageWhileTheAppIsClosedNotifiesAndItsTapStartsTheAppOnItsAction() {
        // Logged in, but no activity started, so the app counts as closed.
        Host.logIn("09120000302")
        push("gcm.notification.title" to "No body", "type" to "plans")
        // A message without a body posts nothing.
        assertTrue(notifications().isEmpty())
        push("gcm.notification.title" to "Plans", "gcm.notification.body" to "Pick a plan", "type" to "plans")
        val shown = notifications().single()
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.channelId)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, tap.component?.className)
        // Starting the saved intent replays the tap: the splash comes first, then the plans screen
        // for type plans.
        Host.start(tap)
        assertTrue(Host.runUntil(15_000) { Host.current is PlanActivity })
    }
}
