package com.zennotor.util.threading;

/**
 * Receives throwables that threads did not catch.
 */
public interface ThrowableListener {
    /** The last throwable handed in, or null. */
    Throwable getInternalThrowableInfo();

    void handle(Throwable throwable);

    void handle(Throwable throwable, boolean withExit);
}
