/*
 * Holds a LifecycleMarker only weakly; passing null keeps the previous reference instead of
 * clearing it.
 */
package com.soltefen.mobile.lifecycle;

import java.lang.ref.WeakReference;

public class WeakListenerHolder {
    public WeakReference<LifecycleMarker> listenerRef;

    public void setListener(LifecycleMarker listener) {
        if (listener != null) {
            this.listenerRef = new WeakReference<>(listener);
        }
    }
}
