package com.zennotor.util.serializationstream;

import com.zennotor.util.Action1;

import java.nio.ByteBuffer;

/**
 * The writing side of a serialization stream.
 */
public interface WritableStream {
    int getCountFromMarkedPosition(int markedPosition);

    int getWritePosition();

    /** The bytes written from markedPosition on, as a readable stream. */
    ReadableStream readFromMarkedPosition(int markedPosition);

    void onInternalByteBufferForWriting(Action1<ByteBuffer> supplyCallback, int size);

    void put(byte[] buffer, int offset, int count);

    void put(ReadableStream readableStream);

    void putBoolean(boolean value);

    void putByte(byte value);

    void putFloat(float value);

    void putInt(int value);

    void putLong(long value);

    WritableStream putPlaceHolder(int size);

    void putShort(short value);
}
