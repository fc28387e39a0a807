package com.facebook.appevents

import android.content.SharedPreferences

/**
 * Launch counters by name, kept in the preferences that App.onCreate hands to [a]. [e] adds one
 * to the counter stored under a name, [d] reads it (0 before the first [e]).
 */
object m_2 {
    lateinit var a: SharedPreferences

    @JvmStatic
    fun e(name: String) {
        a.edit().putInt(name, d(name) + 1).apply()
    }

    @JvmStatic
    fun d(name: String): Int = a.getInt(name, 0)
}
