/*
 * Turns events from the chat component, the survey component, the inactivity monitor and the
 * session-callback component into one stream of ChatModel updates, and also posts system messages
 * back into the chat. start() posts the opening system messages, registers this instance as a
 * listener on each source, marks the last consultant message read and emits the unread and
 * separator-position models. stop() unregisters the listeners and cancels pending subscriptions.
 * Most callbacks only push a model through publisher. Two fields are shared between calls:
 * isUnreadMessages tracks whether a separator was found, and lastRetrievedMessage holds the last
 * message the view was notified about.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatHoldListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatSurveyListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantTypingListener
import com.zennotor.vcc.android.components.chat.callbacks.InputTextFilledListener
import com.zennotor.vcc.android.components.chat.callbacks.SystemMessageListener
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener
import com.zennotor.vcc.android.components.chat.files.callbacks.ChatFileTransferListener
import com.zennotor.vcc.android.components.chat.files.callbacks.SessionCallbackListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.inactivity.UserInactivityListener
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.initializing.error.UnavailableMessageProvider
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionCallbackComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.events.chat.UILockedEvent
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantMessageDeleted
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantMessageReceived
import com.zennotor.vcc.android.feature.interactionView.chat.FileDownloadStartedAction
import com.zennotor.vcc.android.feature.interactionView.chat.FileUploadStartedAction
import com.zennotor.vcc.android.feature.interactionView.chat.HistoryProcessedModel
import com.zennotor.vcc.android.feature.interactionView.chat.HistoryRequestModel
import com.zennotor.vcc.android.feature.interactionView.chat.InputTextFilledAction
import com.zennotor.vcc.android.feature.interactionView.chat.LastReadMessagePosition
import com.zennotor.vcc.android.feature.interactionView.chat.NewMessageAction
import com.zennotor.vcc.android.feature.interactionView.chat.NewSessionHistoryMessages
import com.zennotor.vcc.android.feature.interactionView.chat.SystemMessageSentAction
import com.zennotor.vcc.android.feature.interactionView.chat.TypingAction
import com.zennotor.vcc.android.feature.interactionView.chat.UnreadMessagesAction
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageAddedAction
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageReceivedByAgent
import com.zennotor.vcc.android.feature.outbound.model.ScreenSharingInvitation
import com.zennotor.vcc.android.rest.AgentInfo
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.UnavailableReason
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.callback.CustomerSessionCallbackAction
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject

import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Handler for chat messages setting
 */
