package app.callback

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.facebook.internal.j0_2
import com.facebook.login.t_2
import com.facebook.v_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import s.h_2
import xd.d_2

// Shared callback; [mode] selects which action runs on invocation.
class ResultCallback(
    val mode: Int,
    val owner: Any,
    val extra: Any
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (mode) {
            // Only mode 1 takes an ActivityResult; modes 0, 2 and any other value delegate to the
            // Throwable overload.
            0 -> invoke(p0 as Throwable?)

            1 -> {
                val result = p0 as ActivityResult
                // -1 is Activity.RESULT_OK. Any other result, cancel included, finishes the
                // hosting activity instead of passing data on.
                if (result.resultCode == -1) {
                    val loginButton = (owner as t_2).a()
                    j0_2.O()
                    loginButton.i(v_2.i, result.resultCode, result.data)
                } else {
                    (extra as FragmentActivity).finish()
                }
            }

            2 -> invoke(p0 as Throwable?)

            else -> invoke(p0 as Throwable?)
        }
    }

    fun invoke(p0: Throwable?) {
        when (mode) {
            0 -> {
                // Resolves the pending future with the outcome of the finished work.
                if (p0 != null) {
                    // Cancellation is forwarded as cancel(true) rather than as a failure, so
                    // waiters see a cancelled future instead of an exception.
                    if (p0 is CancellationException) {
                        val completer = owner as h_2
                        // d is set before the attempt, even if the future is already gone or
                        // rejects the outcome.
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            // The references are released only when the future accepted this
                            // outcome.
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        val completer = owner as h_2
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.i(p0)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val completer = owner as h_2
                    // The value is read only on success, never after a throwable.
                    val value = (extra as wd.j0_2).d()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.h(value)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                return
            }

            2 -> {
                (owner as d_2).b.removeCallbacks(extra as Runnable)
                return
            }

            else -> {
                (owner as ee.d_2).f(extra)
                return
            }
        }
    }
}
