/*
 * Provides a base type for extra values stored by key, and a single shared instance for the case
 * where there are none.
 */
package app.extras

/** Extra values passed at creation, by key. */
abstract class Extras {
    /**
     * LinkedHashMap keeps keys in insertion order. Null values are allowed.
     */
    val map: MutableMap<Any, Any?> = LinkedHashMap()
}

/** Extras that hold nothing. */
class EmptyExtras private constructor() : Extras() {
    companion object {
        /**
         * One shared instance, and the private constructor stops any other being made.
         */
        @JvmField
        val INSTANCE = EmptyExtras()
    }
}
