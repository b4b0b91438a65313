/*
 * Holds process-wide state for the app and sets it up in onCreate. It registers an activity
 * tracker and publishes this instance and the application context through the companion. It then
 * tags Sentry with the stored user id, opens the app database once, and builds a single
 * size-capped SimpleCache for ExoPlayer. The tracker counts started activities to keep
 * isAppRunning current, and it clears notifications whenever an activity resumes. The companion
 * also restarts the app at the splash screen and runs a server ping with at most one request in
 * flight.
 */
package com.evvotia.android.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.evvotia.android.database.AppDatabase
import com.evvotia.android.interfaces.OnCheckPingListener
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.UserMessage
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.SplashScreenActivity
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import io.sentry.Sentry

import java.io.File

import retrofit2.Call
import retrofit2.Response

class MyApplication : Application() {
    /**
     * Built only in onCreate, and the null check there keeps a second SimpleCache from being
     * opened over the same folder.
     */
    var simpleCache: SimpleCache? = null
    private var downloadCache: Cache? = null
    /**
     * Resolved on the first call to getDownloadDirectory and reused after that.
     */
    private var downloadDirectory: File? = null
    private var mDB: AppDatabase? = null
    val DOWNLOAD_CONTENT_DIRECTORY = "EvvoTia Chache"
    var userAgent: String? = null

    override fun onCreate() {
        // Registered first so that every activity start is counted by the tracker.
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
        super.onCreate()
        // Only assigned when empty, so a value that is already set is kept.
        if (instance == null) {
            instance = this
        }
        appContext = applicationContext
        setUserIdTagInSentry()
        createOrOpenDatabase()
        userAgent = Util.getUserAgent(
            this, "EvvoTia"
        )
        //cache player
        val downloadContentDirectory = File(
            getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY
        )
        // LRU eviction caps the cache at 500 × 1024 × 1024 = 524,288,000 bytes and drops the least
        // recently used data once that size is passed.
        val evictor = LeastRecentlyUsedCacheEvictor(500L * 1024L * 1024L)
        if (simpleCache == null) {
            // The database provider holds the cache's index, so cached media stays known across
            // restarts of the process.
            val dp: DatabaseProvider = ExoDatabaseProvider(this)
            simpleCache = SimpleCache(downloadContentDirectory, evictor, dp)
        }
    }

    private fun setUserIdTagInSentry() {
        val userId = UserDataHandler().userId
        // A userId of 0 is skipped, so the Sentry tag is set only for non-zero ids.
        if (userId != 0)
            Sentry.setTag("userId", "" + userId)
    }

    private inner class AppLifecycleTracker : ActivityLifecycleCallbacks {
        /**
         * Counts activities between onStart and onStop. For example, A starts (1), B starts (2)
         * and A stops (1), so isAppRunning stays true until B also stops (0).
         */
        private var numStarted = 0
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            if (numStarted == 0) {
                isAppRunning = true
            }
            numStarted++
        }

        override fun onActivityResumed(activity: Activity) {
            // Clears all notifications posted by this app each time any of its activities comes to
            // the foreground.
            NotificationManagerCompat.from(activity).cancelAll()
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            numStarted--
            if (numStarted == 0) {
                isAppRunning = false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun createOrOpenDatabase() {
        // Only the first call creates the database, and later calls return at once.
        if (mDB != null) return
        mDB = AppDatabase.createDatabase(this)
    }

    var isAppRunning = false
    var mainActivity: MainActivity? = null

    fun setMainActivityContext(mainActivity: MainActivity) {
        this.mainActivity = mainActivity
    }

    private var ticketActivity: Activity? = null
    fun setTicketActivity(activity: Activity?) {
        ticketActivity = activity
    }

    fun getTicketActivity(): Activity {
        // Precondition: setTicketActivity must have stored a non-null activity, or the !! throws
        // NullPointerException.
        return ticketActivity!!
    }

    /**
     * True only while a MainActivity reference is held and that activity has not been destroyed.
     */
    val isSetMainActivity: Boolean
        get() = mainActivity != null && !mainActivity!!.isDestroyed

    private fun getDownloadDirectory(): File? {
        // Prefers the app-specific external files directory. getExternalFilesDir returns null when
        // shared storage is unavailable, and then internal filesDir is used.
        if (downloadDirectory == null) {
            downloadDirectory = getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = filesDir
            }
        }
        return downloadDirectory
    }

    companion object {
        var instance: MyApplication? = null
        var appContext: Context? = null
        var inLoadForPingChecking = false

        fun startAppClearTop(activity: Activity) {
            // Finishes this activity and the ones below it that share its affinity, then starts
            // the splash screen so the app begins again from its entry point.
            activity.finishAffinity()
            val intent = Intent(activity, SplashScreenActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }

        fun checkServerConnection(onCheckPingListener: OnCheckPingListener?) {
            // Lets only one ping run at a time, and calls made while it is set return without
            // touching the listener. The flag is cleared in both the success and the error
            // callback.
            if (!inLoadForPingChecking) {
                inLoadForPingChecking = true
                onCheckPingListener?.onAnimationStart()
                val api = ApiClient.api
                val call = api?.ping()
                call?.enqueue(object : ApiCallback<ApiResponse<UserMessage>>() {
                    override fun onSuccess(
                        call: Call<ApiResponse<UserMessage>>?,
                        response: Response<ApiResponse<UserMessage>>?
                    ) {
                        onCheckPingListener?.onConnected()
                        inLoadForPingChecking = false
                    }

                    override fun onErrorRespond() {
                        // The base error handling runs first, and only then is the listener told
                        // the server is down.
                        super.onErrorRespond()
                        onCheckPingListener?.onDown()
                        inLoadForPingChecking = false
                    }
                })
            }
        }

    }
}
