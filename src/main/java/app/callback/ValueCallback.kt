package app.callback

/** A callback with one value (a count, a clicked view) that hands back a result. */
typealias ValueCallback = (Any?) -> Any
