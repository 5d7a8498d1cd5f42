/*
 * Wraps ObjectPool's acquire and release in one private lock so several threads can share a pool
 * of the given size.
 */
package pool

import objectpool.ObjectPool

class SynchronizedPool(size: Int) : ObjectPool(size, 2) {
    private val lock = Any()
    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
