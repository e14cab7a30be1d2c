package com.zennotor.vcc.android.components.chat.list

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource

/**
 * Use this interface to add new messages properly.
 *
 * This list makes notifications so the attached listeners can be notified about changes
 * through `ListUpdateListener`.
 */
interface ChatMessagesList : List<ChatMessage> {
    fun addHistoricalMessages(messages: List<ChatMessage>)
    fun insertOrUpdateMessage(chatMessage: ChatMessage)
    fun clearHistory()
    fun addHistoricalDateSeparators(historyMessages: List<ChatMessage>): List<ChatMessage>
    fun rearrangeDateSeparators()
    fun getMessagesOfType(source: ChatMessageSource): List<ChatMessage>
    /**
     * Exactly as [MutableList.clear].
     */
    fun clear()
    /**
     * Each flag defaults to false, so a call without it uses only the first parameter.
     */
    fun removeMessage(source: ChatMessageSource, removeAllWithType: Boolean = false)
    fun removeMessage(content: String, removeAllWithContent: Boolean = false)
    fun removeMessage(predicate: (ChatMessage) -> Boolean, removeAllWithPredicate: Boolean = false)
    /**
     * Kotlin prefers an overload that needs no default values, so removeMessage(predicate) with no
     * flag resolves here and returns the removed message, not the Unit overload above.
     */
    fun removeMessage(predicate: (ChatMessage) -> Boolean): ChatMessage?
    fun removeMessage(chatMessage: ChatMessage)
    fun removeMessages(predicate: (ChatMessage) -> Boolean): List<ChatMessage>
    fun setMessagesReceived(lastMessageExternalId: String)
    fun search(predicate: (ChatMessage) -> Boolean): List<ChatMessage>

    fun refresh()

    fun updateFileMessage(fileId: String)

    /**
     * Finds specified [message], if found - overrides it with newly supplied value.
     */
    fun updateMessage(message: ChatMessage)

    /**
     * Inserts a message at specific position, making sure the old element
     * is shifted **right**, instead of being overwritten.
     */
    fun insertAtPosition(chatMessage: ChatMessage, position: Int)

    /**
     * Listeners receive the position-based callbacks of ListUpdateListener, so the positions they
     * get refer to this list.
     */
    fun attachListUpdateListener(listener: ListUpdateListener)

    fun detachListUpdateListeners()

    fun detachListUpdateListener(listener: ListUpdateListener)

    /**
     * Similar to [RecyclerView.Adapter], each of these methods will be called when a relevant change
     * occurs in the underlaying list to establish that the [RecyclerView] should be notified
     * about such change.
     */
    interface ListUpdateListener {
        fun onDataSetChanged()
        fun onItemAdded(position: Int)
        fun onItemRemoved(position: Int)
        fun onItemChanged(position: Int)
        fun onItemMoved(oldPosition: Int, newPosition: Int)
        // Reports count items added starting at position, which lets a whole batch be announced at
        // once.
        fun onItemRangeInserted(position: Int, count: Int)
    }
}

/**
 * Runs passed [action] and passes itself only if the list is not empty.
 */
fun ChatMessagesList.runIfNotEmpty(action: (ChatMessagesList) -> Unit) {
    if (!isEmpty()) {
        action(this)
    }
}
