/*
 * Drives the chat screen of an interaction, building on LivebankChatInteractor, by turning
 * reconnect events, transfer, presentation and screen-sharing callbacks, conference party changes
 * and polled agent info into UI models pushed through publisher. start subscribes to three
 * reconnect streams, registers with the controllers, sets the parent-interaction button and begins
 * polling; stop undoes these steps. Polling fetches agent info on the IO scheduler, and each
 * direct-call result updates status and name, while a non-direct call ends polling. The top bar
 * name comes from the polled name, then the interaction object's full name, then a placeholder
 * text.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionTransferListener
import com.zennotor.vcc.android.components.interaction.callbacks.PresentationStateChangedListener
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.events.reconnects.ReconnectStep
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatMessagesInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.LivebankChatInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.SendMessageEnabler
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.interaction.model.TransferInfo
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController
import com.zennotor.vcc.android.interaction.presentation.PresentationChatStateListener
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.interaction.transfer.TransferController
import com.zennotor.vcc.android.repository.AgentInfoRepository
import com.zennotor.vcc.android.rest.AgentInfo
import com.zennotor.vcc.android.rest.AgentInfoResponse
import com.zennotor.vcc.android.rest.AgentState
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.business.disclaimer.DisclaimerManager
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable as RxDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Singleton, so the disposables and the polled consultant state outlive each start/stop cycle.
 * The polled consultant name is cleared at stop; the next start fetches it again at once.
 */
