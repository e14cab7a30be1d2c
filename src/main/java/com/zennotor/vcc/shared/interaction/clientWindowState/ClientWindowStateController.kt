/*
 * Exposes the current running and visibility states, lets callers push a maximized or minimized
 * window state, and receives app lifecycle callbacks as a listener.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState

import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener

interface ClientWindowStateController : LifecycleAppStateListener {
    val appRunningState: LivebankAppRunningState
    val appVisibilityState: LivebankAppVisibilityState
    fun sendExternalAppWindowStateMaximized()
    fun sendExternalAppWindowStateMinimized()
}
