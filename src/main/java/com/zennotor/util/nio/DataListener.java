package com.zennotor.util.nio;

import com.zennotor.util.serializationstream.ReadableStream;

/**
 * Receives a block of data read from a channel.
 */
public interface DataListener {
    void handle(ReadableStream data);
}
