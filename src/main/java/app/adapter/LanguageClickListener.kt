/*
 * Forwards a row tap to the adapter's listener. That listener must implement
 * LanguageSelectionListener, or the cast throws ClassCastException.
 */
package app.adapter

import android.view.View

/** A tap on a language row: hands [item] to the adapter's LanguageSelectionListener. */
class LanguageClickListener(
    val adapter: LanguageAnimAdapter,
    val item: LanguageModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (adapter.listener as LanguageSelectionListener).onLanguageSelected(item)
    }
}
