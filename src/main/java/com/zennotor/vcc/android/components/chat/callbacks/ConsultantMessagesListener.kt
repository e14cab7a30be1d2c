package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

/**
 * Listener called when messages from the consultant are received or deleted.
 */
interface ConsultantMessagesListener {
    /**
     * Called when a new message from the consultant is received.
     *
     * @param message received consultant message
     */
    fun onConsultantChatMessageReceived(message: ChatMessage)

    /**
     * Called when a consultant message is deleted.
     *
     * @param message deleted consultant message
     */
    fun onConsultantChatMessageDeleted(message: ChatMessage)
}
