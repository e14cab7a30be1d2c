/*
 * Declares the chat facade, which joins the sending and receiving contracts with history loading,
 * link and file counters, read receipts, file-transfer listener registration and working-hours
 * queries. The history and new-message lists are exposed as Single values, so a read does no work
 * until it is subscribed.
 */
package com.zennotor.vcc.android.components.chat

import com.zennotor.util.Action1
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.files.callbacks.ChatFileTransferListener
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.receiving.ChatReceivingComponent
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import io.reactivex.Single

interface ChatComponent : ChatSendingComponent, ChatReceivingComponent {

    val totalReceivedLinksCount: Int

    fun hasReceivedOrSentAnyMessage(): Boolean

    val totalReceivedLinksCountFromCurrentInteraction: Int

    val isLastMessageConsultant: Boolean

    val isConsultantLastMessageSeen: Boolean?

    val totalReceivedFilesCount: Int

    val chatMessages: ChatMessagesList

    fun clearChatHistory()

    fun resetCounter()

    fun setLastConsultantMessageAsRead()

    val initialHistory: Single<List<ChatMessage>>

    val newChatMessages: Single<List<ChatMessage>>

    val chatMessagesFromCurrentInteraction: List<ChatMessage>

    val chatHistory: Single<List<ChatMessage>>

    val newMessages: Single<List<ChatMessage>>

    /**
     * Pass the same instance to detachChatFilesListener later so that it stops getting transfer
     * callbacks.
     */
    fun attachChatFilesListener(chatFileTransferListener: ChatFileTransferListener)

    fun detachChatFilesListener(chatFileTransferListener: ChatFileTransferListener)

    fun isChatWorkingHours(): Boolean

    /**
     * The return type is nullable, so callers must handle a missing remaining-time value.
     */
    fun getTimeToOutOfWorkingHours(): Int?

    fun subscribeToOutOfWorkingHoursChanges(action: Action1<OutOfWorkingHoursStateProvider>) {}
}
