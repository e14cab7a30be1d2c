package com.zennotor.vcc.android.components.chat.files.callbacks

import com.zennotor.vcc.shared.communication.callback.CustomerSessionCallbackAction

/**
 * Listener called when a session callback action is received.
 */
interface SessionCallbackListener {
    /**
     * Called when a session callback action is received.
     *
     * @param action received session callback action
     */
    fun onSessionCallbackReceived(action: CustomerSessionCallbackAction)
}