@Singleton
class CitiChatInteractor @Inject constructor(
        navigatorProvider: InteractionNavigatorProvider,
        downloadManager: FileDownloadManager,
        filesManager: FilesManager,
        uploadProvider: UploadListenerProvider,
        private val sessionProvider: SessionProvider,
        private val interactionObject: IInteractionObject,
        private val chatMessagesInteractor: ChatMessagesInteractor,
        private val conferenceComponent: ConferenceComponent,
        private val textResourcesProvider: ITextResourcesProvider,
        private val transferController: TransferController,
        private val channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
        private val presentationController: PresentationController,
        private val presentationChatController: PresentationChatController,
        private val agentInfoRepository: AgentInfoRepository,
        avatarProvider: AvatarProvider,
        chatSurveyComponent: ChatSurveyComponent,
        exitActionsNavigator: ExitActionsNavigator,
        vccFileDownloadManager: FileDownloadManager,
        sendMessageEnabler : SendMessageEnabler,
        disclaimerManager: DisclaimerManager,
        externalAppCommunicationApi: ExternalAppCommunicationApi
) : LivebankChatInteractor(navigatorProvider, downloadManager, filesManager, uploadProvider,
        chatMessagesInteractor, conferenceComponent, sessionProvider, avatarProvider, interactionObject, textResourcesProvider,
        chatSurveyComponent, exitActionsNavigator, vccFileDownloadManager, sendMessageEnabler, disclaimerManager, externalAppCommunicationApi),
        InteractionTransferListener, PresentationStateChangedListener, PresentationChatStateListener {

    // Used as the period of Observable.interval; the first fetch has no delay.
    companion object {
        // consultant status polling interval, in seconds
        const val STATUS_UPDATE_INTERVAL = 15L
    }

    // Last display name from polling; null before the first poll and after stop, and when set it
    // takes priority in setConsultantNameAndTitle.
    private var consultantName: String? = null
    // Last polled state, so a state is forwarded to chatMessagesInteractor only when it changes;
    // stop does not reset it.
    private var consultantState: AgentState? = null
    var lastReadMessageButtonHidden: Boolean = false
    // Null means polling was never started or was switched off by disableConsultantStatusUpdate;
    // stop disposes it but leaves the reference set.
    private var consultantStatusDisposable: RxDisposable? = null

    // Holds only the reconnect stream subscriptions; clear at stop leaves the container usable for
    // the next start, which dispose would not.
    private var disposables = CompositeDisposable()

    // Registers this object for transfer, presentation and screen-sharing callbacks;
    // detachListeners in stop removes the same three.
    private fun attachListeners() {
        transferController.attachInteractionTransferListener(this)
        presentationController.attachPresentationStateChangedListener(this)
        presentationChatController.attachScreenSharingStateListener(this)
    }

    // Restarts polling, with an immediate fetch, when polling has a reference; when it is null
    // (for example after a non-direct call) nothing restarts.
    private fun checkConsultantStatusIfNeeded() {
        if (consultantStatusDisposable != null) {
            consultantStatusDisposable?.dispose()
            observeConsultantStatusChanges()
        }
    }

    // When the session's external token has already expired, the UI is told through publisher.
    private fun checkExternalTokenStatus() {
        if (sessionProvider.hasExternalTokenExpired()) {
            publisher.onNext(ExternalTokenExpiredAction)
        }
    }

    private fun detachListeners() {
        transferController.detachInteractionTransferListener(this)
        presentationController.detachPresentationStateChangedListener(this)
        presentationChatController.detachScreenSharingStateListener(this)
    }

    // Nulling the reference stops checkConsultantStatusIfNeeded from restarting polling later.
    private fun disableConsultantStatusUpdate() {
        Timber.d("disableConsultantStatusUpdate")
        consultantStatusDisposable?.dispose()
        consultantStatusDisposable = null
    }

    // Two polls reporting the same state forward it once, but AgentStatusModel is published on
    // every poll, shown only when no agent guest is present; the top bar is refreshed only when
    // the display name differs from the stored one.
    private fun handleConsultantStatusUpdate(agentInfo: AgentInfo) {
        Timber.d("handleConsultantStatusUpdate agentInfo ${agentInfo.displayName}")
        val consultantStateChanged = consultantState != agentInfo.state
        if (consultantStateChanged) {
            chatMessagesInteractor.onConsultantStatusUpdated(agentInfo)
        }
        consultantState = agentInfo.state
        publisher.onNext(AgentStatusModel(agentInfo.state, !conferenceComponent.isAgentGuestPresent))
        if (consultantName != agentInfo.displayName) {
            consultantName = agentInfo.displayName
            setConsultantNameAndTitle()
        }
    }

    private fun handleReconnectingEvent(reconnecting: ReconnectStep) {
        // Each stream subscribed in start maps to one fixed step; any other ReconnectStep value is
        // ignored.
        when (reconnecting) {
            ReconnectStep.Reconnecting -> reconnectingStarts()
            ReconnectStep.ReconnectFinished -> reconnectingFinished()
            ReconnectStep.ReconnectFailed -> publisher.onNext(HideNotificationModel)
            else -> {
            }
        }
    }

    private fun observeConsultantStatusChanges() {
        Timber.d("observeConsultantStatusChanges")
        // interval(0, 15) ticks at 0 s, 15 s, 30 s and so on; concatMapSingle runs one request at
        // a time, so a slow request delays later ones instead of overlapping. A failed request
        // ends the whole chain through onError, and polling stays off until something calls this
        // method again.
        consultantStatusDisposable = Observable
                .interval(0, STATUS_UPDATE_INTERVAL, TimeUnit.SECONDS)
                .doOnNext { Timber.d("observeConsultantStatus tick") }
                .concatMapSingle { updateConsultantStatus() }
                .doOnDispose {
                    Timber.d("observeConsultantStatus dispose")
                }
                .subscribeWithDefaults(onError = { e ->
                    Timber.e("error from observeConsultantStatusChanges: $e")
                }, onNext = { agentInfo ->
                    Timber.d("observeConsultantStatusChanges: processed info: $agentInfo")
                })
    }

    // Shows the transfer system message as a notification.
    private fun onInteractionTransferFromChat() {
        publisher.onNext(ShowNotificationModel(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileChatTransferSystemMessage)))
    }

    private fun reconnectingFinished() {
        publisher.onNext(HideNotificationModel)
        setConsultantNameAndTitle()
    }

    // While reconnecting, a warning notification is shown and the top bar gets the placeholder
    // name with an empty title; reconnectingFinished restores the real name.
    private fun reconnectingStarts() {
        publisher.onNext(ShowNotificationModel(textResourcesProvider.getText(ApplicationTextResourcesKey.ChannelsReconnectingWarning)))
        publisher.onNext(ConsultantInfoUpdateAction(textResourcesProvider.getText(ApplicationTextResourcesKey.EmptyConsultantDisplayName), ""))
    }

    // Does nothing when the conference has no AgentGuest party data.
    private fun setGroupDiscussion() {
        conferenceComponent.getPartyData(PartyRole.AgentGuest)?.let {
            setGroupDiscussionRmBar(RoomActivePartiesChangedListener.ChangeType.JOINED, it)
        }
    }

    // JOINED shows the conference description as title and hides the status indicator; LEFT
    // restores the consultant avatar title and shows the indicator with a null state. The name
    // here always comes from interactionObject, never from the polled consultantName.
    private fun setGroupDiscussionRmBar(
            partyChange: RoomActivePartiesChangedListener.ChangeType,
            partyData: PartyData?
    ) {
        val consultantTitle = when (partyChange) {
            RoomActivePartiesChangedListener.ChangeType.JOINED -> textResourcesProvider.getText(ApplicationTextResourcesKey.ConferenceTopBarDescription)
            RoomActivePartiesChangedListener.ChangeType.LEFT -> textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle)
        }

        val consultantName = when (partyChange) {
            // For example, a consultant full name "A" and a guest display name "B" give "A, B";
            // with no party data or guest name the result is just "A".
            RoomActivePartiesChangedListener.ChangeType.JOINED -> "${interactionObject.getConsultantFullName()}${partyData?.displayName?.let { ", $it" } ?: ""}"
            RoomActivePartiesChangedListener.ChangeType.LEFT -> interactionObject.getConsultantFullName()
        }
        when (partyChange) {
            RoomActivePartiesChangedListener.ChangeType.JOINED -> publisher.onNext(AgentStatusModel(agentState = null, visible = false))
            RoomActivePartiesChangedListener.ChangeType.LEFT -> publisher.onNext(AgentStatusModel(agentState = null, visible = true))
        }

        publisher.onNext(ConsultantInfoUpdateAction(name = consultantName, title = consultantTitle))
    }

    // Without an available navigator nothing is published; otherwise the button is shown for
    // presentation, audio and video main screens and hidden for any other main screen.
    private fun showParentInteractionButton() {
        if (!navigatorProvider.isAvailable()) {
            return
        }

        val mainInteractionScreenType = interactionNavigator.mainInteractionScreenType
        if (mainInteractionScreenType.isPresentation() ||
                mainInteractionScreenType == ScreenType.AUDIO ||
                mainInteractionScreenType == ScreenType.VIDEO
        ) {
            publisher.onNext(ShowParentInteractionModel(mainInteractionScreenType))
        } else {
            publisher.onNext(HideParentInteractionModel)
        }
    }

    private fun updateConsultantStatus(): io.reactivex.Single<AgentInfo> {
        // Results reach the emitter only while it is not disposed, so a request that finishes
        // after polling is disposed is dropped.
        return Single.create<AgentInfoResponse> { emitter ->
            agentInfoRepository.getAgentInfo().subscribeWithDefaults(onError = { throwable ->
                if (!emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }, onSuccess = { agentInfoResponse ->
                if (!emitter.isDisposed) {
                    emitter.onSuccess(agentInfoResponse)
                }
            })
        }
                .map { it.agentInfo }
                .doOnSuccess { agentInfo ->
                    if (agentInfo.isDirectCall) {
                        handleConsultantStatusUpdate(agentInfo)
                    } else {
                        Timber.d("not a direct call, disabling consultant status updates")
                        disableConsultantStatusUpdate()
                    }
                }
                .subscribeOn(Schedulers.io())
    }

    // Refreshes the top bar and restarts polling when it has a reference, so the next fetch
    // happens at once.
    override fun onConsultantInfoRemoved() {
        setConsultantNameAndTitle()
        checkConsultantStatusIfNeeded()
    }

    override fun onConsultantInfoUpdated() {
        // Also hides any notification shown, such as the reconnect warning.
        publisher.onNext(HideNotificationModel)
        setConsultantNameAndTitle()
        checkConsultantStatusIfNeeded()
    }

    // Status comes from this class's own polling instead.
    override fun onConsultantStatusUpdated(agentInfo: AgentInfo) {
        // ignored
    }

    override fun onInteractionTransfer(transferInfo: TransferInfo) {
        // Only transfers whose new interaction type is Chat show a notification.
        if (transferInfo.newInteractionType == InteractionType.Chat) {
            onInteractionTransferFromChat()
        }
    }

    // Presentation and screen-sharing changes both re-evaluate the parent-interaction button,
    // since the main screen type may have changed.
    override fun onPresentationChatStateChanged(state: ServicesState) {
        showParentInteractionButton()
    }

    override fun onPresentationStateChanged(presentationState: ServicesState) {
        showParentInteractionButton()
    }

    override fun roomActiveAgentGuestChanged(
            partyChange: RoomActivePartiesChangedListener.ChangeType,
            partyData: PartyData?
    ) {
        setGroupDiscussionRmBar(partyChange, partyData)
    }

    // Once parties are known, an AgentGuest already in the room switches the bar to group mode.
    override fun roomActivePartiesInitialized() {
        setGroupDiscussion()
    }

    override fun setConsultantNameAndTitle() {
        // Order of choice: polled name with the avatar title, then the interaction object's
        // non-blank full name with the same title, then the placeholder name with an empty title.
        val name: String?
        val title: String
        if (consultantName != null) {
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle)
            name = consultantName!!

        } else if (!interactionObject.getConsultantFullName().isNullOrBlank()) {
            name = interactionObject.getConsultantFullName()
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle)
        } else {
            name = textResourcesProvider.getText(ApplicationTextResourcesKey.EmptyConsultantDisplayName)
            title = ""
        }

        publisher.onNext(ConsultantInfoUpdateAction(name, title))
    }

    override fun showConsultantInfo() {
        // With an agent guest present the group bar is used; otherwise the single consultant's
        // name and title are shown.
        if (conferenceComponent.isAgentGuestPresent) {
            setGroupDiscussion()
        } else {
            setConsultantNameAndTitle()
        }
    }

    override fun start() {
        // super.start runs first; the event payloads are ignored, and each stream maps to one
        // fixed ReconnectStep.
        super.start()
        disposables.add(channelsReconnectEventsProvider.channelsReconnectingEventStream.subscribeWithDefaults(
                onNext = { event -> handleReconnectingEvent(ReconnectStep.Reconnecting) }
        ))
        disposables.add(channelsReconnectEventsProvider.channelsReconnectFailedEventStream.subscribeWithDefaults(
                onNext = { event -> handleReconnectingEvent(ReconnectStep.ReconnectFailed) }
        ))
        disposables.add(channelsReconnectEventsProvider.channelsReconnectFinishedEventStream.subscribeWithDefaults(
                onNext = { event -> handleReconnectingEvent(ReconnectStep.ReconnectFinished) }
        ))

        // After the subscriptions, the listeners are attached, the parent button is set, polling
        // starts with an immediate fetch and the token is checked.
        attachListeners()
        showParentInteractionButton()
        observeConsultantStatusChanges()
        checkExternalTokenStatus()
    }

    override fun stop() {
        // Clearing consultantName makes the top bar fall back to the interaction object's name
        // until the first poll after the next start.
        super.stop()
        detachListeners()
        disposables.clear()
        consultantStatusDisposable?.dispose()
        consultantName = null
    }
}
