/*
 * Declares the chat sending contract: user text, typing status, rich content, outbound messages,
 * file uploads, system messages, consultant interaction messages and chatbot messages, plus
 * reporting of send errors and of server acknowledgement. Observers register and unregister
 * through paired attach and detach methods for file uploads, system messages, user sending,
 * blocked sending and filled input.
 */
package com.zennotor.vcc.android.components.chat.sending

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.callbacks.InputTextFilledListener
import com.zennotor.vcc.android.components.chat.callbacks.SystemMessageListener
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.feature.outbound.model.OutboundMessageData
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RichContentElement

interface ChatSendingComponent {
	fun sendUserChatMessage(content: String)
	fun sendUserTypingStatus(typing: Boolean)
	fun cancelUserFileUploading(event: CustomerFileEvent)
	fun startUserFileUploading(event: CustomerFileEvent)
	/**
	 * message defaults to null, so a caller may report only the throwable.
	 */
	fun notifySendingMessageError(throwable: Throwable, message: String? = null)
	/**
	 * sentMessageContent is optional and defaults to null, so only the DTO is required.
	 */
	fun onUserChatMessageReceivedByServer(
		chatMessageDto: ChatMessageDto,
		sentMessageContent: String? = null
	)

	fun sendOutboundMessage(outboundMessageData: OutboundMessageData)

	fun sendOutboundContent(outboundMessageData: OutboundMessageData)

	fun sendUserRichContent(content: RichContentElement)

	/**
	 * content defaults to an empty string here, while removeUserSystemMessage defaults it to null,
	 * so the two calls do not share a default.
	 */
	fun sendUserSystemMessage(systemChatMessageSource: ChatMessageSource, content: String = "")

	fun removeUserSystemMessage(systemChatMessageSource: ChatMessageSource, content: String? = null)

	/**
	 * waitForAvatar is true unless the caller passes false.
	 */
	fun sendConsultantInteractionMessage(
		systemChatMessageSource: ChatMessageSource,
		waitForAvatar: Boolean = true
	)

	fun attachChatFilesListener(listener: FileUploadListener)
	fun detachChatFilesListener(listener: FileUploadListener)

	fun attachSystemMessageListener(listener: SystemMessageListener)
	fun detachSystemMessageListener(listener: SystemMessageListener)
	fun attachUserMessageSendingListener(listener: UserMessageSendingListener)
	fun detachUserMessageSendingListener(listener: UserMessageSendingListener)
	fun attachChatSendingBlockedListener(listener: ChatSendingBlockedListener)
	fun detachChatSendingBlockedListener(listener: ChatSendingBlockedListener)
	fun attachInputFilledListener(listener: InputTextFilledListener)
	fun detachInputFilledListener(listener: InputTextFilledListener)
	fun sendChatbotMessage()
	fun notifyUserTextInput(input: String)

	/**
	 * Single-method callback, added through attachChatSendingBlockedListener and removed through
	 * detachChatSendingBlockedListener.
	 */
	interface ChatSendingBlockedListener {
		fun onChatMessageSendingBlockedByOutOfWorkingHours()
	}
}
