/*
 * Turns consultant-side chat events into entries of a shared ChatMessagesList and passes each
 * change on to registered listeners. The events covered are messages, typing, deletions, hold,
 * file downloads, file requests and surveys. Stream events are subscribed once in init. File,
 * survey and file-request callbacks reach this instance because init registers it with the files
 * receiving component, the survey component and the files manager. Incoming consultant messages
 * and file messages can also send a read receipt, play a sound and post an accessibility
 * announcement. All handlers share the typing map, the typing flag, the background-delivery flag
 * and the listener lists, so changes to one handler can affect what the others see.
 */
package com.zennotor.vcc.android.components.chat.receiving

import android.annotation.SuppressLint
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository
import com.zennotor.vcc.android.components.chat.isTypingMessage
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatHoldListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatLinkPreviewUpdatedListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatSurveyListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantTypingListener
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileTransferEvent
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.sound.Sound
import com.zennotor.vcc.android.components.survey.callbacks.ChatSurveyServerCommunicationListener
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.events.ConsultantDeletedMessageEvent
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.events.chat.ConsultantTypingEvent
import com.zennotor.vcc.android.feature.richContent.model.RichContentGeneralMessage
import com.zennotor.vcc.android.helpers.LinkFinder
import com.zennotor.vcc.android.repository.CustomerChatRepository
import com.zennotor.vcc.android.rest.ChatMessageReadRequest
import com.zennotor.vcc.android.rest.GetSurveyByIdResponse
import com.zennotor.vcc.android.rest.IsReadMessageType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppVisibilityState

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import timber.log.Timber

/**
 * CheckResult is suppressed because the Disposables returned by the subscriptions in init and in
 * the helper methods are discarded, so those subscriptions last for the life of this singleton
 * instance.
 */
