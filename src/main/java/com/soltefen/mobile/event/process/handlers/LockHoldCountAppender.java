package com.soltefen.mobile.event.process.handlers;

import java.util.concurrent.locks.ReentrantLock;

public final class LockHoldCountAppender {

    /**
     * Appends the hold count of the lock to the provided StringBuilder instance,
     * followed by the provided holdingCountKey string.
     *
     * @param lock            The ReentrantLock instance from which the hold count is retrieved.
     * @param builder         The StringBuilder to which the hold count will be appended.
     * @param holdingCountKey A string appended after the hold count.
     * @return The same StringBuilder instance with the hold count and key appended.
     * This allows method chaining.
     */
    public static StringBuilder appendLockHoldCount(ReentrantLock lock, StringBuilder builder, String holdingCountKey ) {
            // getHoldCount counts holds by the calling thread only. It returns 0 from a thread
            // that does not hold the lock, no matter what other threads hold.
            return
                builder.append(lock.getHoldCount()).
                append(holdingCountKey);
    }
}
