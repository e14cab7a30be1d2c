/*
 * Callbacks for a source object being shown or dismissed.
 */
package com.soltefen.mobile.lifecycle;

public interface ObjectLifecycleListener {

    void onObjectShown(Object source);
    void onObjectDismissed(Object source);
}
