// Stand-in for an obfuscated name of the served kotlinx-coroutines-android library: the handler
// dispatcher, whose b is its Handler.
package xd

import android.os.Handler

class d_2(@JvmField val b: Handler)
