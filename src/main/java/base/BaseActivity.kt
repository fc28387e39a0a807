package base

/** The dialogs' name for the app's base activity. */
typealias BaseActivity<VB> = app.screens.BaseActivity<VB>
