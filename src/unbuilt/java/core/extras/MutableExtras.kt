/*
 * Extras whose map receives every entry of the given Extras when built; the Int constructor starts
 * from EmptyExtras.
 */
package core.extras

class MutableExtras(initialExtras: Extras) : Extras() {
    constructor(initialSize: Int) : this(EmptyExtras)

    init {
        map.putAll(initialExtras.map)
    }
}
