/*
 * Exposes each event stream held by an InteractionEventAggregator as its own typed binding, so a
 * consumer can ask for, say, Observable<CameraChangedEvent> without depending on the aggregator.
 * Every stream provider takes the aggregator as its only argument and returns one of its
 * properties unchanged, adding no filtering, mapping or scheduling. The class has no fields and
 * keeps no state. All it needs when called is an aggregator, or an IAccessibilityProvider for the
 * one Boolean binding, supplied by the container. Methods are ordered alphabetically by name, so
 * new providers can be slotted in by name.
 */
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
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

/**
 * Provides streams of events taken from the [InteractionEventAggregator].
 */
class StreamsModule {

    @Singleton
    fun provideApplicationErrorEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ApplicationErrorEvent> = interactionEventAggregator.applicationErrorEventStream

    /**
     * The return type is the binding key. Each event type appears as the return type of exactly
     * one method in this class, so every key has a single source.
     */
    @Singleton
    fun provideAudioOutputChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<AudioOutputChangedEvent> = interactionEventAggregator.audioOutputChangedEventStream

    /**
     * Consumers receive a plain Observable, which offers subscription only. Code injected with
     * this stream can listen for BindChatListenersEvent but has no way to emit one through it;
     * emission stays with the aggregator.
     */
    @Singleton
    fun provideBindChatListenersEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<BindChatListenersEvent> = interactionEventAggregator.bindChatListenersEventStream

    /**
     * CameraChangedEvent, AudioOutputChangedEvent and PhoneStateEvent all come from the
     * events.device package, although alphabetical order places their providers far apart.
     */
    @Singleton
    fun provideCameraChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CameraChangedEvent> = interactionEventAggregator.cameraChangedEventStream

    /**
     * CancelInitializationEvent belongs to the interaction.initialization package. So do the
     * check-pending-messages, customer-party-initialized, initialization-logic,
     * initial-message-finished, initialized, will-not-be-created and second-interaction-connected
     * events, whose providers are spread through the list.
     */
    @Singleton
    fun provideCancelInitializationEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CancelInitializationEvent> = interactionEventAggregator.cancelInitializationEventStream

    /**
     * This event, the permission-requested event below and InteractionTypeChangedEvent further
     * down are the three types imported from the interaction.type package.
     */
    @Singleton
    fun provideChangeInteractionTypeEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ChangeInteractionTypeEvent> = interactionEventAggregator.changeInteractionTypeEventStream

    /**
     * Most providers follow one naming rule. Drop "provide" and lowercase the next letter to get
     * the aggregator property, so provideChangeInteractionTypePermissionRequestedEventStream reads
     * changeInteractionTypePermissionRequestedEventStream. The comments on the exceptions point
     * them out.
     */
    @Singleton
    fun provideChangeInteractionTypePermissionRequestedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ChangeInteractionTypePermissionRequestedEvent> = interactionEventAggregator.changeInteractionTypePermissionRequestedEventStream

    /**
     * ChannelErrorEvent is the only type imported from the niochannel events package.
     */
    @Singleton
    fun provideChannelErrorEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ChannelErrorEvent> = interactionEventAggregator.channelErrorEventStream

    @Singleton
    fun provideCheckPendingMessagesEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CheckPendingMessagesEvent> = interactionEventAggregator.checkPendingMessagesEventStream

    /**
     * ClientAppSettingsEvent comes from events.initialization, which is a different package from
     * the interaction.initialization events. Keep this in mind when following imports.
     */
    @Singleton
    fun provideClientAppSettingsEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ClientAppSettingsEvent> = interactionEventAggregator.clientAppSettingsEventStream

    /**
     * This is one of three screen sharing streams, together with the start event below and
     * RevokeStartClientScreenSharingEvent under R. Each has its own type and binding.
     */
    @Singleton
    fun provideClientScreenSharingEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ClientScreenSharingEvent> = interactionEventAggregator.clientScreenSharingEventStream

    @Singleton
    fun provideClientScreenSharingStartEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ClientScreenSharingStartEvent> = interactionEventAggregator.clientScreenSharingStartEventStream

    /**
     * ConsultantFileEvent, SendFileStartedDtoEvent and UploadFileFinishedEvent are the three types
     * imported from the files events package.
     */
    @Singleton
    fun provideConsultantFileEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ConsultantFileEvent> = interactionEventAggregator.consultantFileEventStream

    /**
     * CustomerBanEvent is imported from a components model package, not from the events packages
     * most other types here use.
     */
    @Singleton
    fun provideCustomerBanEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CustomerBanEvent> = interactionEventAggregator.customerBanEventStream

    @Singleton
    fun provideCustomerPartyInitializedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CustomerPartyInitializedEvent> = interactionEventAggregator.customerPartyInitializedEventStream

    /**
     * DisplaySurveyEvent sits in the root events package, along with ApplicationErrorEvent,
     * ParticipantInfoUpdatedEvent and RemoteLoggerErrorActivityEvent.
     */
    @Singleton
    fun provideDisplaySurveyEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<DisplaySurveyEvent> = interactionEventAggregator.displaySurveyEventStream

