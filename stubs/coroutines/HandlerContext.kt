// Stand-in for the served kotlinx-coroutines-android library's handler dispatcher, whose handler
// is not visible outside the library.
package coroutines

import android.os.Handler

/**
 * Dispatches nothing, unlike the library's HandlerContext, which posts work to this handler.
 */
class HandlerContext(@JvmField val handler: Handler)
