/*
 * Receives activity created, resumed and paused callbacks, with activities typed as Object.
 */
package com.soltefen.mobile.lifecycle;

public interface LifecycleObserver {

    void onActivityCreated(Object activity);
    void onActivityResumed(Object activity);
    void onActivityPaused(Object activity);

}
