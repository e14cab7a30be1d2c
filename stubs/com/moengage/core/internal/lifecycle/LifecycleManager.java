// Stand-in for the MoEngage SDK's LifecycleManager (no registry serves the SDK): keeps the listeners
// that want to hear when the app goes to the background. No SDK tracks the app's lifecycle here.
package com.moengage.core.internal.lifecycle;

import com.moengage.core.internal.listeners.AppBackgroundListenerInternal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LifecycleManager {
    private static final Set<AppBackgroundListenerInternal> BACKGROUND_LISTENERS = new CopyOnWriteArraySet<>();

    private LifecycleManager() {
    }

    public static void addBackgroundListener(AppBackgroundListenerInternal listener) {
        BACKGROUND_LISTENERS.add(listener);
    }
}
