package com.zennotor.util.serializationstream;

import java.util.Arrays;

/**
 * A window (offset and count) over a byte array that is not copied.
 */
public class ByteArrayView {
    private final byte[] array;
    private final int offset;
    private final int count;

    public ByteArrayView(byte[] array, int offset, int count) {
        this.array = array;
        this.offset = offset;
        this.count = count;
    }

    public byte[] getArray() {
        return array;
    }

    /**
     * Copies count bytes starting at offset of the underlying array.
     */
    public byte[] getArray(int offset, int count) {
        return Arrays.copyOfRange(array, offset, offset + count);
    }

    public int getOffset() {
        return offset;
    }

    public int getCount() {
        return count;
    }
}
