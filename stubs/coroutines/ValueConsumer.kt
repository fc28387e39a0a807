// Stand-in for a coroutine-internal type that app.callback.ResultCallback hands a value to; it
// passes the value to the action it was made with.
package coroutines

class ValueConsumer(private val action: (Any) -> Unit) {
    fun accept(value: Any) = action(value)
}
