/*
 * Only inflates fragment_yinsi through the Fragment layout constructor and adds no behavior.
 */
package com.gallabex.jisuanqi.page2

import androidx.fragment.app.Fragment
import com.gallabex.jisuanqi.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class YinsiFragment : Fragment(R.layout.fragment_yinsi)
