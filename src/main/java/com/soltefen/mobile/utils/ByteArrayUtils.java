/*
 * Searches and slices byte arrays. indexOf and indexOfFrom delegate to indexOfRange, which tests
 * each candidate start position in full, while matchesAt compares a pattern at one position
 * through a copy made by copyRange. matchesAt rejects null arrays with IllegalArgumentException;
 * firstOrNull and isNullOrEmpty are small null and emptiness helpers.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Collection;
import java.util.List;

public final class ByteArrayUtils {
    public static final Logger2 logger = LoggerFactory.getLogger(ByteArrayUtils.class);

    public static int indexOf(byte[] array, byte[] pattern) {
        return indexOfRange(array, pattern, 0, array.length);
    }

    public static int indexOfFrom(byte[] array, byte[] pattern, int startFrom) {
        return indexOfRange(array, pattern, startFrom, array.length);
    }

    /**
     * A List gives its element at index 0 and any other collection its first iterated element; an
     * empty collection gives null, and the collection itself must not be null.
     */
    public static <T> T firstOrNull(Collection<T> collection) {
        T candidate = null;
        if (!collection.isEmpty()) {
            if (List.class.isInstance(collection)) {
                candidate = ((List<T>) collection).get(0);
            } else {
                candidate = collection.iterator().next();
            }
        }
        return candidate;
    }

    public static boolean isNullOrEmpty(byte[] array) {
        return (array == null) || (array.length == 0);
    }

    public static byte[] copyRange(byte[] array, int index, int length) {
        byte[] result = null;
        // Returns null for a negative index or length, a start at or past the end, or a range
        // running past the end. Example: for a 5-byte array, index 3 with length 2 copies bytes 3
        // and 4, length 3 gives 3+3=6 > 5 and null, and index 5 with length 0 is also null.
        if ((index < 0) || (length < 0) || (index >= array.length) || ((index + length) > array.length)) {
            return result;
        }

        result = new byte[length];

        for (int i = 0; i < length; i++) {
            result[i] = array[index + i];
        }

        return result;
    }

    static public boolean matchesAt(byte[] carrier, byte[] array, int pos, int length) {
        if (carrier == null) {
            throw new IllegalArgumentException("source parameter CANNOT be null!");
        }
        if (array == null) {
            throw new IllegalArgumentException("array parameter CANNOT be null!");
        }
        if (carrier.length < (pos + length)) {
            return false;
        }
        // Two empty arrays count as a match, while an empty pattern against a non-empty carrier
        // does not.
        if ((carrier.length == 0) && (array.length == 0)) {
            return true;
        }
        if (array.length == 0) {
            return false;
        }

        // length must equal the pattern size. Example: carrier {1,2,3}, array {2,3}, pos 1, length
        // 2 compares carrier bytes 1 and 2 with the pattern and returns true.
        if (length != array.length) {
            return false;
        }

        byte[] subArray = copyRange(carrier, pos, length);

        if (subArray == null) {
            return false;
        }

        for (int i = 0; i < array.length; i++) {
            if (subArray[i] != array[i]) {
                return false;
            }
        }

        return true;
    }

    public static int indexOfRange(byte[] originalArray, byte[] pattern, int startingIndex, int endIndexExclusive) {

        // An empty array or pattern, or a pattern longer than the whole array, never matches.
        if ((originalArray.length == 0) || (pattern.length == 0) || (pattern.length > originalArray.length)) {
            return -1;
        }

        boolean isMatch;
        // Only positions whose byte equals the pattern's first byte are checked in full, and a
        // match running past the array end fails through the bounds test instead of indexing out
        // of range. Example: array {1,2,3,2,3} with pattern {2,3} gives 1 from start 0 and 3 from
        // start 2.
        for (int i = startingIndex; i < endIndexExclusive; i++) {
            if (originalArray[i] == pattern[0]) {
                isMatch = true;
                for (int j = 0; j < pattern.length; j++) {
                    if (originalArray.length <= (i + j)) {
                        isMatch = false;
                    } else if (pattern[j] != originalArray[i + j]) {
                        isMatch = false;
                    }
                }
                if (isMatch) {
                    return i;
                }
            }
        }
        return -1;
    }

}
