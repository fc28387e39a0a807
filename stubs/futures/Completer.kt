// Stand-in for the served androidx.concurrent:concurrent-futures library's
// CallbackToFutureAdapter.Completer, whose fields are not visible outside its package: the
// completer's fields, whose future hands on to the served ResolvableFuture.
package futures

import androidx.concurrent.futures.ResolvableFuture

class Completer {
    @JvmField var tag: Any? = null
    @JvmField var future: SafeFuture? = SafeFuture()
    /**
     * Null here, while the library's Completer starts it as a new ResolvableFuture.
     */
    @JvmField var cancellationFuture: Any? = null
    @JvmField var attemptedSetting: Boolean = false
}

/** The completer's future; delegate is the resolvable future behind it. */
class SafeFuture {
    @JvmField val delegate: FutureDelegate = FutureDelegate()
}

/** cancel, set and setException hand on to a ResolvableFuture. */
class FutureDelegate {
    @JvmField val future: ResolvableFuture<Any?> = ResolvableFuture.create()

    fun cancel(mayInterrupt: Boolean): Boolean = future.cancel(mayInterrupt)

    fun set(value: Any?): Boolean = future.set(value)

    fun setException(error: Throwable): Boolean = future.setException(error)
}
