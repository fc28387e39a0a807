/*
 * Wraps one SharedPreferences file with typed getters and setters. Every write uses apply, so a
 * new value is visible to reads at once while the disk write happens asynchronously.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences helper (`prefHelper`). Everything lives in one file, "share_preference_app",
 * which BatteryService, AnimFetchCallback and LanguageAnimAdapter also open directly by name.
 * Int writers take the value first and the key second.
 */
class PreferenceHelper(context: Context) {

    @JvmField
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun putInt(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }

    /** Reads any stored number as a Float, so counters written with [putInt] read too. */
    fun getFloat(key: String, defaultValue: Float = 0f): Float =
        (preferences.all[key] as? Number)?.toFloat() ?: defaultValue

    /** "" when nothing is stored: callers test the length of what they read. */
    fun getString(key: String): String? = preferences.getString(key, "")

    /**
     * Passing null as the value removes the key, which is how SharedPreferences.Editor.putString
     * handles null.
     */
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        const val FILE_NAME = "share_preference_app"
    }
}
