/*
 * Checks what the splash screen stores in Room. After a logged-in launch reaches MainActivity, a
 * Repository over the app's database must have checksums, settings and non-empty tables. A second
 * launch with the same backend data leaves checksums and table sizes unchanged. After the backend
 * gains a genre, the next launch adds it and alters only the genres checksum. A further case
 * checks that the splash's data binding shows a version text.
 */
package com.evvotia.android

import android.widget.TextView
import androidx.lifecycle.LiveData
import com.evvotia.android.database.AppDatabase
import com.evvotia.android.database.Repository
import com.evvotia.android.databinding.ActivitySplashBindingImpl
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.SplashScreenActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private fun repository() = Repository(AppDatabase(RuntimeEnvironment.getApplication()))

    /**
     * Observes forever and returns the first non-null value seen within two seconds, or null if
     * none arrived.
     */
    private fun <T> LiveData<T>.read(): T? {
        var value: T? = null
        observeForever { value = it }
        Host.runUntil(2_000) { value != null }
        return value
    }

    /**
     * Only controllers created after this point count, so a MainActivity left from an earlier
     * launch cannot satisfy the wait.
     */
    private fun syncAtSplash() {
        val before = Host.controllers.size
        Host.launch()
        assertTrue(Host.runUntil(15_000) { Host.controllers.drop(before).any { it.get() is MainActivity } })
    }

    /**
     * Eight counts; index 5 is the genres table, read again when a genre is added below.
     */
    private fun tableSizes(repo: Repository) = listOf(
        repo.getPlans().size, repo.getQualities().size, repo.getBannerEntities().size, repo.getContactUs().size,
        repo.getAdvertises().size, repo.getGenres().read()!!.size, repo.getAgeRanges().read()!!.size, repo.getSorts().read()!!.size
    )

    @Test
    fun splashSyncFillsEveryTableAnUnchangedOneKeepsThemAndAChangedOneIsReplaced() {
        Host.logIn()
        syncAtSplash()
        val repo = repository()
        val checksums = repo.getChecksum()!!
        assertNotNull(checksums.plansChecksum)
        assertNotNull(repo.getSetting()?.email)
        assertNotNull(repo.getPlanSetting()?.headerTitle)
        assertNotNull(repo.getPlanDiscount())
        assertNotNull(repo.getTicketPage())
        assertNotNull(repo.getTicketFiles())
        val sizes = tableSizes(repo)
        assertTrue(sizes.toString(), sizes.all { it > 0 })

        syncAtSplash()
        assertEquals(checksums, repo.getChecksum())
        assertEquals(sizes, tableSizes(repo))

        // The service adds a genre: the next start replaces the genres table and only its checksum.
        val genres = { data: JsonObject -> data.getAsJsonObject("init").getAsJsonArray("genres") }
        Host.backend.changeData { genres(it).add(JsonParser.parseString("""{"id": 9, "title": "Thriller", "color": "#546E7A"}""")) }
        try {
            syncAtSplash()
            assertEquals(sizes[5] + 1, repo.getGenres().read()!!.size)
            assertTrue(repo.getGenres().read()!!.any { it.id == 9 && it.title == "Thriller" && it.resultCount == 0 })
            val changed = repo.getChecksum()!!
            assertNotEquals(checksums.genresChecksum, changed.genresChecksum)
            // apply copies the old genres checksum into changed, so equality then proves every
            // other checksum is unchanged.
            assertEquals(checksums, changed.apply { genresChecksum = checksums.genresChecksum })
        } finally {
            // Removes the genre appended above, the last element, even if an assertion failed.
            Host.backend.changeData { genres(it).remove(genres(it).size() - 1) }
        }
    }

    @Test
    fun splashBindsTheAppVersion() {
        val splash = Host.launch() as SplashScreenActivity
        assertEquals(ActivitySplashBindingImpl::class.java, splash.binding.javaClass)
        val version = Host.texts(splash.binding.root)
        assertTrue(version.toString(), version.any { it.startsWith("1.0") })
    }
}
