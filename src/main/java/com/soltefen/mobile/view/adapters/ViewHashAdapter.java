package com.soltefen.mobile.view.adapters;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the hash code of each view passed to adapt. adapt returns true only the first time a
 * hash is seen, and accepts always returns false.
 */
public class ViewHashAdapter implements ViewAdapter {
    public Set<Integer> viewHashes = new HashSet<>();

    @Override
    public boolean adapt(View view) {
        return viewHashes.add(view.hashCode());
    }

    @Override
    public boolean detach(View view) {
        return false;
    }

    @Override
    public boolean accepts(Class<?> viewClass) {
        return false;
    }
}
