/*
 * Pairs a reentrant lock with an id and the last locking thread's id; CriticalSection sets
 * threadId, and the timeout exception reports both.
 */
package com.zennotor.util.threading

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

open class SyncObject(internal val id: String = UUID.randomUUID().toString()) {
    /**
     * Stays empty until the first successful CriticalSection lock.
     */
    internal var threadId = ""

    private var reentrantLock = ReentrantLock()

    @Throws(InterruptedException::class)
    open fun tryLock(timeout: Long): Boolean {
        return reentrantLock.tryLock(timeout, TimeUnit.MILLISECONDS)
    }

    fun unlock() {
        reentrantLock.unlock()
    }
}
