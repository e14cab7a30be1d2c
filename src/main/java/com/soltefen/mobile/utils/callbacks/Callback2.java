package com.soltefen.mobile.utils.callbacks;

/**
 * The answer of an asynchronous SDK request: the result (null on failure), whether it succeeded, and the
 * exception that made it fail, if any.
 */
public interface Callback2<T> {
    void onResult(T result, boolean success, Exception exception);
}
