package com.soltefen.mobile.async;

import com.soltefen.mobile.exceptions.AbortException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A count-down latch a waiter can be released from early: abort() frees every waiter, which then gets
 * AbortException instead of a normal return.
 */
public class PermitLatch {
    private final CountDownLatch latch;
    private volatile boolean aborted;

    public PermitLatch(int permits) {
        latch = new CountDownLatch(permits);
    }

    public void countDown() {
        latch.countDown();
    }

    public void abort() {
        aborted = true;
        while (latch.getCount() > 0) {
            latch.countDown();
        }
    }

    /** True when the count reached zero before the timeout. */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException, AbortException {
        boolean released = latch.await(timeout, unit);
        if (aborted) {
            throw new AbortException();
        }
        return released;
    }
}
