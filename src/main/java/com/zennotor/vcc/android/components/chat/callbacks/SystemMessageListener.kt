package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

/**
 * Listener called when system messages are added or removed.
 */
interface SystemMessageListener {
    /**
     * Called when a new system message appears in the chat.
     *
     * @param message added system message
     */
    fun onSystemMessageAdded(message: ChatMessage)

    /**
     * Called when a system message is removed from the chat.
     * The default implementation is empty.
     *
     * @param chatMessage removed system message
     */
    fun onSystemMessageRemoved(chatMessage: ChatMessage?) = Unit
}
