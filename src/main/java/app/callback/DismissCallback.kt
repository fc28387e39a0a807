package app.callback

/** A callback without argument: a dialog's "done"/"dismissed" action. */
typealias DismissCallback = () -> Unit
