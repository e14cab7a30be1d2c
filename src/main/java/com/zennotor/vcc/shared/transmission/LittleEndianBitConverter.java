/*
 * Static helpers that convert primitives to and from little-endian byte arrays through ByteBuffer.
 * For example, getBytes(1) gives 01 00 00 00, and toInt32 reads those four bytes back as 1.
 */
package com.zennotor.vcc.shared.transmission;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Converts numbers to and from little-endian bytes (the wire byte order).
 */
public final class LittleEndianBitConverter {
    private LittleEndianBitConverter() {
    }

    /**
     * The order must be set before the put, since a ByteBuffer starts out big-endian.
     */
    public static byte[] getBytes(short value) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    public static byte[] getBytes(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    public static byte[] getBytes(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
    }

    public static byte[] getBytes(float value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
    }

    /**
     * Each reader wraps the array without copying and starts at offset; an array with too few
     * bytes after offset makes wrap throw IndexOutOfBoundsException.
     */
    public static short toInt16(byte[] data, int offset) {
        return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    public static int toInt32(byte[] data, int offset) {
        return ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static long toInt64(byte[] data, int offset) {
        return ByteBuffer.wrap(data, offset, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
