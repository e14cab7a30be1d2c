package com.zennotor.util.nio;

import com.zennotor.util.Action1;

import java.nio.ByteBuffer;

/**
 * Writes into a stream's internal buffer (for example, reads a socket into it).
 */
public interface WriteByteBufferAction extends Action1<ByteBuffer> {
    void write(ByteBuffer internalByteBuffer);

    @Override
    default void call(ByteBuffer internalByteBuffer) {
        write(internalByteBuffer);
    }
}
