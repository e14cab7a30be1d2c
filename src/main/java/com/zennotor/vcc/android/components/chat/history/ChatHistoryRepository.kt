package com.zennotor.vcc.android.components.chat.history

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import jo.u_2

/**
 * Source of chat messages. Each query returns a Single emitting one list, and listeners are added
 * and removed in attach/detach pairs.
 */
interface ChatHistoryRepository {

    fun attachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener)

    fun detachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener)

    fun resetCounter()

    fun getInitialChatHistory(): u_2<List<ChatMessage>>

    fun getNewMessages(): u_2<List<ChatMessage>>

    fun getMissingMessagesIfFound(): u_2<List<ChatMessage>>

    fun getAdditionalChatHistory(): u_2<List<ChatMessage>>

    fun clearHistory()
}
