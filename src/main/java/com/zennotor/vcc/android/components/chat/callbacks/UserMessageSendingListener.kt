package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

/**
 * Listener called when user messages are added to the queue or delivered to the agent.
 */
interface UserMessageSendingListener {
    /**
     * Called when a user message is put into the transmission queue.
     *
     * @param chatMessage user message that was queued
     */
    fun onUserMessageAddedToQueue(chatMessage: ChatMessage)

    /**
     * Called when user message is received by the server.
     * Default implementation does nothing.
     */
    fun onUserMessageReceivedByTheServer(chatMessage: ChatMessage) = Unit

    /**
     * Called when a user chat message is delivered to the agent.
     *
     * @param lastMessageExternalId external identifier of the last delivered message
     */
    fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String)
}
