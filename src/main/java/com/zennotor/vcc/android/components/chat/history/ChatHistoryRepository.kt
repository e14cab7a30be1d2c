/*
 * Contract for chat history: initial, older and new message pages as Singles of mapped messages,
 * listener registration for history updates, and a reset of the paging state.
 */
package com.zennotor.vcc.android.components.chat.history

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import io.reactivex.Single

interface ChatHistoryRepository {

    fun attachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener)

    fun detachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener)

    fun resetCounter()

    fun getInitialChatHistory(): Single<List<ChatMessage>>

    fun getNewMessages(): Single<List<ChatMessage>>

    fun getMissingMessagesIfFound(): Single<List<ChatMessage>>

    fun getAdditionalChatHistory(): Single<List<ChatMessage>>

    fun clearHistory()
}
