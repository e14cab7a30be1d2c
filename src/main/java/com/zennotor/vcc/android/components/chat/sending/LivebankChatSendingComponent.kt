/*
 * Coordinates the customer's outgoing chat traffic and keeps the shared ChatMessagesList in step
 * with it. A text or rich-content message is pushed to sendingMessageSubject when the server is
 * ready and nothing is queued. Otherwise it joins userPendingMessageRequests, the UI is locked
 * through UILockedEvent, and an interaction may be started. Server readiness and
 * CheckPendingMessagesEvent drain that queue one request at a time, unlocking the UI once it is
 * empty. Replies, delivery receipts and error events arrive as Rx streams handled on the main
 * scheduler. File upload events update file messages and are forwarded to the chat's own file
 * listeners.
 */
package com.zennotor.vcc.android.components.chat.sending

import com.zennotor.vcc.shared.events.collect
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.gsonadapters.extensions.toJson
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.mapToFileMessage
import com.zennotor.vcc.android.components.chat.callbacks.InputTextFilledListener
import com.zennotor.vcc.android.components.chat.callbacks.SystemMessageListener
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.components.initializing.InitializingComponent
import com.zennotor.vcc.android.components.initializing.callbacks.ServerReadyForMessagingListener
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.events.chat.ChatMessageDeliveredToAgentEvent
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent
import com.zennotor.vcc.android.events.chat.UILockedEvent
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.events.interaction.initialization.CheckPendingMessagesEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializationWithInitialMessageFinished
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent
import com.zennotor.vcc.android.exceptions.SecondInteractionConnectedException
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.feature.outbound.model.ConsultantData
import com.zennotor.vcc.android.feature.outbound.model.OutboundMessage
import com.zennotor.vcc.android.feature.outbound.model.OutboundMessageData
import com.zennotor.vcc.android.feature.outbound.model.ScreenSharingInvitation
import com.zennotor.vcc.android.feature.richContent.model.ButtonType
import com.zennotor.vcc.android.feature.richContent.model.ButtonsMessage
import com.zennotor.vcc.android.feature.richContent.model.QuickReplyMessage
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.repository.ChatRepository
import com.zennotor.vcc.android.rest.ChatEntryType
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.SendChatMessageRequest
import com.zennotor.vcc.business.customerfile.CustomerFileManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.TimeProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable as RxCompletable
import io.reactivex.Observable
import io.reactivex.Single as RxSingle
import app.mainthread.MainScheduler
import io.reactivex.disposables.CompositeDisposable as RxCompositeDisposable
import io.reactivex.disposables.Disposable as RxDisposable
import schedulers.BackgroundSchedulers
import timber.log.Timber

const val SYSTEM_AUTHOR_NAME = "SYSTEM"

/**
 * In init this object registers itself as the upload listener of filesSendingComponent, the
 * server-ready listener of initializingComponent and a connectivity listener, so those components
 * call back into the overrides below. The class is open with protected members, so a subclass can
 * change how rich-content answers are displayed and can reach the sending listeners.
 */
