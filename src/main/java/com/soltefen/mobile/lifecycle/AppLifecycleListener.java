/*
 * Callbacks for app foreground, background and context-registry changes.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.context.ComponentRegistry;

public interface AppLifecycleListener {

    void onForeground();
    void onBackground();
    void onContextChanged(ComponentRegistry dumpInfo);
}
