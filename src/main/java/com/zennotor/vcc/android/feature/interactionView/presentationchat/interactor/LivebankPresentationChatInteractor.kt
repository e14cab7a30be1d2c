/*
 * Turns events from the chat, file-receiving and selective-recording components into one stream of
 * PresentationChatModel updates. start registers the instance on all three components, reports any
 * background-delivered messages, subscribes to upload results and marks the presentation visible,
 * and stop undoes each of those steps. Callbacks publish small models through modelPublisher. The
 * get methods build snapshots of current state without publishing anything.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener.ActionType.*
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentationchat.PresentationChatModel
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

@Singleton
class LivebankPresentationChatInteractor @Inject constructor(private val interactionNavigatorProvider: InteractionNavigatorProvider,
                                                             private val filesUploadStream: FileUploadEventsProvider,
                                                             private val presentationChatController: PresentationChatController,
                                                             private val chatComponent: ChatComponent,
                                                             private val filesManager: FilesManager,
                                                             private val filesReceivingComponent: FilesReceivingComponent,
                                                             private val selectiveRecordingComponent: SelectiveRecordingComponent) : PresentationChatInteractor {

    override val modelStream: Observable<PresentationChatModel>
        get() = modelPublisher

    /**
     * Holds the upload-event subscription made in start, so that stop can end it by clearing this
     * set.
     */
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so a subscriber only sees models emitted after it
     * subscribes. Current values have to come from the get methods.
     */
    protected val modelPublisher = PublishSubject.create<PresentationChatModel>()

    /**
     * Publishes ReceivedMessage(true) only on an explicit true, because the == true test treats
     * null the same as false. setMessagesDeliveredWhileBackground is then called after the event
     * has gone out.
     */
    private fun checkChatUnreadMessages() {
        if (chatComponent.hasMessagesDeliveredWhileBackground() == true) {
            modelPublisher.onNext(PresentationChatModel.ReceivedMessage(true))
            chatComponent.setMessagesDeliveredWhileBackground()
        }
    }

    /**
     * Read through the provider on every access rather than cached, so each call uses whichever
     * navigator the provider holds at that moment.
     */
    private val interactionNavigator: InteractionNavigator
        get() = interactionNavigatorProvider.interactionNavigator

    /**
     * Compares by identity against Success. Only a successful upload clears the upload-request
     * notification, and any other result leaves it unchanged.
     */
    private fun onUploadFinished(uploadFinishedEvent: FileUploadFinishedEvent) {
        if (uploadFinishedEvent.result === FileTransmissionFinishedResult.Success) {
            modelPublisher.onNext(PresentationChatModel.UploadRequestNotification(false))
        }
    }

    override fun getReceivedFileInfoState() = PresentationChatModel.ReceivedFileInfo(filesManager.newFileInfoReceived)

    override fun getReceivedFileState() = PresentationChatModel.ReceivedFile(filesManager.newFileReceived)

    // An unknown "seen" state counts as seen
    override fun getReceivedMessageState() = PresentationChatModel.ReceivedMessage(!(chatComponent.isConsultantLastMessageSeen ?: true))

    override fun getReceivingFileState() = PresentationChatModel.ReceivingFile(filesManager.newFileReceiving)

    /**
     * Returns the recording component's state directly, while the other getters wrap a flag in a
     * model object.
     */
    override fun getSelectiveRecordingState() = selectiveRecordingComponent.recordingState

    /**
     * Always reports false, because no stored update flag is read.
     */
    override fun getUpdateMessage() = PresentationChatModel.UpdateMessage(false)

    override fun getUploadNotificationState() = PresentationChatModel.UploadRequestNotification(filesManager.newUploadFileRequestReceived)

    /**
     * Both the UPLOAD_REQUEST and UPLOAD_REQUEST_NOTIFICATION actions map to
     * UploadRequestNotification, with ACTIVE giving true and INACTIVE giving false. The when is an
     * expression with no else branch, so a new ActionType value won't compile until it gets a
     * branch here.
     */
    override fun onNewActionInChat(type: NewActionInChatListener.ActionType) {
        modelPublisher.onNext(when (type) {
            TEXT -> PresentationChatModel.ReceivedMessage(true)
            FILE_DOWNLOAD_INFO -> PresentationChatModel.ReceivedFileInfo(true)
            FILE_DOWNLOAD_FINISHED -> PresentationChatModel.ReceivedFile(true)
            FILE_DOWNLOAD_STARTED -> PresentationChatModel.ReceivingFile(true)
            UPLOAD_REQUEST_NOTIFICATION_ACTIVE -> PresentationChatModel.UploadRequestNotification(true)
            UPLOAD_REQUEST_NOTIFICATION_INACTIVE -> PresentationChatModel.UploadRequestNotification(false)
            UPLOAD_REQUEST_ACTIVE -> PresentationChatModel.UploadRequestNotification(true)
            UPLOAD_REQUEST_INACTIVE -> PresentationChatModel.UploadRequestNotification(false)
            MESSAGE_UPDATED -> PresentationChatModel.UpdateMessage(true)
        })
    }

    override fun onRecordingStateUpdate(state: SelectiveRecordingState) {
        modelPublisher.onNext(PresentationChatModel.RecordingState(state))
    }

    override fun openExchangedFiles(option: ShowExchangedFiles) {
        Timber.d("Opening exchanged files")
        interactionNavigator.openExchangedFiles(option)
    }

    /**
     * Pair each call with stop, because every call attaches the listeners again and adds one more
     * upload subscription.
     */
    override fun start() {
        chatComponent.attachNewActionInChatListener(this)
        filesReceivingComponent.attachNewActionInChatListener(this)
        selectiveRecordingComponent.attachSelectiveRecordingStateListener(this)

        // Runs after the listeners are attached, so that messages delivered while in background
        // are surfaced on the stream.
        checkChatUnreadMessages()

        disposables.add(filesUploadStream.fileUploadFinishedEventStream.subscribeWithDefaults(onNext = this::onUploadFinished))

        presentationChatController.isPresentationVisible = true
    }

    /**
     * Detaches the same three listeners that start attached. It clears the subscriptions rather
     * than disposing of them, which leaves the set usable for another start.
     */
    override fun stop() {

        chatComponent.detachNewActionInChatListener(this)
        filesReceivingComponent.detachNewActionInChatListener(this)
        selectiveRecordingComponent.detachSelectiveRecordingStateListener(this)

        disposables.clear()
        presentationChatController.isPresentationVisible = false
    }

    /**
     * Calls setMessagesDeliveredWhileBackground before opening the chat, which is the same call
     * checkChatUnreadMessages makes after it reports.
     */
    override fun toggleChat() {
        Timber.d("ChatOpened")
        chatComponent.setMessagesDeliveredWhileBackground()
        interactionNavigator.openChat()
    }
}
