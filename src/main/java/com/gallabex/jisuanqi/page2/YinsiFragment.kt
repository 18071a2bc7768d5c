package com.gallabex.jisuanqi.page2

/**
 * Being private at top level, these constants cannot clash with identically named ones elsewhere.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
