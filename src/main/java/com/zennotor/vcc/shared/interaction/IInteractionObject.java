package com.zennotor.vcc.shared.interaction;

import android.text.Spanned;

import com.zennotor.vcc.android.rest.EncryptionIntializationInfo;
import com.zennotor.vcc.android.rest.InteractionInitializedDTO;
import com.zennotor.vcc.android.rest.InteractionStatusCode;
import com.zennotor.vcc.android.rest.InteractionSummaryDTO;
import com.zennotor.vcc.android.rest.InteractionType;
import com.zennotor.vcc.android.rest.Participant;

import java.util.List;

/**
 * The state of the current interaction (ids, type, status, participants' names) as the client
 * knows it. Declared in Java so Kotlin callers can use either property syntax
 * (interactionObject.partyId, interactionObject.isInitialized) or the accessor methods.
 * Mutable members here (partyId, interactionId, interactionStatusCode, encryption info and flags,
 * sendingMessageInProgress, fromScreenShareInvitation) are the only ones callers may set directly.
 * The ids and status are null until the interaction is initialized.
 */
public interface IInteractionObject {

    void nwcInteractionHasEnded();

    void handleInteractionInitializationResult(InteractionInitializedDTO interactionInitializedDTO, List<Participant> participants);

    boolean isInteractionAboutFinishing();

    void updateCustomerInformation(boolean isAuthenticated, String fullName, String clientEntityId);

    void resetConsultantInformation();

    Spanned getCloseConnectionHeaderText();

    String getCustomerDisplayName();

    String getLastConsultantFullName();

    String getPreviousPartyId();

    String getPartyId();

    void setPartyId(String partyId);

    String getInteractionId();

    void setInteractionId(String interactionId);

    InteractionStatusCode getInteractionStatusCode();

    void setInteractionStatusCode(InteractionStatusCode interactionStatusCode);

    InteractionType getInteractionType();

    boolean isInitialized();

    boolean isInteractionActive();

    boolean isInteractionFinished();

    boolean getInteractionNoWaitingHasEnded();

    boolean isOnCall();

    boolean isOnTransfer();

    String getConsultantFullNameNotTruncated();

    String getConsultantFullName();

    boolean isAuthenticated();

    String getConsultantParticipantDataFullName();

    EncryptionIntializationInfo getEncryptionInitializationInfo();

    void setEncryptionInitializationInfo(EncryptionIntializationInfo encryptionInitializationInfo);

    boolean getEncryptionInitializationInfoReady();

    void setEncryptionInitializationInfoReady(boolean ready);

    /** Millis since the call of this interaction started; the first call records the start and returns 0. */
    long getAudioCallDiff();

    /** Whole seconds since the epoch at which the interaction was initialized, or -1. */
    long getInteractionStartedUnixTimestamp();

    void initialize(InteractionSummaryDTO interactionSummaryDTO);

    boolean getSendingMessageInProgress();

    void setSendingMessageInProgress(boolean inProgress);

    boolean isInteractionInitializationInProgress();

    void updateConsultantName(String name);

    boolean isInteractionNonInitialized();

    boolean getHasInteractionTypeChanged();

    boolean isFromScreenShareInvitation();

    void setFromScreenShareInvitation(boolean fromScreenShareInvitation);

    String getPartyCommunicationId();

    boolean isRawTCPConnectionAvailable();

    ITimeProvider getTimeProvider();

    /**
     * Pass the same listener instance to detachParticipantInfoUpdatedListener to remove it.
     */
    void attachParticipantInfoUpdatedListener(ConsultantInfoOnChangeListener listener);

    void detachParticipantInfoUpdatedListener(ConsultantInfoOnChangeListener listener);

    /**
     * Both callbacks take no arguments, so a listener must read the consultant values from the
     * interaction object itself.
     */
    interface ConsultantInfoOnChangeListener {
        void onConsultantInfoRemoved();

        void onConsultantInfoUpdated();
    }
}
