/*
 * Stores the value as an extra on the activity's own intent, so it lasts as long as that intent
 * does; when unset it reads 10000.
 */
package app.ui.applysettings

import app.screens.BaseActivity

/**
 * The display time in ms that the apply dialog's Next last chose, kept with the activity that
 * opened it (the saved setting itself is "anim_time_duration", see ApplyClickHandler kind 1).
 */
var BaseActivity<*>.selectedDuration: Int
    get() = intent.getIntExtra("selected_duration", 10000)
    set(value) {
        intent.putExtra("selected_duration", value)
    }
