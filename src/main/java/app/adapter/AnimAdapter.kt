package app.adapter

/** The Home list adapter under the name ScreenCallback imports. */
typealias AnimAdapter = app.home.AnimAdapter
