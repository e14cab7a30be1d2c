/*
 * Keeps an in-memory list of the parties in the current room and fills it from two event streams
 * that initialize subscribes to on the io scheduler. An interaction-initialized event reloads the
 * whole participant list from the repository, unless its hold has finished. The reload replaces
 * the list on the main thread, sets isInitialized and then notifies the initialize listeners. A
 * room-change event fetches and appends a party that joined, or drops one that left. Only
 * AgentGuest changes go to change listeners and only Agent changes go to host listeners. clear
 * disposes the subscriptions, so initialize must be called again before any further events are
 * handled.
 */
package com.zennotor.vcc.android.components.conference

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener.ChangeType.JOINED
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener.ChangeType.LEFT
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.repository.ParticipantsInfoRepository
import com.zennotor.vcc.android.rest.GetParticipantRequest
import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.Participant
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangeType
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangedDto
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankConferenceComponent @Inject constructor(
    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
    private val roomActivePartiesEventStream: Observable<RoomActivePartiesCollectionChangedEvent>,
    private val participantsInfoRepository: ParticipantsInfoRepository
) : ConferenceComponent {

    /**
     * Kept in arrival order. Joins append without a duplicate check, so a party reported twice
     * appears twice, and find-based lookups return the earliest entry.
     */
    private val activeParties: MutableList<PartyData> = arrayListOf()
    /**
     * Listener lists allow duplicates. A listener attached twice is called twice, and each detach
     * removes one occurrence.
     */
    private val roomListeners: MutableList<RoomActivePartiesChangedListener> = arrayListOf()
    private val roomHostListeners: MutableList<RoomActivePartiesHostChangedListener> = arrayListOf()
    private val initializeListeners: MutableList<RoomActivePartiesInitializeListener> = arrayListOf()
    /**
     * Holds both stream subscriptions and any pending full reload, so clear and clearDisposables
     * cancel them all together.
     */
    private val disposables = CompositeDisposable()

    @Volatile
    override var isInitialized: Boolean = false
        private set

    /**
     * Scans the whole list and returns false when it is empty.
     */
    override val isAgentGuestPresent: Boolean
        get() {
            for (party in activeParties) {
                if (party.role == PartyRole.AgentGuest) {
                    return true
                }
            }
            return false
        }

    /**
     * Calling this twice without clearing in between subscribes twice, so every event would then
     * be handled twice.
     */
    override fun initialize() {
        var disposable = interactionInitializedEventStream
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults { event ->
                handleNewInteraction(event.interactionInitializedDTO)
            }
        disposables.add(disposable)

        disposable = roomActivePartiesEventStream
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults { event ->
                handleChangeRoomActiveParties(event.dto)
            }
        disposables.add(disposable)
    }

    private fun handleNewInteraction(interactionDTO: InteractionInitializedDTO) {
        Timber.d("handleNewInteraction: $interactionDTO")

        // In this case the list and isInitialized keep whatever values they already had.
        if (interactionDTO.holdFinished) {
            // Participants are not reloaded once the hold has finished
            return
        }

        // The list is only emptied inside the success callback. A failed reload is just logged and
        // leaves the previous parties and flag unchanged.
        getParticipants()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                activeParties.clear()
                for (participant in it) {
                    Timber.d("Add participant - $participant")
                    val partyData = PartyData(
                        participant.partyPublicId,
                        participant.displayName,
                        participant.role
                    )
                    activeParties.add(partyData)
                }

                // Set before the listeners run, so a listener that reads isInitialized or calls
                // getPartyData sees the loaded state.
                isInitialized = true
                for (i in initializeListeners) {
                    i.roomActivePartiesInitialized()
                }
            }, {
                Timber.w(it)
            }).let { disposables.add(it) }
    }

    private fun handleChangeRoomActiveParties(dto: RoomActivePartiesCollectionChangedDto) {
        Timber.d("handleChangeRoomActiveParties: $dto")

        when (dto.changeType) {
            RoomActivePartiesCollectionChangeType.Joined -> addRoomParty(dto)
            RoomActivePartiesCollectionChangeType.Left -> removeRoomParty(dto)
        }
    }

    /**
     * Adapts the repository call into a Single: the first lambda forwards the error, and success
     * copies allParticipants into a List.
     */
    private fun getParticipants(): Single<List<Participant>> {
        return Single.create { emitter ->
            participantsInfoRepository.getAllParticipants().subscribeWithDefaults(
                { emitter.onError(it) }
            ) { emitter.onSuccess(it.allParticipants.toList()) }
        }
    }

    /**
     * Returns the first matching party. For example, with two AgentGuest entries it returns the
     * one added earlier.
     */
    override fun getPartyData(partyRole: PartyRole): PartyData? {
        return activeParties.find { it.role == partyRole }
    }

    /**
     * A null id matches a party whose partyPublicId is itself null.
     */
    override fun getPartyData(partyPublicId: String?): PartyData? {
        return activeParties.find { it.partyPublicId == partyPublicId }
    }

    /**
     * The joined party's name and role come from a repository lookup by public id, not from the
     * event. If that lookup fails, the error is logged and neither the list nor any listener
     * changes.
     */
    private fun addRoomParty(dto: RoomActivePartiesCollectionChangedDto) {
        val partyPublicId = dto.changedParty.partyPublicId

        val request = GetParticipantRequest().also { it.publicPartyId = partyPublicId }

        participantsInfoRepository.getParticipant(request).subscribeWithDefaults(
            { Timber.w(it) }
        ) {
            val participant = it.participant
            val partyData = PartyData(
                participant.partyPublicId,
                participant.displayName,
                participant.role
            )
            // Added before any listener runs, so callbacks that query this component already see
            // the new party.
            activeParties.add(partyData)

            // Parties with any role other than AgentGuest produce no call here. An Agent join
            // reaches only the host listeners, and other roles only update the list.
            for (listener in roomListeners) {
                when (partyData.role) {
                    PartyRole.AgentGuest -> listener.roomActiveAgentGuestChanged(JOINED, partyData)
                    else -> {
                    }
                }
            }

            for (listener in roomHostListeners) {
                when (partyData.role) {
                    PartyRole.Agent -> listener.roomActiveAgentHostChanged(JOINED)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Removes only the first entry with this public id. An unknown id is logged and ignored, and
     * no listener is called.
     */
    private fun removeRoomParty(dto: RoomActivePartiesCollectionChangedDto) {
        val partyPublicId = dto.changedParty.partyPublicId
        val partyData = activeParties.find { it.partyPublicId == partyPublicId }
        partyData?.let {
            activeParties.remove(it)

            // Listeners get the data of the party that was just removed, which is no longer
            // returned by getPartyData.
            for (listener in roomListeners) {
                when (partyData.role) {
                    PartyRole.AgentGuest -> listener.roomActiveAgentGuestChanged(LEFT, partyData)
                    else -> {
                    }
                }
            }

            for (listener in roomHostListeners) {
                when (partyData.role) {
                    PartyRole.Agent -> listener.roomActiveAgentHostChanged(LEFT)
                    else -> {
                    }
                }
            }
        } ?: Timber.w("Tried to remove not existing party data with public id: $partyPublicId, ignoring")
    }

    override fun attachRoomActivePartiesChangeListener(listener: RoomActivePartiesChangedListener) {
        roomListeners.add(listener)
    }

    override fun attachRoomActivePartiesHostChangeListener(listener: RoomActivePartiesHostChangedListener) {
        roomHostListeners.add(listener)
    }

    override fun attachRoomActivePartiesInitializeListener(listener: RoomActivePartiesInitializeListener) {
        initializeListeners.add(listener)
    }

    override fun detachRoomActivePartiesChangeListener(listener: RoomActivePartiesChangedListener) {
        roomListeners.remove(listener)
    }

    override fun detachRoomActivePartiesHostChangeListener(listener: RoomActivePartiesHostChangedListener) {
        roomHostListeners.remove(listener)
    }

    override fun detachRoomActivePartiesInitializeListener(listener: RoomActivePartiesInitializeListener) {
        initializeListeners.remove(listener)
    }

    /**
     * The attached listeners are kept. After this call they receive nothing until initialize
     * subscribes again.
     */
    override fun clear() {
        Timber.d("clear")
        disposables.clear()
        activeParties.clear()
        isInitialized = false
    }

    /**
     * Has the same effect as clear: subscriptions are disposed, the parties are emptied and
     * isInitialized is reset.
     */
    override fun clearDisposables() {
        Timber.d("clear")
        disposables.clear()
        activeParties.clear()
        isInitialized = false
    }
}