@Singleton
open class LivebankChatMessagesInteractor @Inject constructor(
    protected val textResourcesProvider: ITextResourcesProvider,
    protected val chatComponent: ChatComponent,
    protected val chatSurveyComponent: ChatSurveyComponent,
    protected val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    protected val interactionObject: IInteractionObject,
    protected val sessionProvider: SessionProvider,
    private val userInactivityMonitor: UserInactivityMonitor,
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val sessionCallbackComponent: SessionCallbackComponent
) : ChatFileTransferListener, ChatHistoryUpdatedListener, ConsultantMessagesListener,
    ConsultantTypingListener, ChatSurveyListener, SystemMessageListener, UserMessageSendingListener,
    UserInactivityListener, SessionCallbackListener, InputTextFilledListener, ChatHoldListener,
    ChatMessagesInteractor {

    companion object {
        /**
         * Milliseconds onUserMessageAddedToQueue waits before emitting UserMessageAddedAction.
         */
        private const val DELAY_OF_CHAT_UPDATE = 100L
    }

    /**
     * Set by checkForUnreadMessages when an UnreadMessages separator exists in the chat list;
     * removeUnreadMessagesSeparator acts only while it is true and resets it after removing.
     */
    private var isUnreadMessages = false
    /**
     * A PublishSubject does not replay, so a subscriber attached after start() misses the initial
     * UnreadMessagesAction and LastReadMessagePosition models.
     */
    val publisher: PublishSubject<ChatModel> = PublishSubject.create<ChatModel>()
    /**
     * Compared by equals with the chat's current last message in checkForUnreadMessages to decide
     * whether UnreadMessagesAction is emitted; null until the first snapshot is taken.
     */
    private var lastRetrievedMessage: ChatMessage? = null

    /**
     * The same subject, typed as Observable so callers subscribe through it rather than calling
     * onNext.
     */
    override val modelStream: Observable<ChatModel> = publisher
    /**
     * Tracks the history, session-message and timer subscriptions; stop() calls clear(), which
     * disposes them but keeps the container usable for a later start().
     */
    val disposables = CompositeDisposable()

    /**
     * Registers this instance with the chat component, the inactivity monitor and the
     * session-callback component; detachListeners undoes each registration, so the two lists must
     * change together.
     */
    private fun attachListeners() {
        chatComponent.attachConsultantMessagesListener(this)
        chatComponent.attachUserMessageSendingListener(this)
        chatComponent.attachInputFilledListener(this)
        chatComponent.attachSystemMessageListener(this)
        chatComponent.attachChatFilesListener(this)
        chatComponent.attachConsultantTypingListener(this)
        chatComponent.attachChatSurveyListener(this)
        chatComponent.attachChatHoldListener(this)
        userInactivityMonitor.attachUserInactivityListener(this)
        sessionCallbackComponent.attachSessionCallbackListener(this)
    }

    /**
     * Unregisters every listener added in attachListeners, in a different order.
     */
    private fun detachListeners() {
        chatComponent.detachConsultantMessagesListener(this)
        chatComponent.detachSystemMessageListener(this)
        chatComponent.detachInputFilledListener(this)
        chatComponent.detachUserMessageSendingListener(this)
        chatComponent.detachChatFilesListener(this)
        chatComponent.detachConsultantTypingListener(this)
        chatComponent.detachChatSurveyListener(this)
        chatComponent.detachChatHoldListener(this)
        userInactivityMonitor.detachUserInactivityListener(this)
        sessionCallbackComponent.detachSessionCallbackListener(this)
    }

    /**
     * Read fresh from the component's current list on each access, so it is null while the chat is
     * empty.
     */
    private val lastMessage: ChatMessage?
        get() = chatComponent.chatMessages.lastOrNull()

    /**
     * Creates a new UnavailableMessageProvider from the injected dependencies on every call and
     * returns its text for the reason; sendOutOfWorkingHoursMessageIfNeeded posts nothing when
     * that text is empty.
     */
    private fun getMessage(unavailableReason: UnavailableReason) = UnavailableMessageProvider(
        outOfWorkingHoursStateProvider,
        interactionObject,
        textResourcesProvider,
        applicationConfigurationProvider
    ).getMessage(unavailableReason)

    // Index of the last unread-messages separator, or -1 when there is none
    private val unreadMessageSeparatorPosition
        get() = chatComponent.chatMessages.indexOfLast {
            it.source == ChatMessageSource.UnreadMessages
        }

    /**
     * Chooses the source the out-of-hours notice is tagged with; every reason other than AllDay
     * and WorkingHours, Holiday included, maps to Holiday.
     */
    private fun mapToMessageSource(unavailableReason: UnavailableReason): ChatMessageSource =
        when (unavailableReason) {
            UnavailableReason.AllDay -> ChatMessageSource.AllDay
            UnavailableReason.WorkingHours -> ChatMessageSource.OutOfWorkingHours
            UnavailableReason.Holiday -> ChatMessageSource.Holiday
            else -> ChatMessageSource.Holiday
        }

    /**
     * Resolves the key to text and posts it as a Disclaimer system message; the chat component
     * owns the message list.
     */
    private fun processDisclaimer(messageTextId: ApplicationTextResourcesKey) {
        val disclaimerMessage = textResourcesProvider.getText(messageTextId)
        chatComponent.sendUserSystemMessage(ChatMessageSource.Disclaimer, disclaimerMessage)
    }

    /**
     * The flag makes typing request the removal only once per detection; it is set again only by
     * checkForUnreadMessages.
     */
    private fun removeUnreadMessagesSeparator() {
        if (isUnreadMessages) {
            chatComponent.removeUserSystemMessage(ChatMessageSource.UnreadMessages)
            isUnreadMessages = false
        }
    }

    /**
     * Snapshots the chat's current last message; the callbacks for new consultant messages, file
     * downloads and surveys call this, so a later checkForUnreadMessages does not emit for that
     * message again.
     */
    private fun updateLastRetrievedMessage() {
        lastRetrievedMessage = lastMessage
    }

    /**
     * This hook and the next two do nothing in this class; as overrides in an open class they stay
     * overridable, and of the three only addClientGreetingInformationMessage is called, from
     * initialize().
     */
    override fun addAgentStatusDescriptionMessage() {

    }

    override fun addChatbotMessage() {

    }

    override fun addClientGreetingInformationMessage() {

    }

    /**
     * Posts a disclaimer only when configuration enables it: ChatWithCc gets the authenticated
     * text, NoWaiting gets the non-authenticated one, and any other session mode gets none.
     */
    override fun addDisclaimerMessage() {
        if (applicationConfigurationProvider.showDisclaimerMessage()) {
            val mode = sessionProvider.sessionMode

            if (mode == SessionProvider.SessionMode.CC.ChatWithCc) {
                processDisclaimer(ApplicationTextResourcesKey.MobileDisclaimerMessage)
            } else if (mode == SessionProvider.SessionMode.NoWaiting) {
                processDisclaimer(ApplicationTextResourcesKey.MobileDisclimerMessageForNonAuthenticated)
            }
        }
    }

    /**
     * Sets isUnreadMessages from whether any UnreadMessages separator exists, then emits only if
     * the chat is non-empty and its last message differs from lastRetrievedMessage, recording it
     * first. Example: right after construction lastRetrievedMessage is null, so a non-empty chat
     * emits once, and a second call with no new message emits nothing.
     */
    override fun checkForUnreadMessages() {
        isUnreadMessages = chatComponent.chatMessages
            .firstOrNull { it.source == ChatMessageSource.UnreadMessages } != null

        val lastMessage = lastMessage
        if (lastMessage != null && (lastRetrievedMessage != lastMessage)) {
            updateLastRetrievedMessage()
            publisher.onNext(UnreadMessagesAction)
        }
    }

    override fun checkLastReadMessagePosition() {
        // Emits -1 when the chat has no separator.
        publisher.onNext(LastReadMessagePosition(unreadMessageSeparatorPosition))
    }

    /**
     * Emits HistoryRequestModel(true) before subscribing. On success it emits
     * HistoryProcessedModel, telling whether the returned batch was empty; on failure it logs and
     * emits HistoryRequestModel(false).
     */
    override fun downloadHistory() {
        publisher.onNext(HistoryRequestModel(true))
        disposables.add(
            chatComponent.chatHistory.subscribe(
                {
                    publisher.onNext(HistoryProcessedModel(it.isEmpty()))
                },
                { e ->
                    Timber.e(e, "downloadHistory(): requesting new chat messages failed")
                    publisher.onNext(HistoryRequestModel(false))
                }
            )
        )
    }

    /**
     * Emits NewSessionHistoryMessages on success; errors are only logged and emit no model. It
     * runs when a RelayOutboundMessage callback arrives.
     */
    override fun downloadSessionMessages() {
        disposables.add(
            chatComponent.newMessages.subscribe(
                {
                    Timber.d("downloadSessionMessages success: size:${it.size}")
                    publisher.onNext(NewSessionHistoryMessages)
                },
                {
                    Timber.e(it, "downloadSessionMessages error")
                }
            )
        )
    }

    /**
     * No-op here; it runs on RelayScreenSharingInvitation callbacks and is open for subclasses.
     */
    open fun initScreenSharingInvitationInfo() {

    }

    /**
     * Welcome, disclaimer, greeting and out-of-hours messages are posted first, and date
     * separators are rearranged after them so the new messages are included; the UI unlock event
     * is published last.
     */
    override fun initialize() {
        showWelcomeMessageForNoWaitingChat()
        addDisclaimerMessage()
        addClientGreetingInformationMessage()
        sendOutOfWorkingHoursMessageIfNeeded()

        chatComponent.rearrangeDateSeparators()
        interactionEventAggregator.publish(UILockedEvent(false))
    }

    override fun isChatAvailable() =
         outOfWorkingHoursStateProvider.isChannelAvailable(InteractionType.Chat)

    /**
     * Any change to the input, including null, drops the unread separator.
     */
    override fun messageInputChanged(input: CharSequence?) {
        removeUnreadMessagesSeparator()
    }

    /**
     * Authenticated users get a hold notice built with their display name, or with an empty string
     * when that name is null; anonymous users get a text without a name. Both go out as
     * SystemInformation.
     */
    override fun onChatHoldBegin() {
        val message =
            if (sessionProvider.isUserAuthenticated()) {
                textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileChatHoldCustomerDisclaimerMessage,
                interactionObject.customerDisplayName ?: "")
            } else {
                textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileChatHoldAnonymousCustomerDisclaimerMessage)
            }

        chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, message)
    }

    /**
     * Same structure as onChatHoldBegin, using the unhold texts.
     */
    override fun onChatHoldFinish() {
        val message =
            if (sessionProvider.isUserAuthenticated()) {
                textResourcesProvider.getText(
                    ApplicationTextResourcesKey.MobileChatUnholdCustomerDisclaimerMessage,
                    interactionObject.customerDisplayName ?: "")
            }
            else {
                textResourcesProvider.getText(
                    ApplicationTextResourcesKey.MobileChatUnholdAnonymousCustomerDisclaimerMessage)
            }

        chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, message)
    }

    override fun onConsultantChatMessageDeleted(message: ChatMessage) {
        publisher.onNext(ConsultantMessageDeleted)
    }

    /**
     * Snapshots the chat's last message before emitting, so the next checkForUnreadMessages does
     * not emit for it.
     */
    override fun onConsultantChatMessageReceived(message: ChatMessage) {
        updateLastRetrievedMessage()
        publisher.onNext(ConsultantMessageReceived)
    }

    override fun onConsultantStatusUpdated(agentInfo: AgentInfo) {

    }

    override fun onConsultantTypingStatusReceived(message: ChatMessage, typing: Boolean) {
        // Only the typing flag reaches the stream.
        publisher.onNext(TypingAction(typing))
    }

    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) {

    }

    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) {

    }

    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {

    }

    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) {

    }

    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
        updateLastRetrievedMessage()
        // The model carries whether the downloaded file comes from history, taken from the event.
        publisher.onNext(FileDownloadStartedAction(event.fileTransferEvent.isFileHistorical))
    }

    override fun onFileUploadFailed(event: FileUploadFailedEvent) {

    }

    override fun onFileUploadFinished(event: FileUploadFinishedEvent) {

    }

    override fun onFileUploadProgress(event: FileUploadProgressEvent) {

    }

    override fun onFileUploadStarted(event: FileUploadStartedEvent) {
        publisher.onNext(FileUploadStartedAction)
    }

    override fun onHistoryUpdated() {
        Timber.d("onHistoryUpdated")
        publisher.onNext(NewMessageAction)
    }

    override fun onInputTextFilled(text: String) {
        publisher.onNext(InputTextFilledAction(text))
    }

    override fun onRichContentClicked(content: RichContentElement) {
        chatComponent.sendUserRichContent(content)
    }

    /**
     * Only two callback actions are handled; any other action returns without effect.
     */
    override fun onSessionCallbackReceived(action: CustomerSessionCallbackAction) {
        Timber.d("onSessionCallbackReceived action:$action")
        when (action) {
            CustomerSessionCallbackAction.RelayOutboundMessage -> downloadSessionMessages()
            CustomerSessionCallbackAction.RelayScreenSharingInvitation -> initScreenSharingInvitationInfo()
            else -> return
        }
    }

    override fun onStartScreenShareClicked(messageData: ScreenSharingInvitation) {
        chatComponent.sendOutboundContent(messageData)
    }

    /**
     * Emits the same NewMessageAction as onHistoryUpdated, after snapshotting the last message.
     */
    override fun onSurveyAddedToChat(message: SurveyChatMessage) {
        updateLastRetrievedMessage()
        publisher.onNext(NewMessageAction)
    }

    /**
     * Every sent survey is removed from the chat; only a rejected one also adds a SurveyInfo
     * notice.
     */
    override fun onSurveyChatMessageSent(message: SurveyChatMessage) {
        chatSurveyComponent.deleteSurveyFromChat()

        if (message.surveyState == SurveyChatMessage.SurveyState.Rejected) {
            chatComponent.sendUserSystemMessage(
                ChatMessageSource.SurveyInfo,
                textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyUnavailable))
        }
    }

    override fun onSystemMessageAdded(message: ChatMessage) {
        publisher.onNext(SystemMessageSentAction(message))
    }

    override fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String) {
        publisher.onNext(UserMessageReceivedByAgent)
    }

    override fun onUserInactivityWarning() {
        // The is-check excludes every CC session mode, ChatWithCc included, so the warning is
        // posted in the other modes only.
        if (sessionProvider.sessionMode !is SessionProvider.SessionMode.CC) {
            chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation,
                    textResourcesProvider.getText(ApplicationTextResourcesKey.ConversationInactivityWarning))
        }
    }

    /**
     * Emits UserMessageAddedAction after a 100 ms timer rather than at once; the timer runs on
     * RxJava's computation scheduler by default, so the emission arrives off the calling thread.
     * The subscription is tracked, so stop() cancels a pending emission.
     */
    override fun onUserMessageAddedToQueue(chatMessage: ChatMessage) {
        disposables.add(
            Single.timer(DELAY_OF_CHAT_UPDATE, TimeUnit.MILLISECONDS)
                .subscribe(
                    { publisher.onNext(UserMessageAddedAction) },
                    { Timber.w(it) }
                )
        )
    }

    override fun sendMessage(text: String) {
        chatComponent.sendUserChatMessage(text)
    }

    /**
     * Applies only to chat interactions whose channel is unavailable. The unavailable reason is
     * read once for the text and once for the message source.
     */
    override fun sendOutOfWorkingHoursMessageIfNeeded() {
        if (interactionObject.interactionType == InteractionType.Chat &&
            !outOfWorkingHoursStateProvider.isChannelAvailable(InteractionType.Chat)) {

            getMessage(outOfWorkingHoursStateProvider.chatUnavailableReason).takeIf { it.isNotEmpty() }?.let {
                chatComponent.sendUserSystemMessage(mapToMessageSource(outOfWorkingHoursStateProvider.chatUnavailableReason), it)
            }
        }
    }

    override fun setLastConsultantMessageAsRead() {
        chatComponent.setLastConsultantMessageAsRead()
    }

    /**
     * Posts the welcome only in NoWaiting mode and only while the current interaction has no
     * messages, so a later start() after messages exist does not post it again.
     */
    open fun showWelcomeMessageForNoWaitingChat() {
        val mode = sessionProvider.sessionMode

        if (mode == SessionProvider.SessionMode.NoWaiting &&
            chatComponent.chatMessagesFromCurrentInteraction.isEmpty()) {

            chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation,
                textResourcesProvider.getText(ApplicationTextResourcesKey.WelcomeMessageNonAuthenticatedCustomer))
        }
    }

    /**
     * Opening messages are posted before the listeners are attached, and the last consultant
     * message is marked read before the unread check and the separator position are emitted.
     */
    override fun start() {
        Timber.d("start")
        initialize()
        attachListeners()
        chatComponent.setLastConsultantMessageAsRead()
        checkForUnreadMessages()
        checkLastReadMessagePosition()
    }

    /**
     * Detaches the listeners, then clears the disposables, cancelling pending history,
     * session-message and timer work. The publisher is not completed, so modelStream subscribers
     * stay subscribed across a later start().
     */
    override fun stop() {
        Timber.d("stop")
        detachListeners()
        disposables.clear()
    }
}
