/*
 * Declares the one callback a language list uses to report the chosen row.
 */
package app.adapter

/** Receives the language row the user taps in LanguageAnimAdapter mode 0. */
interface LanguageSelectionListener {
    fun onLanguageSelected(data: LanguageModel)
}
