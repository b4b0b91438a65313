package com.evvotia.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.content.ContentProvider
import android.content.pm.PackageManager
import com.evvotia.android.database.AppDatabase
import com.evvotia.android.util.MyApplication
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.MainActivity
import org.junit.Assert.assertTrue
import com.evvotia.android.ticket.webservice.UploadFileApiClient
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import stubs.backend.BackendServer
import android.os.Looper
import java.time.Duration

/**
 * The app's start on its host here: Robolectric plays the phone. It starts the backend stand-in on
 * loopback, points the app at it, launches the manifest's launcher activity as Android would, runs the
 * main looper while network answers arrive, and prints what the user sees.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Host.launch()
        // The result is not asserted: describe prints whatever the screen shows when a dialog
        // appears, the splash hands over, or time runs out.
        Host.runUntil(10_000) { Host.shownDialogs().isNotEmpty() || Host.current !is com.evvotia.android.view.activities.SplashScreenActivity }
        println(Host.describe())
    }
}

/** What the start and the tests share: the backend, the activity stack as Android would run it, and the screen. */
object Host {
    val backend: BackendServer by lazy {
        // Android's VM name: Retrofit and OkHttp take it to deliver answers on the main thread, as on a phone.
        System.setProperty("java.vm.name", "Dalvik")
        // Port 0 takes a free port. The base URL is set before ApiClient is first built, and the
        // lazy start happens once per JVM.
        BackendServer.start(0).also { System.setProperty("evvotia.baseUrl", it.baseUrl()) }
    }
    val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * Finished controllers stay in the list, so current is the last activity that is not
     * finishing.
     */
    val current: Activity? get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    private var process: android.app.Application? = null

    /**
     * What Android does for a new process before the app runs: the process-wide singletons (database, HTTP
     * clients, flags, the main thread's Choreographer) start empty, as the host keeps one JVM for all runs,
     * and the manifest's content providers (Firebase's init) are installed.
     */
    fun newProcess() {
        val app = RuntimeEnvironment.getApplication()
        // A new Application marks a new run. A second call in the same run returns at once, so
        // launch after logIn keeps the login.
        if (process === app) return
        process = app
        controllers.clear()
        // Set before the singletons are cleared, so they rebuild against this run's Application.
        MyApplication.instance = app as MyApplication
        for ((holder, field) in listOf(AppDatabase::class.java to "instance", ApiClient::class.java to "apiInstance", UploadFileApiClient::class.java to "apiInstance"))
            // Cleared holders rebuild on first use, against the current Application and
            // evvotia.baseUrl.
            holder.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        // Flags left set by a previous run's webservice error or ping check would otherwise carry
        // over.
        ApiCallback.isHasWebserviceError = false
        MyApplication.inLoadForPingChecking = false
        // The main thread's Choreographer starts with no frame pending. The banner timers of the last run
        // go on scrolling from a worker thread; one that asked for a frame while the host reset the looper
        // leaves the flag set with its frame dropped, and no view would be laid out again.
        android.view.Choreographer.getInstance().let { choreographer ->
            android.view.Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(choreographer, false)
        }
        // The manifest's providers are created by hand, as Android would install them before any
        // activity starts.
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }

    /** Logs a user in through the app's own Api and leaves what the login dialogs leave in UserDataHandler. */
    fun logIn(phone: String = "09120000001", name: String = "Sara Test") {
        newProcess()
        // Touching backend starts it and sets the base URL before ApiClient.api is first built.
        backend
        val api = ApiClient.api
        api.getSms(phone).execute()
        // The SMS code is read straight from the backend.
        val verified = api.verifyCode(phone, backend.smsCode(phone)).execute().body()!!.result
        val users = UserDataHandler()
        users.saveUserData(verified.user!!)
        // The token is stored as type and access token joined by a space, e.g. "Bearer abc".
        users.saveUserToken("${verified.token!!.tokenType} ${verified.token!!.accessToken}")
        // Registering happens only when the server does not report the user as registered (false
        // or null); a known user keeps its name.
        if (verified.user!!.isRegistered != true) users.saveUserData(api.register(name).execute().body()!!.result.user!!)
    }

    /** Logs [phone] in and starts the app until its main screen shows the home data. */
    fun openMain(phone: String = "09120000001", name: String = "Sara Test"): MainActivity {
        logIn(phone, name)
        launch()
        // A home list with items means the home data arrived and was bound. On failure, describe
        // gives the screen.
        assertTrue(describe(), runUntil(15_000) { (current as? MainActivity)?.findViewById<RecyclerView>(R.id.homeRecycler)?.adapter?.itemCount ?: 0 > 0 })
        return current as MainActivity
    }

    /** Launches the manifest's launcher activity (the Application is already created by the host). */
    fun launch(): Activity {
        newProcess()
        backend
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: android.content.Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives the activity through create, start, resume and visible, as a launch would.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        return controller.get()
    }

    /** Runs the main looper, starting each activity the app asks for, until [done] or the time is up. */
    fun runUntil(timeoutMs: Long, done: () -> Boolean): Boolean {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock by 50 ms per pass, then sleeps 20 ms of real time so
            // network threads can post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The app's startActivity calls are only recorded; each pass starts the next one.
            app.nextStartedActivity?.let { start(it) }
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check once the time is up.
        return done()
    }

    fun shownDialogs(activity: Activity? = current): List<DialogFragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.let { dialogsIn(it) } ?: emptyList()

    private fun dialogsIn(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
        val own = if (f is DialogFragment && f.dialog?.isShowing == true) listOf(f) else emptyList()
        own + (if (f.isAdded) dialogsIn(f.childFragmentManager) else emptyList())
    }

    /** The shown view with [id] in the top dialog, or else in the current activity. */
    fun <T : View> view(id: Int): T? {
        // The last shown dialog is searched first and the activity last, so a view behind a dialog
        // is not picked.
        val roots = shownDialogs().reversed().mapNotNull { it.dialog?.window?.decorView } + listOfNotNull(current?.window?.decorView)
        return roots.firstNotNullOfOrNull { root -> root.findViewById<T>(id)?.takeIf { it.isShown } }
    }

    /** Clicks the view with [id] as a user would, then lets the main looper run. */
    fun click(id: Int) {
        // Fails with the resource entry name when no shown view has the id.
        val target = view<View>(id) ?: throw AssertionError("no shown view ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}")
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The visible texts of a view tree, in order. */
    fun texts(view: View?): List<String> {
        // Hidden views and their children contribute no text.
        if (view == null || !view.isShown) return emptyList()
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // An empty EditText reports its hint, which is what the user sees.
        val text = (view as? TextView)?.let { if (it.text.isNullOrBlank() && it is EditText) it.hint else it.text }
        return if (text.isNullOrBlank()) emptyList() else listOf(text.toString())
    }

    fun describe(): String {
        val activity = current ?: return "no activity"
        val lines = mutableListOf("${activity.javaClass.simpleName}: ${texts(activity.window.decorView).joinToString(" | ")}")
        for (d in shownDialogs(activity)) lines += "  ${d.javaClass.simpleName}: ${texts(d.dialog?.window?.decorView).joinToString(" | ")}"
        return lines.joinToString("\n")
    }
}
