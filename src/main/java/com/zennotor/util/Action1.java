package com.zennotor.util;

/**
 * A callback that takes one argument.
 */
public interface Action1<T> {
    void call(T t);
}
