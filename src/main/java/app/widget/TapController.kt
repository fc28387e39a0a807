/*
 * The caller sets lastTapTime and isDebounced from outside; performTap only forwards the current
 * isDebounced value to the action.
 */
package app.widget

/**
 * Runs an action on each tap that ViewTouchHandler (kind 2) reports. isDebounced is true when the
 * tap came within 300 ms of the previous one, so the action can tell a quick second tap apart.
 */
class TapController(private val onTap: (quickRepeat: Boolean) -> Unit) {
    var lastTapTime: Long = 0L
    var isDebounced: Boolean = false

    fun performTap() = onTap(isDebounced)
}
