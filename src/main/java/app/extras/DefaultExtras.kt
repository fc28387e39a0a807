/*
 * Fills its map with every entry of initialExtras when constructed; with no argument, it starts
 * from EmptyExtras.INSTANCE.
 */
package app.extras

class DefaultExtras(initialExtras: Extras = EmptyExtras.INSTANCE) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }
}
