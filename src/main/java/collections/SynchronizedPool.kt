package collections

/**
 * Synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
open class SynchronizedPool<T : Any> : SimplePool<T> {
    private val lock = Any()

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) : super(maxPoolSize)

    /**
     * Both methods share one lock, so the duplicate check and the store in release happen together
     * atomically.
     */
    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
