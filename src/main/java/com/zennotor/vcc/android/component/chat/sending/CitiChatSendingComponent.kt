/*
 * Customizes the base live chat sending flow through overridden hooks. When the server confirms a
 * user message whose text equals the configured malicious-content text, the undelivered local copy
 * of the sent text is dropped from chatMessages before the server's message is added. Rich content
 * answers show only their title. A chatbot message taken from text resources is sent at most once
 * per session, tracked through flags on sessionObject.
 */
package com.zennotor.vcc.android.component.chat.sending

import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent
import com.zennotor.vcc.android.components.chat.sending.LivebankChatSendingComponent
import com.zennotor.vcc.android.components.initializing.InitializingComponent
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.events.interaction.initialization.CheckPendingMessagesEvent
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.repository.ChatRepository
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.business.customerfile.CustomerFileManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.TimeProvider

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Observable

import timber.log.Timber

/**
 * One instance per injection scope. Every dependency is passed to the base class, and chatMessages
 * and sessionObject are also kept here for the overrides below.
 */
@Singleton
class CitiChatSendingComponent @Inject constructor(
    chatMessagesEventProvider: ChatMessagesEventProvider,
    private val chatMessages: ChatMessagesList,
    chatMessageMapper: ChatMessageMapper,
    filesSendingComponent: FilesSendingComponent,
    chatRepository: ChatRepository,
    textResourcesProvider: ITextResourcesProvider,
    customerFileManager: CustomerFileManager,
    interactionObject: IInteractionObject,
    initializingComponent: InitializingComponent,
    chatSurveyComponent: ChatSurveyComponent,
    timeProvider: TimeProvider,
    connectivityProvider: ConnectivityProvider,
    private val sessionObject: ISessionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    checkPendingMessagesEventStream: Observable<CheckPendingMessagesEvent>
) : LivebankChatSendingComponent(
    chatMessagesEventProvider,
    chatMessages,
    chatMessageMapper,
    filesSendingComponent,
    chatRepository,
    textResourcesProvider,
    customerFileManager,
    interactionObject,
    initializingComponent,
    chatSurveyComponent,
    timeProvider,
    connectivityProvider,
    interactionEventAggregator,
    checkPendingMessagesEventStream
) {
    /**
     * Looked up on first use and then cached for the component's lifetime, so a later change to
     * that text resource is not seen.
     */
    private val maliciousContent by lazy { textResourcesProvider.getText(ApplicationTextResourcesKey.MaliciousContentMessage) }

    /**
     * Both conditions must hold. With no sent text there is nothing local to remove, so a null
     * sentChatMessage gives false even when the message equals maliciousContent.
     */
    private fun isMaliciousMessage(dto: ChatMessageDto, sentChatMessage: String? = null): Boolean =
        sentChatMessage != null && dto.message == maliciousContent

    override fun getRichContentAnswerDisplayContent(content: RichContentElement): String {
        return content.title
    }

    override fun onUserChatMessageReceivedByServer(chatMessageDto: ChatMessageDto, sentMessageContent: String?) {
        // The removal runs before addUserChatMessageFromServer, so the local text is already gone
        // when the server's message is added.
        if (isMaliciousMessage(chatMessageDto, sentMessageContent)) {
            Timber.d("Malicious content detected! Remove message $sentMessageContent from chat")
            sentMessageContent?.let {
                // Only an undelivered message with exactly the sent text matches.
                // removeAllWithPredicate = false limits removal to one such message, so delivered
                // copies and repeated identical sends stay.
                chatMessages.removeMessage(predicate = { msg -> msg.text == it && !msg.isDelivered }, removeAllWithPredicate = false)
            }
        }
        addUserChatMessageFromServer(chatMessageDto)
    }

    override fun sendChatbotMessage() {
        val isChatbotMessageSent = sessionObject.chatbotMessageSent

        if (sessionObject.chatbotMessageAvailable && !isChatbotMessageSent) {
            val chatbotMessage = textResourcesProvider.getText(ApplicationTextResourcesKey.ChatbotMessage)

            Timber.d("ChatbotMessage adding")
            sendUserChatMessage(chatbotMessage)

            // Set only after sendUserChatMessage returns. If that call throws, the flag stays
            // false and a later call tries again.
            sessionObject.chatbotMessageSent = true
        }
    }
}
