// Stand-in for an obfuscated name of the served androidx.lifecycle library: hands on to
// Lifecycle.Event.downFrom.
package androidx.lifecycle

object m_2 {
    @JvmStatic
    fun a(state: Lifecycle.State): Lifecycle.Event? = Lifecycle.Event.downFrom(state)
}
