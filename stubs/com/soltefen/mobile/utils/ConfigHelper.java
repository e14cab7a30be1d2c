// Stand-in for the session-recording SDK's ConfigHelper (com.soltefen.mobile.utils), which no registry
// serves. Its callers use it as a CharSequence of one character repeated (mask text of a given length).
package com.soltefen.mobile.utils;

import java.util.Arrays;

public class ConfigHelper implements CharSequence {

    private final int length;
    private final char c;

    public ConfigHelper(int length, char c) {
        this.length = length;
        this.c = c;
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= length) throw new IndexOutOfBoundsException();
        return c;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        if (start < 0 || end > length || start > end) throw new IndexOutOfBoundsException();
        return new ConfigHelper(end - start, c);
    }

    @Override
    public String toString() {
        char[] chars = new char[length];
        Arrays.fill(chars, c);
        return new String(chars);
    }
}
