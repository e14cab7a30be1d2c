package collections

/**
 * Helper interface for pools of objects.
 *
 * @param T The pooled type.
 */
interface Pool<T : Any> {
    /**
     * Acquire an object from the pool.
     *
     * @return An instance or `null` if the pool is empty.
     */
    fun acquire(): T?

    /**
     * Release an object to the pool.
     *
     * @param instance The instance to release.
     * @return Whether the object was placed in the pool.
     */
    fun release(instance: T): Boolean
}
