/*
 * Declares how a chat session's incoming events are subscribed to. It has eight listener kinds,
 * each with an attach method and a matching detach method. It also has date-separator
 * rearrangement and a pair of methods for a messages-delivered-while-background flag. Its
 * file-download and new-action methods have the same signatures as those in
 * FilesReceivingComponent, but this interface does not extend it.
 */
package com.zennotor.vcc.android.components.chat.receiving

import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatHoldListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatLinkPreviewUpdatedListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatSurveyListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantTypingListener
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener

/**
 * The interface sets no thread or call order for listener callbacks; those are decided by
 * whichever class implements it.
 */
interface ChatReceivingComponent {
    fun attachConsultantMessagesListener(listener: ConsultantMessagesListener)
    fun attachChatFilesListener(listener: FileDownloadListener)
    fun attachConsultantTypingListener(listener: ConsultantTypingListener)
    fun attachChatHoldListener(listener: ChatHoldListener)
    fun attachHistoryUpdatedListener(listener: ChatHistoryUpdatedListener)
    fun attachChatSurveyListener(listener: ChatSurveyListener)
    fun attachNewActionInChatListener(listener: NewActionInChatListener)
    fun attachChatLinkPreviewUpdatedListener(listener: ChatLinkPreviewUpdatedListener)
    fun detachConsultantMessagesListener(listener: ConsultantMessagesListener)
    fun detachChatFilesListener(listener: FileDownloadListener)
    fun detachConsultantTypingListener(listener: ConsultantTypingListener)
    fun detachChatHoldListener(listener: ChatHoldListener)
    fun detachHistoryUpdatedListener(listener: ChatHistoryUpdatedListener)
    fun detachChatSurveyListener(listener: ChatSurveyListener)
    fun detachNewActionInChatListener(listener: NewActionInChatListener)
    fun detachChatLinkPreviewUpdatedListener(listener: ChatLinkPreviewUpdatedListener)
    /**
     * Takes no arguments and returns nothing, so any reordering it does acts on state held by the
     * implementing class.
     */
    fun rearrangeDateSeparators()
    /**
     * The flag is read here and raised by setMessagesDeliveredWhileBackground, which takes no
     * argument; no method in this interface lowers it.
     */
    fun hasMessagesDeliveredWhileBackground(): Boolean
    fun setMessagesDeliveredWhileBackground()
}
