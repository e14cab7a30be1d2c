package com.soltefen.mobile.lifecycle;

/**
 * AppLifecycleMonitor passes itself as the source.
 */
public interface OrientationChangedListener {

    /**
     * Raised by the orientation monitor whenever an App Orientation changes.
     * @param source the reporting AppLifecycleMonitor.
     * @param orientation a number representing the new orientation.
     */
    void onOrientationChanged(Object source, int orientation);




}
