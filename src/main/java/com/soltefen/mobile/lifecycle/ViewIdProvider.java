package com.soltefen.mobile.lifecycle;

/**
 * Exposes a single integer view id for the implementing object.
 */
public interface ViewIdProvider {
    int getViewId();
}
