package com.zennotor.util;

/**
 * A callback that takes one argument.
 */
public interface Action1<T> {
    /** An action that does nothing. */
    @SuppressWarnings("rawtypes")
    Action1 EMPTY = t -> { };

    void call(T t);
}
