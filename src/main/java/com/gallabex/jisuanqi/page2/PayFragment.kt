/*
 * A fragment with no logic of its own, shown with the pay layout.
 */
package com.gallabex.jisuanqi.page2

import androidx.fragment.app.Fragment
import com.gallabex.jisuanqi.R

class PayFragment : Fragment(R.layout.fragment_pay)
