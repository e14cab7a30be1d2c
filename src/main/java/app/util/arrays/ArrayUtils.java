/*
 * Static helpers for primitive arrays covering equality, null-preserving copies, filling and
 * hashing, plus a read-only iterator over object arrays. The equality, copy and hash methods
 * handle null explicitly, while fillBytes and the iterator need a non-null array.
 */
package app.util.arrays;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A set of array utilities.
 */
public final class ArrayUtils
{
    public static class ArrayIterator<T>
      implements Iterator<T>
    {
        /**
         * Holds the caller's array itself, not a copy, so changes made to it during iteration are
         * seen.
         */
        private final T[] items;

        private int position = 0;


        public ArrayIterator(final T[] items)
        {
            this.items = items;
        }


        @Override
        public boolean hasNext()
        {
            return this.position < this.items.length;
        }


        @Override
        public T next()
        {
            // Past the last element this throws instead of returning null, as the Iterator
            // contract requires.
            if (this.position == this.items.length)
            {
                throw new NoSuchElementException("Out of elements: " + this.position);
            }

            return this.items[this.position++];
        }


        @Override
        public void remove()
        {
            throw new UnsupportedOperationException("Cannot remove element from an Array.");
        }
    }


    public static boolean arraysEqual(byte[] a, byte[] b)
    {
        // The same reference, including both arguments being null, counts as equal; exactly one
        // null does not.
        if (a == b)
        {
            return true;
        }

        if (a == null || b == null)
        {
            return false;
        }

        if (a.length != b.length)
        {
            return false;
        }

        for (int i = 0; i != a.length; i++)
        {
            if (a[i] != b[i])
            {
                return false;
            }
        }

        return true;
    }

    public static boolean arraysEqual(int[] a, int[] b)
    {
        if (a == b)
        {
            return true;
        }

        if (a == null || b == null)
        {
            return false;
        }

        if (a.length != b.length)
        {
            return false;
        }

        for (int i = 0; i != a.length; i++)
        {
            if (a[i] != b[i])
            {
                return false;
            }
        }

        return true;
    }


    public static byte[] copyBytes(byte[] arrayToCopy)
    {
        // A null input gives null, not an empty array, so callers can still tell the two apart;
        // the other copy methods follow the same rule.
        if (arrayToCopy == null)
        {
            return null;
        }
        byte[] copy = new byte[arrayToCopy.length];
        System.arraycopy(arrayToCopy, 0, copy, 0, arrayToCopy.length);
        return copy;
    }


    public static int[] copyInts(int[] arrayToCopy)
    {
        if (arrayToCopy == null)
        {
            return null;
        }
        int[] copy = new int[arrayToCopy.length];
        System.arraycopy(arrayToCopy, 0, copy, 0, arrayToCopy.length);
        return copy;
    }


    public static long[] copyLongs(long[] arrayToCopy)
    {
        if (arrayToCopy == null)
        {
            return null;
        }
        long[] copy = new long[arrayToCopy.length];
        System.arraycopy(arrayToCopy, 0, copy, 0, arrayToCopy.length);
        return copy;

    }


    public static void fillBytes(byte[] array, byte valueToFill)
    {
        // A null array throws NullPointerException here.
        for (int i = 0; i < array.length; i++)
        {
            array[i] = valueToFill;
        }
    }


    private static final int HASHMULTIPLIER = 257;


    public static int hashBytes(byte[] bs)
    {
        if (bs == null)
        {
            return 0;
        }

        int len = bs.length;
        // Starting at length plus one makes an empty array hash to 1, which keeps it distinct from
        // null at 0.
        int key = len + 1;

        // Walks from the last element to the first, and int overflow wraps silently. Example: {1}
        // gives 2, then 2*257=514, then 514^1=515. Bytes are sign-extended, so -1 XORs in all 32
        // bits.
        for (--len; len >= 0; --len)
        {
            key *= HASHMULTIPLIER;
            key ^= bs[len];
        }

        return key;
    }


    public static int hashInts(int[] ints)
    {
        if (ints == null)
        {
            return 0;
        }

        int len = ints.length;
        // Uses the same scheme as hashBytes, but XORs in whole ints instead of sign-extended
        // bytes.
        int key = len + 1;

        for (--len; len >= 0; --len)
        {
            key *= HASHMULTIPLIER;
            key ^= ints[len];
        }

        return key;
    }
}