    /**
     * The keep-alive and extend-session events share the sessionmanagement package but are
     * distinct types. A consumer that needs both must inject two streams.
     */
    @Singleton
    fun provideExtendKeepAliveEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ExtendKeepAliveEvent> = interactionEventAggregator.extendKeepAliveEventStream

    @Singleton
    fun provideExtendSessionEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ExtendSessionEvent> = interactionEventAggregator.extendSessionEventStream

    /**
     * ExternalSessionTerminatedEvent and InteractionClosingEvent are the two types imported from
     * the interaction.closing package.
     */
    @Singleton
    fun provideExternalSessionTerminatedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ExternalSessionTerminatedEvent> = interactionEventAggregator.externalSessionTerminatedEventStream

    @Singleton
    fun provideInitializationLogicEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InitializationLogicEvent> = interactionEventAggregator.initializationLogicEventStream

    /**
     * Transfer has two streams. This one carries InteractionBeginTransferEvent, and the
     * transfer-requested provider under InteractionT carries the other type from the transfer
     * package.
     */
    @Singleton
    fun provideInteractionBeginTransferEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionBeginTransferEvent> = interactionEventAggregator.interactionBeginTransferEventStream

    @Singleton
    fun provideInteractionClosingEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionClosingEvent> = interactionEventAggregator.interactionClosingEventStream

    /**
     * The creation-failed, will-not-be-created and session-initialization-failed events are three
     * separate types with three separate bindings. A subscriber to one of them is not given the
     * others by this class.
     */
    @Singleton
    fun provideInteractionCreationFailedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionCreationFailedEvent> = interactionEventAggregator.interactionCreationFailedEventStream

