/*
 * Holds at most one handler per event type in a HashMap and hands each dispatched target to it.
 * Adding a second handler for a type replaces the first. Of the lifecycle callbacks, only
 * onBackground acts: it drops every handler, so listeners must be registered again afterwards.
 */
package com.soltefen.mobile.event;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;

import java.util.HashMap;
import java.util.Map;

public class EventDispatcherImpl implements EventDispatcher, AppLifecycleListener {
    public Map<EventType, EventHandler> listeners = new HashMap<>();

    @Override
    public void onContextChanged(ComponentRegistry newContext) {
    }

    @Override
    public void onForeground() {
    }


    @Override
    public void dispatchEvent(EventType eventType, EventTarget eventTarget) {
        EventHandler listeningService = listeners.get(eventType);
        // The target is tagged with its type even when no handler is registered for it.
        eventTarget.setCallback(eventType);
        if (listeningService != null) {
            listeningService.onEvent(eventTarget);
        }
    }

    @Override
    public void addListener(EventType type, EventHandler listener) {
        listeners.put(type, listener);
    }

    @Override
    public void onBackground() {
        listeners.clear();
    }
}
