/*
 * An insertion-ordered set of ints that also tracks its last element as maxValue and iterates
 * through VectorIterator. Single-value add and remove delegate to the list versions, which change
 * the set and then recompute maxValue. Because maxValue follows insertion order, adding 5 then 2
 * leaves it at 2.
 */
package app.consent.tcf

import iteration.VectorIterator

class Vector2 : Iterable<Int> {
    // contained values, in insertion order
    val items = LinkedHashSet<Int>()
    
    // last value of the set, 0 when it is empty
    var maxValue: Int = 0
    
    /**
     * Set to 0 by every add and remove, and compared in equals.
     */
    var modCount: Int = 0

    fun contains(value: Int): Boolean {
        return this.items.contains(value)
    }

    fun add(value: Int) {
        this.addAll(listOf(value))
    }

    fun addAll(items: List<Int>) {
        this.items.addAll(items)
        modCount = 0

        // Re-adding a value already present does not move it, so maxValue stays the same.
        this.maxValue = this.items.lastOrNull() ?: 0

        modCount = 0
    }

    fun remove(value: Int) {
        this.removeAll(listOf(value))
    }

    fun removeAll(items: List<Int>) {
        this.items.removeAll(items)
        modCount = 0

        this.maxValue = this.items.lastOrNull() ?: 0
    }

    override fun iterator(): Iterator<Int> = VectorIterator(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Vector2) return false

        if (items != other.items) return false
        if (maxValue != other.maxValue) return false
        if (modCount != other.modCount) return false

        return true
    }
}
