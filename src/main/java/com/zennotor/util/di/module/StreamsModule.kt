package com.zennotor.util.di.module

import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent
import com.zennotor.vcc.android.events.ApplicationErrorEvent
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.events.device.PhoneStateEvent
import com.zennotor.vcc.android.events.files.ConsultantFileEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.android.events.initialization.ClientAppSettingsEvent
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.interaction.initialization.CancelInitializationEvent
import com.zennotor.vcc.android.events.interaction.initialization.CheckPendingMessagesEvent
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent
import com.zennotor.vcc.android.events.interaction.initialization.InitializationLogicEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializationWithInitialMessageFinished
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent
import com.zennotor.vcc.android.events.presentation.PresentationEvent
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingEvent
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingStartEvent
import com.zennotor.vcc.android.events.screensharing.RevokeStartClientScreenSharingEvent
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingStateEvent
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider
import com.zennotor.vcc.shared.events.InteractionEventAggregator
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import jo.q_2
import javax.inject.Named
import javax.inject.Singleton

/**
 * Provides streams of events taken from the [InteractionEventAggregator].
 */
class StreamsModule {

    @Singleton
    fun provideApplicationErrorEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ApplicationErrorEvent> = interactionEventAggregator.applicationErrorEventStream

    @Singleton
    fun provideAudioOutputChangedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<AudioOutputChangedEvent> = interactionEventAggregator.audioOutputChangedEventStream

    @Singleton
    fun provideBindChatListenersEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<BindChatListenersEvent> = interactionEventAggregator.bindChatListenersEventStream

    @Singleton
    fun provideCameraChangedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<CameraChangedEvent> = interactionEventAggregator.cameraChangedEventStream

    @Singleton
    fun provideCancelInitializationEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<CancelInitializationEvent> = interactionEventAggregator.cancelInitializationEventStream

    @Singleton
    fun provideChangeInteractionTypeEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ChangeInteractionTypeEvent> = interactionEventAggregator.changeInteractionTypeEventStream

    @Singleton
    fun provideChangeInteractionTypePermissionRequestedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ChangeInteractionTypePermissionRequestedEvent> = interactionEventAggregator.changeInteractionTypePermissionRequestedEventStream

    @Singleton
    fun provideChannelErrorEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ChannelErrorEvent> = interactionEventAggregator.channelErrorEventStream

    @Singleton
    fun provideCheckPendingMessagesEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<CheckPendingMessagesEvent> = interactionEventAggregator.checkPendingMessagesEventStream

    @Singleton
    fun provideClientAppSettingsEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ClientAppSettingsEvent> = interactionEventAggregator.clientAppSettingsEventStream

    @Singleton
    fun provideClientScreenSharingEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ClientScreenSharingEvent> = interactionEventAggregator.clientScreenSharingEventStream

    @Singleton
    fun provideClientScreenSharingStartEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ClientScreenSharingStartEvent> = interactionEventAggregator.clientScreenSharingStartEventStream

    @Singleton
    fun provideConsultantFileEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ConsultantFileEvent> = interactionEventAggregator.consultantFileEventStream

    @Singleton
    fun provideCustomerBanEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<CustomerBanEvent> = interactionEventAggregator.customerBanEventStream

    @Singleton
    fun provideCustomerPartyInitializedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<CustomerPartyInitializedEvent> = interactionEventAggregator.customerPartyInitializedEventStream

    @Singleton
    fun provideDisplaySurveyEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<DisplaySurveyEvent> = interactionEventAggregator.displaySurveyEventStream

    @Singleton
    fun provideExtendKeepAliveEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ExtendKeepAliveEvent> = interactionEventAggregator.extendKeepAliveEventStream

    @Singleton
    fun provideExtendSessionEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ExtendSessionEvent> = interactionEventAggregator.extendSessionEventStream

    @Singleton
    fun provideExternalSessionTerminatedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ExternalSessionTerminatedEvent> = interactionEventAggregator.externalSessionTerminatedEventStream

    @Singleton
    fun provideInitializationLogicEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<InitializationLogicEvent> = interactionEventAggregator.initializationLogicEventStream

    @Singleton
    fun provideInteractionBeginTransferEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionBeginTransferEvent> = interactionEventAggregator.interactionBeginTransferEventStream

    @Singleton
    fun provideInteractionClosingEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionClosingEvent> = interactionEventAggregator.interactionClosingEventStream

    @Singleton
    fun provideInteractionCreationFailedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionCreationFailedEvent> = interactionEventAggregator.interactionCreationFailedEventStream

