/*
 * Static setters that fill the injected fields of a LiveBankMainActivity, one field per method,
 * each storing its argument without any check. Nothing here orders the calls among themselves, but
 * they have to run before the activity reads the fields; onCreate, for instance, attaches the
 * activity to upgradeController, holdController, presentationController and
 * selectiveRecordingComponent.
 */
package com.zennotor.vcc.android.activities;

import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider;
import com.zennotor.vcc.android.feature.kyc.component.KycComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.android.helpers.PdfHelper;
import com.zennotor.vcc.android.helpers.ProximityWakelockHelper;
import com.zennotor.vcc.android.helpers.photo.PhotoTaker;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.business.authentication.AuthenticationManager;
import com.zennotor.vcc.business.authentication.AuthorizationManager;
import com.zennotor.vcc.business.customerfile.CustomerFileManager;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import com.zennotor.vcc.shared.events.InteractionUIEventsProvider;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import io.reactivex.Observable;

/** Writes the injected fields that LiveBankMainActivity declares; the LiveBank UI component calls these. */
public final class LiveBankMainActivity_MembersInjector {
    /**
     * The private constructor keeps the class from being instantiated outside itself; only the
     * static methods are meant to be used.
     */
    private LiveBankMainActivity_MembersInjector() {
    }

    public static void injectInteractionStateChangedEventStream(LiveBankMainActivity instance, Observable<InteractionStateChangedEvent> value) {
        // A null passed from Java is stored as is; the Kotlin side then treats the lateinit field
        // as uninjected and throws on read.
        instance.interactionStateChangedEventStream = value;
    }

    public static void injectInteractionUIEventsProvider(LiveBankMainActivity instance, InteractionUIEventsProvider value) {
        instance.interactionUIEventsProvider = value;
    }

    public static void injectChatComponent(LiveBankMainActivity instance, ChatComponent value) {
        instance.chatComponent = value;
    }

    public static void injectFilesManager(LiveBankMainActivity instance, FilesManager value) {
        instance.filesManager = value;
    }

    public static void injectCobrowsingFileUploadManager(LiveBankMainActivity instance, VccCobrowsingFileUploadManager value) {
        instance.cobrowsingFileUploadManager = value;
    }

    public static void injectCustomerfileManager(LiveBankMainActivity instance, CustomerFileManager value) {
        // customerfileManager is what openFileFromStoragePicker starts uploading through and what
        // onActivityResult hands a taken photo to.
        instance.customerfileManager = value;
    }

    public static void injectPhotoTaker(LiveBankMainActivity instance, PhotoTaker value) {
        // photoTaker both sends the camera intent and turns the activity result back into a file,
        // so one instance serves both ends of the photo round trip.
        instance.photoTaker = value;
    }

    public static void injectPdfHelper(LiveBankMainActivity instance, PdfHelper value) {
        // pdfHelper is passed to FileHelper.openFile whenever an exchanged file is opened.
        instance.pdfHelper = value;
    }

    public static void injectAudioComponent(LiveBankMainActivity instance, AudioComponent value) {
        // audioComponent starts client recording once the microphone permission is held.
        instance.audioComponent = value;
    }

    public static void injectPresentationController(LiveBankMainActivity instance, PresentationController value) {
        instance.presentationController = value;
    }

    public static void injectPresentationChatController(LiveBankMainActivity instance, PresentationChatController value) {
        instance.presentationChatController = value;
    }

    public static void injectHoldController(LiveBankMainActivity instance, HoldController value) {
        instance.holdController = value;
    }

    /**
     * upgradeController, like holdController, presentationController and
     * selectiveRecordingComponent, gets the activity attached in onCreate; replacing any of them
     * afterwards would leave the old instance holding the activity, since unsubscribeTokens
     * detaches from whichever instance the field then holds.
     */
    public static void injectUpgradeController(LiveBankMainActivity instance, UpgradeController value) {
        instance.upgradeController = value;
    }

    public static void injectTransferController(LiveBankMainActivity instance, TransferController value) {
        instance.transferController = value;
    }

    public static void injectOlpComponent(LiveBankMainActivity instance, OLPComponent value) {
        // olpComponent is told in closeOlpProcess that the OLP process has ended.
        instance.olpComponent = value;
    }

    public static void injectKycComponent(LiveBankMainActivity instance, KycComponent value) {
        instance.kycComponent = value;
    }

    public static void injectCleanupManager(LiveBankMainActivity instance, ICleanupManager value) {
        instance.cleanupManager = value;
    }

    public static void injectAuthorizationManager(LiveBankMainActivity instance, AuthorizationManager value) {
        instance.authorizationManager = value;
    }

    public static void injectAuthenticationManager(LiveBankMainActivity instance, AuthenticationManager value) {
        instance.authenticationManager = value;
    }

    public static void injectProximityWakelockHelper(LiveBankMainActivity instance, ProximityWakelockHelper value) {
        instance.proximityWakelockHelper = value;
    }

    public static void injectUploadProvider(LiveBankMainActivity instance, UploadListenerProvider value) {
        instance.uploadProvider = value;
    }

    public static void injectConnectivityProvider(LiveBankMainActivity instance, ConnectivityProvider value) {
        instance.connectivityProvider = value;
    }

    public static void injectScreenSharingComponent(LiveBankMainActivity instance, ScreenSharingComponent value) {
        instance.screenSharingComponent = value;
    }

    public static void injectSelectiveRecordingComponent(LiveBankMainActivity instance, SelectiveRecordingComponent value) {
        // selectiveRecordingComponent also receives the start and stop answers from
        // onSelectiveRecordingAccepted and onSelectiveRecordingRejected.
        instance.selectiveRecordingComponent = value;
    }

    public static void injectAudioOutputChangedEventStream(LiveBankMainActivity instance, Observable<AudioOutputChangedEvent> value) {
        // The six event streams from here on are stored without being subscribed; this class only
        // assigns them.
        instance.audioOutputChangedEventStream = value;
    }

    public static void injectParticipantInfoUpdatedEventStream(LiveBankMainActivity instance, Observable<ParticipantInfoUpdatedEvent> value) {
        instance.participantInfoUpdatedEventStream = value;
    }

    public static void injectPhoneStateEventStream(LiveBankMainActivity instance, Observable<PhoneStateEvent> value) {
        instance.phoneStateEventStream = value;
    }

    public static void injectSessionInitializationFailedEventStream(LiveBankMainActivity instance, Observable<SessionInitializationFailedEvent> value) {
        instance.sessionInitializationFailedEventStream = value;
    }

    public static void injectSessionExpiredEventStream(LiveBankMainActivity instance, Observable<SessionExpiredEvent> value) {
        instance.sessionExpiredEventStream = value;
    }

    public static void injectNumberOfRequestsExceededEventStream(LiveBankMainActivity instance, Observable<NumberOfRequestsExceededEvent> value) {
        instance.numberOfRequestsExceededEventStream = value;
    }

    public static void injectSessionObject(LiveBankMainActivity instance, ISessionObject value) {
        // As with every setter here, a second call simply overwrites the value stored by the
        // first.
        instance.sessionObject = value;
    }
}
