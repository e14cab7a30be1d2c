package com.zennotor.util.nio;

import com.zennotor.util.Action1;

import java.nio.ByteBuffer;

/**
 * Reads from a stream's internal buffer (for example, writes it out to a socket).
 */
public interface ReadByteBufferAction extends Action1<ByteBuffer> {
    void read(ByteBuffer internalByteBuffer);

    @Override
    default void call(ByteBuffer internalByteBuffer) {
        read(internalByteBuffer);
    }
}
