/*
 * Byte-level helpers for the transmission classes: comparing, copying, slicing and joining byte
 * arrays, converting between strings and bytes in one fixed charset, and Base64 through Android's
 * Base64 with NO_WRAP. All members are static and the constructor is private, so the class keeps
 * no state. The append methods return the next write offset, so callers can chain writes into one
 * preallocated buffer, as linkByteArrays does.
 */
package com.zennotor.vcc.shared.transmission;

import android.util.Base64;

import com.zennotor.util.serializationstream.ReadableStream;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class ByteHelper {
    /**
     * "UTF8" is a Java alias for UTF-8. Each string conversion here passes the charset by name, so
     * each must handle UnsupportedEncodingException.
     */
    public static final String DEFAULT_ENCODING = "UTF8";

    private ByteHelper() {

    }

    /**
     * Compares the first countToCompare bytes. If the count exceeds the shorter array, arrays of
     * equal length are compared in full and arrays of different length are unequal. Lengths 3 and
     * 3 with count 5 compare 3 bytes; lengths 3 and 4 with count 5 return false. A zero or
     * negative count returns true.
     */
    public static boolean AreArraysEqual(byte[] a1, byte[] a2, int countToCompare) {
        int minCount = Math.min(a1.length, a2.length);
        int count = countToCompare;
        if (minCount < countToCompare) {
            if (a1.length == a2.length) {
                count = minCount;
            } else {
                return false;
            }
        }

        for (int i = 0; i < count; i++) {
            if (a1[i] != a2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies all of source into destBuffer at offset and returns the offset just past it.
     * destBuffer must have room, or arraycopy throws.
     */
    public static int appendBytes(int offset, byte[] destBuffer, byte[] source) {
        System.arraycopy(source, 0, destBuffer, offset, source.length);
        return offset + source.length;
    }

    public static int appendBytes(int offset, byte[] destBuffer, byte[] source, int sourceOffset, int length) {
        System.arraycopy(source, sourceOffset, destBuffer, offset, length);
        return offset + length;
    }

    public static byte[] asciiStringToBytes(String data) {
        try {
            return data.getBytes(DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike the encoding and Base64 methods, which throw RuntimeException, these readers return
     * null when the charset is unsupported.
     */
    public static String bytesToAsciiString(byte[] data, int offset, int length) {
        try {
            return new String(data, offset, length, DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String bytesToAsciiString(ReadableStream data) {
        return bytesToAsciiString(data, data.remaining());
    }

    public static String bytesToAsciiString(ReadableStream data, int length) {
        try {
            return new String(data.getArray(length), 0, length, DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Writes each byte as its unsigned decimal value followed by a comma, trailing comma included:
     * bytes 1 and -1 give "1,255,". The builder reserves five characters per byte, enough for
     * three digits and a comma.
     */
    public static String convertByteArrayToString(byte[] data, int pos, int length) {
        StringBuilder tempBuffer = new StringBuilder(length * 5);

        for(int i = 0; i < length; i++)
        {
            tempBuffer.append(data[pos+i] & 0xFF);
            tempBuffer.append(",");
        }

        return tempBuffer.toString();
    }

    public static void copy(byte[] source, int sourceStart, byte[] dest, int destStart, int length) {
        System.arraycopy(source, sourceStart, dest, destStart, length);
    }

    public static byte[] copyArray(byte[] source) {
        byte[] dest = new byte[source.length];
        System.arraycopy(source, 0, dest, 0, source.length);
        return dest;
    }

    /**
     * Decodes the Base64 text, then reads the bytes back as a DEFAULT_ENCODING string. A null
     * argument throws here, while decodeBase64toBytes returns null for it.
     */
    public static String decodeBase64(String data) {
        byte[] result;

        try {
            result = Base64.decode(data.getBytes(ByteHelper.DEFAULT_ENCODING), Base64.NO_WRAP);
            return new String(result, ByteHelper.DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] decodeBase64toBytes(String data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data.getBytes(ByteHelper.DEFAULT_ENCODING), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String encodeBase64ToString(String data) {
        byte[] result;
        try {
            result = Base64.encode(data.getBytes(ByteHelper.DEFAULT_ENCODING), Base64.NO_WRAP);
            return new String(result, ByteHelper.DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * NO_WRAP keeps the encoded output on one line, with no line breaks.
     */
    public static String encodeBase64ToString(byte[] data) {
        byte[] result;
        try {
            result = Base64.encode(data, Base64.NO_WRAP);
            return new String(result, ByteHelper.DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clamps the length to what is left after offset: for a 10-byte array, offset 8 and maxLength
     * 5 return the last 2 bytes.
     */
    public static byte[] getChunkOfArray(byte[] data, int offset, int maxLength) {
        int remainingBytes = data.length - offset;

        int lengthToReturn = maxLength > remainingBytes ? remainingBytes : maxLength;

        return getPartOfArray(data, offset, lengthToReturn);
    }

    /**
     * For a 10-byte array and length 3 this copies from offset 7 to the end.
     */
    public static byte[] getLastBytesOfArray(byte[] data, int length) {
        return getPartOfArray(data, data.length - length, length);
    }

    public static byte[] getPartOfArray(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, offset + length);
    }

    /**
     * Sums the lengths first so the result is allocated once, then appends each array in argument
     * order. With no arguments the result is an empty array.
     */
    public static byte[] linkByteArrays(byte[]... byteArrays) {
        int totalLength = 0;
        for (byte[] bytes : byteArrays) {
            totalLength += bytes.length;
        }

        byte[] result = new byte[totalLength];
        int ptr = 0;
        for (byte[] bytes : byteArrays) {
            ptr = appendBytes(ptr, result, bytes);
        }
        return result;
    }
}
