/*
 * Declares the contract that turns per-activity lifecycle events into app-wide start, foreground,
 * background and finish events for the attached listeners.
 */
package com.zennotor.vcc.android.components.lifecycle

import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener

interface LifecycleAppStateComponent {
    fun clear()
    fun attachLifecycleAppStateListener(listener: LifecycleAppStateListener)
    fun detachLifecycleAppStateListener(listener: LifecycleAppStateListener)
    fun onActivityCreated()
    fun onActivityForegrounded()
    fun onActivityBackgrounded()
    fun onActivityDestroyed()
}
