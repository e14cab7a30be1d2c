/*
 * Sequential little-endian reader over a byte array. Each Get reads at the current position and
 * advances it by that type's TypeSize, and SkipBytes moves forward without reading. For example,
 * from offset 0, GetShort then GetInt leave the position at 6.
 */
package com.zennotor.vcc.shared.transmission;

/**
 * Reads little-endian values from a byte array, moving forward from the start offset.
 */
public class ByteDeserializer {
    private final byte[] data;
    private int position;

    public ByteDeserializer(byte[] data, int offset) {
        this.data = data;
        this.position = offset;
    }

    public void SkipBytes(int count) {
        position += count;
    }

    public short GetShort() {
        short value = LittleEndianBitConverter.toInt16(data, position);
        position += TypeSize.SHORT.size;
        return value;
    }

    public int GetInt() {
        int value = LittleEndianBitConverter.toInt32(data, position);
        position += TypeSize.INT.size;
        return value;
    }

    public long GetLong() {
        long value = LittleEndianBitConverter.toInt64(data, position);
        position += TypeSize.LONG.size;
        return value;
    }
}
