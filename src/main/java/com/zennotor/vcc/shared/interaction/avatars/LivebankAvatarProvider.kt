/*
 * Keeps the current consultant host, consultant guest and customer avatars, plus a map of avatars
 * keyed by party public id for chat history, and tells attached listeners when any of them
 * changes. After initialize(), the routing-result, interaction-state, interaction-type and
 * participant-info streams, together with the conference party callbacks, decide which download to
 * start. Each download runs on the io scheduler and delivers its result on the main scheduler. The
 * result then replaces one of the three current avatars and fires the matching listener callback.
 * Chat messages go through downloadHistoricalAvatar, which starts at most one history download per
 * sender id.
 */
package com.zennotor.vcc.shared.interaction.avatars

import com.zennotor.vcc.shared.events.collect
import com.zennotor.util.StringUtils
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesInitializeListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.DownloadAvatarRequest
import com.zennotor.vcc.android.rest.DownloadConsultantAvatarRequest
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.helpers.DefaultAvatarDirectoryNameHelper
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import io.reactivex.disposables.CompositeDisposable as DisposableContainer
import io.reactivex.disposables.Disposable as RxDisposable
import app.mainthread.MainScheduler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers as RxSchedulers
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides the consultant host, consultant guest, customer and historical avatars of an interaction
 * and notifies the attached listeners when they change.
 */
