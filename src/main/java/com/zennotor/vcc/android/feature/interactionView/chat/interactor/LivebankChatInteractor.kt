/*
 * Drives the chat screen by combining a delegated ChatMessagesInteractor with file, conference,
 * avatar, consultant-info and send-enabling sources. start() starts the delegate, registers this
 * object as a listener on each source, pushes the current consultant info and starts
 * SendMessageEnabler; stop() undoes these steps. Listener callbacks turn source events into
 * ChatModel actions on a BehaviorSubject, and modelStream merges that subject with the delegate's
 * stream so one subscriber sees both. User actions are forwarded to the navigators, the download
 * manager, the survey component or the external app API.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesHostChangedListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesInitializeListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.chat.AvatarChangedAction
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.chat.MessageSendingBlocked
import com.zennotor.vcc.android.feature.interactionView.chat.MessageTypingBlocked
import com.zennotor.vcc.android.feature.interactionView.chat.TypingAction
import com.zennotor.vcc.android.feature.interactionView.chat.UploadRequestModel
import com.zennotor.vcc.android.feature.interactionView.chat.UploadRequestNotificationModel
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.SendMessageEnabler
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.shared.business.disclaimer.DisclaimerManager
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Observable

import timber.log.Timber

/**
 * With Singleton scope, one instance and its publisher serve every injection point, so the
 * subject's last value survives across stop and start cycles.
 */
@Singleton
open class LivebankChatInteractor @Inject
/**
 * ChatMessagesInteractor members not overridden here go to chatMessagesInteractor. downloadManager
 * and vccFileDownloadManager share a type: one fetches files from the server, the other supplies
 * saved paths in openFile.
 */
