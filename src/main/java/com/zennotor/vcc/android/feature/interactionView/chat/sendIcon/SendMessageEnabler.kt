/*
 * Contract for tracking whether chat typing and sending are allowed: callers attach listeners,
 * report input changes, and call start and stop.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.sendIcon

interface SendMessageEnabler {
    fun attachStateListener(listener: StateChangedListener)
    fun detachStateListener(listener: StateChangedListener)
    fun onInputChanged(input: CharSequence?)
    fun start()
    fun stop()

    interface StateChangedListener {
        fun typingDisabled()
        fun typingEnabled()
        fun sendingDisabled()
        fun sendingEnabled()
    }
}
