package app.callbacks

/** See [app.callback.DismissCallback]. */
typealias DismissCallback = app.callback.DismissCallback
