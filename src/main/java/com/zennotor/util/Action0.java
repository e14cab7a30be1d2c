package com.zennotor.util;

/**
 * A callback that takes no argument.
 */
public interface Action0 {
    void call();
}