    /**
     * Unlike its neighbours, the method name has no "EventStream" suffix, and neither has the
     * aggregator property it reads. Injection matches on the return type
     * Observable<InteractionInitializationWithInitialMessageFinished>, so the name only matters to
     * readers. Renaming the method does not change which consumers receive this stream.
     */
    @Singleton
    fun provideInteractionInitializationWithInitialMessageFinished(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionInitializationWithInitialMessageFinished> = interactionEventAggregator.interactionInitializationWithInitialMessageFinished

    @Singleton
    fun provideInteractionInitializedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionInitializedEvent> = interactionEventAggregator.interactionInitializedEventStream

    /**
     * InteractionStateChangedEvent comes from the shared.interaction package, the same shared area
     * as the aggregator and the accessibility provider, rather than from the android events
     * packages.
     */
    @Singleton
    fun provideInteractionStateChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionStateChangedEvent> = interactionEventAggregator.interactionStateChangedEventStream

    /**
     * The property follows the standard naming rule, so the provider name maps straight to
     * interactionTransferRequestedEventStream.
     */
    @Singleton
    fun provideInteractionTransferRequestedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionTransferRequestedEvent> = interactionEventAggregator.interactionTransferRequestedEventStream

    @Singleton
    fun provideInteractionTypeChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionTypeChangedEvent> = interactionEventAggregator.interactionTypeChangedEventStream

    @Named("isAccessibilityEnabled")
    @JvmName("provideIsAccessibilityEnabled\$libcore_citiProdRelease")
    internal fun provideIsAccessibilityEnabled(accessibilityProvider: IAccessibilityProvider): Boolean = accessibilityProvider.isAccessibilityServiceEnabled

    /**
     * The aggregator property is named kycEventStream, while the provider and event type use the
     * longer KnowYourCustomer form. The binding key is Observable<KnowYourCustomerEvent>.
     */
    @Singleton
    fun provideKnowYourCustomerEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<KnowYourCustomerEvent> = interactionEventAggregator.kycEventStream

    /**
     * NotifyRoutingResultEvent is one of the types imported from the interaction package itself,
     * next to InteractionCreationFailedEvent and SessionExpiredEvent.
     */
    @Singleton
    fun provideNotifyRoutingResultEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<NotifyRoutingResultEvent> = interactionEventAggregator.notifyRoutingResultEventStream

    /**
     * The aggregator property here is numberOfRequestsExceededStream, without "Event", while the
     * provider name and the key Observable<NumberOfRequestsExceededEvent> include it.
     */
    @Singleton
    fun provideNumberOfRequestsExceededEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<NumberOfRequestsExceededEvent> = interactionEventAggregator.numberOfRequestsExceededStream

    /**
     * In the ordering, "OnScreenDebug" comes before "OnlineLegitimation". After the shared "On",
     * uppercase 'S' has a lower character code than lowercase 'l', so case-sensitive sorting puts
     * this provider first.
     */
    @Singleton
    fun provideOnScreenDebugEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<OnScreenDebugEvent> = interactionEventAggregator.onScreenDebugEventStream

    /**
     * The legitimation event and its start-request event below are the two types imported from the
     * onlinelegitimation package.
     */
    @Singleton
    fun provideOnlineLegitimationEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<OnlineLegitimationEvent> = interactionEventAggregator.onlineLegitimationEventStream

    @Singleton
    fun provideOnlineLegitimationStartRequestEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<OnlineLegitimationStartRequestEvent> = interactionEventAggregator.onlineLegitimationStartRequestEventStream

    @Singleton
    fun provideParticipantInfoUpdatedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ParticipantInfoUpdatedEvent> = interactionEventAggregator.participantInfoUpdatedEventStream

    /**
     * PhoneStateEvent comes from the device package, like the camera and audio output events, and
     * follows the standard naming rule.
     */
    @Singleton
    fun providePhoneStateEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<PhoneStateEvent> = interactionEventAggregator.phoneStateEventStream

    @Singleton
    fun providePresentationEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<PresentationEvent> = interactionEventAggregator.presentationEventStream

    /**
     * Errors reach consumers on at least three separate typed streams: ApplicationErrorEvent,
     * ChannelErrorEvent and this remote logger one. Each must be subscribed to on its own.
     */
    @Singleton
    fun provideRemoteLoggerErrorActivityEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<RemoteLoggerErrorActivityEvent> = interactionEventAggregator.remoteLoggerErrorActivityEventStream

    @Singleton
    fun provideRevokeStartClientScreenSharingEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<RevokeStartClientScreenSharingEvent> = interactionEventAggregator.revokeStartClientScreenSharingEventStream

    /**
     * RoomActivePartiesCollectionChangedEvent and SendWebRtcSignallingDataEvent are the two types
     * imported from the webrtc events package.
     */
    @Singleton
    fun provideRoomActivePartiesCollectionChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<RoomActivePartiesCollectionChangedEvent> = interactionEventAggregator.roomActivePartiesCollectionChangedEventStream

    /**
     * ScreenOrientationChangedEvent and OnScreenDebugEvent are the two types imported from the
     * events.av package.
     */
    @Singleton
    fun provideScreenOrientationChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ScreenOrientationChangedEvent> = interactionEventAggregator.screenOrientationChangedEventStream

    /**
     * Like the requests-exceeded provider, this reads a property without "Event" in its name,
     * secondInteractionConnectedStream. The key is still
     * Observable<SecondInteractionConnectedEvent>.
     */
    @Singleton
    fun provideSecondInteractionConnectedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SecondInteractionConnectedEvent> = interactionEventAggregator.secondInteractionConnectedStream

    /**
     * The state and switch events both come from the selectiverecording package and are bound
     * under different keys.
     */
    @Singleton
    fun provideSelectiveRecordingStateEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SelectiveRecordingStateEvent> = interactionEventAggregator.selectiveRecordingStateEventStream

    @Singleton
    fun provideSelectiveRecordingSwitchEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SelectiveRecordingSwitchEvent> = interactionEventAggregator.selectiveRecordingSwitchEventStream

    /**
     * The provider and aggregator property both use "DTO" in capitals, while the event class is
     * SendFileStartedDtoEvent. Consumers request Observable<SendFileStartedDtoEvent>.
     */
    @Singleton
    fun provideSendFileStartedDTOStream(interactionEventAggregator: InteractionEventAggregator): Observable<SendFileStartedDtoEvent> = interactionEventAggregator.sendFileStartedDTOStream

    /**
     * This binding and the room-parties one both carry types from the webrtc package, and both are
     * returned exactly as the aggregator holds them.
     */
    @Singleton
    fun provideSendWebRtcSignallingDataEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SendWebRtcSignallingDataEvent> = interactionEventAggregator.sendWebRtcSignallingDataEventStream

    /**
     * SessionExpiredEvent comes from the interaction package, not from the sessionmanagement
     * package that holds the extend-session events.
     */
    @Singleton
    fun provideSessionExpiredEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SessionExpiredEvent> = interactionEventAggregator.sessionExpiredEventStream

    /**
     * SessionInitializationFailedEvent shares the events.initialization package with
     * ClientAppSettingsEvent.
     */
    @Singleton
    fun provideSessionInitializationFailedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SessionInitializationFailedEvent> = interactionEventAggregator.sessionInitializationFailedEventStream

    /**
     * The method name speaks of an unregistered session being initialized. What it actually
     * returns is interactionWillNotBeCreatedEventStream, typed
     * Observable<InteractionWillNotBeCreatedEvent>. Consumers are wired by that return type, so code that
     * needs this stream must ask for Observable<InteractionWillNotBeCreatedEvent>. Searching for a
     * matching event class by the method name will not find it.
     */
    @Singleton
    fun provideUnregisteredSessionInitializedStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionWillNotBeCreatedEvent> = interactionEventAggregator.interactionWillNotBeCreatedEventStream

    /**
     * UploadFileFinishedEvent is the last provider alphabetically. It is a plain pass-through, as
     * are all the stream providers above.
     */
    @Singleton
    fun provideUploadFileFinishedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<UploadFileFinishedEvent> = interactionEventAggregator.uploadFileFinishedEventStream
}
