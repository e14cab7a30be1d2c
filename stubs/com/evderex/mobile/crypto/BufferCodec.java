/*
 * Stand-in for the token SDK's byte codec (vendor code that no registry serves), written from its
 * callers (NativeCrypto's integer and point coding). One codec object either writes or reads: in write
 * mode each code call stores its argument and hands it back, in read mode it ignores the argument and
 * hands back the value read. A write with no buffer is a sizing pass: nothing is stored but the position
 * advances, so the position afterwards is the encoded length. Numbers are big-endian.
 */
package com.evderex.mobile.crypto;

public class BufferCodec {
    public final boolean writeMode;
    public byte[] buffer;
    public int position;

    public BufferCodec(boolean writeMode) {
        this.writeMode = writeMode;
    }

    /** The encoded state (as a_2.l). */
    public static byte[] encodeToBytes(a_2.Codable state) throws ErrorException {
        return a_2.l(state);
    }

    /** Decodes data into the state (as a_2.j). */
    public static void encodeInto(a_2.Codable state, byte[] data) throws ErrorException {
        a_2.j(state, data);
    }

    /** Malformed or short input. */
    public static void fail() throws ErrorException {
        throw new ErrorException(-5);
    }

    /** Fails unless length more bytes can be read from the position. */
    public void checkAvailable(int length) throws ErrorException {
        if (length < 0 || buffer == null || position + length > buffer.length) {
            fail();
        }
    }

    public void advance(int length) {
        position += length;
    }

    public byte codeByte(byte value) throws ErrorException {
        return (byte) codeNumber(value, 1);
    }

    public short codeShort(short value) throws ErrorException {
        return (short) codeNumber(value, 2);
    }

    public int codeInt(int value) throws ErrorException {
        return (int) codeNumber(value, 4);
    }

    private long codeNumber(long value, int size) throws ErrorException {
        if (writeMode) {
            if (buffer != null) {
                for (int i = 0; i < size; i++) {
                    buffer[position + i] = (byte) (value >>> (8 * (size - 1 - i)));
                }
            }
        } else {
            checkAvailable(size);
            value = buffer[position];
            for (int i = 1; i < size; i++) {
                value = (value << 8) | (buffer[position + i] & 0xff);
            }
        }
        advance(size);
        return value;
    }
}
