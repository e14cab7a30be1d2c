package com.soltefen.mobile.lifecycle;

/**
 * Interface facade uniting lifecycle listeners.
 */
public interface LifecycleListener extends ActivityEventListener, ActivityTransitionListener,
                FragmentEventListener, LifecycleObserver, AppLifecycleListener, ScreenNameListener {
}
