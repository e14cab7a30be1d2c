/*
 * Releases the given lock, which the calling thread must hold, and returns a new StringBuilder
 * seeded with the text.
 */
package com.soltefen.mobile.event.process.handlers;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedStringBuilders {
    public static StringBuilder unlockToBuilder(ReentrantLock builderLock, String text) {
        builderLock.unlock();
        return new StringBuilder(text);
    }
}
