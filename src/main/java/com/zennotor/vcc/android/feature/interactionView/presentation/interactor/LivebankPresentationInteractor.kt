/*
 * Drives the live presentation screen by pushing PresentationModel updates to the view through one
 * BehaviorSubject, which replays the last update to a late subscriber. Two kinds of input reach
 * the subject: user actions that either change local tool or orientation state or hand off to
 * navigators and the audio component, and callbacks from the audio, chat, file-receiving and
 * selective-recording components. start() must run first, because it registers this object as the
 * listener for those callbacks and starts the call timer and the upload subscription. stop()
 * removes all of that again. Alongside the stream, the state properties read the components
 * directly each time they are accessed.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.interactor

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentation.ChatOpened
import com.zennotor.vcc.android.feature.interactionView.presentation.Editor
import com.zennotor.vcc.android.feature.interactionView.presentation.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.presentation.InteractionModel
import com.zennotor.vcc.android.feature.interactionView.presentation.Microphone
import com.zennotor.vcc.android.feature.interactionView.presentation.Orientation
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationButtonsToolMode
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationOrientation
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFileInfo
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.presentation.RecordingState
import com.zennotor.vcc.android.feature.interactionView.presentation.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.presentation.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadProcessed
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadRequest
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadRequestNotification
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class LivebankPresentationInteractor @Inject constructor(
    private val interactionNavigatorProvider: InteractionNavigatorProvider,
    private val chatComponent: ChatComponent,
    private val audioComponent: AudioComponent,
    private val filesUploadStream: FileUploadEventsProvider,
    private val interactionObject: IInteractionObject,
    private val exitActionsNavigator: ExitActionsNavigator,
    private val filesManager: FilesManager,
    private val filesReceivingComponent: FilesReceivingComponent,
    private val presentationController: PresentationController,
    private val selectiveRecordingComponent: SelectiveRecordingComponent
) : PresentationInteractor {

    /**
     * Tool mode and orientation live only here and are not reset by stop(), so the singleton keeps
     * the last choice across start/stop cycles.
     */
    internal var toolMode: PresentationButtonsToolMode = PresentationButtonsToolMode.Cursor
    internal var orientation: PresentationOrientation = PresentationOrientation.Vertical

    /**
     * Holds the timer and upload subscriptions made in start(); stop() clears it.
     */
    protected val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its most recent model to each new subscriber, so a view that
     * subscribes after an update still receives that update.
     */
    val publisher = BehaviorSubject.create<PresentationModel>()

    override val modelStream: Observable<PresentationModel> = publisher

    protected val interactionNavigator: InteractionNavigator
        get() = interactionNavigatorProvider.interactionNavigator

    override val receivedFileState: ReceivedFile
        get() = ReceivedFile(filesManager.newFileReceived)
    override val receivingFileState: ReceivingFile
        get() = ReceivingFile(filesManager.newFileReceiving)
    /**
     * A null seen-flag counts as seen, so a missing value reports no unread message: null → true →
     * ReceivedMessage(false).
     */
    override val receivedMessageState: ReceivedMessage
        get() = ReceivedMessage(!(chatComponent.isConsultantLastMessageSeen ?: true))
    override val receivedFileInfo: ReceivedFileInfo
        get() = ReceivedFileInfo(filesManager.newFileInfoReceived)
    override val microphoneState: Microphone
        get() = Microphone(audioComponent.isClientAudioRunning())
    override val selectiveRecordingState: SelectiveRecordingState
        get() = selectiveRecordingComponent.recordingState
    override val speakerphoneState: Speakerphone
        get() = Speakerphone(audioComponent.isSpeakerphoneOn())
    override val interactionType: InteractionType
        get() = interactionObject.interactionType

    override fun getToolMode(): PresentationButtonsToolMode = toolMode

    override fun getOrientation(): PresentationOrientation = orientation

    override fun exitButtonClicked() {
        exitActionsNavigator.exitButtonPressed()
    }

    override fun toggleChat() {
        publisher.onNext(ChatOpened())
        interactionNavigator.openChat()
    }

    override fun takePhoto() {
        interactionNavigator.openTakePhotoView()
    }

    override fun pickFileFromStorage() {
        interactionNavigator.openFileFromStoragePicker()
    }

    override fun openExchangedFiles(option: ShowExchangedFiles) {
        publisher.onNext(FilesOpened())
        interactionNavigator.openExchangedFiles(option)
    }

    /**
     * Flips between the two orientations, so two calls in a row return to the starting value, and
     * each flip is published.
     */
    override fun changeOrientation() {
        orientation = when (orientation) {
            PresentationOrientation.Vertical -> PresentationOrientation.Horizontal
            PresentationOrientation.Horizontal -> PresentationOrientation.Vertical
        }
        // Publishes the new value; for example, Vertical becomes Horizontal and
        // Orientation(Horizontal) is emitted.
        publisher.onNext(Orientation(orientation))
    }

    /**
     * Each tool button stores its mode first and then publishes Editor with that mode, so
     * getToolMode() already returns the new mode when subscribers react.
     */
    override fun onEraserClicked() {
        toolMode = PresentationButtonsToolMode.Eraser
        publisher.onNext(Editor(toolMode))
    }

    override fun onHighlighterClicked() {
        toolMode = PresentationButtonsToolMode.Highlighter
        publisher.onNext(Editor(toolMode))
    }

    override fun onCursorClicked() {
        toolMode = PresentationButtonsToolMode.Cursor
        publisher.onNext(Editor(toolMode))
    }

    override fun onArrowClicked() {
        toolMode = PresentationButtonsToolMode.Arrow
        publisher.onNext(Editor(toolMode))
    }

    override fun toggleMicrophone() {
        audioComponent.toggleClientRecording()
    }

    override fun changeSpeakerOutput() {
        audioComponent.toggleSpeakerphone()
    }

    override fun endCall() {
        exitActionsNavigator.disconnectPressed()
    }

    /**
     * Paused and stopped recording both publish Microphone(false), so the view cannot tell them
     * apart.
     */
    override fun onAudioRecordingStarted() {
        publisher.onNext(Microphone(true))
    }

    override fun onAudioRecordingStopped() {
        publisher.onNext(Microphone(false))
    }

    override fun onAudioRecordingPaused() {
        publisher.onNext(Microphone(false))
    }

    /**
     * Maps each chat or file action to a flag model. Any action type not listed here falls into
     * the else branch and clears the upload-request notification.
     */
    override fun onNewActionInChat(type: NewActionInChatListener.ActionType) {
        when (type) {
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_INFO ->
                publisher.onNext(ReceivedFileInfo(true))
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_STARTED ->
                publisher.onNext(ReceivingFile(true))
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_FINISHED ->
                publisher.onNext(ReceivedFile(true))
            NewActionInChatListener.ActionType.TEXT ->
                publisher.onNext(ReceivedMessage(true))
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_ACTIVE ->
                publisher.onNext(UploadRequest(true))
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_INACTIVE ->
                publisher.onNext(UploadRequest(false))
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_ACTIVE ->
                publisher.onNext(UploadRequestNotification(true))
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_INACTIVE ->
                publisher.onNext(UploadRequestNotification(false))
            else ->
                publisher.onNext(UploadRequestNotification(false))
        }
    }

    override fun onChangedToSpeakerphone() {
        publisher.onNext(Speakerphone(true))
    }

    /**
     * The plain speaker and headphones both report Speakerphone(false); only the speakerphone
     * route reports true.
     */
    override fun onChangedToSpeaker() {
        publisher.onNext(Speakerphone(false))
    }

    override fun onChangedToHeadphones() {
        publisher.onNext(Speakerphone(false))
    }

    override fun onRecordingStateUpdate(state: SelectiveRecordingState) {
        publisher.onNext(RecordingState(state))
    }

    /**
     * Registers this object with all five components. A second start() without a stop() in between
     * would add another timer and upload subscription to the same container.
     */
    override fun start() {
        audioComponent.attachAudioRecordingListener(this)
        audioComponent.attachAudioSinkChangeListener(this)
        chatComponent.attachNewActionInChatListener(this)
        filesReceivingComponent.attachNewActionInChatListener(this)
        selectiveRecordingComponent.attachSelectiveRecordingStateListener(this)

        // The timer is started before the first InteractionModel is emitted, but because the
        // interval fires at once, subscribers see a timer update straight away.
        startCallTimer()

        disposables.add(
            filesUploadStream.fileUploadFinishedEventStream.subscribeWithDefaults(
                onNext = { onUploadFinished(it) }))

        // Announces the interaction type first, so the view can set itself up before further state
        // arrives.
        publisher.onNext(InteractionModel(interactionType))

        presentationController.isPresentationVisible = true
    }

    /**
     * Reverses each registration from start(). clear() disposes the timer and upload subscriptions
     * but leaves the container usable, so a later start() can add new ones.
     */
    override fun stop() {
        audioComponent.detachAudioRecordingListener(this)
        audioComponent.detachAudioSinkChangeListener(this)
        chatComponent.detachNewActionInChatListener(this)
        filesReceivingComponent.detachNewActionInChatListener(this)
        selectiveRecordingComponent.detachSelectiveRecordingStateListener(this)
        disposables.clear()

        presentationController.isPresentationVisible = false
    }

    /**
     * Ticks immediately and then every second, publishing the call's audio time difference divided
     * by 1000; for example, a difference of 65000 is emitted as 65. Subclasses may override this
     * method.
     */
    protected open fun startCallTimer() {
        disposables.add(
            Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeWithDefaults(
                onNext = {
                    publisher.onNext(UpdateTimerAction(interactionObject.audioCallDiff / 1000))
                }
            ))
    }

    /**
     * Only a successful transfer produces UploadProcessed; any other result is dropped without an
     * update.
     */
    private fun onUploadFinished(uploadFinishedEvent: FileUploadFinishedEvent) {
        if (uploadFinishedEvent.result == FileTransmissionFinishedResult.Success) {
            publisher.onNext(UploadProcessed())
        }
    }
}