@Singleton
public class LivebankAvatarProvider @Inject constructor (
        private val notifyRoutingResultEventStream: Observable<NotifyRoutingResultEvent>,
        private val interactionStateChangedEventStream: Observable<InteractionStateChangedEvent?>,
        private val changeInteractionTypeEventStream: Observable<ChangeInteractionTypeEvent?>,
        private val interactionObject: IInteractionObject,
        private val interactionConfig: InteractionConfig,
        private val conferenceComponent: ConferenceComponent,
        private val participantInfoUpdatedEventStream: Observable<ParticipantInfoUpdatedEvent?>,
        private val avatarServiceProxy: AvatarServiceProxy)
    : AvatarProvider, RoomActivePartiesChangedListener, RoomActivePartiesInitializeListener {

    /**
     * Holds only the event-stream subscriptions made in initialize(); dispose() clears this
     * container, while avatar downloads are tracked separately in compositeDisposable.
     */
    private val disposables = DisposableContainer()
    /**
     * Listeners are notified in insertion order; because this is a plain list, adding the same
     * listener twice makes it receive each callback twice.
     */
    private val avatarChangedCallbacks = ArrayList<AvatarChangedListener>()

    /**
     * Stays null until the first host, conference-host or waiting download succeeds; the waiting
     * avatar is written here too, so this slot holds whichever of those finished last.
     */
    private var currentConsultantHostAvatar: AvatarData? = null
    private var currentConsultantGuestAvatar: AvatarData? = null
    /**
     * Null until reloadCustomerAvatar succeeds, so isCustomerAvatarAvailable reports false before
     * that.
     */
    private var currentCustomerAvatar: AvatarData? = null

    /**
     * Keyed by party public id; filled by history downloads, by conference host and guest
     * downloads and by addHistorical, and read by getConsultantHistoricalAvatar; a later write for
     * the same id replaces the earlier value.
     */
    internal val historicalAvatars = LinkedHashMap<String, AvatarData?>()
    /**
     * Marks sender ids whose history download has already been handed out; no code here removes an
     * entry, so each id is marked once per provider instance.
     */
    private val historicalAvatarsInProgress = LinkedHashMap<String, Boolean>()
    /**
     * Receives every avatar-download subscription through collect().
     */
    private val compositeDisposable = DisposableContainer()

    /**
     * Guards initialize() against subscribing twice; dispose() resets it.
     */
    private var isInitialized = false

    /**
     * Adds disposable to internal composite disposable.
     * @param disposable Target disposable to be added.
     */
    private fun collect(disposable: RxDisposable): Boolean {
        // Returns the container's add result, which callers ignore.
        return compositeDisposable.add(disposable)
    }

    /**
     * Returns the historical avatar download for the first consultant message of a sender,
     * otherwise just the message itself.
     * @param message Target chat message.
     */
    private fun createObservable(message: ChatMessage): Single<ChatMessage> {
        // Default answer: the message itself, emitted unchanged, when no download is needed.
        var result = Single.just(message)
        // Only builds the Single; because getHistoricalAvatar starts with fromCallable, nothing is
        // downloaded until the returned Single is subscribed.
        val avatarObservable = getHistoricalAvatar(message)

        // A message without a sender id never triggers a download and falls through with the
        // default result.
        when {
            (message.partyPublicId == null) -> {

            } else -> {
                // Only these consultant-related sources qualify; customer and other messages keep
                // the default result even when they carry an id.
                if (message.source == ChatMessageSource.Consultant ||
                    message.source == ChatMessageSource.ConsultantDeleted ||
                    message.source == ChatMessageSource.AgentJoined ||
                    message.source == ChatMessageSource.AgentJoinedAfterTransfer ||
                    message.source == ChatMessageSource.AgentLeft) {
                    // Example: the first Consultant message from sender a1 marks a1 and returns
                    // the download; a second message from a1, even an AgentLeft one, gets
                    // Single.just(message). The mark stays set whether or not the download later
                    // succeeds.
                    if (!historicalAvatarsInProgress.containsKey(message.partyPublicId)) {
                        historicalAvatarsInProgress[message.partyPublicId!!] = true
                        result = avatarObservable
                    }
                }
            }
        }
        return result
    }

    /**
     * Downloads the historical avatar of the message sender and stores it in historicalAvatars.
     * @param message Target chat message.
     */
    private fun getHistoricalAvatar(message: ChatMessage): Single<ChatMessage> {
        // A null id is turned into an empty string here so that the empty check below covers both
        // cases.
        return Single.fromCallable { message.partyPublicId ?: "" }.flatMap {
            val partyPublicId = it
            // createObservable only passes messages whose id is non-null; an empty id still
            // reaches this branch and ends in the error below.
            if(partyPublicId.isNotEmpty()) {
                val avatarRequest = DownloadConsultantAvatarRequest()
                avatarRequest.agentPublicId = partyPublicId
                // On success, the mapped avatar is stored under the sender id before the Single
                // maps back to the original message, so subscribers see the message only after the
                // map entry exists. With no observeOn here, that write runs on the thread that
                // delivers the download result.
                avatarServiceProxy.downloadAvatar(AvatarServiceProxy.AvatarServiceType.HISTORICAL, avatarRequest)
                        .doOnSuccess { historicalAvatars[partyPublicId] = it.mapToAvatar()}
                        .map { message }
            } else {
                // The error goes to the subscriber of downloadHistoricalAvatar; no entry is
                // written to historicalAvatars.
                Single.error(IllegalArgumentException("getHistoricalAvatar: partyPublicId is empty!"))
            }
        }.subscribeOn(RxSchedulers.io())
    }

    /**
     * Reloads the default avatars when the consultant name is blank, otherwise the specific ones.
     */
    private fun onChangeConsultantInfo(consultantFullName: String?) {
        // Example: null, empty or whitespace-only names load the waiting-consultant avatar; a name
        // such as Ann loads the specific consultant avatar. Both paths then reload the customer
        // avatar.
        if (StringUtils.isNullOrWhiteSpace(consultantFullName)) {
            reloadAvatars(AvatarType.Default())
        } else {
            reloadAvatars(AvatarType.Specific())
        }
    }

    /**
     * Reloads the specific avatars when interaction type is changed.
     */
    private fun onChangeInteractionType() {
        // Always takes the specific path regardless of the consultant name, unlike
        // onChangeConsultantInfo.
        reloadAvatars(AvatarType.Specific())
    }

    /**
     * Handles the avatar reloading when the interaction state is changed.
     * @param interactionStateParams Contains an old and the current interaction state.
     */
    private fun onInteractionStateChanged(interactionStateParams: InteractionStateChangedEvent) {
        Timber.d("Interaction state changed. Check for avatars reloading. Old:" + interactionStateParams.oldState + ", new:" + interactionStateParams.currentState)
        // Transfer shows the waiting avatar without reloading the customer avatar; Initialized
        // re-evaluates the current consultant name from interactionObject; every other state is
        // ignored.
        when (interactionStateParams.currentState) {
            (InteractionObjectState.Transfer) -> reloadConsultantWaitingAvatar()
            (InteractionObjectState.Initialized) -> onChangeConsultantInfo(interactionObject.consultantFullName)
            else -> {}
        }
    }

    /**
     * Reloads avatar by calling corresponding avatar by types methods.
     */
    private fun reloadAvatars(avatarType: AvatarType) {
        Timber.d("Reloading avatars.")

        // Selects only the consultant avatar source; the customer reload below follows in both
        // cases.
        when (avatarType){
            is AvatarType.Specific -> reloadConsultantAvatar()
            is AvatarType.Default -> reloadConsultantWaitingAvatar()
        }

        // Runs right after the consultant download is started, so both downloads are in flight
        // together and their listener callbacks may arrive in either order.
        reloadCustomerAvatar()
    }

    /**
     * Reloads the avatar of the assigned consultant.
     */
    private fun reloadConsultantAvatar() {
        // Once the conference component is initialized, the host avatar comes from the conference
        // Agent party; before that, it comes from the specific-avatar service.
        if (conferenceComponent.isInitialized) {
            reloadConsultantConferenceHostAvatar()
        } else {
            reloadConsultantHostAvatar()
        }
    }

    /**
     * Reloads avatar of consultant guest.
     */
    private fun reloadConsultantConferenceGuestAvatar() {
        // The party may be absent, in which case the request is sent with a null party id.
        val partyData = conferenceComponent.getPartyData(PartyRole.AgentGuest)
        val agentPublicId = partyData?.partyPublicId
        Timber.d("reloadAvatar reloadConsultantConferenceGuestAvatar for agentPublicId:" + agentPublicId)
        val avatarRequest = DownloadPublicAvatarRequest()
        avatarRequest.partyPublicId = agentPublicId
        collect(avatarServiceProxy.downloadAvatar(AvatarServiceProxy.AvatarServiceType.CONFERENCE, avatarRequest)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults(
                        { Timber.e(it, "reloadConsultantConferenceGuestAvatar error") },
                        {
                            currentConsultantGuestAvatar = it.mapToAvatar()
                            // Party data is read again at success time, so the avatar is filed
                            // under the guest id current when the download finishes, which can
                            // differ from the id that was requested.
                            val partyDataNow = conferenceComponent.getPartyData(PartyRole.AgentGuest)
                            if (partyDataNow != null) {
                                // Storing the guest avatar in the history map lets
                                // getConsultantHistoricalAvatar return it for that agent's chat
                                // messages without a separate history download.
                                partyDataNow.partyPublicId?.let(
                                        { historicalAvatars.set(it, currentConsultantGuestAvatar) }
                                )
                            }
                            // Listeners run on the main scheduler because of the observeOn above.
                            for (avatarChangedCallback in avatarChangedCallbacks) {
                                avatarChangedCallback.onConsultantGuestAvatarChanged()
                            }
                        }))
    }

    /**
     * Reloads avatar of consultant host.
     */
    private fun reloadConsultantConferenceHostAvatar() {
        // Same flow as the guest reload, but for the Agent role; the result fills the host slot
        // and is also filed in the history map.
        val partyData = conferenceComponent.getPartyData(PartyRole.Agent)
        val agentPublicId = partyData?.partyPublicId
        Timber.d("reloadAvatar reloadConsultantConferenceHostAvatar for agentPublicId:" + agentPublicId)
        val avatarRequest = DownloadPublicAvatarRequest()
        avatarRequest.partyPublicId = agentPublicId
        collect(avatarServiceProxy.downloadAvatar(AvatarServiceProxy.AvatarServiceType.CONFERENCE, avatarRequest)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults(
                        { Timber.e(it, "reloadConsultantConferenceHostAvatar error") },
                        {
                            currentConsultantHostAvatar = it.mapToAvatar()
                            // Re-reads the Agent party at success time for the same reason as the
                            // guest reload: the id used as the history key is the one current when
                            // the download completes.
                            val partyDataNow = conferenceComponent.getPartyData(PartyRole.Agent)
                            if (partyDataNow != null) {
                                partyDataNow.partyPublicId?.let(
                                        { historicalAvatars.set(it, currentConsultantHostAvatar) }
                                )
                            }
                            for (avatarChangedCallback in avatarChangedCallbacks) {
                                avatarChangedCallback.onConsultantHostAvatarChanged()
                            }
                        }))
    }

    /**
     * Downloads the specific avatar of the consultant and assigns it as the current consultant host avatar.
     */
    private fun reloadConsultantHostAvatar() {
        // This value appears only in the log line; the SPECIFIC download below is called without a
        // request object.
        val agentPublicId = interactionConfig.entryType
        Timber.d("reloadAvatar reloadConsultantHostAvatar for: id:" + agentPublicId)
        collect(avatarServiceProxy.downloadAvatar(AvatarServiceProxy.AvatarServiceType.SPECIFIC)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults(
                        { Timber.e(it, "reloadConsultantHostAvatar error") },
                        {
                            // Unlike the conference host reload, this result is not added to
                            // historicalAvatars.
                            currentConsultantHostAvatar = it.mapToAvatar()
                            for (avatarChangedCallback in avatarChangedCallbacks) {
                                avatarChangedCallback.onConsultantHostAvatarChanged()
                            }
                        }))
    }

    /**
     * Loads default avatar and assigns it to designated place.
     */
    private fun reloadConsultantWaitingAvatar() {
        // The waiting avatar is addressed by a directory name plus the entry type as identifier,
        // through the DEFAULT service.
        val directoryName = DefaultAvatarDirectoryNameHelper.WaitingConsultants.getName()
        val avatarId = interactionConfig.entryType

        Timber.d("reloadAvatar reloadConsultantWaitingAvatar for: dirName:$directoryName, id:$avatarId")
        val avatarRequest = DownloadAvatarRequest()
        avatarRequest.directoryName = directoryName
        avatarRequest.identifier = avatarId

        collect(
                avatarServiceProxy.downloadAvatar(AvatarServiceProxy.AvatarServiceType.DEFAULT, avatarRequest)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainScheduler.getScheduler())
                        .subscribeWithDefaults(
                                { Timber.e(it,"reloadConsultantWaitingAvatar error") },
                                {
                                    // The waiting avatar overwrites the host slot, so listeners
                                    // receive onConsultantHostAvatarChanged rather than a separate
                                    // waiting callback.
                                    currentConsultantHostAvatar = it.mapToAvatar()

                                    for (avatarChangedCallback in avatarChangedCallbacks) {
                                        avatarChangedCallback.onConsultantHostAvatarChanged()
                                    }
                                }))
    }

    /**
     * Downloads customer's avatar and sets it to designated place.
     */
    private fun reloadCustomerAvatar() {
        // The customer avatar uses the DEFAULT service with the default-customer directory, so it
        // is requested the same way on every reload.
        val directoryName = DefaultAvatarDirectoryNameHelper.DefaultCustomer.getName()

        Timber.d("reloadAvatar reloadCustomerAvatar for: dirName:$directoryName")
        val avatarRequest = DownloadAvatarRequest()
        avatarRequest.directoryName = directoryName
        // The identifier is set to an empty string rather than left as is; the directory name
        // alone selects the avatar.
        avatarRequest.identifier = ""

        collect(
                avatarServiceProxy.downloadAvatar(AvatarServiceProxy.AvatarServiceType.DEFAULT, avatarRequest)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainScheduler.getScheduler())
                        .subscribeWithDefaults(
                                { Timber.e(it, "reloadCustomerAvatar error") },
                                {
                                    currentCustomerAvatar = it.mapToAvatar()
                                    for (avatarChangedCallback in avatarChangedCallbacks) {
                                        avatarChangedCallback.onClientAvatarChanged()
                                    }
                                }))
    }

    /**
     * Reloads the customer avatar when the customer is authenticated.
     */
    private fun updateParticipantInfo() {
        // Participant updates for an unauthenticated customer change nothing here.
        if (interactionObject.isAuthenticated) {
            reloadCustomerAvatar()
        }
    }

    /**
     * Adds a historicalAvatar.
     */
    override fun addHistorical(senderPublicId: String, avatarData: AvatarData?) {
        // Overwrites any avatar already stored for the id; a null value is stored as well and
        // later reads return null.
        historicalAvatars.set(senderPublicId, avatarData)
    }

    /**
     * Attaches avatarChanged callback to the provided list of avatarChangedCallbacks.
     */
    override fun attachAvatarChangedListener(listener : AvatarChangedListener) {
        // Listeners added here receive callbacks only from downloads that finish afterwards;
        // current avatars are not replayed.
        avatarChangedCallbacks.add(listener)
    }

    /**
     * Detaches avatarChanged callback from the provided list of avatarChangedCallbacks.
     */
    override fun detachAvatarChangedListener(listener : AvatarChangedListener) {
        // Removes only the first occurrence of a listener that was added more than once.
        avatarChangedCallbacks.remove(listener)
    }

    /**
     * Disposes the event subscriptions and detaches the conference listeners.
     */
    override fun dispose() {
        // Disposes the initialize() subscriptions; downloads already started keep running and can
        // still notify listeners.
        disposables.dispose()
        isInitialized = false

        // Detaching after the reset means no further conference callbacks trigger reloads.
        conferenceComponent.detachRoomActivePartiesChangeListener(this)
        conferenceComponent.detachRoomActivePartiesInitializeListener(this)
    }

    /**
     * Downloads historical avatar from the designated provider service.
     */
    override fun downloadHistoricalAvatar(message: ChatMessage): Single<ChatMessage> {
        // The returned Single either emits the message at once or after the sender's avatar is
        // stored in historicalAvatars.
        return createObservable(message)
    }


    /**
     * Gets internal property "currentConsultantGuestAvatar".
     */
    override val consultantGuestAvatar: AvatarData?
        get() {
        // Null until a conference guest download has succeeded.
        return currentConsultantGuestAvatar
    }

    /**
     * Gets requested avatar by senderPublicId from historicalAvatars.
     * Returns null if no avatar was found.
     */
    override fun getConsultantHistoricalAvatar(senderPublicId: String): AvatarData? {
        // Returns null both when the id was never stored and when null was stored for it.
        return historicalAvatars[senderPublicId]
    }

    /**
     * Gets internal property "currentConsultantHostAvatar".
     */
    override val consultantHostAvatar: AvatarData?
        get() {
        // May hold the specific, conference-host or waiting avatar, whichever download finished
        // most recently.
        return currentConsultantHostAvatar
    }

    /**
     * Gets internal property "currentCustomerAvatar".
     */
    override val customerAvatar: AvatarData?
        get() {
        // Null until a customer download has succeeded.
        return currentCustomerAvatar
    }

    /**
     * Subscribes to the interaction events and attaches the conference listeners.
     * Does nothing when already initialized.
     */
    override fun initialize() {
        // Setting the flag first means a second call returns without adding duplicate
        // subscriptions or listeners.
        if (!isInitialized) {
            isInitialized = true

            // A routing result carries the consultant name, which decides between the waiting and
            // specific avatars.
            disposables.add(notifyRoutingResultEventStream
                    .observeOn(MainScheduler.getScheduler())
                    .subscribeWithDefaults { onChangeConsultantInfo(it.interactionInitResult.participantsData.consultantFullName) })

            // All four streams are observed on the main scheduler, so the handlers and the
            // downloads they start are triggered there.
            disposables.add(interactionStateChangedEventStream
                    .observeOn(MainScheduler.getScheduler())
                    .subscribeWithDefaults { onInteractionStateChanged(it!!) })

            // Any interaction-type change reloads the specific consultant avatar and the customer
            // avatar.
            disposables.add(changeInteractionTypeEventStream
                    .observeOn(MainScheduler.getScheduler())
                    .subscribeWithDefaults { onChangeInteractionType() })

            // Only reloads the customer avatar, and only for authenticated customers.
            disposables.add(participantInfoUpdatedEventStream
                    .observeOn(MainScheduler.getScheduler())
                    .subscribeWithDefaults { updateParticipantInfo() })

            // Attached last, after the stream subscriptions, so conference callbacks arrive only
            // once the provider is fully subscribed.
            conferenceComponent.attachRoomActivePartiesChangeListener(this)
            conferenceComponent.attachRoomActivePartiesInitializeListener(this)
        }
    }

    /**
     * Checks whether the currentConsultantGuestAvatar is Available or not.
     */
    override val isConsultantGuestAvatarAvailable: Boolean
        get() {
        // False when no guest avatar has been downloaded yet; otherwise the avatar's own
        // isAvailable() decides.
        return (currentConsultantGuestAvatar?.isAvailable() ?: (false))
    }

    /**
     * Checks whether the currentConsultantHostAvatar is Available or not.
     */
    override val isConsultantHostAvatarAvailable: Boolean
        get() {
        // False when the host slot is still empty.
        return (currentConsultantHostAvatar?.isAvailable() ?: (false))
    }

    /**
     * Checks whether the currentCustomerAvatar is Available or not.
     */
    override val isCustomerAvatarAvailable: Boolean
        get() {
        // False when no customer avatar has been downloaded yet.
        return (currentCustomerAvatar?.isAvailable() ?: (false))
    }

    /**
     * Reloads the consultant host avatar when an agent joins the room,
     * or the consultant guest avatar when an agent guest joins.
     */
    override fun roomActiveAgentGuestChanged(changeType: RoomActivePartiesChangedListener.ChangeType,
                                             partyData: PartyData?) {
        // Only JOINED changes act; other change types, and a null or unmatched party role, are
        // logged and ignored.
        Timber.d("roomActiveAgentGuestChanged changeType:$changeType, partyData:$partyData")
        when {
            (changeType == RoomActivePartiesChangedListener.ChangeType.JOINED
                    && partyData?.role == PartyRole.Agent)
            -> {
                // A joining Agent replaces the host avatar through the conference service, which
                // also files it in the history map.
                reloadConsultantConferenceHostAvatar()
            }
            (changeType == RoomActivePartiesChangedListener.ChangeType.JOINED
                    && (partyData?.role ?: (null)) == PartyRole.AgentGuest) -> {
                // A joining AgentGuest fills the guest slot, which no other path in this class
                // sets.
                reloadConsultantConferenceGuestAvatar()
            }
        }
    }

    /**
     * Reloads the avatars of consultant upon initialization of active participants.
     */
    override fun roomActivePartiesInitialized() {
        // Takes the specific path, which uses the conference host avatar when conferenceComponent
        // reports itself initialized, and also reloads the customer avatar.
        reloadAvatars(AvatarType.Specific())
    }
}
