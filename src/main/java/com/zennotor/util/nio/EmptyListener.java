package com.zennotor.util.nio;

/**
 * A notification without data.
 */
public interface EmptyListener {
    /** Does nothing; stands in where no listener is wanted. */
    EmptyListener EMPTY = () -> { };

    void handle();
}
