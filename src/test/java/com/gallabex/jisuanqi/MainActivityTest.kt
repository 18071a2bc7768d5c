package com.gallabex.jisuanqi

import android.webkit.WebView
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startShowsTheCalculatorWithTheBarAndCountsTheUse() {
        val activity = start()
        assertEquals(R.id.navigation_home, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        val webView = activity.findViewById<WebView>(R.id.third_webview2)
        assertEquals("file:///android_asset/json/jisuanqi/simulator.html", shadowOf(webView).lastLoadedUrl)
        activity.assets.open("json/jisuanqi/simulator.html").close()
        assertTrue(activity.isShowing)
        assertEquals(1, SharePayed.getInt("useCount", 0, activity))
        start()
        assertEquals(2, SharePayed.getInt("useCount", 0, activity))
    }
}
