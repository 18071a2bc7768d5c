/*
 * Inflates the settings layout and navigates onward when its root view is tapped.
 */
package com.gallabex.jisuanqi.page2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gallabex.jisuanqi.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SettingFragment : Fragment(R.layout.fragment_setting) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findNavController requires a navigation host; child views that consume their own clicks
        // won't trigger this.
        view.setOnClickListener { findNavController().navigate(R.id.action_settingFragment_to_yinsiFragment) }
    }
}
