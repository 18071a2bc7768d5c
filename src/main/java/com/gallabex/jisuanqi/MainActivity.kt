/*
 * Sets up the main layout with a navigation host and a bottom view that can be hidden, shown or
 * checked for visibility. Clicking that view pops the back stack down to the home destination.
 */
package com.gallabex.jisuanqi

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation

class MainActivity : FragmentActivity() {
    /**
     * Looked up again on every access, so it only works after setContentView has run in onCreate.
     */
    private val bottomNavigationView: View get() = findViewById(R.id.nav_view)
    val isShowing get() = bottomNavigationView.visibility == View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigationView.setOnClickListener {
            // Passing false keeps home on the stack and removes only the entries above it.
            Navigation.findNavController(this, R.id.nav_host_fragment).popBackStack(R.id.navigation_home, false)
        }
    }

    fun hideBottomNavigationView() { bottomNavigationView.visibility = View.GONE }

    fun showBottomNavigationView() { bottomNavigationView.visibility = View.VISIBLE }
}
