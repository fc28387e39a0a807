package com.facebook.appevents

import android.content.Context
import android.content.res.Configuration
import android.view.View
import java.util.Locale

/**
 * The app's language helper: [Z] saves the chosen language code, [L] reads it (the device
 * language until one is saved) and [Y] applies it to a context's resources, which every base
 * screen and service does before super.onCreate. [K] finds a child view for the hand-written
 * bindings.
 */
object g_2 {
    private const val FILE_NAME = "MY_PRE"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"

    @JvmStatic
    fun Z(context: Context, language: String) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, language).apply()
    }

    @JvmStatic
    fun L(context: Context): String {
        val saved = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, null)
        return if (saved.isNullOrEmpty()) Locale.getDefault().language else saved
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun Y(context: Context) {
        val locale = Locale(L(context))
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    @JvmStatic
    fun K(id: Int, root: View): View? = root.findViewById(id)
}
