/*
 * Stores ints and strings in one private SharedPreferences file, reopened from the given context
 * on each call. Writes use apply, so reads see the new value at once while the disk write finishes
 * later.
 */
package com.gallabex.jisuanqi

import android.content.Context

object SharePayed {
    private fun preferences(context: Context) = context.getSharedPreferences("SharePayed", Context.MODE_PRIVATE)

    fun getInt(key: String, defaultValue: Int, context: Context) = preferences(context).getInt(key, defaultValue)

    fun putInt(key: String, value: Int, context: Context) = preferences(context).edit().putInt(key, value).apply()

    /**
     * A missing key gives null.
     */
    fun getString(key: String, context: Context): String? = preferences(context).getString(key, null)

    fun putString(key: String, value: String, context: Context) = preferences(context).edit().putString(key, value).apply()
}