constructor(
    protected val navigatorProvider: InteractionNavigatorProvider,
    private val downloadManager: FileDownloadManager,
    private val filesManager: FilesManager,
    private val uploadProvider: UploadListenerProvider,
    private val chatMessagesInteractor: ChatMessagesInteractor,
    private val conferenceComponent: ConferenceComponent,
    private val sessionProvider: SessionProvider,
    private val avatarProvider: AvatarProvider,
    private val interactionObject: IInteractionObject,
    private val textResourcesProvider: ITextResourcesProvider,
    private val chatSurveyComponent: ChatSurveyComponent,
    private val exitActionsNavigator: ExitActionsNavigator,
    private val vccFileDownloadManager: FileDownloadManager,
    private val sendMessageEnabler: SendMessageEnabler,
    private val disclaimerManager: DisclaimerManager,
    private val externalAppCommunicationApi: ExternalAppCommunicationApi
) : ChatInteractor,
    ChatMessagesInteractor by chatMessagesInteractor,
    RoomActivePartiesChangedListener,
    RoomActivePartiesInitializeListener,
    AvatarChangedListener,
    IInteractionObject.ConsultantInfoOnChangeListener,
    RoomActivePartiesHostChangedListener,
    SendMessageEnabler.StateChangedListener {

    // A getter, not a cached value, so each use reads whatever navigator the provider currently
    // holds.
    protected val interactionNavigator: InteractionNavigator
        get() = navigatorProvider.interactionNavigator

    // A BehaviorSubject replays only its latest ChatModel to a new subscriber, so a late
    // subscriber sees the most recent action of any type, not one per type.
    val publisher = BehaviorSubject.create<ChatModel>()

    // Built once at construction, so the delegate's modelStream is read only then; items from both
    // sources come out in arrival order.
    override val modelStream: Observable<ChatModel> = publisher.mergeWith(chatMessagesInteractor.modelStream)

    override fun start() {
        Timber.d("start")
        // The delegate starts before listeners attach and before showConsultantInfo emits.
        chatMessagesInteractor.start()
        attachListeners()
        showConsultantInfo()
        // Started after attachListeners has registered this object as its state listener, so state
        // changes after this point reach the publisher.
        sendMessageEnabler.start()

        // Resetujemy flagi zwiazane z wysylka plikow
        filesManager.newFileInfoReceived = false
        filesManager.newFileReceived = false
        filesManager.newFileReceiving = false
        filesManager.newUploadFileRequestReceived = false
    }

    override fun stop() {
        Timber.d("stop")
        // Teardown runs in reverse: the enabler stops first, then the delegate, and listeners
        // detach last.
        sendMessageEnabler.stop()
        chatMessagesInteractor.stop()
        detachListeners()
    }

    // Seven registrations, each matched by a detach in detachListeners; adding a source means
    // changing both.
    private fun attachListeners() {
        filesManager.attachFileRequestReceivedListener(this)
        conferenceComponent.attachRoomActivePartiesChangeListener(this)
        conferenceComponent.attachRoomActivePartiesInitializeListener(this)
        conferenceComponent.attachRoomActivePartiesHostChangeListener(this)
        avatarProvider.attachAvatarChangedListener(this)
        interactionObject.attachParticipantInfoUpdatedListener(this)
        sendMessageEnabler.attachStateListener(this)
    }

    private fun detachListeners() {
        filesManager.detachFileRequestReceivedListener(this)
        conferenceComponent.detachRoomActivePartiesChangeListener(this)
        conferenceComponent.detachRoomActivePartiesHostChangeListener(this)
        conferenceComponent.detachRoomActivePartiesInitializeListener(this)
        avatarProvider.detachAvatarChangedListener(this)
        interactionObject.detachParticipantInfoUpdatedListener(this)
        sendMessageEnabler.detachStateListener(this)
    }

    override fun messageInputChanged(input: CharSequence?) {
        chatMessagesInteractor.messageInputChanged(input)
        // Every input change, including null, goes to the delegate, then to the send enabler, and
        // then outdates the disclaimer.
        sendMessageEnabler.onInputChanged(input)
        disclaimerOutdate()
    }

    override fun openExchangedFiles(option: ShowExchangedFiles) {
        interactionNavigator.openExchangedFiles(option)
    }

    override fun getChatMode(): SessionProvider.SessionMode {
        return sessionProvider.sessionMode
    }

    override fun isUploadAvailable(): Boolean {
        // Reads FilesManager's flag on each call, while onFileRequestChanged pushes changes as
        // UploadRequestModel.
        return filesManager.uploadFileRequest
    }

    override fun backClicked() {
        exitActionsNavigator.backButtonPressed()
    }

    override fun exitClicked() {
        exitActionsNavigator.exitButtonPressed()
    }

    override fun takePhoto() {
        val uploadFileListener = uploadProvider.uploadFileListener
        // The listener may be null, in which case the tap does nothing; pickFileFromStorage
        // behaves the same way.
        if (uploadFileListener != null) {
            uploadFileListener.onTakePhotoClicked()
        }
    }

    override fun pickFileFromStorage() {
        val uploadFileListener = uploadProvider.uploadFileListener
        if (uploadFileListener != null) {
            uploadFileListener.onPickFileFromStorageClicked()
        }
    }

    override fun openFile(file: LiveBankFile) {
        // An empty path is filled from vccFileDownloadManager's map keyed by fileId, which changes
        // the passed file. If the path is empty and the map has an entry for that id, the path is
        // set and the file opens. If there is no entry, the path stays empty and the call returns
        // without opening.
        if (file.path.isEmpty()) {
            vccFileDownloadManager.savedIdFilesPathMap[file.fileId]?.let { path -> file.path = path }
        }

        if (file.path.isNotEmpty()) {
            interactionNavigator.openFile(file)
        }
    }

    override fun downloadFile(file: LiveBankFile) {
        // Only fileId is passed to the server fetch; the path on this LiveBankFile is not set
        // here.
        downloadManager.getFileFromServer(file.fileId)
    }

    override fun openSurvey(surveyId: String) {
        interactionNavigator.openChatSurvey(surveyId)
    }

    override fun cancelSurvey(surveyId: String) {
        chatSurveyComponent.cancelSurvey(surveyId)
    }

    override fun minimizeLivebankWithDeeplink(url: String) {
        // The deeplink is broadcast first, then the same exit path as the exit button runs.
        externalAppCommunicationApi.broadcastDeeplinkClicked(url)
        exitActionsNavigator.exitButtonPressed()
    }

    override fun isDisclaimerActive(): Boolean {
        // This negates DisclaimerManager.disclaimerOutdated(). Because messageInputChanged calls
        // disclaimerOutdate on each input, typing bears on this result.
        return !disclaimerManager.disclaimerOutdated()
    }

    override fun disclaimerOutdate() {
        disclaimerManager.outdateDisclaimer()
    }

    // Both avatar callbacks read the current avatar from AvatarProvider when they emit, and tag it
    // GUEST or HOST.
    override fun onConsultantGuestAvatarChanged() {
        with(publisher) {
            onNext(AvatarChangedAction(
                avatarType = AvatarType.GUEST,
                avatarData = avatarProvider.consultantGuestAvatar))
        }

    }

    override fun onConsultantHostAvatarChanged() {
        with(publisher) {
            onNext(AvatarChangedAction(
                avatarType = AvatarType.HOST,
                avatarData = avatarProvider.consultantHostAvatar))
        }
    }

    override fun onFileRequestChanged(isActive: Boolean) {
        publisher.onNext(UploadRequestModel(isActive))
    }

    // Guest party changes are only logged; no ChatModel is emitted.
    override fun roomActiveAgentGuestChanged(partyChange: RoomActivePartiesChangedListener.ChangeType, partyData: PartyData?) {
        Timber.d("roomActiveAgentGuestChanged: changeType: $partyChange, partyPublicId: $partyData")
    }

    override fun roomActiveAgentHostChanged(partyChange: RoomActivePartiesChangedListener.ChangeType) {
        // Any host change other than JOINED clears typing with TypingAction(false); a JOINED
        // change emits nothing.
        if (partyChange != RoomActivePartiesChangedListener.ChangeType.JOINED) {
            publisher.onNext(TypingAction(false))
        }
    }

    override fun roomActivePartiesInitialized() {
        // ignore
    }

    override fun onConsultantInfoUpdated() {
        setConsultantNameAndTitle()
    }

    override fun setConsultantNameAndTitle() {
        val name: String
        val title: String
        // A null or blank full name yields an empty name and title, the same action
        // onConsultantInfoRemoved sends. Otherwise the title is the configured
        // ConsultantAvatarTitle text, the same for every consultant.
        if (interactionObject.consultantFullName.isNullOrBlank()) {
            name = ""
            title = ""
        } else {
            name = interactionObject.consultantFullName
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle)
        }

        publisher.onNext(ConsultantInfoUpdateAction(name, title))
    }

    override fun showConsultantInfo() {
        // Before initialization the view gets empty consultant info and no avatar action. After
        // it, name, title and the host avatar are pushed, but not the guest avatar.
        if (interactionObject.isInitialized) {
            setConsultantNameAndTitle()
            onConsultantHostAvatarChanged()
        } else {
            onConsultantInfoRemoved()
        }
    }

    override fun onConsultantInfoRemoved() {
        val action = ConsultantInfoUpdateAction("", "")
        publisher.onNext(action)
    }

    override fun onFileRequestNotificationChanged(isActive: Boolean) {
        // This is separate from onFileRequestChanged, so the request state and its notification
        // reach the view as different model types.
        publisher.onNext(UploadRequestNotificationModel(isActive))
    }

    // The four SendMessageEnabler callbacks set two independent flags, MessageSendingBlocked and
    // MessageTypingBlocked, each true when disabled.
    override fun sendingDisabled() {
        Timber.d("sendingDisabled")
        val blocked = MessageSendingBlocked(true)
        publisher.onNext(blocked)
    }

    override fun sendingEnabled() {
        Timber.d("sendingEnabled")
        val blocked = MessageSendingBlocked(false)
        publisher.onNext(blocked)
    }

    override fun typingDisabled() {
        Timber.d("typingDisabled")
        val blocked = MessageTypingBlocked(true)
        publisher.onNext(blocked)
    }

    override fun typingEnabled() {
        Timber.d("typingEnabled")
        val blocked = MessageTypingBlocked(false)
        publisher.onNext(blocked)
    }
}
