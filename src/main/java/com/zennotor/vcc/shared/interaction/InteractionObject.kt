/*
 * Holds the state of one customer–consultant interaction as an app-wide singleton: ids, consultant
 * and customer names, flags, and a call start time for each interaction. The lifecycle state is
 * not stored here; each status query reads it from InteractionStateProvider, and the interaction
 * type comes from InteractionTypeProvider. initialize copies ids from a summary DTO and moves the
 * state to InitializedWithId. handleInteractionInitializationResult then fills in participant
 * names, notifies attached listeners, records the call start time for audio or video, and stamps
 * the start time in seconds. Properties backed by Delegates.notNull throw IllegalStateException if
 * read before they are assigned.
 */
package com.zennotor.vcc.shared.interaction

import dagger.Lazy
import android.text.Spanned
import com.zennotor.vcc.android.interaction.mappers.InteractionStatusCodeToKeyMapper
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.EncryptionIntializationInfo
import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.InteractionParticipantsDataDTO
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.Participant
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.asKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Providers are wrapped in Lazy and Kotlin lazy, so each is fetched on first use rather than when
 * this object is constructed.
 */
@Singleton
class InteractionObject @Inject constructor(
    lazyTimeProvider: Lazy<ITimeProvider>,
    lazyTextResourcesProvider: Lazy<ITextResourcesProvider>,
    lazyInteractionStateProvider: Lazy<InteractionStateProvider>,
    private val interactionTypeProvider: Lazy<InteractionTypeProvider>,
) : IInteractionObject {
    /**
     * Each provider is resolved on its first access, and that instance is reused afterwards.
     */
    private val timeProviderValue: ITimeProvider by lazy { lazyTimeProvider.get() }
    private val textResourcesProvider: ITextResourcesProvider by lazy { lazyTextResourcesProvider.get() }
    private val interactionStateProvider: InteractionStateProvider by lazy { lazyInteractionStateProvider.get() }

    /**
     * Starts empty and only changes when setPartyId replaces a non-null id.
     */
    private var previousPartyId: String = ""
    private var partyCommunicationId: String = ""
    /**
     * Reading this through getEncryptionInitializationInfo before setEncryptionInitializationInfo
     * throws IllegalStateException. encryptionInitializationInfoReady is a separate flag that is
     * not changed when this is assigned.
     */
    private var encryptionInitializationInfoValue: EncryptionIntializationInfo by Delegates.notNull()
    private var isFromScreenShareInvitation: Boolean = false

    /**
     * Both type queries call get() on the Dagger Lazy each time; Dagger's Lazy returns the same
     * instance after the first call.
     */
    override fun getHasInteractionTypeChanged(): Boolean = interactionTypeProvider.get().hasChanged

    override fun getInteractionType(): InteractionType? = interactionTypeProvider.get().type

    private var partyIdValue: String? = null

    override fun getPartyId(): String? = partyIdValue

    /**
     * Keeps one step of history. setPartyId("A") then setPartyId("B") leaves previous "A" and
     * current "B". A following setPartyId(null) moves "B" to previous. A later setPartyId("C")
     * leaves previous at "B", because the null current id is not copied.
     */
    override fun setPartyId(value: String?) {
        Timber.d("setPartyId:, id: %s", value)
        partyIdValue?.let {
            previousPartyId = it
        }

        partyIdValue = value
    }

    /**
     * Only assigned in setupParticipantsInformation, so getLastConsultantFullName throws until
     * participants have been set up. resetConsultantInformation does not clear it, so it keeps the
     * last consultant name.
     */
    private var lastConsultantFullNameValue: String by Delegates.notNull()

    private var consultantFullName: String = ""
    private var consultantFullNameNotTruncated: String? = null
    private var consultantNameFromInitParams: String by Delegates.notNull()

    private var customerDisplayName: String? = null
    private var interactionId: String? = null

    /**
     * -1 means no start has been recorded yet. Otherwise it holds whole seconds since the Unix
     * epoch.
     */
    private var interactionStartedUnixTimestamp = -1L

    private var interactionStatusCode: InteractionStatusCode? = null

    private var isAuthenticated = false
    private var isRawTCPConnectionAvailable = false

    private var sendingMessageInProgress = false
    private var interactionNoWaitingHasEnded = false
    private var encryptionInitializationInfoReady = false

    override fun getTimeProvider(): ITimeProvider = timeProviderValue
    override fun getPreviousPartyId(): String = previousPartyId
    override fun getPartyCommunicationId(): String? = partyCommunicationId
    override fun getEncryptionInitializationInfo(): EncryptionIntializationInfo = encryptionInitializationInfoValue
    override fun setEncryptionInitializationInfo(encryptionInitializationInfo: EncryptionIntializationInfo) {
        encryptionInitializationInfoValue = encryptionInitializationInfo
    }
    override fun isFromScreenShareInvitation(): Boolean = isFromScreenShareInvitation
    override fun setFromScreenShareInvitation(fromScreenShareInvitation: Boolean) {
        isFromScreenShareInvitation = fromScreenShareInvitation
    }
    override fun getLastConsultantFullName(): String = lastConsultantFullNameValue
    override fun getConsultantFullName(): String = consultantFullName
    override fun getConsultantFullNameNotTruncated(): String? = consultantFullNameNotTruncated
    override fun getCustomerDisplayName(): String? = customerDisplayName
    override fun getInteractionId(): String? = interactionId
    override fun setInteractionId(interactionId: String?) {
        this.interactionId = interactionId
    }
    override fun getInteractionStartedUnixTimestamp(): Long = interactionStartedUnixTimestamp
    override fun getInteractionStatusCode(): InteractionStatusCode? = interactionStatusCode
    override fun setInteractionStatusCode(interactionStatusCode: InteractionStatusCode?) {
        this.interactionStatusCode = interactionStatusCode
    }
    override fun isAuthenticated(): Boolean = isAuthenticated
    override fun isRawTCPConnectionAvailable(): Boolean = isRawTCPConnectionAvailable
    override fun getSendingMessageInProgress(): Boolean = sendingMessageInProgress
    override fun setSendingMessageInProgress(inProgress: Boolean) {
        sendingMessageInProgress = inProgress
    }
    override fun getInteractionNoWaitingHasEnded(): Boolean = interactionNoWaitingHasEnded
    override fun getEncryptionInitializationInfoReady(): Boolean = encryptionInitializationInfoReady
    override fun setEncryptionInitializationInfoReady(ready: Boolean) {
        encryptionInitializationInfoReady = ready
    }

    /**
     * Read from the provider on every access, so the is* queries reflect state changes made
     * elsewhere.
     */
    private val interactionState: InteractionObjectState
        get() = interactionStateProvider.state

    private var participantData: List<Participant> = ArrayList()
    /**
     * Maps an interaction id to the wall-clock milliseconds at which getAudioCallDiff first saw
     * that id. This class never removes entries.
     */
    private var audioCallTimerMap = HashMap<String?, Long>()

    /**
     * Assigning partyId goes through setPartyId, so the earlier party id is kept as the previous
     * one.
     */
    override fun initialize(interactionSummaryDTO: InteractionSummaryDTO) {
        Timber.d("initialize: interactionSummaryDTO: %s", interactionSummaryDTO)
        interactionId = interactionSummaryDTO.interaction.interactionId
        partyId = interactionSummaryDTO.party.partyId
        partyCommunicationId = interactionSummaryDTO.party.communicationId
        isRawTCPConnectionAvailable = interactionSummaryDTO.isRawTCPConnectionAvailable
        interactionStateProvider.changeState(InteractionObjectState.InitializedWithId)
    }

    /**
     * True for five of the eleven states. NonInitialized, InitializationInProgress, Finishing,
     * Finished, Transfer and JoinedAfterTransfer all give false.
     */
    override fun isInitialized(): Boolean {
        val state = interactionStateProvider.state
        return state == InteractionObjectState.OnCall ||
                state == InteractionObjectState.Initialized ||
                state == InteractionObjectState.InitializedWithId ||
                state == InteractionObjectState.OnHold ||
                state == InteractionObjectState.BeginHold
    }

    /**
     * isInteractionActive uses this together with isInteractionNonInitialized.
     */
    override fun isInteractionAboutFinishing(): Boolean {
        val interactionState = interactionState
        return interactionState == InteractionObjectState.Finished || interactionState == InteractionObjectState.Finishing
    }

    /**
     * Unlike isInitialized(), this is also true during InitializationInProgress, Transfer and
     * JoinedAfterTransfer.
     */
    override fun isInteractionActive(): Boolean {
        return !isInteractionNonInitialized() && !isInteractionAboutFinishing()
    }

    override fun isInteractionFinished(): Boolean {
        return interactionState == InteractionObjectState.Finished
    }

    override fun isInteractionInitializationInProgress(): Boolean {
        return interactionState == InteractionObjectState.InitializationInProgress
    }

    override fun isInteractionNonInitialized(): Boolean {
        return interactionState == InteractionObjectState.NonInitialized
    }

    override fun isOnCall(): Boolean {
        return interactionState == InteractionObjectState.OnCall
    }

    override fun isOnTransfer(): Boolean {
        return interactionState == InteractionObjectState.Transfer
    }

    /**
     * Works in one direction only: nothing in this class sets the flag back to false.
     */
    override fun nwcInteractionHasEnded() {
        interactionNoWaitingHasEnded = true
    }

    /**
     * Clears only the truncated name; consultantFullNameNotTruncated and the last-name value stay
     * as they were. Each attached listener then receives onConsultantInfoRemoved.
     */
    override fun resetConsultantInformation() {
        Timber.d("resetConsultantInformation, consultantFullName = null")
        consultantFullName = ""
        notifyConsultantRemoved()
    }

    override fun toString(): String {
        return String.format(
            "[interactionState: %s, type: %s, id: %s, partyId: %s, commId:  %s",
            interactionState,
            interactionType,
            interactionId,
            partyId,
            partyCommunicationId

        )
    }

    override fun updateConsultantName(name: String) {
        Timber.d("updateConsultantName, name: %s", name)
        consultantNameFromInitParams = name
    }

    /**
     * clientEntityId is only logged. The full name is truncated to 21 characters with "..." before
     * it is stored.
     */
    override fun updateCustomerInformation(isAuthenticated: Boolean, fullName: String?, clientEntityId: String?) {
        Timber.d(
            "updateCustomerInformation, isAuthenticated: %s, fullName: %s, clientEntityId: %s",
            isAuthenticated, fullName, clientEntityId
        )

        this.isAuthenticated = isAuthenticated
        customerDisplayName = truncateCustomerDisplayName(fullName)
    }

    /**
     * If participantsData is null, names and the authentication flag keep their earlier values,
     * but the timer and start timestamp are still set.
     */
    override fun handleInteractionInitializationResult(
        interactionInitializedDTO: InteractionInitializedDTO,
        participants: List<Participant>
    ) {
        Timber.d("handleInteractionInitializationResult, dto: %s", interactionInitializedDTO)

        interactionInitializedDTO.participantsData?.let { setupParticipantsInformation(it, participants) }

        // For audio or video, this stores the current time under the interaction id if that id has
        // no entry yet. It relies on interactionId already being set by initialize or
        // setInteractionId.
        startInteractionTimer()
        setInteractionStartedUnixTimestamp()
    }

    private fun getConsultantDisplayName(participants: List<Participant>): String? {
        for (participant in participants) {
            // Returns the first Agent participant's display name. === on enum constants behaves
            // the same as ==.
            if (participant.role === PartyRole.Agent) {
                return participant.displayName
            }
        }

        return null
    }

    private fun getCustomerDisplayName(participants: List<Participant>): String? {
        for (participant in participants) {
            if (participant.role === PartyRole.Customer) {
                return participant.displayName
            }
        }

        return null
    }

    private fun setInteractionStartedUnixTimestamp() {
        // Integer division drops the milliseconds, for example 1234567890999 ms becomes 1234567890
        // s.
        interactionStartedUnixTimestamp = System.currentTimeMillis() / 1000
    }

    private fun setupParticipantsInformation(
        participantsData: InteractionParticipantsDataDTO,
        participants: List<Participant>
    ) {
        Timber.d("setupParticipantsInformation, participantsData: %s", participantsData)

        // Keeps the list so that getConsultantParticipantDataFullName can look up the agent later.
        participantData = participants
        isAuthenticated = participantsData.isCustomerAuthenticated
        customerDisplayName = truncateCustomerDisplayName(getCustomerDisplayName(participantData))
        Timber.d("setupParticipantsInformation InteractionParticipantsDataDTO:%s", participantsData)
        Timber.d("setupParticipantsInformation participants:%s", participants)
        Timber.d("setupParticipantsInformation getConsultantDisplayName:%s", getConsultantDisplayName(participantData))
        Timber.d(
            "setupParticipantsInformation truncateConsultantDisplayName:%s",
            truncateConsultantDisplayName(getConsultantDisplayName(participantData))
        )
        // The participants must include an Agent, otherwise !! throws NullPointerException before
        // the consultant names or listeners are updated.
        consultantFullNameNotTruncated = getConsultantDisplayName(participantData)!!
        consultantFullName = truncateConsultantDisplayName(getConsultantDisplayName(participantData))
        // Kept as a copy so that the name survives resetConsultantInformation.
        lastConsultantFullNameValue = consultantFullName
        notifyConsultantNameUpdated()
    }

    private fun startInteractionTimer() {
        val interactionType = interactionType
        Timber.d("Try to start interaction timer. Type:%s. State:%s", interactionType, interactionStateProvider.state)
        // The first call stores the start time of the call for this interaction
        if (interactionType === InteractionType.Audio || interactionType === InteractionType.Video) {
            Timber.d("Start interaction timer. Type:%s. State:%s",
                interactionType,
                interactionStateProvider.state
            )
            // The return value is discarded; the call matters only because the first call stores
            // the start time. Repeating initialization for the same interaction id keeps the
            // earlier start time.
            getAudioCallDiff()
        }
    }

    /**
     * Consultant and customer names share the same limits: 21 characters and a "..." suffix. The
     * provider decides how the suffix counts toward the limit.
     */
    private fun truncateConsultantDisplayName(name: String?) = textResourcesProvider.truncate(name, 21, "...")

    private fun truncateCustomerDisplayName(name: String?) = textResourcesProvider.truncate(name, 21, "...")

    /**
     * Kept in insertion order. Attaching the same listener twice makes it fire twice, and each
     * detach removes only one occurrence.
     */
    private val consultantInfoOnChangeListeners = mutableListOf<IInteractionObject.ConsultantInfoOnChangeListener>()

    override fun attachParticipantInfoUpdatedListener(listener: IInteractionObject.ConsultantInfoOnChangeListener) {
        consultantInfoOnChangeListeners.add(listener)
    }

    override fun detachParticipantInfoUpdatedListener(listener: IInteractionObject.ConsultantInfoOnChangeListener) {
        consultantInfoOnChangeListeners.remove(listener)
    }

    private fun notifyConsultantNameUpdated() {
        // Listeners should not attach or detach during the callback, since changing the list while
        // forEach iterates over it throws ConcurrentModificationException.
        consultantInfoOnChangeListeners.forEach {
            it.onConsultantInfoUpdated()
        }
    }

    private fun notifyConsultantRemoved() {
        consultantInfoOnChangeListeners.forEach {
            it.onConsultantInfoRemoved()
        }
    }

    /**
     * The first call for an interaction id stores the current time and returns 0. Later calls
     * return the milliseconds elapsed since then, for example stored 10000 and now 25000 gives
     * 15000. With a null interactionId nothing is stored and the result is 0. Any exception is
     * logged and also gives 0.
     */
    override fun getAudioCallDiff(): Long {
        try {
            if (audioCallTimerMap.containsKey(interactionId)) {
                interactionId?.let {
                    val diff = System.currentTimeMillis() - (audioCallTimerMap[it] ?: 0L)
                    return diff
                }
            } else {
                Timber.d("audioCallTimerMap %s doesnt contain interactionId:%s. Putting new",
                    audioCallTimerMap,
                    interactionId
                )

                interactionId?.let {
                    audioCallTimerMap[it] = System.currentTimeMillis()
                }
            }
        } catch (e: Exception) {
            Timber.e("Error getting audio call diff:%s", e.toString())
        }

        return 0L
    }

    /**
     * interactionStatusCode must be set before this is called, otherwise !! throws. The status
     * code is mapped to a text key, and the provider turns that key into styled text.
     */
    override fun getCloseConnectionHeaderText(): Spanned = textResourcesProvider.getSpanned(
        InteractionStatusCodeToKeyMapper.mapToKey(interactionStatusCode!!).id.asKey()
    )

    /**
     * Returns the untruncated Agent display name from the stored participants. It returns "" when
     * no Agent is present or before any participants were stored, since the list starts empty.
     */
    override fun getConsultantParticipantDataFullName(): String {
        val firstName = getConsultantDisplayName(participantData)

        return if (firstName != null) {
            Timber.d("setupParticipantsInformation getConsultantParticipantDataFullName:" +
                    "$firstName, participantData:$participantData")
            firstName
        } else
            ""
    }
}