@Singleton
@Suppress("LongParameterList")
open class LivebankChatSendingComponent @Inject constructor(
    chatMessagesEventProvider: ChatMessagesEventProvider,
    private val chatMessages: ChatMessagesList,
    protected val chatMessageMapper: ChatMessageMapper,
    filesSendingComponent: FilesSendingComponent,
    private val chatRepository: ChatRepository,
    val textResourcesProvider: ITextResourcesProvider,
    private val customerFileManager: CustomerFileManager,
    private val interactionObject: IInteractionObject,
    private val initializingComponent: InitializingComponent,
    private val chatSurveyComponent: ChatSurveyComponent,
    private val timeProvider: TimeProvider,
    connectivityProvider: ConnectivityProvider,
    private val interactionEventAggregator: IInteractionEventAggregator,
    checkPendingMessagesEventStream: Observable<CheckPendingMessagesEvent>
) :
    ChatSendingComponent,
    FileUploadListener,
    ServerReadyForMessagingListener,
    ConnectivityAvailabilityListener {
    /**
     * Only the server-ready callbacks change this flag. sendOrQueueChatMessageRequest sends
     * directly only while it is true.
     */
    private var serverReadyForMessaging: Boolean = false

    protected val userMessageSendingListeners: MutableList<UserMessageSendingListener> = ArrayList()
    private val systemMessageListeners = ArrayList<SystemMessageListener>()
    private val inputTextFilledListeners = ArrayList<InputTextFilledListener>()
    private val sentFilesListeners = ArrayList<FileUploadListener>()
    private val chatSendingBlockedListeners = ArrayList<ChatSendingComponent.ChatSendingBlockedListener>()

    /**
     * Holds the last text passed to notifyUserTextInput. Only whether it is empty matters: that is
     * how the start and stop of typing are detected.
     */
    private var cachedUserInput: String = ""
    /**
     * Works as a FIFO queue of requests waiting for a ready server. The head is sent first and is
     * removed only after the server answers it, while onSecondInteractionConnected takes from the
     * tail.
     */
    private var userPendingMessageRequests: MutableList<SendChatMessageRequest> = ArrayList()
    /**
     * Feeds initMessageSendingStream. Being a PublishSubject, it drops any item emitted while it
     * has no subscriber.
     */
    private val sendingMessageSubject: PublishSubject<MessagePackage> = PublishSubject.create()

    /**
     * Field injection happens after the constructor has run, so this must not be touched from
     * init. Only the consultant message methods read it.
     */
    @Inject
    lateinit var avatarProvider: AvatarProvider

    /**
     * Holds every subscription passed to collect().
     */
    private val compositeDisposable = RxCompositeDisposable()

    init {
        filesSendingComponent.attachSendingFilesListener(this)
        initializingComponent.attachServerReadyForMessagingListener(this)
        connectivityProvider.addConnectivityAvailabilityListener(this)

        collect(
            chatMessagesEventProvider.chatMessageDeliveredToAgentStream
                .subscribeOn(MainScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe { onUserChatMessageDeliveredToAgentEvent(it) }
        )

        collect(
            chatMessagesEventProvider.numberOfRequestsExceededStream
                .subscribeOn(MainScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe { onNumberOfRequestsExceeded(it) }
        )

        collect(
            chatMessagesEventProvider.secondInteractionConnectedStream
                .subscribeOn(MainScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe { onSecondInteractionConnected(it) }
        )

        collect(
            chatMessagesEventProvider.interactionInitializationWithInitialMessageFinished
                .subscribeOn(MainScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe {
                    // A failure takes precedence over a returned DTO. When neither is set, the
                    // event is ignored.
                    when {
                        it.throwable != null -> {
                            notifySendingMessageError(
                                it.throwable,
                                it.initialMessage
                            )
                        }

                        it.chatMessageDto != null -> {
                            onUserChatMessageReceivedByServer(
                                it.chatMessageDto,
                                it.initialMessage
                            )
                        }
                    }
                }
        )

        // Each CheckPendingMessagesEvent is mapped to the current queue reference. onNext ignores
        // the emitted list and drains the queue from its head. If the event stream completes, the
        // UI is unlocked.
        val pendingMessageSendingStream = checkPendingMessagesEventStream
            .observeOn(MainScheduler.getScheduler())
            .flatMap { Observable.just(userPendingMessageRequests) }

        pendingMessageSendingStream
            .subscribeWithDefaults(
                onComplete = {
                    interactionEventAggregator.publish(UILockedEvent(false))
                },
                onNext = {
                    sendNextPendingMessage()
                },
            )

        initMessageSendingStream()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun initMessageSendingStream() {
        // Each package is sent on a background scheduler, and its reply is handled on the main
        // scheduler. flatMapCompletable does not wait for one send to finish before starting the
        // next, so replies can come back in a different order than the packages were pushed.
        sendingMessageSubject
            .observeOn(BackgroundSchedulers.background())
            .flatMapCompletable { messagePackage ->
                Timber.d("Send message package: $messagePackage")

                // Replies of type RichContent are filtered out and not added to the chat; the
                // filter turns the Single into a Maybe, so such packages complete without reaching
                // doOnSuccess. An error is reported through notifySendingMessageError and ends the
                // merged stream. retry() then resubscribes to the subject, so later messages flow
                // again, but the failed package is not resent because a PublishSubject does not
                // replay.
                sendUserChatMessageRequest(messagePackage.request)
                    .filter { it.type != ChatEntryType.RichContent }
                    .observeOn(MainScheduler.getScheduler())
                    .doOnSuccess {
                        onUserChatMessageReceivedByServer(
                            chatMessageDto = it,
                            sentMessageContent = messagePackage.chatMessage.text
                        )
                    }
                    .doOnError { notifySendingMessageError(it, messagePackage.chatMessage.text) }
                    .ignoreElement()
            }
            .retry()
            .also { collect(it.subscribeWithDefaults()) }
    }

    override fun attachUserMessageSendingListener(listener: UserMessageSendingListener) {
        userMessageSendingListeners.add(listener)
    }

    override fun detachUserMessageSendingListener(listener: UserMessageSendingListener) {
        userMessageSendingListeners.remove(listener)
    }

    override fun attachSystemMessageListener(listener: SystemMessageListener) {
        systemMessageListeners.add(listener)
    }

    override fun detachSystemMessageListener(listener: SystemMessageListener) {
        systemMessageListeners.remove(listener)
    }

    override fun attachChatFilesListener(listener: FileUploadListener) {
        sentFilesListeners.add(listener)
    }

    override fun detachChatFilesListener(listener: FileUploadListener) {
        sentFilesListeners.remove(listener)
    }

    override fun attachInputFilledListener(listener: InputTextFilledListener) {
        inputTextFilledListeners.add(listener)
    }

    override fun detachInputFilledListener(listener: InputTextFilledListener) {
        inputTextFilledListeners.remove(listener)
    }

    /**
     * A message matches when its source equals the given one and content is null, its text is
     * null, or its text equals content. For example, content "Hi" removes a matching-source
     * message with text "Hi" or with no text, but not one with "Hello". Listeners receive whatever
     * removeMessage returned.
     */
    override fun removeUserSystemMessage(systemChatMessageSource: ChatMessageSource, content: String?) {
        val removedMessage = chatMessages.removeMessage { chatMessage ->
            chatMessage.source == systemChatMessageSource &&
                    (content == null || (chatMessage.text?.contentEquals(content) ?: true))
        }
        Timber.d("removeUserSystemMessage, source: $systemChatMessageSource, removed: $removedMessage")
        systemMessageListeners.forEach { it.onSystemMessageRemoved(removedMessage) }
    }

    override fun attachChatSendingBlockedListener(listener: ChatSendingComponent.ChatSendingBlockedListener) {
        chatSendingBlockedListeners.add(listener)
    }

    override fun detachChatSendingBlockedListener(listener: ChatSendingComponent.ChatSendingBlockedListener) {
        chatSendingBlockedListeners.remove(listener)
    }

    override fun startUserFileUploading(event: CustomerFileEvent) {
        Timber.d("startUploading, event: $event")
        customerFileManager.selectFileToSend(event)
        customerFileManager.startUploading()
    }

    override fun cancelUserFileUploading(event: CustomerFileEvent) {
        Timber.d("cancelUploading, event: $event")
        customerFileManager.cancelUploading()
        // The upload is cancelled first. The system message is then found by comparing its text
        // with the localized FileTransferDownloadStartedSystemMessage string, not by its source.
        chatMessages.removeMessage { message: ChatMessage ->
            message.text.contentEquals(
                textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferDownloadStartedSystemMessage)
            )
        }
    }

    /**
     * Sent as a ChatMessage entry; sendMessageOrAddToQueue and sendOrQueueChatMessageRequest
     * decide whether it goes out now or waits in the queue.
     */
    override fun sendUserChatMessage(content: String) {
        sendMessageOrAddToQueue(content, ChatEntryType.ChatMessage)
    }

    /**
     * Shown locally only. The outbound message is inserted into the list and announced to the
     * system message listeners, and nothing is sent to the server.
     */
    override fun sendOutboundMessage(outboundMessageData: OutboundMessageData) {
        val message = OutboundMessage(
            outboundMessageData = outboundMessageData
        )
        chatMessages.insertOrUpdateMessage(message)
        Timber.d("sendOutboundMessage, systemChatMessageSource: ${ChatMessageSource.Outbound}")
        systemMessageListeners.forEach { it.onSystemMessageAdded(message) }
    }

    /**
     * Typing state is reported only once the interaction object is initialized. Earlier calls are
     * logged and dropped, and nothing resends them later.
     */
    override fun sendUserTypingStatus(typing: Boolean) {
        if (interactionObject.isInitialized) {
            Timber.d("sendUserTypingStatus, typing: $typing")
            if (typing) {
                sendUserTypingMessage()
            } else {
                clearUserTypingMessage()
            }
        } else {
            Timber.i("sendUserTypingStatus called, but interaction is not initialized; server not notified")
        }
    }

    /**
     * Typing is reported only when the input switches between empty and non-empty. For example, ""
     * to "h" sends typing, "h" to "he" sends nothing, and "he" to "" clears it. The cache is
     * updated in every case.
     */
    override fun notifyUserTextInput(input: String) {
        Timber.d("notifyUserTextInput, cachedUserInput: $cachedUserInput, input: $input")

        when {
            cachedUserInput.isEmpty() && input.isNotEmpty() -> sendUserTypingStatus(true)
            cachedUserInput.isNotEmpty() && input.isEmpty() -> sendUserTypingStatus(false)
        }

        cachedUserInput = input
    }

    /**
     * The displayed reply is added first and can differ from what is sent. For a postback, the
     * chat shows the entry note plus the title, while the server receives the element as JSON.
     */
    override fun sendUserRichContent(content: RichContentElement) {
        addRichContentReplyToChat(content)
        sendUserRichContentRequest(content)
    }

    override fun sendUserSystemMessage(systemChatMessageSource: ChatMessageSource, content: String) {
        // Only one disclaimer is shown in the chat
        if (systemChatMessageSource == ChatMessageSource.Disclaimer &&
            chatMessages.any { it.source == ChatMessageSource.Disclaimer }
        ) {
            return
        }

        val systemMessage = ChatMessage(
            SYSTEM_USER,
            content,
            Date(timeProvider.getTimeInMillis()),
            false,
            systemChatMessageSource
        )

        chatMessages.insertOrUpdateMessage(systemMessage)

        Timber.d("sendUserSystemMessage, systemChatMessageSource: $systemChatMessageSource")
        systemMessageListeners.forEach { it.onSystemMessageAdded(systemMessage) }
    }

    override fun sendConsultantInteractionMessage(
        systemChatMessageSource: ChatMessageSource,
        waitForAvatar: Boolean
    ) {
        // AgentLeft messages never wait. Otherwise a one-shot listener is attached; it detaches
        // itself on the first consultant avatar change and only then adds the message, so nothing
        // is added until such a change is reported.
        if (systemChatMessageSource != ChatMessageSource.AgentLeft && waitForAvatar) {
            avatarProvider.attachAvatarChangedListener(
                object : AvatarChangedListener {
                    override fun onConsultantHostAvatarChanged() {
                        avatarProvider.detachAvatarChangedListener(this)
                        sendConsultantInteractionMessageMain(systemChatMessageSource)
                    }
                }
            )
        } else {
            sendConsultantInteractionMessageMain(systemChatMessageSource)
        }
    }

    /**
     * Builds ConsultantData from the consultant's full name, the localized avatar title and the
     * host avatar, or null when no avatar is available. The data is attached to a message of the
     * given source, which is then inserted. System message listeners are not notified.
     */
    fun sendConsultantInteractionMessageMain(systemChatMessageSource: ChatMessageSource) {
        val consultantData = ConsultantData(
            interactionObject.consultantFullName,
            textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle),
            if (avatarProvider.isConsultantHostAvatarAvailable) {
                avatarProvider.consultantHostAvatar
            } else null
        )

        val message = ChatMessage(
            Date(timeProvider.getTimeInMillis()),
            systemChatMessageSource
        ).also {
            it.setConsultantData(consultantData)
        }
        chatMessages.insertOrUpdateMessage(message)
    }

    override fun sendChatbotMessage() {
    }

    override fun sendOutboundContent(outboundMessageData: OutboundMessageData) {
        // Only ScreenSharingInvitation is handled; any other OutboundMessageData does nothing.
        when (outboundMessageData) {
            is ScreenSharingInvitation -> {
                // An invitation is valid while the current time is strictly before its expiration
                // date. A valid invitation marks the interaction as coming from it, starts the
                // interaction if needed and shows a joining notice. An expired one removes the
                // outbound message and shows an expiry notice.
                if (Date(timeProvider.getTimeInMillis()).before(
                        outboundMessageData.payload.expirationDate
                    )
                ) {
                    interactionObject.setFromScreenShareInvitation(true)
                    startInteractionIfNotRequested()
                    sendUserSystemMessage(
                        ChatMessageSource.SystemInformation,
                        textResourcesProvider.getText(
                            ApplicationTextResourcesKey.InformationAboutJoiningInteractionFromOutboundInvitationToScreenShare
                        )
                    )
                } else {
                    removeUserSystemMessage(ChatMessageSource.Outbound)
                    sendUserSystemMessage(
                        ChatMessageSource.SystemInformation,
                        textResourcesProvider.getText(ApplicationTextResourcesKey.InformationAboutExpirationInvitationToScreenShare)
                    )
                }
            }
        }
    }

    /**
     * Only the DTO is used. addUserChatMessageFromServer maps it to a Client message and inserts
     * it.
     */
    override fun onUserChatMessageReceivedByServer(
        chatMessageDto: ChatMessageDto,
        sentMessageContent: String?
    ) {
        Timber.d("onUserChatMessageReceivedByServer (by the server), chatMessageDto: $chatMessageDto")
        addUserChatMessageFromServer(chatMessageDto)
    }

    fun onUserChatMessageDeliveredToAgentEvent(chatMessageDeliveredToAgentEvent: ChatMessageDeliveredToAgentEvent) {
        Timber.d("onUserChatMessageDeliveredToAgentEvent, event: $chatMessageDeliveredToAgentEvent")
        // The list and every sending listener receive the same last external message id, taken
        // from the event's DTO.
        chatMessages.setMessagesReceived(chatMessageDeliveredToAgentEvent.dto.lastMessageExternalId)
        userMessageSendingListeners.forEach {
            it.onUserChatMessageDeliveredToAgent(chatMessageDeliveredToAgentEvent.dto.lastMessageExternalId)
        }
    }

    fun onNumberOfRequestsExceeded(event: NumberOfRequestsExceededEvent) {
        // Precondition: the list is not empty. The last message, whatever its source, is marked
        // undelivered and its text is replaced by the localized request-blocked notice. The list
        // is then refreshed so the change is redrawn.
        val message = chatMessages[chatMessages.size - 1]
        message.setDelivered(false)
        message.text =
            textResourcesProvider.getText(ApplicationTextResourcesKey.RequestBlockedSendMessageReplacedContent)
        chatMessages.refresh()
    }

    private fun onSecondInteractionConnected(secondInteractionConnectedEvent: SecondInteractionConnectedEvent) {
        // Takes the most recently queued request off the tail and puts its text back into the
        // input field. With no pending request, the event's message is used instead, and an empty
        // string if that is null too.
        val pendingChatMessageRequest: SendChatMessageRequest? = userPendingMessageRequests.removeLastOrNull()
        inputTextFilledListeners.forEach {
            it.onInputTextFilled((pendingChatMessageRequest?.message ?: secondInteractionConnectedEvent.message).orEmpty())
        }
    }

    /**
     * Maps the DTO as a Client message under the customer's display name, carrying the DTO's read
     * flag. The message is then inserted or updated, and every sending listener is told.
     */
    protected fun addUserChatMessageFromServer(chatMessageDto: ChatMessageDto) {
        val chatMessage = chatMessageMapper.mapToChatMessage(
            chatMessageDto,
            interactionObject.customerDisplayName,
            ChatMessageSource.Client,
            chatMessageDto.isRead,
            false
        )

        chatMessages.insertOrUpdateMessage(chatMessage)
        userMessageSendingListeners.forEach { it.onUserMessageReceivedByTheServer(chatMessage) }
    }

    /**
     * Gives the text shown in the chat for a chosen rich-content button: the title for quick
     * replies and URLs, and for postbacks the localized entry note, a space and the title.
     * Subclasses can override this. A null result means no reply message is added.
     */
    protected open fun getRichContentAnswerDisplayContent(content: RichContentElement): String? =
        when (ButtonType.getType(content.type)) {
            ButtonType.QUICK_REPLY -> content.title
            ButtonType.POSTBACK -> textResourcesProvider.getText(ApplicationTextResourcesKey.EntryNoteForSelectedOption) + " " + content.title
            ButtonType.URL -> content.title
        }

    @Suppress("NotImplementedDeclaration")
    override fun notifyConnectionAvailable() {
        // The interaction is restarted only when something is queued. The queue is drained
        // elsewhere, by onServerReadyForMessaging or a CheckPendingMessagesEvent.
        if (userPendingMessageRequests.isNotEmpty()) {
            startInteractionIfNotRequested()
        }
    }

    override fun notifyConnectionUnavailable() {
        // NOT IMPLEMENTED
    }

    override fun notifySendingMessageError(
        throwable: Throwable,
        message: String?
    ) {
        Timber.d("notifySendingMessageError, throwable: $throwable")
        // Only SecondInteractionConnectedException leads to action. It publishes a
        // SecondInteractionConnectedEvent, the event type onSecondInteractionConnected handles,
        // carrying the text of the failed message. Other errors are only logged.
        if (throwable is SecondInteractionConnectedException) {
            interactionEventAggregator.publish(SecondInteractionConnectedEvent(message))
        }
    }

    /**
     * The flag is set before draining. From then on, new messages go out directly only while the
     * queue is empty, so they cannot overtake queued ones.
     */
    override fun onServerReadyForMessaging() {
        Timber.d("onServerReadyForMessaging")
        serverReadyForMessaging = true
        sendPendingMessages()
    }

    override fun onServerNotReadyForMessaging() {
        Timber.d("onServerNotReadyForMessaging")
        serverReadyForMessaging = false
    }

    override fun onFileUploadFailed(event: FileUploadFailedEvent) {
        Timber.d("onFileUploadFailed, event: $event")
        // A failed event may carry no transfer event or no id. In that case only the listeners are
        // notified.
        event.fileTransferEvent?.id?.let { chatMessages.updateFileMessage(it) }
        notifyFilesListeners { it.onFileUploadFailed(event) }
    }

    override fun onFileUploadFinished(event: FileUploadFinishedEvent) {
        Timber.d("onFileUploadFinished, event: $event")
        // The file message is refreshed by transfer id, when there is one, before the chat's file
        // listeners hear of the event.
        event.fileTransferEvent.id?.let { chatMessages.updateFileMessage(it) }
        notifyFilesListeners { it.onFileUploadFinished(event) }
    }

    override fun onFileUploadProgress(event: FileUploadProgressEvent) {
        Timber.d("onFileUploadProgress, event: $event")
        event.fileTransferEvent.id?.let { chatMessages.updateFileMessage(it) }
        notifyFilesListeners { it.onFileUploadProgress(event) }
    }

    override fun onFileUploadStarted(event: FileUploadStartedEvent) {
        Timber.d("onFileUploadStarted, event: $event")
        // A started event inserts a file message built from the event. Progress, finished and
        // failed events only update by id.
        chatMessages.insertOrUpdateMessage(event.mapToFileMessage())
        notifyFilesListeners { it.onFileUploadStarted(event) }
    }

    private fun sendPendingMessages() {

        // With an empty queue, the UI is unlocked at once. Otherwise the chain in
        // sendNextPendingMessage unlocks it after the last request.
        if (userPendingMessageRequests.isNotEmpty()) {
            Timber.d("Send pending messages: $userPendingMessageRequests")
            sendNextPendingMessage()
        } else {
            Timber.d("No pending messages")
            interactionEventAggregator.publish(UILockedEvent(false))
        }
    }

    /**
     * Sends the queue head and recurses from its success callback, so requests go out strictly one
     * at a time in queue order. Example with [A, B]: A is sent and removed on reply, then B, then
     * the empty queue publishes UILockedEvent(false). If a send fails, the request stays at the
     * head and the chain stops until the next trigger.
     */
    private fun sendNextPendingMessage() {
        if (userPendingMessageRequests.isEmpty()) {
            Timber.d("All pending messages have been sent")
            interactionEventAggregator.publish(UILockedEvent(false))
        } else {
            userPendingMessageRequests.first().let { userMessageRequest ->
                sendPendingRequest(userMessageRequest) {
                    sendNextPendingMessage()
                }
            }
        }
    }

    /**
     * The request is removed from the queue only after the server answers. RichContent replies are
     * not added to the chat, but they still count as sent. On error, onCompleted is not called.
     */
    private fun sendPendingRequest(userMessageRequest: SendChatMessageRequest, onCompleted: () -> Unit) {
        Timber.d("Sending pending message $userMessageRequest")
        collect(
            sendUserChatMessageRequest(userMessageRequest).toObservable()
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults(
                    onError = {
                        notifySendingMessageError(it, userMessageRequest.message)
                    },
                    onNext = { dto: ChatMessageDto ->
                        if (dto.type != ChatEntryType.RichContent) {
                            onUserChatMessageReceivedByServer(dto, userMessageRequest.message)
                        }
                        userPendingMessageRequests.remove(userMessageRequest)
                        onCompleted.invoke()
                    },
                )
        )
    }

    /**
     * Order of steps: send or queue the request, mark earlier quick-reply and button messages as
     * replied, then tell the sending listeners about the ghost message. The ghost message is not
     * inserted into the list here.
     */
    private fun sendMessageOrAddToQueue(message: String, type: ChatEntryType) {
        val chatMessage = sendOrQueueChatMessageRequest(message, type)
        updateRichContentMessages()
        notifyUserChatMessageSent(chatMessage)
    }

    /**
     * Chooses among three cases. Server ready and queue empty: push the message to
     * sendingMessageSubject and unlock the UI. Server not ready: lock the UI and start the
     * interaction with this text as its initial message; the request is queued only if that start
     * returns false, which includes an interaction already initializing. Server ready but queue
     * non-empty: lock the UI and append, so the message goes out after the earlier ones.
     */
    private fun sendOrQueueChatMessageRequest(message: String, type: ChatEntryType): ChatMessage {
        val chatMessageRequest = constructChatMessageRequest(message, type)
        val chatMessage = ChatMessage(
            interactionObject.customerDisplayName,
            message,
            Date(timeProvider.getTimeInMillis()),
            true,
            ChatMessageSource.ClientGhost
        )
        val pendingRequestsEmpty = userPendingMessageRequests.isEmpty()
        if (serverReadyForMessaging && pendingRequestsEmpty) {
            Timber.d("Send message: $chatMessage, because server is ready and there is no pending messages")
            // The result of this send arrives through initMessageSendingStream, on the main
            // scheduler.
            sendingMessageSubject.onNext(MessagePackage(chatMessage, chatMessageRequest))
            interactionEventAggregator.publish(UILockedEvent(false))
        } else if (!serverReadyForMessaging) {
            interactionEventAggregator.publish(UILockedEvent(true))
            if (!startInteractionIfNotRequested(message)) {
                userPendingMessageRequests.add(chatMessageRequest)
            }
            Timber.d(
                "Try to start interaction with message: $message, " +
                    "because server is not ready for messages, pending requests: $userPendingMessageRequests"
            )
        } else {
            interactionEventAggregator.publish(UILockedEvent(true))
            userPendingMessageRequests.add(chatMessageRequest)
            Timber.d(
                "Add request: $chatMessageRequest, " +
                    "because server is ready and there are pending requests: $userPendingMessageRequests"
            )
        }
        return chatMessage
    }

    private fun notifyUserChatMessageSent(chatMessage: ChatMessage) {
        userMessageSendingListeners.forEach { it.onUserMessageAddedToQueue(chatMessage) }
        Timber.d("notifyUserChatMessageSent, chat message: $chatMessage")
    }

    /**
     * Wraps the repository call in a Completable that completes on the first onNext and runs on a
     * background scheduler. Errors go to notifySendingMessageError.
     */
    private fun sendUserTypingMessage() {
        Timber.d("sendUserTypingMessage")
        val sendUserTypingStatusStream = RxCompletable.create { emitter ->
            chatRepository
                .notifyPartyIsTypingChatMessage()
                .subscribeWithDefaults(
                    onError = { error -> emitter.onError(error) },
                    onNext = { emitter.onComplete() }
                )
        }.subscribeOn(BackgroundSchedulers.background())

        collect(
            sendUserTypingStatusStream.subscribeWithDefaults(
                onError = { notifySendingMessageError(it) },
                onComplete = { Timber.d("user typing started status received by server") }
            )
        )
    }

    /**
     * Follows the same pattern as sendUserTypingMessage, using the clear-typing repository call.
     */
    private fun clearUserTypingMessage() {
        Timber.d("clearUserTypingMessage")
        val sendUserTypingStatusStream = RxCompletable.create { emitter ->
            chatRepository
                .notifyPartyClearTypingChatMessage()
                .subscribeWithDefaults(
                    onError = { error -> emitter.onError(error) },
                    onNext = { emitter.onComplete() }
                )
        }.subscribeOn(BackgroundSchedulers.background())

        collect(
            sendUserTypingStatusStream.subscribeWithDefaults(
                onError = { notifySendingMessageError(it) },
                onComplete = { Timber.d("user typing stopped status received by server") }
            )
        )
    }

    /**
     * Lazy: nothing is sent until the Single is subscribed. The first item of the repository
     * stream becomes the Single's value and an error becomes its failure. Any later items are
     * ignored by the Single.
     */
    private fun sendUserChatMessageRequest(chatMessageRequest: SendChatMessageRequest): RxSingle<ChatMessageDto> {
        return RxSingle.create { emitter ->
            Timber.d("Sending request: $chatMessageRequest")
            chatRepository
                .sendChatMessage(chatMessageRequest)
                .subscribeWithDefaults(
                    onError = { error -> emitter.onError(error) },
                    onNext = { chatMessageDto -> emitter.onSuccess(chatMessageDto) }
                )
        }
    }

    /**
     * Postbacks are sent as the element's JSON, and quick replies and URLs as their title, all as
     * RichContent entries. The returned ghost message is discarded, because
     * addRichContentReplyToChat has already shown the reply.
     */
    private fun sendUserRichContentRequest(richContent: RichContentElement) {
        val text = when (ButtonType.getType(richContent.type)) {
            ButtonType.QUICK_REPLY, ButtonType.URL -> richContent.title
            ButtonType.POSTBACK -> richContent.toJson()
        }
        sendOrQueueChatMessageRequest(text, ChatEntryType.RichContent)
    }

    /**
     * Returns false when an interaction is already initializing, and otherwise whatever
     * initializeInteraction returns. Only a new start also deletes the chat survey. In both cases
     * the outbound and survey-info system messages are removed.
     */
    private fun startInteractionIfNotRequested(initialMessage: String? = null): Boolean {
        var sending = false
        if (!initializingComponent.isInteractionInitializing()) {
            Timber.d("Start interaction after chat message")
            sending = initializingComponent.initializeInteraction(initialMessage)
            chatSurveyComponent.deleteSurveyFromChat()
        }
        removeUserSystemMessage(ChatMessageSource.Outbound)
        removeUserSystemMessage(ChatMessageSource.SurveyInfo)
        return sending
    }

    private fun notifyFilesListeners(listenerAction: (FileUploadListener) -> Unit) {
        sentFilesListeners.forEach(listenerAction)
    }

    /**
     * Adds the subscription to compositeDisposable and returns the result of that add.
     */
    private fun collect(subscription: RxDisposable): Boolean {
        return compositeDisposable.add(subscription)
    }

    private fun constructChatMessageRequest(msg: String, chatEntryType: ChatEntryType): SendChatMessageRequest {
        val chatMessageRequest = SendChatMessageRequest()
        chatMessageRequest.message = msg
        chatMessageRequest.type = chatEntryType
        return chatMessageRequest
    }

    /**
     * First marks earlier rich-content messages as replied. Then, if there is display text, it
     * adds a ClientGhost message with that text and tells the sending listeners. The server
     * request is sent separately.
     */
    private fun addRichContentReplyToChat(richContent: RichContentElement) {
        updateRichContentMessages()
        val richContentMessageText = getRichContentAnswerDisplayContent(richContent)
        richContentMessageText?.let { text ->
            val chatMessage = ChatMessage(
                interactionObject.customerDisplayName,
                text,
                Date(timeProvider.getTimeInMillis()),
                true,
                ChatMessageSource.ClientGhost
            )
            chatMessages.insertOrUpdateMessage(chatMessage)
            notifyUserChatMessageSent(chatMessage)
        }
    }

    /**
     * Every QuickReplyMessage and ButtonsMessage in the list gets messageReplied = true, not only
     * the latest one. map is used only for this side effect, and its result is dropped.
     */
    private fun updateRichContentMessages() {
        chatMessages
            .filter { it is QuickReplyMessage || it is ButtonsMessage }
            .map {
                if (it is QuickReplyMessage) {
                    it.messageReplied = true
                }
                if (it is ButtonsMessage) {
                    it.messageReplied = true
                }
            }
    }

    /**
     * Pairs the locally built ghost message with the request pushed to sendingMessageSubject, so
     * both the reply handler and the error handler can pass on the original text.
     */
    private data class MessagePackage(val chatMessage: ChatMessage, val request: SendChatMessageRequest)

    companion object {
        private const val SYSTEM_USER: String = "SYSTEM"
    }
}
