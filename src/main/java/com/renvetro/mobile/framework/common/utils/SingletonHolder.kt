package com.renvetro.mobile.framework.common.utils

/**
 * Creates one instance lazily with double-checked locking. Only the first call's arguments are
 * used, and later arguments are ignored.
 */
open class SingletonHolder<out T: Any, in A, in B>(creator: (A,B) -> T) {
    private var creator: ((A,B) -> T )? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg1: A, arg2: B): T {
        val i = instance
        if (i != null) {
            return i
        }
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                // creator is non-null here because it is cleared only after instance is set, and
                // instance is rechecked under the same lock.
                val created = creator!!(arg1, arg2)
                instance = created
                // Dropping the lambda releases anything it captured.
                creator = null
                created
            }
        }
    }
}
