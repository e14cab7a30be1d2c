package com.soltefen.mobile.lifecycle;

/**
 * Marker interface for lifecycle handling.
 */
public interface LifecycleMarker {
}
