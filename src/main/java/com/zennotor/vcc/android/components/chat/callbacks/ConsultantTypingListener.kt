package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

/**
 * Listener called when the consultant typing status changes.
 */
interface ConsultantTypingListener {
    /**
     * Called when the consultant typing status changes.
     *
     * @param message message related to the typing status update
     * @param typing true when the consultant is typing, false when typing stopped
     */
    fun onConsultantTypingStatusReceived(message: ChatMessage, typing: Boolean)
}
