/*
 * Accumulates a byte array. Each Append writes its value's little-endian bytes after the earlier
 * ones and returns this for chaining, and GetBytes returns everything written so far.
 */
package com.zennotor.vcc.shared.transmission;

import java.io.ByteArrayOutputStream;

/**
 * Appends values as little-endian bytes, in order.
 */
public class ByteBuilder {
    private final ByteArrayOutputStream buffer;

    public ByteBuilder(int capacity) {
        // A negative initial size makes ByteArrayOutputStream throw, so it is clamped to zero; the
        // buffer still grows as needed.
        buffer = new ByteArrayOutputStream(Math.max(capacity, 0));
    }

    public ByteBuilder Append(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
        return this;
    }

    public ByteBuilder Append(short value) {
        return Append(LittleEndianBitConverter.getBytes(value));
    }

    public ByteBuilder Append(int value) {
        return Append(LittleEndianBitConverter.getBytes(value));
    }

    public ByteBuilder Append(long value) {
        return Append(LittleEndianBitConverter.getBytes(value));
    }

    public byte[] GetBytes() {
        return buffer.toByteArray();
    }
}
