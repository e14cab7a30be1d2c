/*
 * Mutable holder pairing a value with an index and a count, exposed as public fields and plain
 * getters; constructors that omit them set index to -1 and count to 0.
 */
package com.soltefen.mobile.model;

public class IndexedValue2 {

    public Object value;

    public int index;

    public int count;

    public IndexedValue2() {
        value = null;
        index = -1;
        count = 0;
    }

    public IndexedValue2(Object value) {
        this.value = value;
        this.index = -1;
        this.count = 0;
    }

    public IndexedValue2(Object value, int index, int count) {
        this.value = value;
        this.index = index;
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public Object getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}
