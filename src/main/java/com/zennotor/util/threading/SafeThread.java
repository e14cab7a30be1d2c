/*
 * Wraps Thread so that each constructor installs an uncaught-exception handler. The handler logs
 * the thread id and the throwable through Timber, then passes the throwable to the given
 * ThrowableListener with false as the second argument. Every constructor first calls the matching
 * Thread constructor and then setExceptionHandler, so the handler is in place before start() can
 * be called.
 */
package com.zennotor.util.threading;

import timber.log.Timber;

/**
 * Safe thread intercept exception
 */

public class SafeThread extends Thread {
    /**
     * Sets a handler on this thread only. It replaces any handler set earlier on the thread and is
     * used ahead of the default handler, for this thread alone.
     */
    private void setExceptionHandler(final ThrowableListener listener) {
        setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread thread, final Throwable ex) {
                // This runs on the thread that just ended by throwing. Logging comes before the
                // listener call, so the error is recorded even if the listener throws.
                Timber.e("uncaughtException:(%s)%s", thread.getId(), ex);
                listener.handle(ex, false);
            }
        });
    }

    public SafeThread(ThrowableListener listener) {
        super();
        setExceptionHandler(listener);
    }

    public SafeThread(Runnable runnable, ThrowableListener listener) {
        super(runnable);
        setExceptionHandler(listener);
    }

    public SafeThread(Runnable runnable, String threadName, ThrowableListener listener) {
        super(runnable, threadName);
        setExceptionHandler(listener);
    }

    public SafeThread(String threadName, ThrowableListener listener) {
        super(threadName);
        setExceptionHandler(listener);
    }

    public SafeThread(ThreadGroup group, Runnable runnable, ThrowableListener listener) {
        super(group, runnable);
        setExceptionHandler(listener);
    }

    public SafeThread(ThreadGroup group, Runnable runnable, String threadName, ThrowableListener listener) {
        super(group, runnable, threadName);
        setExceptionHandler(listener);
    }

    public SafeThread(ThreadGroup group, Runnable runnable, String threadName, long stackSize, ThrowableListener listener) {
        super(group, runnable, threadName, stackSize);
        setExceptionHandler(listener);
    }

    public SafeThread(ThreadGroup group, String threadName, ThrowableListener listener) {
        super(group, threadName);
        setExceptionHandler(listener);
    }
}