@SuppressLint("CheckResult")
@Singleton
internal class LivebankChatReceivingComponent @Inject constructor(
    private val context: Context,
    private val chatMessages: ChatMessagesList,
    private val chatMessageMapper: ChatMessageMapper,
    private val filesReceivingComponent: FilesReceivingComponent,
    private val chatPreviewFileRepository: ChatPreviewFileRepository,
    surveyComponent: ChatSurveyComponent,
    chatMessagesEventProvider: ChatMessagesEventProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val interactionObject: IInteractionObject,
    private val customerChatRepository: CustomerChatRepository,
    private val chatLinkPreviewRepository: ChatLinkPreviewRepository,
    private val linkFinder: LinkFinder,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val conferenceComponent: ConferenceComponent,
    private val filesManager: FilesManager,
    private val chatHistory: ChatHistoryRepository,
    private val clientWindowStateController: ClientWindowStateController,
    private val notificationSound: Sound,
    @Named("isWcagNewMessageReceivedAnnouncementEnabled")
    private val isWcagNewMessageReceivedAnnouncementEnabled: Boolean
) : ChatReceivingComponent, FileDownloadListener, ChatSurveyServerCommunicationListener, FilesManager.FileRequestChangedListener {

    /**
     * True while a typing indicator message is in the list, so that a second agent starting to
     * type does not insert a second indicator.
     */
    @Volatile
    private var isTypingVisible = false
    /**
     * Set to true when a consultant message arrives while the app visibility state is Background;
     * only setMessagesDeliveredWhileBackground sets it back to false.
     */
    private var messagesDeliveredWhileBackgrounded = false;

    /**
     * Each list receives one kind of callback; ArrayList += does not check for duplicates, so
     * attaching a listener twice delivers every callback twice, and -= removes only one
     * occurrence.
     */
    private val consultantTypingListeners = ArrayList<ConsultantTypingListener>()
    private val chatSurveyListeners = ArrayList<ChatSurveyListener>()
    private val consultantMessagesListeners = ArrayList<ConsultantMessagesListener>()
    private val newActionInChatListeners = ArrayList<NewActionInChatListener>()
    private val linkPreviewUpdateListeners = ArrayList<ChatLinkPreviewUpdatedListener>()
    private val chatHoldListeners = ArrayList<ChatHoldListener>()

    /**
     * An id present here makes addFileMessageToChatMessagesList refresh the existing file message
     * instead of adding a new one.
     */
    private val filePreviewRequestQueue = ArrayList<String>()

    /**
     * Typing state per sender public id; entries set to false stay in the map. Example: A=true and
     * B=true give a count of 2; A=false leaves 1, so the indicator stays; B=false gives 0 and the
     * indicator is removed.
     */
    private val isTypingMap = mutableMapOf<String, Boolean>()

    init {
        Timber.d("init")

        // Every stream is subscribed and observed on the Android main thread, so the handlers
        // change the message list and call listeners on that thread.
        chatMessagesEventProvider.consultantTypingStream.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::onConsultantTypingReceivedEvent)
        chatMessagesEventProvider.consultantChatMessageReceivedStream.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::onConsultantChatMessageReceivedEvent)
        chatMessagesEventProvider.chatMessageDeleted.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::onConsultantMessageDeletedReceivedEvent)
        chatMessagesEventProvider.chatHoldBeginEventStream.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { onChatHoldBeginEvent() }
        chatMessagesEventProvider.chatHoldFinishEventStream.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { onChatHoldFinishEvent() }

        // Registering this instance is what routes the onFileDownload*, onSurvey* and
        // onFileRequest* callbacks below to it.
        filesReceivingComponent.attachChatFilesListener(this)
        surveyComponent.attachChatSurveyListener(this)

        filesManager.attachFileRequestReceivedListener(this)
    }

    private fun addFileMessageToChatMessagesList(event: FileTransferEvent) {

        // Guards against duplicates: added-to-queue and started events for the same file both
        // arrive here, and the second one only refreshes the existing message, with no listener
        // call, announcement or read receipt. If event.id is null, the search matches any message
        // whose fileId is null, so nothing is added whenever such a message exists.
        if (filePreviewRequestQueue.contains(event.id) || chatMessages.search { it.fileId == event.id }.isNotEmpty()) {
            if (event.id != null) {
                chatMessages.updateFileMessage(event.id)
            }
            return
        }

        // Falls back to the literal "file" when the consultant name is empty.
        val authorName = when {
            interactionObject.consultantFullName.isEmpty() -> "file"
            else -> interactionObject.consultantFullName
        }
        // With a party id, the party display name is used, and an unknown party yields "file"
        // rather than the consultant name; without a party id, authorName is used.
        val sourcePartyName = if (event.partyPublicId != null) conferenceComponent.getPartyData(event.partyPublicId)?.displayName ?: "file" else authorName

        // The text is the FileSendingStarted resource, whatever the download state is;
        // setFileInfo's result is cast back to ChatMessage for insertion.
        val newMessage = ChatMessage(
                sourcePartyName,
                textResourcesProvider.getText(ApplicationTextResourcesKey.FileSendingStarted),
                Date(event.timestamp),
                false, event.source, false,
                false, event.externalId, event.partyPublicId,
                event.wcagDescription)
            .setFileInfo(
                event.name,
                event.id,
                event.size,
                event.extension,
                event.source) as ChatMessage

        chatMessages.insertOrUpdateMessage(newMessage)

        consultantMessagesListeners.forEach { listener ->
            listener.onConsultantChatMessageReceived(newMessage)
        }
        // A file counts as a regular message for the announcement, not as a survey.
        announceMessageReceived(false)
        // The receipt is sent only when the message source is consultant and it has a non-empty
        // externalId.
        setMessageAsRead(newMessage, IsReadMessageType.FileMessage)
    }

    /**
     * Announces the receiving of a new message or survey to assistive technologies,
     * when the WCAG new message announcement is enabled.
     */
    private fun announceMessageReceived(isSurvey: Boolean) {
        // When the injected flag is off, nothing is announced, whatever the state of
        // accessibility.
        if (!isWcagNewMessageReceivedAnnouncementEnabled) {
            return
        }

        // as? gives null if the service has another type; the == true check then treats null as
        // disabled, so no event is sent.
        val accessibilityService = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
            as? AccessibilityManager
        if (accessibilityService?.isEnabled == true) {
            val event =
                AccessibilityEvent.obtain().apply {
                    // An announcement event is spoken by an active screen reader without moving
                    // focus; its text is the localized survey hint or new-message label.
                    eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    text.add(
                        textResourcesProvider.getText(
                            if (isSurvey) {
                                ApplicationTextResourcesKey.WcagMobileNewSurveyReceivedHint
                            } else {
                                ApplicationTextResourcesKey.WcagMobileNewMessageReceivedLabel
                            }
                        )
                    )
                }

            accessibilityService.sendAccessibilityEvent(event)
        }
    }

    /**
     * Resolution order: before the interaction object is initialized, the ConsultantDisplayName
     * text resource; after that, the party display name when partyPublicId is given and known;
     * otherwise the consultant full name. Typing events call it without an id, so they never get a
     * party name.
     */
    private fun getConsultantVisibleName(partyPublicId: String? = null): String {
        if (interactionObject.isInitialized) {
            if (partyPublicId != null) {
                return conferenceComponent.getPartyData(partyPublicId)?.displayName ?: interactionObject.consultantFullName
            }
            return interactionObject.consultantFullName
        }

        return textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantDisplayName)
    }

    @SuppressLint("CheckResult")
    private fun getLinkPreview(chatMessage: ChatMessage) {

        // first() throws on an empty collection; the only caller reaches this method only after
        // linkFinder.hasLink returned true for the same text.
        val links = linkFinder.findLinksInText(chatMessage.text)
        chatMessage.linkUrl = links.second.first()

        // The preview result goes to updateLinkPreview; on error it is only logged, and the
        // message stays in the list without a preview.
        val observable = chatLinkPreviewRepository.getLinkPreview(chatMessage)

        observable.subscribe(
            { message ->
                updateLinkPreview(message)
            },
            { error ->
                Timber.e(error)
            }
        )
    }

    /**
     * Calls listeners in attach order; each action type below is sent through this helper.
     */
    private fun notifyActionListeners(action: (NewActionInChatListener) -> Unit) {
        newActionInChatListeners.forEach(action)
    }

    private fun onChatHoldBeginEvent() {
        chatHoldListeners.forEach { it.onChatHoldBegin() }
    }

    private fun onChatHoldFinishEvent() {
        chatHoldListeners.forEach { it.onChatHoldFinish() }
    }

    /**
     * Steps in order: map with the resolved sender name, insert, notify message listeners, report
     * a TEXT action, request a link preview if possible, send the read receipt, mark background
     * delivery, play the sound and announce. The sound plays for every message, whether the app is
     * visible or not.
     */
    internal fun onConsultantChatMessageReceivedEvent(event: ConsultantChatMessageReceivedEvent) {
        val partyPublicId = event.callbackMetaData.senderPublicId
        val newMessage = chatMessageMapper.mapToChatMessage(
            event.message,
            getConsultantVisibleName(partyPublicId),
            ChatMessageSource.Consultant,
            partyPublicId = partyPublicId)

        chatMessages.insertOrUpdateMessage(newMessage)

        consultantMessagesListeners.forEach { listener ->
            listener.onConsultantChatMessageReceived(newMessage)
        }

        notifyActionListeners { listener ->
            listener.onNewActionInChat(NewActionInChatListener.ActionType.TEXT)
        }

        // A preview is requested only when the configuration enables hyperlink images, the text
        // contains a link and the message is not rich content.
        if (clientApplicationConfigurationProvider.isHyperLinkWithImageEnabled &&
            linkFinder.hasLink(newMessage.text) &&
            newMessage !is RichContentGeneralMessage) {
            getLinkPreview(newMessage)
        }

        setMessageAsRead(newMessage, IsReadMessageType.ChatMessage)

        // Only the Background state sets the flag; a foreground message leaves an earlier true
        // value as it is.
        if (clientWindowStateController.appVisibilityState == LivebankAppVisibilityState.Background) {
            messagesDeliveredWhileBackgrounded = true;
        }

        notificationSound.play()
        announceMessageReceived(false)
    }

    internal fun onConsultantMessageDeletedReceivedEvent(event: ConsultantDeletedMessageEvent) {
        // Only the first message with the matching externalId is changed.
        val msg = chatMessages.search { it.externalId == event.messageId }.firstOrNull();
        if (msg != null) {
            // An attachment becomes ConsultantAttachmentDeleted and its file data is dropped. Any
            // other source, including a message already marked deleted, becomes ConsultantDeleted
            // with the deletion text.
            if (msg.source == ChatMessageSource.ConsultantAttachment) {
                // Handle attachment deletion
                msg.source = ChatMessageSource.ConsultantAttachmentDeleted;
                msg.text = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientNotificationAfterChatMessageDeletionTitle)
                
                // Remove file from FilesManager if present
                val fileId = msg.fileId;
                if (fileId != null) {
                    // Removes the local file entry before the metadata that points at it is
                    // cleared.
                    filesManager.removeFile(fileId)
                    Timber.d("File removed from FilesManager: $fileId")
                }

                // Clear file metadata and invalidate it
                msg.fileIdServer = null;
                msg.fileName = null;
                msg.fileExtension = null;
                // fileExpired and messageHasFileContent are set so the entry no longer presents
                // file content.
                msg.fileExpired = true;
                msg.messageHasFileContent = false;
                
                Timber.d("Consultant attachment deleted: ${msg.externalId}")
            } else {
                msg.source = ChatMessageSource.ConsultantDeleted;
                msg.text = textResourcesProvider.getText(ApplicationTextResourcesKey.ChatMessageTextAfterDeletion);
                Timber.d("Consultant message deleted: ${msg.externalId}")
            }

            // The message object was changed in place, so the list update is what makes the new
            // state visible to its consumers.
            chatMessages.updateMessage(msg)

            consultantMessagesListeners.forEach { listener ->
                listener.onConsultantChatMessageDeleted(msg)
            }

            notifyActionListeners { listener ->
                listener.onNewActionInChat(NewActionInChatListener.ActionType.MESSAGE_UPDATED)
            }
        } else {
            // An unknown id only logs; no listener or action callback is made.
            Timber.w("Message with ID ${event.messageId} not found for deletion")
        }
    }

    internal fun onConsultantTypingReceivedEvent(event: ConsultantTypingEvent) {
        Timber.d("onConsultantTypingReceivedEvent, event: $event")

        // The typing message is built on every event, even when it is not inserted, because
        // listeners receive it together with the visibility flag.
        val newMessage = chatMessageMapper.mapToTypingMessage(
            event.message,
            getConsultantVisibleName(),
            ChatMessageSource.Consultant
        )

        val senderId = event.callbackMetaData.senderPublicId
        // todo should take in consideration also nullable id when receiving typing from consultant

        if (senderId != null) {
            // An event without a sender id leaves the map unchanged, so the count below repeats
            // the previous state.
            isTypingMap[senderId] = event.typing
        }

        val agentTypingCount = isTypingMap.values.count { it }

        Timber.d("onConsultantTypingReceivedEvent: agentTypingCount: $agentTypingCount")

        if (agentTypingCount > 0) {
            // Inserts only when the indicator goes from hidden to shown; while it is already
            // visible, further typing events change nothing in the list.
            if (!isTypingVisible) {
                isTypingVisible = true
                chatMessages.insertOrUpdateMessage(newMessage)
            }
        } else {
            // Removes whatever message is flagged as typing, then clears the flag so that the next
            // typing event inserts again.
            chatMessages.removeMessage { it.isTypingMessage() }
            isTypingVisible = false
        }

        consultantTypingListeners.forEach { listener ->
            listener.onConsultantTypingStatusReceived(newMessage, isTypingVisible)
        }
    }

    private fun removeSurveyChatMessage() {
        // removeMessage returns the removed message, or null when there is none; listeners are
        // told only when a survey message was actually removed.
        chatMessages.removeMessage { it.source == ChatMessageSource.ChatSurvey }?.let { message ->
            chatSurveyListeners.forEach { listener ->
                listener.onSurveyChatMessageRemoved(message as SurveyChatMessage)
            }
        }
    }

    private fun setMessageAsRead(chatMessage: ChatMessage, messageType: IsReadMessageType) {
        // Requires a consultant source and a non-null, non-empty externalId; otherwise no request
        // is made.
        if (chatMessage.isSourceConsultant() &&
            chatMessage.externalId?.isEmpty() == false) {

            // Wraps the repository call so it runs on the io scheduler; the first onNext completes
            // it, and errors are passed on and logged together with the message text.
            io.reactivex.Completable.create { emitter ->
                val postRequest = ChatMessageReadRequest().apply {
                    lastMessageExternalId = chatMessage.externalId
                    this.messageType = messageType
                }

                customerChatRepository.chatMessageRead(postRequest)
                    .subscribeWithDefaults(
                        onError = { error -> emitter.onError(error) },
                        onNext = {
                            emitter.onComplete()
                        })
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWithDefaults(onError = { Timber.e(it, "setMessageAsRead error: ${chatMessage.text}") },
                    onComplete = { Timber.d("setMessageAsRead: ${chatMessage.text}") })
        }
    }

    private fun updateLinkPreview(chatMessage: ChatMessage) {
        // The message carrying the preview goes back through insertOrUpdateMessage; listeners
        // receive only a no-argument signal and must read the list again.
        chatMessages.insertOrUpdateMessage(chatMessage)
        linkPreviewUpdateListeners.forEach { listener ->
            listener.onLinkPreviewUpdated()
        }
    }

    /**
     * File and history listeners are passed on to other components rather than stored here, so
     * detaching must go through the matching detach methods below.
     */
    override fun attachChatFilesListener(listener: FileDownloadListener) {
        filesReceivingComponent.attachChatFilesListener(listener)
    }

    override fun attachChatHoldListener(listener: ChatHoldListener) {
        chatHoldListeners += listener
    }

    override fun attachChatLinkPreviewUpdatedListener(listener: ChatLinkPreviewUpdatedListener) {
        linkPreviewUpdateListeners += listener
    }

    override fun attachChatSurveyListener(listener: ChatSurveyListener) {
        chatSurveyListeners += listener
    }

    override fun attachConsultantMessagesListener(listener: ConsultantMessagesListener) {
        consultantMessagesListeners += listener
    }

    override fun attachConsultantTypingListener(listener: ConsultantTypingListener) {
        consultantTypingListeners += listener
    }

    override fun attachHistoryUpdatedListener(listener: ChatHistoryUpdatedListener) {
        chatHistory.attachChatHistoryUpdatedListener(listener)
    }

    override fun attachNewActionInChatListener(listener: NewActionInChatListener) {
        newActionInChatListeners += listener
        Timber.d("attachNewActionInChatListener, listener: $listener, listeners: $newActionInChatListeners")
    }

    override fun detachChatFilesListener(listener: FileDownloadListener) {
        filesReceivingComponent.detachChatFilesListener(listener)
    }

    override fun detachChatHoldListener(listener: ChatHoldListener) {
        chatHoldListeners -= listener
    }

    override fun detachChatLinkPreviewUpdatedListener(listener: ChatLinkPreviewUpdatedListener) {
        linkPreviewUpdateListeners -= listener
    }

    override fun detachChatSurveyListener(listener: ChatSurveyListener) {
        chatSurveyListeners -= listener
    }

    override fun detachConsultantMessagesListener(listener: ConsultantMessagesListener) {
        consultantMessagesListeners -= listener
    }

    override fun detachConsultantTypingListener(listener: ConsultantTypingListener) {
        consultantTypingListeners -= listener
    }

    override fun detachHistoryUpdatedListener(listener: ChatHistoryUpdatedListener) {
        chatHistory.detachChatHistoryUpdatedListener(listener)
    }

    override fun detachNewActionInChatListener(listener: NewActionInChatListener) {
        newActionInChatListeners -= listener
        Timber.d("detachNewActionInChatListener, listener: $listener, listeners: $newActionInChatListeners")
    }

    override fun hasMessagesDeliveredWhileBackground(): Boolean {
        return messagesDeliveredWhileBackgrounded
    }

    /**
     * Shares the duplicate guard with onFileDownloadStarted, so whichever event arrives first
     * creates the message.
     */
    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) {
        Timber.d("onFileDownloadAddedToQueue, event: $event")
        addFileMessageToChatMessagesList(event.fileTransferEvent)
    }

    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) {
        Timber.d("onFileDownloadFailed, event: $event")
        // Here fileTransferEvent may be null; a failure only refreshes the message and reports no
        // action.
        if (event.fileTransferEvent?.id != null) {
            chatMessages.updateFileMessage(event.fileTransferEvent.id)
        }
    }

    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {
        Timber.d("onFileDownloadFinished, event: $event")

        if (event.fileTransferEvent.id != null) {
            chatMessages.updateFileMessage(event.fileTransferEvent.id)
        }

        // The action is reported even when the id is null and no message was refreshed.
        notifyActionListeners { listener ->
            listener.onNewActionInChat(NewActionInChatListener.ActionType.FILE_DOWNLOAD_FINISHED)
        }
    }

    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) {
        Timber.d("onFileDownloadProgress, event: $event");

        if (event.fileTransferEvent.id != null) {
            chatMessages.updateFileMessage(event.fileTransferEvent.id)
        };
    }

    @SuppressLint("CheckResult")
    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
        Timber.d("onFileDownloadStarted, event: $event")

        // Adds the message, or refreshes it if the queue event already added it, then reports
        // FILE_DOWNLOAD_STARTED in both cases.
        addFileMessageToChatMessagesList(event.fileTransferEvent);

        notifyActionListeners { listener ->
            listener.onNewActionInChat(NewActionInChatListener.ActionType.FILE_DOWNLOAD_STARTED)
        }
    }

    /**
     * The boolean only selects between the ACTIVE and INACTIVE action types; the same mapping is
     * used for notifications below.
     */
    override fun onFileRequestChanged(isActive: Boolean) {
        if (isActive) {
            notifyActionListeners { listener ->
                listener.onNewActionInChat(NewActionInChatListener.ActionType.UPLOAD_REQUEST_ACTIVE)
            }
        } else {
            notifyActionListeners { listener ->
                listener.onNewActionInChat(NewActionInChatListener.ActionType.UPLOAD_REQUEST_INACTIVE)
            }
        }
    }

    override fun onFileRequestNotificationChanged(isActive: Boolean) {
        if (isActive) {
            notifyActionListeners { listener ->
                listener.onNewActionInChat(NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_ACTIVE)
            }
        } else {
            notifyActionListeners { listener ->
                listener.onNewActionInChat(NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_INACTIVE)
            }
        }
    }

    override fun onSurveyCanceledSentToServer() {
        removeSurveyChatMessage()
    }

    override fun onSurveyReceivedFromServer(survey: GetSurveyByIdResponse) {
        // Empty author and text, timestamped now; the survey content is attached by setSurvey
        // before insertion.
        val message = SurveyChatMessage("", "", Calendar.getInstance().time, true, ChatMessageSource.ChatSurvey)
        message.setSurvey(survey)
        chatMessages.insertOrUpdateMessage(message)
        chatSurveyListeners.forEach { listener -> listener.onSurveyAddedToChat(message) }
        // Passing true selects the survey hint instead of the message label.
        announceMessageReceived(true)
    }

    override fun onSurveySentToServer(isAccepted: Boolean) {
        // The most recent survey message in the chat
        val messageToMark = chatMessages.lastOrNull { it.source == ChatMessageSource.ChatSurvey }
        if (messageToMark != null) {
            (messageToMark as SurveyChatMessage).surveyState =
                if (isAccepted) SurveyChatMessage.SurveyState.Answered else SurveyChatMessage.SurveyState.Rejected
            chatSurveyListeners.forEach { listener -> listener.onSurveyChatMessageSent(messageToMark) }
        }
        removeSurveyChatMessage()
    }

    override fun rearrangeDateSeparators() {
        chatMessages.rearrangeDateSeparators()
    }

    override fun setMessagesDeliveredWhileBackground() {
        // Clears the flag set in onConsultantChatMessageReceivedEvent;
        // hasMessagesDeliveredWhileBackground returns false until another message arrives in the
        // background.
        messagesDeliveredWhileBackgrounded = false;
    }
}
