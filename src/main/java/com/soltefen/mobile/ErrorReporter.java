package com.soltefen.mobile;

/**
 * Receives the SDK's own failures (an OutOfMemoryError while running on the UI thread, a processing error)
 * so they can be reported.
 */
public interface ErrorReporter {
    void reportError(Throwable error);
}
