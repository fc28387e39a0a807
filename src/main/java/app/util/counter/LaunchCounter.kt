/*
 * preferences must be assigned before any call; otherwise lateinit throws
 * UninitializedPropertyAccessException.
 */
package app.util.counter

import android.content.SharedPreferences

/**
 * Launch counters by name, kept in the preferences that App.onCreate hands to [preferences]. [increment] adds
 * one to the counter stored under a name, [count] reads it (0 before the first [increment]).
 */
object LaunchCounter {
    lateinit var preferences: SharedPreferences

    @JvmStatic
    fun increment(name: String) {
        // Reads the current value and stores it plus one; for example, a stored 2 becomes 3.
        preferences.edit().putInt(name, count(name) + 1).apply()
    }

    @JvmStatic
    fun count(name: String): Int = preferences.getInt(name, 0)
}
