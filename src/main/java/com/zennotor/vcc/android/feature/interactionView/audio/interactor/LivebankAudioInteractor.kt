/*
 * Turns events from the audio, video, chat, file-receiving, avatar, conference and
 * selective-recording components into a single stream of AudioModel values for the audio
 * interaction screen, and passes the screen's actions on to those components and to the
 * navigators. start emits a timer tick every second, the current microphone and conference state
 * and any pending background-message flag, then registers this object as a listener. Each callback
 * maps its event to an AudioModel value and pushes it into one BehaviorSubject, which modelStream
 * exposes. stop unregisters the listeners and clears the disposables, which ends the timer and the
 * upload subscription. The state properties near the end read the components live on every access
 * instead of caching.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.interactor

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.navigation.UserPermissionsInteractor
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor
import com.zennotor.vcc.android.feature.interactionView.audio.AudioModel
import com.zennotor.vcc.android.feature.interactionView.audio.ChatOpened
import com.zennotor.vcc.android.feature.interactionView.audio.ConferenceStarted
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantGuestAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantGuestView
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantHostAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantView
import com.zennotor.vcc.android.feature.interactionView.audio.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.audio.Microphone
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedFileInfo
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.audio.RecordingState
import com.zennotor.vcc.android.feature.interactionView.audio.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.audio.UpdateMessage
import com.zennotor.vcc.android.feature.interactionView.audio.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.audio.UploadProcessed
import com.zennotor.vcc.android.feature.interactionView.audio.UploadRequest
import com.zennotor.vcc.android.feature.interactionView.audio.UploadRequestNotification
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Only one instance exists per injector, so start and stop may run many times on the same object;
 * stop clears rather than disposes the CompositeDisposable so that later adds still work.
 */
