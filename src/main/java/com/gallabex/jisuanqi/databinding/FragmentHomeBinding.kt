/*
 * Inflates the home fragment layout and keeps the view that comes back.
 */
package com.gallabex.jisuanqi.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallabex.jisuanqi.R

class FragmentHomeBinding(val root: View) {
    companion object {
        /**
         * If attachToParent is true, LayoutInflater returns the parent, so root is then the
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent))
    }
}
