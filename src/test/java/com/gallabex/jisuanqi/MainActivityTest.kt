/*
 * Robolectric tests run MainActivity with its real layout and navigation graph. The first test
 * checks the useCount counter and the home web view. It then moves to yinsiFragment through the
 * settings button, and the bottom view returns it to home. The second test queues server replies
 * on port 80 to check where a start lands for a given count. The helpers start an activity, find
 * its nav controller, click views and drain the main looper.
 */
package com.gallabex.jisuanqi

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.navigation.Navigation
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.navController() = Navigation.findNavController(this, R.id.nav_host_fragment)

    /**
     * Each click drains the looper, so navigation posted by the click is done before the next
     * assertion.
     */
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startShowsTheCalculatorWhoseSettingsLeadToThePrivacyPolicy() {
        val activity = start()
        // The assertion below expects these two starts to have raised useCount to 2.
        start()
        assertEquals(2, SharePayed.getInt("useCount", 0, activity))
        assertEquals(R.id.navigation_home, activity.navController().currentDestination?.id)
        val page = "json/jisuanqi/simulator.html"
        assertEquals("file:///android_asset/$page", shadowOf(activity.findViewById<WebView>(R.id.third_webview2)).lastLoadedUrl)
        // Opening the asset throws if the file is missing, so the loaded URL must point to a real
        // page.
        activity.assets.open(page).close()
        assertEquals(true, activity.isShowing)
        activity.click(R.id.button_setting)
        activity.click(R.id.button_yinsi)
        assertEquals(R.id.yinsiFragment, activity.navController().currentDestination?.id)
        activity.click(R.id.nav_view)
        assertEquals(R.id.navigation_home, activity.navController().currentDestination?.id)
    }

    @Test
    fun theGateFollowsTheServerFromTheSixthStart() = MockWebServer().use { server ->
        val context = RuntimeEnvironment.getApplication()
        fun destinationAt(useCount: Int, status: String?): Int? {
            SharePayed.putInt("useCount", useCount, context)
            status?.let { server.enqueue(MockResponse().setBody("{\"status\":\"$it\"}")) }
            val navController = start().navController()
            // Waits about three seconds, sleeping so work on other threads can finish and idling
            // so the results they post get run.
            repeat(30) { Thread.sleep(100); idle() }
            // The destination reached must be the only entry on the back stack.
            assertEquals(null, navController.previousBackStackEntry)
            return navController.currentDestination?.id
        }
        // The server is not started yet, so no reply can arrive, and a count of 5 still ends on
        // payFragment.
        assertEquals(R.id.payFragment, destinationAt(5, null))
        server.start(80)
        // Below the sixth start, home is expected even with an unpayed reply queued.
        assertEquals(R.id.navigation_home, destinationAt(4, "unpayed"))
        assertEquals(R.id.payFragment, destinationAt(5, "unpayed"))
        assertEquals(R.id.navigation_home, destinationAt(5, "payed"))
        // A payed reply is also expected to store "1" under the payed key.
        assertEquals("1", SharePayed.getString("payed", context))
    }
}
