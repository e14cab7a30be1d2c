package collections

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param <T> The pooled type.
 */
open class SimplePool<T : Any>
/**
 * Creates a new instance.
 *
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 */
    (maxPoolSize: Int) : Pool<T> {
    private val pool: Array<Any?>

    private var size: Int = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    /**
     * Last in, first out: the most recently released instance is handed out first.
     */
    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex: Int = size - 1
            val instance: T = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null // Don't hold for GC.
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Membership is checked by identity in O(size). Releasing the same instance twice throws
        // IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        // When the pool is full the instance is not kept and false is returned.
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    private fun isInPool(instance: T): Boolean {
        for (i: Int in 0..<size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
