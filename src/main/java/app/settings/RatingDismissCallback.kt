package app.settings

import app.dialog.RatingDialog

/**
 * Tells RatingClickListener who shows the rating dialog: mode 0 a SettingsFragment host, any
 * other mode a TutorialScreenActivity host.
 */
class RatingDismissCallback(val host: Any, val dialog: RatingDialog, val mode: Int)
