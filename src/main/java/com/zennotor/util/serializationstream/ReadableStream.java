/*
 * Declares reads of typed values, byte arrays and sub-streams, along with marking, skipping and
 * resetting. Results come back as byte[], ByteArrayView or another ReadableStream.
 */
package com.zennotor.util.serializationstream;

import com.zennotor.util.Action1;

import java.nio.ByteBuffer;

/**
 * The reading side of a serialization stream.
 */
public interface ReadableStream {
    boolean any();

    byte[] getArray(int size);

    byte getByte();

    int getCountFromMarkedPosition(int markedPosition);

    float getFloat();

    int getInt();

    ByteArrayView getInternalArrayView();

    long getLong();

    byte[] getRemaining();

    short getShort();

    void getToArray(byte[] output, int offset, int count);

    void mark();

    /**
     * A ReadByteBufferAction fits supplyCallback, since it is an Action1 of ByteBuffer.
     */
    void onInternalByteBufferForReading(Action1<ByteBuffer> supplyCallback, int size);

    ReadableStream readFromMarkedPosition(int markedPosition);

    int remaining();

    void reset();

    void skip(int bytes);

    ReadableStream slice(int length);

    ReadableStream slice();
}
