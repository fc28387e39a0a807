// Stand-in for an obfuscated name of the served androidx.concurrent:concurrent-futures library:
// CallbackToFutureAdapter.Completer's fields (a tag, b future, c cancellation future, d attempted),
// whose future hands on to the served ResolvableFuture.
package s

import androidx.concurrent.futures.ResolvableFuture

class h_2 {
    @JvmField var a: Any? = null
    @JvmField var b: i_2? = i_2()
    @JvmField var c: Any? = null
    @JvmField var d: Boolean = false
}

/** The completer's future; b is the resolvable future behind it. */
class i_2 {
    @JvmField val b: j_2 = j_2()
}

/** cancel, h (set) and i (setException) hand on to a ResolvableFuture. */
class j_2 {
    @JvmField val future: ResolvableFuture<Any?> = ResolvableFuture.create()
    fun cancel(mayInterrupt: Boolean): Boolean = future.cancel(mayInterrupt)
    fun h(value: Any?): Boolean = future.set(value)
    fun i(error: Throwable): Boolean = future.setException(error)
}
