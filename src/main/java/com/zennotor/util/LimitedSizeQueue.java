package com.zennotor.util;

import java.util.ArrayList;

/**
 * A list that holds at most maxSize items: adding to a full list drops the oldest item first.
 */
public class LimitedSizeQueue<E> extends ArrayList<E> {
    private final int maxSize;

    public LimitedSizeQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E e) {
        boolean added = super.add(e);
        while (size() > maxSize) {
            remove(0);
        }
        return added;
    }
}
