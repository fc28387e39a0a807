/*
 * Keeps the chosen language in its own preferences file, separate from PreferenceHelper's. It
 * reapplies the language by rewriting both the JVM default locale and the given context's resource
 * configuration.
 */
package app.util.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's language helper: [saveLanguage] saves the chosen language code, [getLanguage] reads it (the device
 * language until one is saved) and [applyLanguage] applies it to a context's resources, which every base
 * screen and service does before super.onCreate.
 */
object LanguageHelper {
    private const val FILE_NAME = "MY_PRE"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"

    @JvmStatic
    fun saveLanguage(context: Context, language: String) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, language).apply()
    }

    @JvmStatic
    fun getLanguage(context: Context): String {
        val saved = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, null)
        // A saved empty string also counts as unset, so the device language, such as "en", is
        // returned.
        return if (saved.isNullOrEmpty()) Locale.getDefault().language else saved
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyLanguage(context: Context) {
        val locale = Locale(getLanguage(context))
        // Changing the default locale also affects formatting elsewhere in the process, not just
        // this context's resources.
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