@Singleton
open class LivebankAudioInteractor
@Inject
constructor(
    private val interactionNavigatorProvider: InteractionNavigatorProvider,
    private val userInteractorProvider: UserInteractorProvider,
    private val audioComponent: AudioComponent,
    private val videoComponent: VideoComponent,
    private val filesUploadStream: FileUploadEventsProvider,
    private val avatarProvider: AvatarProvider,
    private val chatComponent: ChatComponent,
    private val conferenceComponent: ConferenceComponent,
    private val interactionObject: IInteractionObject,
    private val exitActionsNavigator: ExitActionsNavigator,
    private val filesManager: FilesManager,
    private val filesReceivingComponent: FilesReceivingComponent,
    private val selectiveRecordingComponent: SelectiveRecordingComponent
) : AudioInteractor {

    // Every model emission goes through this subject. A BehaviorSubject replays only the single
    // latest value of any kind, so while the timer runs a late subscriber usually receives an
    // UpdateTimerAction rather than, say, the last Microphone value; the state getters below
    // supply current values on demand.
    val publisher = io.reactivex.subjects.BehaviorSubject.create<AudioModel>()

    override val modelStream: Observable<AudioModel> = publisher

    // Protected so that subclasses can tie their own subscriptions to the same stop-time cleanup.
    protected val disposables = CompositeDisposable()

    override fun start() {
        Timber.d("LivebankAudioInteractor start")
        startCallTimer()
        // Initial state is polled here before any listener is attached, so the first Microphone
        // and ConferenceStarted values come from direct reads; only later changes arrive through
        // callbacks.
        checkState()
        checkChatUnreadedMessages()
        // Registered last, after the polled values have been pushed.
        attachListeners()
    }

    override fun stop() {
        Timber.d("LivebankAudioInteractor stop")
        detachListeners()
        // clear disposes the timer and upload subscriptions but leaves the container usable, so a
        // following start can add new ones.
        disposables.clear()
    }

    private fun attachListeners() {
        videoComponent.attachConsultantVideoListener(this)
        audioComponent.attachAudioSinkChangeListener(this)
        audioComponent.attachAudioRecordingListener(this)
        chatComponent.attachNewActionInChatListener(this)
        filesReceivingComponent.attachNewActionInChatListener(this)
        avatarProvider.attachAvatarChangedListener(this)
        conferenceComponent.attachRoomActivePartiesChangeListener(this)
        conferenceComponent.attachRoomActivePartiesInitializeListener(this)
        selectiveRecordingComponent.attachSelectiveRecordingStateListener(this)
        // An error is only logged, and under Rx rules it ends this subscription until the next
        // start.
        disposables.add(filesUploadStream.fileUploadFinishedEventStream.subscribe(
            { onUploadFinished(it) },
            { Timber.w(it) }
        ))
    }

    private fun detachListeners() {
        audioComponent.detachAudioSinkChangeListener(this)
        audioComponent.detachAudioRecordingListener(this)
        chatComponent.detachNewActionInChatListener(this)
        filesReceivingComponent.detachNewActionInChatListener(this)
        avatarProvider.detachAvatarChangedListener(this)
        conferenceComponent.detachRoomActivePartiesChangeListener(this)
        conferenceComponent.detachRoomActivePartiesInitializeListener(this)
        selectiveRecordingComponent.detachSelectiveRecordingStateListener(this)
    }

    override fun endCall() {
        // Only forwards to the exit navigator; listeners stay attached until stop is called.
        exitActionsNavigator.disconnectPressed()
    }

    private fun checkChatUnreadedMessages() {
        // This flag is checked only at start. The follow-up call is the same chat component method
        // that toggleChat makes when the chat is opened.
        if (chatComponent.hasMessagesDeliveredWhileBackground()) {
            publisher.onNext(ReceivedMessage(true))
            chatComponent.setMessagesDeliveredWhileBackground()
        }
    }

    private fun checkState() {
        // microphoneState reads isClientAudioRunning at this moment, so this reflects whether
        // client audio is already running.
        publisher.onNext(Microphone(microphoneState.isEnabled))
        validateConferenceState()
    }

    // Open so that subclasses can decide conference state differently; the base version emits
    // whether the agent guest is present.
    protected open fun validateConferenceState() {
        publisher.onNext(ConferenceStarted(conferenceComponent.isAgentGuestPresent))
    }

    override fun consultantScreenStarted(directionId: String) {
        // The id is matched literally against "a" and "aII". Only "a" carries a display name,
        // which is null when the conference has no Agent party data. Any other id is logged as an
        // error and nothing is emitted.
        when (directionId) {
            "a" -> {
                val newAgentDisplayName = conferenceComponent.getPartyData(PartyRole.Agent)?.displayName

                publisher.onNext(ConsultantView(true, true, newAgentDisplayName))
            }
            "aII" -> publisher.onNext(ConsultantGuestView(true, true))
            else -> Timber.e("showConsultantVideoPlayerView wrong direction id:$directionId")
        }
    }

    override fun consultantScreenStopped(directionId: String) {
        // The stop path emits both flags false and passes no display name.
        when (directionId) {
            "a" -> publisher.onNext(ConsultantView(false, false))
            "aII" -> publisher.onNext(ConsultantGuestView(false, false))
            else -> Timber.e("hideConsultantVideoPlayerView wrong direction id:$directionId")
        }
    }

    override fun consultantVideoStarted(directionId: String) {

    }

    override fun consultantVideoStopped(directionId: String) {

    }

    override fun changeSpeakerOutput() {
        // Nothing is emitted here; Speakerphone values in this class come only from the audio-sink
        // callbacks below.
        audioComponent.toggleSpeakerphone()
    }

    override fun onAudioFocusGained() {
        // Audio focus maps straight to the microphone flag, whether or not client recording is
        // actually running.
        publisher.onNext(Microphone(true))
    }

    override fun onAudioFocusLost() {
        publisher.onNext(Microphone(false))
    }

    override fun onAudioRecordingStarted() {
        publisher.onNext(Microphone(true))
    }

    override fun onConsultantHostAvatarChanged() {
        publisher.onNext(ConsultantHostAvatarUpdated(avatarProvider.consultantHostAvatar))
    }

    override fun onConsultantGuestAvatarChanged() {
        publisher.onNext(ConsultantGuestAvatarUpdated(avatarProvider.consultantGuestAvatar))
    }

    override fun onClientAvatarChanged() {
    }

    override fun onChangedToHeadphones() {
        // Headphones and speaker both map to Speakerphone(false); only the speakerphone sink
        // yields true.
        publisher.onNext(Speakerphone(false))
    }

    override fun onChangedToSpeakerphone() {
        publisher.onNext(Speakerphone(true))
    }

    override fun onChangedToSpeaker() {
        publisher.onNext(Speakerphone(false))
    }

    // Both the chat component and the file-receiving component deliver to this one method, because
    // both register this object.
    override fun onNewActionInChat(type: NewActionInChatListener.ActionType) {
        Timber.d("newActionInChat $type")
        // The when is used as an expression with no else branch, so it must cover every
        // ActionType; adding a constant to the enum fails compilation until it is mapped here.
        val newState = when (type) {
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_STARTED -> ReceivingFile(true)
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_INFO -> ReceivedFileInfo(true)
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_FINISHED -> ReceivedFile(true)
            NewActionInChatListener.ActionType.TEXT -> ReceivedMessage(true)
            NewActionInChatListener.ActionType.MESSAGE_UPDATED -> UpdateMessage(true)
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_ACTIVE -> UploadRequest(true)
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_INACTIVE -> UploadRequest(false)
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_ACTIVE -> UploadRequestNotification(true)
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_INACTIVE -> UploadRequestNotification(false)
        }
        publisher.onNext(newState)
    }

    override fun onRecordingStateUpdate(state: SelectiveRecordingState) {
        // The component's state is wrapped unchanged; the current value is also readable through
        // selectiveRecordingState.
        publisher.onNext(RecordingState(state))
    }

    override fun onAudioRecordingStopped() {
        // Stopped and paused recording both report the microphone as off.
        publisher.onNext(Microphone(false))
    }

    override fun onAudioRecordingPaused() {
        publisher.onNext(Microphone(false))
    }

    override fun openExchangedFiles(option: ShowExchangedFiles) {
        // Navigation happens first, and the FilesOpened marker is emitted afterwards.
        interactionNavigator.openExchangedFiles(option)
        publisher.onNext(FilesOpened())
    }

    override fun takePhoto() {
        interactionNavigator.openTakePhotoView()
    }

    override fun toggleMicrophone() {
        // When client audio is already running, it is toggled directly. Otherwise audio permission
        // is requested first.
        if (audioComponent.isClientAudioRunning()) {
            audioComponent.toggleClientRecording()
        } else {
            val permissionStream = getUserPermissionsInteractor().askForAudioPermission()

            // Only PermissionGranted responses pass the filter, so a denial toggles nothing and
            // emits nothing.
            permissionStream.filter { it is PermissionsComponent.PermissionResponse.PermissionGranted }
                .subscribeWithDefaults {
                    audioComponent.toggleClientRecording()
                }
        }
    }

    // Both avatar getters read the provider on each access and may return null.
    override val consultantGuestAvatarData: AvatarData? get() = avatarProvider.consultantGuestAvatar
    override val consultantHostAvatarData: AvatarData? get() = avatarProvider.consultantHostAvatar

    override fun pickFileFromStorage() {
        interactionNavigator.openFileFromStoragePicker()
    }

    override fun returnToInteraction() {
        exitActionsNavigator.backButtonPressed()
    }

    override fun toggleChat() {
        Timber.d("ChatOpened")
        // The ChatOpened value is emitted first, then the chat component is updated, and only then
        // does navigation start.
        publisher.onNext(ChatOpened())
        chatComponent.setMessagesDeliveredWhileBackground()
        interactionNavigator.openChat()
    }

    // Computed on each read; no value is cached.
    override val microphoneState: Microphone
        get() {
        return Microphone(audioComponent.isClientAudioRunning())
    }

    override val speakerphoneState get() = Speakerphone(audioComponent.isSpeakerphoneOn())

    // A null seen-flag counts as seen. Examples: false gives ReceivedMessage(true), while true or
    // null gives ReceivedMessage(false).
    override val receivedMessageState get() = ReceivedMessage(!(chatComponent.isConsultantLastMessageSeen ?: true))

    override val receivedFileState get() = ReceivedFile(filesManager.newFileReceived)

    override val receivingFileState get() = ReceivingFile(filesManager.newFileReceiving)

    override val receivedFileInfo get() = ReceivedFileInfo(filesManager.newFileInfoReceived)

    // This is always false when read; a true UpdateMessage is emitted only by onNewActionInChat
    // for MESSAGE_UPDATED.
    override val updateMessage get() = UpdateMessage(false)

    override val uploadRequestNotificationState get() = UploadRequestNotification(filesManager.newUploadFileRequestReceived)

    override val selectiveRecordingState: SelectiveRecordingState get() = selectiveRecordingComponent.recordingState

    // partyData is only logged. JOINED and LEFT emit the same ConferenceStarted model that
    // validateConferenceState produces, and every other change type is ignored.
    override fun roomActiveAgentGuestChanged(partyChange: RoomActivePartiesChangedListener.ChangeType, partyData: PartyData?) {
        Timber.d("roomActiveAgentGuestChanged: " +
                "changeType: $partyChange, " +
                "agentPublicId: $partyData")

        when (partyChange) {
            RoomActivePartiesChangedListener.ChangeType.JOINED -> publisher.onNext(ConferenceStarted(true))
            RoomActivePartiesChangedListener.ChangeType.LEFT -> publisher.onNext(ConferenceStarted(false))
            else -> Unit
        }
    }

    override fun roomActivePartiesInitialized() { }

    private fun getUserPermissionsInteractor(): UserPermissionsInteractor = userInteractorProvider.userPermissionsInteractor


    internal fun onUploadFinished(uploadFinishedEvent: FileUploadFinishedEvent) {
        // Only a Success result emits UploadProcessed; any other result is silently dropped.
        if (uploadFinishedEvent.result == FileTransmissionFinishedResult.Success)
            publisher.onNext(UploadProcessed())
    }

    // Open so that subclasses can replace or suppress the call timer.
    protected open fun startCallTimer() {
        // interval with an initial delay of 0 fires immediately and then once per second. Each
        // tick reads audioCallDiff fresh and divides it by 1000, so the shown value follows the
        // interaction object rather than counting ticks.
        val timerDisposable = Observable
            .interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeWithDefaults {
                publisher.onNext(UpdateTimerAction(interactionObject.audioCallDiff / 1000))
            }

        // Added to the disposables so that stop cancels it; each start creates a new timer.
        disposables.add(timerDisposable)
    }

    // Looked up from the provider on each access rather than cached, so every navigation call uses
    // whatever navigator the provider currently holds.
    protected val interactionNavigator: InteractionNavigator
        get() = interactionNavigatorProvider.interactionNavigator
}
