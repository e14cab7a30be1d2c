/*
 * Every thread this factory makes shares one ThrowableListener, the same object that
 * getThreadThrowableListener returns, so code that queries the factory sees the listener its
 * threads report to.
 */
package com.zennotor.util.threading;

/**
 * Makes SafeThreads that report their uncaught throwables to the given listener.
 */
public class SafeThreadFactory implements ISafeThreadFactory {
    private final ThrowableListener throwableListener;

    public SafeThreadFactory(ThrowableListener throwableListener) {
        this.throwableListener = throwableListener;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new SafeThread(runnable, throwableListener);
    }

    @Override
    public ThrowableListener getThreadThrowableListener() {
        return throwableListener;
    }
}
