/*
 * A bounded stack of reusable objects. b() pops the newest entry, or returns null when empty. a()
 * pushes after an identity scan that throws on duplicates, and returns false when full. pushToPool
 * pushes without a result and drops the entry when full. Example: with maxSize 2, a third a() call
 * returns false.
 */
package util.pool

import app.util.pool.c_2

open class ObjectPool @JvmOverloads constructor(maxSize: Int = 256) : c_2 {
    init {
        // This init block runs before pool is allocated, so a size of 0 or less fails with
        // IllegalArgumentException before any array is made.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    val pool: Array<Any?> = arrayOfNulls(maxSize)
    var size = 0

    override fun b(): Any? {
        if (size > 0) {
            val lastIndex = size - 1
            // Remove the object at the end of the array, this will not cause any arraycopy
            val result = pool[lastIndex] as Any
            pool[lastIndex] = null
            size--
            return result
        } else {
            return null
        }
    }

    override fun a(obj: Any): Boolean {
        var i = 0
        // The duplicate scan compares references and takes one comparison per stored entry.
        while (i < size) {
            if (pool[i] === obj) {
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }
        if (size < pool.size) {
            pool[size] = obj
            size++
            return true
        }
        return false
    }

    open fun pushToPool(acquiredObject: PoolEntry) {
        if (size < pool.size) {
            pool[size] = acquiredObject
            size++
        }
    }
}
