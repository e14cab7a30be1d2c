package com.zennotor.vcc.shared.interaction

import android.text.Spanned
import com.zennotor.vcc.android.rest.EncryptionIntializationInfo
import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.Participant

/**
 * Mutable members here (partyId, interactionId, interactionStatusCode, encryption info and flags,
 * sendingMessageInProgress) are the only ones callers may set directly.
 */
interface IInteractionObject {

    fun nwcInteractionHasEnded()

    fun handleInteractionInitializationResult(interactionInitializedDTO: InteractionInitializedDTO, participants: List<Participant>)

    val isInteractionAboutFinishing: Boolean

    fun updateCustomerInformation(isAuthenticated: Boolean, fullName: String?, clientEntityId: String?)

    fun resetConsultantInformation()

    val closeConnectionHeaderText: Spanned

    val customerDisplayName: String

    val lastConsultantFullName: String

    val previousPartyId: String

    var partyId: String

    var interactionId: String

    var interactionStatusCode: InteractionStatusCode

    val interactionType: InteractionType

    val isInitialized: Boolean

    val isInteractionActive: Boolean

    val isInteractionFinished: Boolean

    val interactionNoWaitingHasEnded: Boolean

    val isOnCall: Boolean

    val isOnTransfer: Boolean

    val consultantFullNameNotTruncated: String

    val consultantFullName: String

    val isAuthenticated: Boolean

    val consultantParticipantDataFullName: String

    var encryptionInitializationInfo: EncryptionIntializationInfo

    var encryptionInitializationInfoReady: Boolean

    val audioCallDiff: Long

    val interactionStartedUnixTimestamp: Long

    fun initialize(interactionSummaryDTO: InteractionSummaryDTO)

    var sendingMessageInProgress: Boolean

    val isInteractionInitializationInProgress: Boolean

    fun updateConsultantName(name: String)

    val isInteractionNonInitialized: Boolean

    val hasInteractionTypeChanged: Boolean

    val isFromScreenShareInvitation: Boolean

    /**
     * The only nullable identifier in this interface; partyId, interactionId and previousPartyId
     * are never null, so callers must handle null only here.
     */
    val partyCommunicationId: String?

    fun setFromScreenShareInvitation(fromScreenShareInvitation: Boolean)

    val isRawTCPConnectionAvailable: Boolean

    val timeProvider: ITimeProvider

    /**
     * Pass the same listener instance to detachParticipantInfoUpdatedListener to remove it.
     */
    fun attachParticipantInfoUpdatedListener(listener: ConsultantInfoOnChangeListener)

    fun detachParticipantInfoUpdatedListener(listener: ConsultantInfoOnChangeListener)

    /**
     * Both callbacks take no arguments, so a listener must read the consultant values from the
     * interaction object itself.
     */
    interface ConsultantInfoOnChangeListener {
        fun onConsultantInfoRemoved()
        fun onConsultantInfoUpdated()
    }
}
