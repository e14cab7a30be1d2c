/*
 * Wraps a SyncObject so callers wait at most the timeout in milliseconds, then unlock only if
 * their own lock call succeeded. Each successful lock records the thread id that later timeout
 * messages report.
 */
package com.zennotor.util.threading

import timber.log.Timber

class CriticalSection @JvmOverloads constructor(
    private val syncObject: SyncObject,
    private val timeout: Long = 60000
) {

    private var lockWasTaken = false

    private fun currentThreadId(): String {
        return Thread.currentThread().id.toString()
    }

    /**
     * Returns false only when interrupted while waiting; a timeout throws
     * LockAquireTimeoutException instead.
     */
    fun lock(): Boolean {
        try {
            lockWasTaken = syncObject.tryLock(timeout)
            if (!lockWasTaken) {
                throw LockAquireTimeoutException(syncObject, timeout)
            }
            syncObject.threadId = currentThreadId()
        } catch (t: InterruptedException) {
            Timber.w(t, "Locking thread stopped")
            return false
        }

        return true
    }

    fun unlock() {
        if (lockWasTaken) {
            syncObject.unlock()
        }
    }
}
