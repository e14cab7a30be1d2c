/*
 * Stand-in for the token SDK's byte codec under its renamed name (vendor code that no registry serves),
 * written from its callers: the key, blinding and envelope states code themselves field by field through
 * it (see BufferCodec for the modes). Layout: a section is a 4-byte length followed by its fields, so a
 * reader skips fields it does not know; a byte array is a 4-byte length (-1 for none) and its bytes; a
 * boolean one byte; a BigInteger a sign byte, a 2-byte length and the magnitude (as NativeCrypto codes
 * its integers, which KeystoreCrypto reads back through this codec).
 */
package com.evderex.mobile.crypto;

import java.math.BigInteger;

public final class a_2 extends BufferCodec {

    /** A state that codes its fields through the codec, in either mode. */
    public interface Codable {
        void code(a_2 codec) throws ErrorException;
    }

    /** True when writing (as writeMode). */
    public final boolean a;

    private a_2(boolean writeMode, byte[] buffer) {
        super(writeMode);
        this.a = writeMode;
        this.buffer = buffer;
    }

    /** Encodes the state: a sizing pass, then the write. */
    public static byte[] l(Codable state) throws ErrorException {
        a_2 sizing = new a_2(true, null);
        state.code(sizing);
        a_2 writer = new a_2(true, new byte[sizing.position]);
        state.code(writer);
        return writer.buffer;
    }

    /** Decodes data into the state. */
    public static void j(Codable state, byte[] data) throws ErrorException {
        if (data == null) {
            fail();
        }
        state.code(new a_2(false, data));
    }

    /** Writes value big-endian into 8 bytes of buffer at offset. */
    public static void u(byte[] buffer, int offset, long value) {
        for (int i = 0; i < 8; i++) {
            buffer[offset + i] = (byte) (value >>> (8 * (7 - i)));
        }
    }

    /** Reads the big-endian int in 4 bytes of buffer at offset. */
    public static int r(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xff) << 24) | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8) | (buffer[offset + 3] & 0xff);
    }

    /** Opens a section; the mark goes to o once its fields are coded. */
    public int a() throws ErrorException {
        if (writeMode) {
            int mark = position;
            codeInt(0);
            return mark;
        }
        int length = codeInt(0);
        checkAvailable(length);
        return position + length;
    }

    /** Closes the section opened at mark: writes its length, or moves past what is left of it. */
    public void o(int mark) throws ErrorException {
        if (writeMode) {
            if (buffer != null) {
                int end = position;
                position = mark;
                codeInt(end - mark - 4);
                position = end;
            }
        } else {
            if (position > mark) {
                fail();
            }
            position = mark;
        }
    }

    public byte n(byte value) throws ErrorException {
        return codeByte(value);
    }

    public boolean k(boolean value) throws ErrorException {
        return codeByte((byte) (value ? 1 : 0)) != 0;
    }

    public int f(int value) throws ErrorException {
        return codeInt(value);
    }

    public byte[] m(byte[] value) throws ErrorException {
        int length = codeInt(writeMode ? (value == null ? -1 : value.length) : 0);
        if (length == -1) {
            return null;
        }
        if (writeMode) {
            if (buffer != null) {
                System.arraycopy(value, 0, buffer, position, length);
            }
        } else {
            checkAvailable(length);
            value = new byte[length];
            System.arraycopy(buffer, position, value, 0, length);
        }
        advance(length);
        return value;
    }

    public BigInteger h(BigInteger value) throws ErrorException {
        BigInteger v = value == null ? BigInteger.ZERO : value;
        byte[] magnitude = null;
        if (writeMode) {
            magnitude = v.abs().toByteArray();
            if (magnitude[0] == 0) {
                byte[] stripped = new byte[magnitude.length - 1];
                System.arraycopy(magnitude, 1, stripped, 0, stripped.length);
                magnitude = stripped;
            }
        }
        byte sign = codeByte((byte) v.signum());
        short length = codeShort(writeMode ? (short) magnitude.length : 0);
        if (writeMode) {
            if (buffer != null) {
                System.arraycopy(magnitude, 0, buffer, position, length);
            }
        } else {
            checkAvailable(length);
            byte[] bytes = new byte[length];
            System.arraycopy(buffer, position, bytes, 0, length);
            value = new BigInteger(1, bytes);
            if (sign < 0) {
                value = value.negate();
            }
        }
        advance(length);
        return value;
    }
}
