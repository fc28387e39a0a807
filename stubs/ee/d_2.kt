// Stand-in for an obfuscated coroutine-internal name that app.callback.ResultCallback hands a value
// to; it passes the value to the action it was made with.
package ee

class d_2(private val action: (Any) -> Unit) {
    fun f(value: Any) = action(value)
}
