package com.zennotor.util;

/**
 * A callback that takes no argument.
 */
public interface Action0 {
    /** An action that does nothing. */
    Action0 EMPTY = () -> { };

    void call();
}
