/*
 * Drives a video-call screen by turning events from the audio, video, chat, file, conference,
 * avatar, screen-sharing and recording components into VideoModel items. These items go out
 * through one BehaviorSubject stream. start() registers the interactor as a listener on each
 * component, publishes a snapshot of current state, starts a one-second call timer and begins
 * processing camera and microphone toggles; stop() undoes the listener registrations and cancels
 * the subscriptions. Camera and microphone taps are queued through a PublishSubject so that
 * permission requests and hardware switches run one after another. The get…State methods let
 * callers read current values directly instead of waiting for the stream.
 */
package com.zennotor.vcc.android.feature.interactionView.video.interactor

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener.ActionType
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.navigation.UserPermissionsInteractor
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.android.feature.interactionView.video.Camera
import com.zennotor.vcc.android.feature.interactionView.video.CameraStartingBlocked
import com.zennotor.vcc.android.feature.interactionView.video.ChatOpened
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestStateChange
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestView
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantView
import com.zennotor.vcc.android.feature.interactionView.video.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.video.Microphone
import com.zennotor.vcc.android.feature.interactionView.video.PreviewMaximized
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFileInfo
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.video.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.video.RecordingStateChanged
import com.zennotor.vcc.android.feature.interactionView.video.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.video.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequest
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequestNotification
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.interactionView.video.model.ToggleButtonSource
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingListener
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingStopSourceEnum
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the listener for every component it attaches in start(), and as the
 * ScreenSharingListener, so component callbacks arrive at the override methods below. Each
 * callback publishes a model item.
 */
