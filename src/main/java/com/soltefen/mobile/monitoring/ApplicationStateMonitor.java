/*
 * Turns a removed-object notification into a Background event on the dispatcher while enabled is
 * set. onBackground clears enabled, after which no further Background events are sent;
 * onObjectAdded, onForeground and onContextChanged do nothing.
 */
package com.soltefen.mobile.monitoring;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.lifecycle.ObjectEventListener;

/**
 * This class provide the ability to track the application state correctly.
 */
public class ApplicationStateMonitor implements ObjectEventListener, AppLifecycleListener {

    public final EventDispatcher eventBus;
    public boolean enabled = true;

    /**
     * Creates a new instance of ApplicationStateMonitor class.
     *
     */
    public ApplicationStateMonitor(EventDispatcher eventDispatcher) {
        eventBus = eventDispatcher;
    }

    @Override
    public void onObjectAdded(Object detail) {}

    @Override
    public void onObjectRemoved(Object detail) {
        // Each removal builds a new AppBackground target, so repeated removals send repeated
        // events.
        if(enabled) {
            EventTarget target = new EventTarget("AppBackground");
            eventBus.dispatchEvent(EventDispatcher.Trigger.Background, target);
        }
    }

    @Override
    public void onBackground() {
        enabled = false;
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onContextChanged(ComponentRegistry componentRegistry) {
    }
}
