package app.network

/** The Home list adapter under the name SetupAdapterJob imports. */
typealias AnimAdapter = app.home.AnimAdapter