    /**
     * Unlike its neighbours, the method name has no "EventStream" suffix, and neither has the
     * aggregator property it reads. Injection matches on the return type
     * q_2<InteractionInitializationWithInitialMessageFinished>, so the name only matters to
     * readers. Renaming the method does not change which consumers receive this stream.
     */
    @Singleton
    fun provideInteractionInitializationWithInitialMessageFinished(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionInitializationWithInitialMessageFinished> = interactionEventAggregator.interactionInitializationWithInitialMessageFinished

    @Singleton
    fun provideInteractionInitializedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionInitializedEvent> = interactionEventAggregator.interactionInitializedEventStream

    /**
     * InteractionStateChangedEvent comes from the shared interaction package, not the android
     * events packages the other event types use. It is still exposed through the same aggregator
     * and scoped the same way.
     */
    @Singleton
    fun provideInteractionStateChangedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionStateChangedEvent> = interactionEventAggregator.interactionStateChangedEventStream

    @Singleton
    fun provideInteractionTransferRequestedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionTransferRequestedEvent> = interactionEventAggregator.interactionTransferRequestedEventStream

    @Singleton
    fun provideInteractionTypeChangedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionTypeChangedEvent> = interactionEventAggregator.interactionTypeChangedEventStream

    @Named("isAccessibilityEnabled")
    @JvmName("provideIsAccessibilityEnabled\$libcore_citiProdRelease")
    internal fun provideIsAccessibilityEnabled(accessibilityProvider: IAccessibilityProvider): Boolean = accessibilityProvider.isAccessibilityServiceEnabled

    /**
     * The aggregator property is named kycEventStream, while the provider and event type use the
     * longer KnowYourCustomer form. The binding key is q_2<KnowYourCustomerEvent>.
     */
    @Singleton
    fun provideKnowYourCustomerEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<KnowYourCustomerEvent> = interactionEventAggregator.kycEventStream

    @Singleton
    fun provideNotifyRoutingResultEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<NotifyRoutingResultEvent> = interactionEventAggregator.notifyRoutingResultEventStream

    /**
     * The aggregator property here ends in "Stream" rather than "EventStream". The event type and
     * the provider name still use NumberOfRequestsExceededEvent.
     */
    @Singleton
    fun provideNumberOfRequestsExceededEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<NumberOfRequestsExceededEvent> = interactionEventAggregator.numberOfRequestsExceededStream

    @Singleton
    fun provideOnScreenDebugEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<OnScreenDebugEvent> = interactionEventAggregator.onScreenDebugEventStream

    @Singleton
    fun provideOnlineLegitimationEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<OnlineLegitimationEvent> = interactionEventAggregator.onlineLegitimationEventStream

    @Singleton
    fun provideOnlineLegitimationStartRequestEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<OnlineLegitimationStartRequestEvent> = interactionEventAggregator.onlineLegitimationStartRequestEventStream

    @Singleton
    fun provideParticipantInfoUpdatedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ParticipantInfoUpdatedEvent> = interactionEventAggregator.participantInfoUpdatedEventStream

    @Singleton
    fun providePhoneStateEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<PhoneStateEvent> = interactionEventAggregator.phoneStateEventStream

    @Singleton
    fun providePresentationEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<PresentationEvent> = interactionEventAggregator.presentationEventStream

    @Singleton
    fun provideRemoteLoggerErrorActivityEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<RemoteLoggerErrorActivityEvent> = interactionEventAggregator.remoteLoggerErrorActivityEventStream

    @Singleton
    fun provideRevokeStartClientScreenSharingEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<RevokeStartClientScreenSharingEvent> = interactionEventAggregator.revokeStartClientScreenSharingEventStream

    @Singleton
    fun provideRoomActivePartiesCollectionChangedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<RoomActivePartiesCollectionChangedEvent> = interactionEventAggregator.roomActivePartiesCollectionChangedEventStream

    @Singleton
    fun provideScreenOrientationChangedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<ScreenOrientationChangedEvent> = interactionEventAggregator.screenOrientationChangedEventStream

    /**
     * The aggregator property is secondInteractionConnectedStream, without "Event", even though
     * the element type is SecondInteractionConnectedEvent.
     */
    @Singleton
    fun provideSecondInteractionConnectedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<SecondInteractionConnectedEvent> = interactionEventAggregator.secondInteractionConnectedStream

    @Singleton
    fun provideSelectiveRecordingStateEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<SelectiveRecordingStateEvent> = interactionEventAggregator.selectiveRecordingStateEventStream

    @Singleton
    fun provideSelectiveRecordingSwitchEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<SelectiveRecordingSwitchEvent> = interactionEventAggregator.selectiveRecordingSwitchEventStream

    /**
     * The provider and aggregator property both use "DTO" in capitals, while the event class is
     * SendFileStartedDtoEvent. Consumers request q_2<SendFileStartedDtoEvent>.
     */
    @Singleton
    fun provideSendFileStartedDTOStream(interactionEventAggregator: InteractionEventAggregator): q_2<SendFileStartedDtoEvent> = interactionEventAggregator.sendFileStartedDTOStream

    @Singleton
    fun provideSendWebRtcSignallingDataEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<SendWebRtcSignallingDataEvent> = interactionEventAggregator.sendWebRtcSignallingDataEventStream

    @Singleton
    fun provideSessionExpiredEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<SessionExpiredEvent> = interactionEventAggregator.sessionExpiredEventStream

    @Singleton
    fun provideSessionInitializationFailedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<SessionInitializationFailedEvent> = interactionEventAggregator.sessionInitializationFailedEventStream

    /**
     * The method name speaks of an unregistered session being initialized. What it actually
     * returns is interactionWillNotBeCreatedEventStream, typed
     * q_2<InteractionWillNotBeCreatedEvent>. Consumers are wired by that return type, so code that
     * needs this stream must ask for q_2<InteractionWillNotBeCreatedEvent>. Searching for a
     * matching event class by the method name will not find it.
     */
    @Singleton
    fun provideUnregisteredSessionInitializedStream(interactionEventAggregator: InteractionEventAggregator): q_2<InteractionWillNotBeCreatedEvent> = interactionEventAggregator.interactionWillNotBeCreatedEventStream

    @Singleton
    fun provideUploadFileFinishedEventStream(interactionEventAggregator: InteractionEventAggregator): q_2<UploadFileFinishedEvent> = interactionEventAggregator.uploadFileFinishedEventStream
}