open class LivebankVideoInteractor @Inject constructor(
    private val interactionNavigatorProvider: InteractionNavigatorProvider,
    private val userInteractorProvider: UserInteractorProvider,
    private val chatComponent: ChatComponent,
    private val audioComponent: AudioComponent,
    private val videoComponent: VideoComponent,
    private val conferenceComponent: ConferenceComponent,
    private val avatarProvider: AvatarProvider,
    private val uploadProvider: UploadListenerProvider,
    private val olpComponent: OLPComponent,
    private val interactionObject: IInteractionObject,
    private val exitActionsNavigator: ExitActionsNavigator,
    private val filesManager: FilesManager,
    private val screenSharingComponent: ScreenSharingComponent,
    private val filesReceivingComponent: FilesReceivingComponent,
    private val selectiveRecordingComponent: SelectiveRecordingComponent
) : VideoInteractor, ScreenSharingListener {

    /**
     * Queue of toggle taps, consumed only after subscribeToButtonToggle runs in start(). Because a
     * PublishSubject keeps no history, a toggle emitted before start() or after stop() is lost.
     */
    val toggleButtonSubject: PublishSubject<ToggleButtonSource> = PublishSubject.create()

    /**
     * Holds only the most recent VideoModel and replays it to a new subscriber. Earlier items,
     * such as the camera state sent just before a timer tick, are not replayed, so a late
     * subscriber should also read the get…State methods.
     */
    val publisher: BehaviorSubject<VideoModel> = BehaviorSubject.create()
    /**
     * Exposes the publisher as a plain Observable, so consumers cannot push items into it.
     */
    override val modelStream: io.reactivex.Observable<VideoModel> = publisher

    /**
     * Collects the toggle and timer subscriptions. It is protected so a subclass overriding
     * startCallTimer can register its own subscription here and have stop() cancel it.
     */
    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Read from the provider on every access rather than cached, so it reflects whatever
     * interactor the provider holds at the time of the toggle.
     */
    private val userPermissionsInteractor: UserPermissionsInteractor get() = userInteractorProvider.userPermissionsInteractor
    /**
     * Like the permissions getter, resolved from its provider on each use.
     */
    protected val interactionNavigator: InteractionNavigator get() = interactionNavigatorProvider.interactionNavigator

    /**
     * Publishes an unread-message flag only when messages arrived while the app was in the
     * background, then calls the chat component's setter so that a later start() does not report
     * the same messages again.
     */
    private fun checkChatUnreadedMessages() {
        if (chatComponent.hasMessagesDeliveredWhileBackground()) {
            publisher.onNext(ReceivedMessage(true))
            chatComponent.setMessagesDeliveredWhileBackground()
        }
    }

    /**
     * Publishes camera, microphone and consultant-guest state as they stand now, so the screen
     * matches the components after start() even if no event has fired yet.
     */
    private fun checkState() {
        publisher.onNext(Camera(videoComponent.isClientVideoRunning))
        publisher.onNext(Microphone(getMicrophoneState().isEnabled))
        refreshConferenceState()
    }

    /**
     * Direction id "a" is treated as the main consultant, whose display name comes from the Agent
     * party. "aII" is treated as the consultant guest and publishes no name. Any other id is only
     * logged and publishes nothing.
     */
    private fun handleConsultantVideoStartedEvent(directionId: String, isScreenSharingActive: Boolean) {
        when (directionId) {
            "a" -> {
                val partyData = conferenceComponent.getPartyData(PartyRole.Agent)
                publisher.onNext(ConsultantView(true, isScreenSharingActive, partyData?.displayName))
            }
            "aII" -> {
                publisher.onNext(ConsultantGuestView(true, isScreenSharingActive))
            }
            else -> Timber.e("showConsultantVideoPlayerView wrong direction id:$directionId")
        }
    }

    /**
     * Mirrors the started handler. A stopped stream always publishes hidden with screen sharing
     * off, whether it was a camera or a screen-share stream.
     */
    private fun handleConsultantVideoStoppedEvent(directionId: String) {
        when (directionId) {
            "a" -> publisher.onNext(ConsultantView(false, false))
            "aII" -> publisher.onNext(ConsultantGuestView(false, false))
            else -> Timber.e("hideConsultantVideoPlayerView wrong direction id:$directionId")
        }
    }

    /**
     * Publishes two items for each branch: the guest video view, then the guest presence change.
     * The display name is taken from the AgentGuest party, and it may be null if no party data is
     * found.
     */
    private fun refreshConferenceState() {
        if (conferenceComponent.isAgentGuestPresent) {
            publisher.onNext(ConsultantGuestView(true, videoComponent.isGuestScreenSharingRunning))
            val partyData = conferenceComponent.getPartyData(PartyRole.AgentGuest)
            publisher.onNext(ConsultantGuestStateChange(true, partyData?.displayName))
        } else {
            publisher.onNext(ConsultantGuestView(false, false))
            publisher.onNext(ConsultantGuestStateChange(false))
        }
    }

    /**
     * concatMapCompletable waits for each toggle's Completable to finish before starting the next
     * one. For example, a microphone tap followed quickly by a camera tap makes the camera request
     * wait until the microphone permission dialog and switch have completed.
     */
    private fun subscribeToButtonToggle() {
        val disposable = toggleButtonSubject
            .concatMapCompletable {
                when (it) {
                    ToggleButtonSource.Microphone -> toggleClientAudioRecording()
                    ToggleButtonSource.Camera -> toggleClientVideoRecording()
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribeWithDefaults()
        disposables.add(disposable)
    }

    /**
     * Turning audio off skips the permission request. Turning it on first asks for audio
     * permission, and any response other than PermissionGranted completes without changing
     * anything. The same toggle call is used in both directions.
     */
    private fun toggleClientAudioRecording(): io.reactivex.Completable {
        return when (audioComponent.isClientAudioRunning()){
            true -> audioComponent.awaitToggleClientRecording() // disable without asking for permission
            false -> {
                userPermissionsInteractor.askForAudioPermission()
                    .flatMapCompletable {
                        when (it) {
                            is PermissionsComponent.PermissionResponse.PermissionGranted -> audioComponent.awaitToggleClientRecording()
                            else -> io.reactivex.Completable.complete()
                        }
                    }
            }
        }
    }

    /**
     * Unlike audio, video uses separate pause and start calls. Starting asks for video permission
     * first, and a denied or other response completes quietly with the camera left off.
     */
    private fun toggleClientVideoRecording(): io.reactivex.Completable {
        return when (videoComponent.isClientVideoRunning){
            true -> videoComponent.awaitPauseClientVideo(true) // disable without asking for permission
            false -> {
                userPermissionsInteractor.askForVideoPermission()
                    .flatMapCompletable { response ->
                        when (response) {
                            is PermissionsComponent.PermissionResponse.PermissionGranted -> videoComponent.awaitStartClientVideo()
                            else -> io.reactivex.Completable.complete()
                        }
                    }
            }
        }
    }

    override fun backButtonClicked(){
        exitActionsNavigator.backButtonPressed()
    }

    override fun clientVideoPaused() {
        publisher.onNext(Camera(false))
    }

    override fun clientVideoStarted() {
        publisher.onNext(Camera(true))
    }

    override fun consultantScreenStarted(directionId: String) {
        handleConsultantVideoStartedEvent(directionId, true)
    }

    override fun consultantScreenStopped(directionId: String) {
        handleConsultantVideoStoppedEvent(directionId)
    }

    override fun consultantVideoStarted(directionId: String) {
        handleConsultantVideoStartedEvent(directionId, false)
    }

    override fun consultantVideoStopped(directionId: String) {
        handleConsultantVideoStoppedEvent(directionId)
    }

    override fun endCall(){
        exitActionsNavigator.disconnectPressed()
    }

    /**
     * Reports the camera as blocked while screen sharing is running, matching the
     * CameraStartingBlocked items published by the screen-sharing callbacks.
     */
    override fun getCameraStartingBlocked(): CameraStartingBlocked {
        return CameraStartingBlocked(screenSharingComponent.isRunning())
    }

    override fun getCameraState(): Camera {
        return Camera(videoComponent.isClientVideoRunning)
    }

    override fun getMicrophoneState(): Microphone {
        return Microphone(audioComponent.isClientAudioRunning())
    }

    override fun getReceivedFileInfo(): ReceivedFileInfo {
        return ReceivedFileInfo(filesManager.newFileInfoReceived)
    }

    override fun getReceivedFileState(): ReceivedFile {
        return ReceivedFile(filesManager.newFileReceived)
    }

    /**
     * Inverts the nullable seen flag: not seen gives true, seen gives false, and null (no
     * consultant message yet) gives false.
     */
    override fun getReceivedMessageState(): ReceivedMessage {
        return ReceivedMessage(chatComponent.isConsultantLastMessageSeen?.let {
            !it
        } ?: false)
    }

    override fun getReceivingFileState(): ReceivingFile {
        return ReceivingFile(filesManager.newFileReceiving)
    }

    override fun getSelectiveRecordingState(): SelectiveRecordingState {
        return selectiveRecordingComponent.recordingState
    }

    override fun getSpeakerphoneState(): Speakerphone {
        return Speakerphone(audioComponent.isSpeakerphoneOn())
    }

    override fun getUploadRequestNotificationState(): UploadRequestNotification {
        return UploadRequestNotification(filesManager.newUploadFileRequestReceived)
    }

    /**
     * Paused and stopped recording both publish the microphone as off.
     */
    override fun onAudioRecordingPaused() {
        publisher.onNext(Microphone(false))
    }

    override fun onAudioRecordingStarted() {
        publisher.onNext(Microphone(true))
    }

    override fun onAudioRecordingStopped() {
        publisher.onNext(Microphone(false))
    }

    override fun onChangeCameraPreview(maximize: Boolean) {
        publisher.onNext(PreviewMaximized(maximize))
    }

    override fun onChangedToHeadphones() {
        publisher.onNext(Speakerphone(false))
    }

    override fun onChangedToSpeaker() {
        publisher.onNext(Speakerphone(false))
    }

    override fun onChangedToSpeakerphone() {
        publisher.onNext(Speakerphone(true))
    }

    /**
     * A screen-sharing error unblocks the camera, just as a normal stop does.
     */
    override fun onClientScreenSharingError(throwable: Throwable) {
        publisher.onNext(CameraStartingBlocked(false))
    }

    override fun onClientScreenSharingStarted() {
        publisher.onNext(CameraStartingBlocked(true))
    }

    override fun onClientScreenSharingStopped(stopSourceEnum: ScreenSharingStopSourceEnum) {
        publisher.onNext(CameraStartingBlocked(false))
    }

    override fun onConsultantGuestAvatarChanged() {
        publisher.onNext(ConsultantAvatarUpdated(AvatarType.GUEST, avatarProvider.consultantGuestAvatar))
    }

    override fun onConsultantHostAvatarChanged() {
        publisher.onNext(ConsultantAvatarUpdated(AvatarType.HOST, avatarProvider.consultantHostAvatar))
    }

    /**
     * Maps each chat action to one model item. Any action type not listed here falls through to
     * UploadRequestNotification(false).
     */
    override fun onNewActionInChat(type: ActionType) {
        publisher.onNext(
            when (type) {
                ActionType.FILE_DOWNLOAD_INFO -> ReceivedFileInfo(true)
                ActionType.FILE_DOWNLOAD_STARTED -> ReceivingFile(true)
                ActionType.FILE_DOWNLOAD_FINISHED -> ReceivedFile(true)
                ActionType.TEXT -> ReceivedMessage(true)
                ActionType.UPLOAD_REQUEST_ACTIVE -> UploadRequest(true)
                ActionType.UPLOAD_REQUEST_INACTIVE -> UploadRequest(false)
                ActionType.UPLOAD_REQUEST_NOTIFICATION_ACTIVE -> UploadRequestNotification(true)
                ActionType.UPLOAD_REQUEST_NOTIFICATION_INACTIVE -> UploadRequestNotification(false)
                else -> UploadRequestNotification(false)
            }
        )
    }

    override fun onRecordingStateUpdate(state: SelectiveRecordingState) {
        publisher.onNext(RecordingStateChanged(state))
    }

    override fun onSwapCameraRequested() {
        swapCamera()
    }

    /**
     * Navigates first, then publishes FilesOpened so subscribers learn that the files screen was
     * opened.
     */
    override fun openExchangedFiles(option: ShowExchangedFiles) {
        interactionNavigator.openExchangedFiles(option)
        publisher.onNext(FilesOpened())
    }

    /**
     * Safe-call: if no upload listener is registered, the click is silently ignored. takePhoto
     * behaves the same way.
     */
    override fun pickFileFromStorage() {
        uploadProvider.uploadFileListener?.onPickFileFromStorageClicked()
    }

    /**
     * Only JOINED and LEFT publish a presence change, and only the presence item is sent here. The
     * guest video view is updated separately by the consultant video callbacks.
     */
    override fun roomActiveAgentGuestChanged(partyChange: RoomActivePartiesChangedListener.ChangeType, partyData: PartyData?) {
        when (partyChange) {
            RoomActivePartiesChangedListener.ChangeType.JOINED -> {
                publisher.onNext(ConsultantGuestStateChange(true, partyData?.displayName))
            }
            RoomActivePartiesChangedListener.ChangeType.LEFT -> {
                publisher.onNext(ConsultantGuestStateChange(false))
            }
            else -> Unit
        }
    }

    /**
     * The listeners are attached before the snapshot in checkState, so a change that happens
     * between the two still reaches the publisher through a callback.
     */
    override fun start() {
        Timber.d("Videointeractor start")
        videoComponent.attachConsultantVideoListener(this)
        videoComponent.attachClientVideoListener(this)
        audioComponent.attachAudioRecordingListener(this)
        audioComponent.attachAudioSinkChangeListener(this)
        chatComponent.attachNewActionInChatListener(this)
        filesReceivingComponent.attachNewActionInChatListener(this)
        avatarProvider.attachAvatarChangedListener(this)
        conferenceComponent.attachRoomActivePartiesChangeListener(this)
        olpComponent.attachOLPListener(this)
        screenSharingComponent.attachScreenSharingExternalListener(this)
        selectiveRecordingComponent.attachSelectiveRecordingStateListener(this)
        checkState()
        checkChatUnreadedMessages()
        // Restarts the client camera when the video component reports that it should be resumed.
        if (videoComponent.shouldResumeClientVideo){
            videoComponent.startClientVideo()
        }
        // The timer and toggle subscriptions are created on each start(). Because stop() only
        // clears the CompositeDisposable, calling start() again after stop() adds fresh
        // subscriptions.
        startCallTimer()
        subscribeToButtonToggle()
    }

    /**
     * Observable.interval emits immediately and then once per second on the computation scheduler,
     * so timer items are published from that thread. The diff is divided by 1000 before sending;
     * for example, a diff of 65000 is published as 65.
     */
    protected open fun startCallTimer(){
        val timerDisposable = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS) // every second gets time diff from interaction object
            .subscribeWithDefaults {
                publisher.onNext(
                    UpdateTimerAction(
                        interactionObject.getAudioCallDiff() / 1000
                    )
                )
            }
        disposables.add(timerDisposable)
    }

    /**
     * Detaches from the same components that start() attached to.
     */
    override fun stop() {
        Timber.d("Videointeractor stop")
        videoComponent.detachConsultantVideoListener(this)
        videoComponent.detachClientVideoListener(this)
        audioComponent.detachAudioRecordingListener(this)
        audioComponent.detachAudioSinkChangeListener(this)
        chatComponent.detachNewActionInChatListener(this)
        filesReceivingComponent.detachNewActionInChatListener(this)
        avatarProvider.detachAvatarChangedListener(this)
        conferenceComponent.detachRoomActivePartiesChangeListener(this)
        olpComponent.detachOLPListener(this)
        screenSharingComponent.detachScreenSharingExternalListener(this)
        selectiveRecordingComponent.detachSelectiveRecordingStateListener(this)
        // clear() disposes the toggle and timer subscriptions but keeps the container usable for
        // the next start().
        disposables.clear()
    }

    override fun swapCamera() {
        videoComponent.swapCamera()
    }

    override fun takePhoto() {
        uploadProvider.uploadFileListener?.onTakePhotoClicked()
    }

    /**
     * Only queues the request; the actual permission check and camera switch happen in the toggle
     * subscription. toggleMicrophone works the same way.
     */
    override fun toggleCamera() {
        toggleButtonSubject.onNext(ToggleButtonSource.Camera)
    }

    /**
     * Publishes ChatOpened before asking the navigator to open the chat.
     */
    override fun toggleChat() {
        Timber.d("VideoToggleChat")
        publisher.onNext(ChatOpened())
        interactionNavigator.openChat()
    }

    override fun toggleMicrophone() {
        toggleButtonSubject.onNext(ToggleButtonSource.Microphone)
    }
}
