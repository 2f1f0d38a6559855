/*
 * Wraps ObjectPool so that acquire and release each run under one private lock, making pool access
 * serial across threads.
 */
package app.util.pool

import util.pool.ObjectPool

internal class SynchronizedPool(size: Int) : ObjectPool<Any>(size) {
    private val lock = Any()

    override fun release(instance: Any): Boolean = synchronized(lock) { super.release(instance) }
    override fun acquire(): Any? = synchronized(lock) { super.acquire() }
}
