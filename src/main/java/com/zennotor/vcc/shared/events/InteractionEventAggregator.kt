package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent
import com.zennotor.vcc.android.events.ApplicationErrorEvent
import com.zennotor.vcc.android.events.ConsultantDeletedMessageEvent
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent
import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent
import com.zennotor.vcc.android.events.chat.ChatMessageDeliveredToAgentEvent
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.events.chat.ConsultantTypingEvent
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent
import com.zennotor.vcc.android.events.chat.UILockedEvent
import com.zennotor.vcc.android.events.chat.hold.ChatHoldBeginEvent
import com.zennotor.vcc.android.events.chat.hold.ChatHoldFinishEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.events.device.PhoneStateEvent
import com.zennotor.vcc.android.events.files.ConsultantFileEvent
import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent
import com.zennotor.vcc.android.events.files.FileTransmissionFinishedEvent
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.SendFileStartedEvent
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.android.events.hold.InteractionBeginHoldEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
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
import com.zennotor.vcc.shared.communication.ChannelEvent
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

import jo.RxObservable

import timber.log.Timber

/**
 * There is one instance per injection component, so every publisher and subscriber in that scope
 * shares these streams. Each implemented provider interface exposes a subset of the named streams,
 * and all events enter through publish.
 */
@Singleton
class InteractionEventAggregator @Inject constructor() :
    IInteractionEventAggregator,
    ChatMessagesEventProvider,
    AuthorizationEventsProvider,
    AuthenticationEventsProvider,
    ChannelsReconnectEventsProvider,
    FileDownloadEventsProvider,
    FileUploadEventsProvider,
    FileTransmissionEventsProvider,
    InteractionHoldEventsProvider,
    PlaybackRateEventsProvider,
    CustomerBanEventProvider,
    InteractionUIEventsProvider {

    /**
     * Set by field injection after the constructor runs; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var interactionObject: IInteractionObject

    /**
     * Each field holds a PublishSubject but is typed as RxObservable, so consumers can only
     * subscribe; publish casts back to emit. Subscribers receive only events published after they
     * subscribe.
     */
    override val consultantTypingStream: RxObservable<ConsultantTypingEvent> = PublishSubject.create()
    override val consultantChatMessageReceivedStream: RxObservable<ConsultantChatMessageReceivedEvent> = PublishSubject.create()
    override val chatHoldBeginEventStream: RxObservable<ChatHoldBeginEvent> = PublishSubject.create()
    override val chatHoldFinishEventStream: RxObservable<ChatHoldFinishEvent> = PublishSubject.create()
    override val chatMessageDeleted: RxObservable<ConsultantDeletedMessageEvent> = PublishSubject.create()
    override val chatMessageDeliveredToAgentStream: RxObservable<ChatMessageDeliveredToAgentEvent> = PublishSubject.create()
    override val numberOfRequestsExceededStream: RxObservable<NumberOfRequestsExceededEvent> = PublishSubject.create()
    override val secondInteractionConnectedStream: RxObservable<SecondInteractionConnectedEvent> = PublishSubject.create()
    override val interactionInitializationWithInitialMessageFinished: RxObservable<InteractionInitializationWithInitialMessageFinished> = PublishSubject.create()
    override val authenticationEventStream: RxObservable<AuthenticationEvent> = PublishSubject.create()
    override val authenticationSummaryEventStream: RxObservable<AuthenticationSummaryEvent> = PublishSubject.create()
    override val authorizationEventStream: RxObservable<AuthorizationEvent> = PublishSubject.create()
    override val authorizationSummaryEventStream: RxObservable<AuthorizationSummaryEvent> = PublishSubject.create()
    override val goodAudioVideoPlaybackRateEventStream: RxObservable<GoodAudioVideoPlaybackRateEvent> = PublishSubject.create()
    override val lowAudioVideoPlaybackRateEventStream: RxObservable<LowAudioVideoPlaybackRateEvent> = PublishSubject.create()
    /**
     * Only these four ChannelEvent subtypes have named streams; any other ChannelEvent that is
     * published goes to the per-class map.
     */
    override val channelsReconnectingEventStream: RxObservable<ChannelEvent.ChannelsReconnectingEvent> = PublishSubject.create()
    override val channelsReconnectFailedEventStream: RxObservable<ChannelEvent.ChannelsReconnectFailedEvent> = PublishSubject.create()
    override val channelsReconnectFinishedEventStream: RxObservable<ChannelEvent.ChannelsReconnectFinishedEvent> = PublishSubject.create()
    override val allInteractionChannelsClosedEventStream: RxObservable<ChannelEvent.AllInteractionChannelsClosedEvent> = PublishSubject.create()
    override val fileDownloadStartedEventStream: RxObservable<FileDownloadStartedEvent> = PublishSubject.create()
    override val fileDownloadProgressEventStream: RxObservable<FileDownloadProgressEvent> = PublishSubject.create()
    override val fileDownloadFinishedEventStream: RxObservable<FileDownloadFinishedEvent> = PublishSubject.create()
    override val fileDownloadFailedEventStream: RxObservable<FileDownloadFailedEvent> = PublishSubject.create()
    override val fileDownloadAddedToQueueEventStream: RxObservable<FileDownloadAddedToQueueEvent> = PublishSubject.create()
    override val fileUploadStartedEventStream: RxObservable<FileUploadStartedEvent> = PublishSubject.create()
    override val fileUploadProgressEventStream: RxObservable<FileUploadProgressEvent> = PublishSubject.create()
    override val fileUploadFinishedEventStream: RxObservable<FileUploadFinishedEvent> = PublishSubject.create()
    override val fileUploadFailedEventStream: RxObservable<FileUploadFailedEvent> = PublishSubject.create()
    override val interactionBeginHoldEventStream: RxObservable<InteractionBeginHoldEvent> = PublishSubject.create()
    override val interactionOnHoldEventStream: RxObservable<InteractionOnHoldEvent> = PublishSubject.create()
    override val interactionInitializedEventStream: RxObservable<InteractionInitializedEvent> = PublishSubject.create()
    override val sendFileStartedEventStream: RxObservable<SendFileStartedEvent> = PublishSubject.create()
    override val fileTransmissionFinishedEventStream: RxObservable<FileTransmissionFinishedEvent> = PublishSubject.create()
    override val fileTransmissionProgressChangedEventStream: RxObservable<FileTransmissionProgressChangedEvent> = PublishSubject.create()
    override val errorFromAntivirusCheckerEventStream: RxObservable<ErrorFromAntivirusCheckerEvent> = PublishSubject.create()
    override val customerBanEventStream: RxObservable<CustomerBanEvent> = PublishSubject.create()
    override val uiLockedStream: RxObservable<UILockedEvent> = PublishSubject.create()
    /**
     * From here on the streams belong to no implemented interface and are reachable only through
     * the concrete InteractionEventAggregator type.
     */
    val applicationErrorEventStream: RxObservable<ApplicationErrorEvent> = PublishSubject.create()
    val audioOutputChangedEventStream: RxObservable<AudioOutputChangedEvent> = PublishSubject.create()
    val cameraChangedEventStream: RxObservable<CameraChangedEvent> = PublishSubject.create()
    val cancelInitializationEventStream: RxObservable<CancelInitializationEvent> = PublishSubject.create()
    val changeInteractionTypeEventStream: RxObservable<ChangeInteractionTypeEvent> = PublishSubject.create()
    val changeInteractionTypePermissionRequestedEventStream: RxObservable<ChangeInteractionTypePermissionRequestedEvent> = PublishSubject.create()
    val channelErrorEventStream: RxObservable<ChannelErrorEvent> = PublishSubject.create()
    val clientAppSettingsEventStream: RxObservable<ClientAppSettingsEvent> = PublishSubject.create()
    val consultantFileEventStream: RxObservable<ConsultantFileEvent> = PublishSubject.create()
    val customerPartyInitializedEventStream: RxObservable<CustomerPartyInitializedEvent> = PublishSubject.create()
    val interactionWillNotBeCreatedEventStream: RxObservable<InteractionWillNotBeCreatedEvent> = PublishSubject.create()
    val displaySurveyEventStream: RxObservable<DisplaySurveyEvent> = PublishSubject.create()
    val extendKeepAliveEventStream: RxObservable<ExtendKeepAliveEvent> = PublishSubject.create()
    val checkPendingMessagesEventStream: RxObservable<CheckPendingMessagesEvent> = PublishSubject.create()
    val extendSessionEventStream: RxObservable<ExtendSessionEvent> = PublishSubject.create()
    val externalSessionTerminatedEventStream: RxObservable<ExternalSessionTerminatedEvent> = PublishSubject.create()
    val interactionBeginTransferEventStream: RxObservable<InteractionBeginTransferEvent> = PublishSubject.create()
    val interactionClosingEventStream: RxObservable<InteractionClosingEvent> = PublishSubject.create()
    val interactionCreationFailedEventStream: RxObservable<InteractionCreationFailedEvent> = PublishSubject.create()
    val interactionStateChangedEventStream: RxObservable<InteractionStateChangedEvent> = PublishSubject.create()
    val interactionTypeChangedEventStream: RxObservable<InteractionTypeChangedEvent> = PublishSubject.create()
    val interactionTransferRequestedEventStream: RxObservable<InteractionTransferRequestedEvent> = PublishSubject.create()
    val initializationLogicEventStream: RxObservable<InitializationLogicEvent> = PublishSubject.create()
    val notifyRoutingResultEventStream: RxObservable<NotifyRoutingResultEvent> = PublishSubject.create()
    val onlineLegitimationEventStream: RxObservable<OnlineLegitimationEvent> = PublishSubject.create()
    val onlineLegitimationStartRequestEventStream: RxObservable<OnlineLegitimationStartRequestEvent> = PublishSubject.create()
    val onScreenDebugEventStream: RxObservable<OnScreenDebugEvent> = PublishSubject.create()
    val participantInfoUpdatedEventStream: RxObservable<ParticipantInfoUpdatedEvent> = PublishSubject.create()
    val phoneStateEventStream: RxObservable<PhoneStateEvent> = PublishSubject.create()
    val presentationEventStream: RxObservable<PresentationEvent> = PublishSubject.create()
    val remoteLoggerErrorActivityEventStream: RxObservable<RemoteLoggerErrorActivityEvent> = PublishSubject.create()
    val screenOrientationChangedEventStream: RxObservable<ScreenOrientationChangedEvent> = PublishSubject.create()
    val sendFileStartedDTOStream: RxObservable<SendFileStartedDtoEvent> = PublishSubject.create()
    val sendWebRtcSignallingDataEventStream: RxObservable<SendWebRtcSignallingDataEvent> = PublishSubject.create()
    val sessionInitializationFailedEventStream: RxObservable<SessionInitializationFailedEvent> = PublishSubject.create()
    val uploadFileFinishedEventStream: RxObservable<UploadFileFinishedEvent> = PublishSubject.create()
    val sessionExpiredEventStream: RxObservable<SessionExpiredEvent> = PublishSubject.create()

    val roomActivePartiesCollectionChangedEventStream: RxObservable<RoomActivePartiesCollectionChangedEvent> = PublishSubject.create()

    val clientScreenSharingEventStream: RxObservable<ClientScreenSharingEvent> = PublishSubject.create()

    val revokeStartClientScreenSharingEventStream: RxObservable<RevokeStartClientScreenSharingEvent> = PublishSubject.create()
    val selectiveRecordingSwitchEventStream: RxObservable<SelectiveRecordingSwitchEvent> = PublishSubject.create()
    val selectiveRecordingStateEventStream: RxObservable<SelectiveRecordingStateEvent> = PublishSubject.create()
    /**
     * This stream is typed as the parent KnowYourCustomerEvent, but publish feeds it only from the
     * RunStep, CompleteStep and CompleteProcess branches. Any other KnowYourCustomerEvent subtype
     * falls through to the per-class map.
     */
    val kycEventStream: RxObservable<KnowYourCustomerEvent> = PublishSubject.create()
    val clientScreenSharingStartEventStream: RxObservable<ClientScreenSharingStartEvent> = PublishSubject.create()
    val bindChatListenersEventStream: RxObservable<BindChatListenersEvent> = PublishSubject.create()

    /**
     * Holds only types that reach the else branch of publish or are requested through getStream,
     * keyed by exact Class. close empties it.
     */
    val subjects: MutableMap<Class<*>, Subject<*>> = HashMap(INITIAL_TYPES_CAPACITY)

    /**
     * Each key maps to a subject created for exactly that class, which is what makes the unchecked
     * cast below hold. Repeated calls for one class return the same instance until close clears
     * the map.
     */
    private fun <TEvent : Any> getSubject(eventType: Class<TEvent>): Subject<TEvent> {
        if (!subjects.containsKey(eventType)) {
            subjects[eventType] = PublishSubject.create<TEvent>()
        }
        @Suppress("UNCHECKED_CAST")
        return subjects[eventType] as Subject<TEvent>
    }

    /**
     * Only subjects in the map are completed; the named stream properties are never completed and
     * keep delivering after close. Completion must run before clear, which drops the only
     * references to these subjects. After close, the next getStream or publish for a type creates
     * a new subject, and subscribers of the completed one see nothing further.
     */
    override fun close() {
        subjects.values.forEach { it.onComplete() }
        subjects.clear()
    }

    /**
     * The subject is created on first request, so a subscriber may subscribe before anything of
     * that type is published. PublishSubject does not replay, so events published before
     * subscribing are not seen. Only types that fall through to the else branch of publish reach
     * these subjects; types with a named stream property must be observed through that property.
     * The result is typed as RxObservable so callers can subscribe but not emit.
     */
    override fun <TEvent : Any> getStream(eventType: Class<TEvent>) : RxObservable<TEvent> {
        return getSubject(eventType)
    }

    /**
     * The casts assume every named stream field holds a PublishSubject. A hard cast of any other
     * value would throw ClassCastException, while the two branches using as? with ?. would drop
     * the event without a trace.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <TEvent : Any> publish(event: TEvent) {
        Timber.v("publish, event: %s", event)
        // The first matching is-branch wins. An event whose class is a subtype of two listed types
        // reaches only the stream of the earlier branch, so reordering branches can move events
        // between streams. A subclass of any listed type goes to that type's named stream and
        // never to the per-class map.
        when (event) {
            is ConsultantTypingEvent -> (consultantTypingStream as PublishSubject<ConsultantTypingEvent>).onNext(event)
            is ConsultantChatMessageReceivedEvent -> (consultantChatMessageReceivedStream as PublishSubject<ConsultantChatMessageReceivedEvent>).onNext(event)
            is ConsultantDeletedMessageEvent -> (chatMessageDeleted as PublishSubject<ConsultantDeletedMessageEvent>).onNext(event)
            is ChatHoldBeginEvent -> (chatHoldBeginEventStream as PublishSubject<ChatHoldBeginEvent>).onNext(event)
            is ChatHoldFinishEvent -> (chatHoldFinishEventStream as PublishSubject<ChatHoldFinishEvent>).onNext(event)
            is ChatMessageDeliveredToAgentEvent -> (chatMessageDeliveredToAgentStream as PublishSubject<ChatMessageDeliveredToAgentEvent>).onNext(event)
            is NumberOfRequestsExceededEvent -> (numberOfRequestsExceededStream as PublishSubject<NumberOfRequestsExceededEvent>).onNext(event)
            is SecondInteractionConnectedEvent -> (secondInteractionConnectedStream as? PublishSubject<SecondInteractionConnectedEvent>)?.onNext(
                event
            )

            is InteractionInitializationWithInitialMessageFinished -> (interactionInitializationWithInitialMessageFinished as? PublishSubject<InteractionInitializationWithInitialMessageFinished>)?.onNext(
                event
            )

            is UILockedEvent -> (uiLockedStream as PublishSubject<UILockedEvent>).onNext(event)
            is AuthorizationEvent -> (authorizationEventStream as PublishSubject<AuthorizationEvent>).onNext(event)
            is AuthorizationSummaryEvent -> (authorizationSummaryEventStream as PublishSubject<AuthorizationSummaryEvent>).onNext(event)
            is AuthenticationEvent -> (authenticationEventStream as PublishSubject<AuthenticationEvent>).onNext(event)
            is AuthenticationSummaryEvent -> (authenticationSummaryEventStream as PublishSubject<AuthenticationSummaryEvent>).onNext(event)
            is GoodAudioVideoPlaybackRateEvent -> (goodAudioVideoPlaybackRateEventStream as PublishSubject<GoodAudioVideoPlaybackRateEvent>).onNext(event)
            is LowAudioVideoPlaybackRateEvent -> (lowAudioVideoPlaybackRateEventStream as PublishSubject<LowAudioVideoPlaybackRateEvent>).onNext(event)
            is ChannelEvent.ChannelsReconnectingEvent -> (channelsReconnectingEventStream as PublishSubject<ChannelEvent.ChannelsReconnectingEvent>).onNext(event)
            is ChannelEvent.ChannelsReconnectFailedEvent -> (channelsReconnectFailedEventStream as PublishSubject<ChannelEvent.ChannelsReconnectFailedEvent>).onNext(event)
            is ChannelEvent.AllInteractionChannelsClosedEvent -> (allInteractionChannelsClosedEventStream as PublishSubject<ChannelEvent.AllInteractionChannelsClosedEvent>).onNext(event)
            is ChannelEvent.ChannelsReconnectFinishedEvent -> (channelsReconnectFinishedEventStream as PublishSubject<ChannelEvent.ChannelsReconnectFinishedEvent>).onNext(event)
            is FileDownloadStartedEvent -> (fileDownloadStartedEventStream as PublishSubject<FileDownloadStartedEvent>).onNext(event)
            is FileDownloadProgressEvent -> (fileDownloadProgressEventStream as PublishSubject<FileDownloadProgressEvent>).onNext(event)
            is FileDownloadFinishedEvent -> (fileDownloadFinishedEventStream as PublishSubject<FileDownloadFinishedEvent>).onNext(event)
            is FileDownloadFailedEvent -> (fileDownloadFailedEventStream as PublishSubject<FileDownloadFailedEvent>).onNext(event)
            is FileDownloadAddedToQueueEvent -> (fileDownloadAddedToQueueEventStream as PublishSubject<FileDownloadAddedToQueueEvent>).onNext(event)
            is FileUploadStartedEvent -> (fileUploadStartedEventStream as PublishSubject<FileUploadStartedEvent>).onNext(event)
            is FileUploadProgressEvent -> (fileUploadProgressEventStream as PublishSubject<FileUploadProgressEvent>).onNext(event)
            is FileUploadFinishedEvent -> (fileUploadFinishedEventStream as PublishSubject<FileUploadFinishedEvent>).onNext(event)
            is FileUploadFailedEvent -> (fileUploadFailedEventStream as PublishSubject<FileUploadFailedEvent>).onNext(event)
            is InteractionOnHoldEvent -> (interactionOnHoldEventStream as PublishSubject<InteractionOnHoldEvent>).onNext(event)
            is InteractionBeginHoldEvent -> (interactionBeginHoldEventStream as PublishSubject<InteractionBeginHoldEvent>).onNext(event)
            is InteractionInitializedEvent -> (interactionInitializedEventStream as PublishSubject<InteractionInitializedEvent>).onNext(event)
            is SendFileStartedEvent -> (sendFileStartedEventStream as PublishSubject<SendFileStartedEvent>).onNext(event)
            is FileTransmissionFinishedEvent -> (fileTransmissionFinishedEventStream as PublishSubject<FileTransmissionFinishedEvent>).onNext(event)
            is FileTransmissionProgressChangedEvent -> (fileTransmissionProgressChangedEventStream as PublishSubject<FileTransmissionProgressChangedEvent>).onNext(event)
            is ErrorFromAntivirusCheckerEvent -> (errorFromAntivirusCheckerEventStream as PublishSubject<ErrorFromAntivirusCheckerEvent>).onNext(event)
            is ApplicationErrorEvent -> (applicationErrorEventStream as PublishSubject<ApplicationErrorEvent>).onNext(event)
            is AudioOutputChangedEvent -> (audioOutputChangedEventStream as PublishSubject<AudioOutputChangedEvent>).onNext(event)
            is CameraChangedEvent -> (cameraChangedEventStream as PublishSubject<CameraChangedEvent>).onNext(event)
            is CancelInitializationEvent -> (cancelInitializationEventStream as PublishSubject<CancelInitializationEvent>).onNext(event)
            is ChangeInteractionTypeEvent -> (changeInteractionTypeEventStream as PublishSubject<ChangeInteractionTypeEvent>).onNext(event)
            is ChangeInteractionTypePermissionRequestedEvent -> (changeInteractionTypePermissionRequestedEventStream as PublishSubject<ChangeInteractionTypePermissionRequestedEvent>).onNext(event)
            is ChannelErrorEvent -> (channelErrorEventStream as PublishSubject<ChannelErrorEvent>).onNext(event)
            is ClientAppSettingsEvent -> (clientAppSettingsEventStream as PublishSubject<ClientAppSettingsEvent>).onNext(event)
            is ConsultantFileEvent -> (consultantFileEventStream as PublishSubject<ConsultantFileEvent>).onNext(event)
            is CustomerPartyInitializedEvent -> (customerPartyInitializedEventStream as PublishSubject<CustomerPartyInitializedEvent>).onNext(event)
            is InteractionWillNotBeCreatedEvent -> (interactionWillNotBeCreatedEventStream as PublishSubject<InteractionWillNotBeCreatedEvent>).onNext(event)
            is DisplaySurveyEvent -> (displaySurveyEventStream as PublishSubject<DisplaySurveyEvent>).onNext(event)
            is ExtendKeepAliveEvent -> (extendKeepAliveEventStream as PublishSubject<ExtendKeepAliveEvent>).onNext(event)
            is CheckPendingMessagesEvent -> (checkPendingMessagesEventStream as PublishSubject<CheckPendingMessagesEvent>).onNext(event)
            is ExtendSessionEvent -> (extendSessionEventStream as PublishSubject<ExtendSessionEvent>).onNext(event)
            is ExternalSessionTerminatedEvent -> (externalSessionTerminatedEventStream as PublishSubject<ExternalSessionTerminatedEvent>).onNext(event)
            is InteractionBeginTransferEvent -> (interactionBeginTransferEventStream as PublishSubject<InteractionBeginTransferEvent>).onNext(event)
            is InteractionClosingEvent -> (interactionClosingEventStream as PublishSubject<InteractionClosingEvent>).onNext(event)
            is InteractionCreationFailedEvent -> (interactionCreationFailedEventStream as PublishSubject<InteractionCreationFailedEvent>).onNext(event)
            is InteractionStateChangedEvent -> (interactionStateChangedEventStream as PublishSubject<InteractionStateChangedEvent>).onNext(event)
            is InteractionTypeChangedEvent -> (interactionTypeChangedEventStream as PublishSubject<InteractionTypeChangedEvent>).onNext(event)
            is InteractionTransferRequestedEvent -> (interactionTransferRequestedEventStream as PublishSubject<InteractionTransferRequestedEvent>).onNext(event)
            is InitializationLogicEvent -> (initializationLogicEventStream as PublishSubject<InitializationLogicEvent>).onNext(event)
            is NotifyRoutingResultEvent -> (notifyRoutingResultEventStream as PublishSubject<NotifyRoutingResultEvent>).onNext(event)
            is OnlineLegitimationEvent -> (onlineLegitimationEventStream as PublishSubject<OnlineLegitimationEvent>).onNext(event)
            is OnlineLegitimationStartRequestEvent -> (onlineLegitimationStartRequestEventStream as PublishSubject<OnlineLegitimationStartRequestEvent>).onNext(event)
            is OnScreenDebugEvent -> (onScreenDebugEventStream as PublishSubject<OnScreenDebugEvent>).onNext(event)
            is ParticipantInfoUpdatedEvent -> (participantInfoUpdatedEventStream as PublishSubject<ParticipantInfoUpdatedEvent>).onNext(event)
            is PhoneStateEvent -> (phoneStateEventStream as PublishSubject<PhoneStateEvent>).onNext(event)
            is PresentationEvent -> (presentationEventStream as PublishSubject<PresentationEvent>).onNext(event)
            is RemoteLoggerErrorActivityEvent -> (remoteLoggerErrorActivityEventStream as PublishSubject<RemoteLoggerErrorActivityEvent>).onNext(event)
            is ScreenOrientationChangedEvent -> (screenOrientationChangedEventStream as PublishSubject<ScreenOrientationChangedEvent>).onNext(event)
            is SendFileStartedDtoEvent -> (sendFileStartedDTOStream as PublishSubject<SendFileStartedDtoEvent>).onNext(event)
            is SendWebRtcSignallingDataEvent -> (sendWebRtcSignallingDataEventStream as PublishSubject<SendWebRtcSignallingDataEvent>).onNext(event)
            is SessionInitializationFailedEvent -> (sessionInitializationFailedEventStream as PublishSubject<SessionInitializationFailedEvent>).onNext(event)
            is UploadFileFinishedEvent -> (uploadFileFinishedEventStream as PublishSubject<UploadFileFinishedEvent>).onNext(event)
            is SessionExpiredEvent -> (sessionExpiredEventStream as PublishSubject<SessionExpiredEvent>).onNext(event)

            is RoomActivePartiesCollectionChangedEvent -> (roomActivePartiesCollectionChangedEventStream as PublishSubject<RoomActivePartiesCollectionChangedEvent>).onNext(
                event
            )


            is CustomerBanEvent -> (customerBanEventStream as PublishSubject<CustomerBanEvent>).onNext(event)
            is ClientScreenSharingEvent -> (clientScreenSharingEventStream as PublishSubject<ClientScreenSharingEvent>).onNext(event)
            is RevokeStartClientScreenSharingEvent -> (revokeStartClientScreenSharingEventStream as PublishSubject<RevokeStartClientScreenSharingEvent>).onNext(
                event
            )

            is SelectiveRecordingSwitchEvent -> (selectiveRecordingSwitchEventStream as PublishSubject<SelectiveRecordingSwitchEvent>).onNext(event)
            is SelectiveRecordingStateEvent -> (selectiveRecordingStateEventStream as PublishSubject<SelectiveRecordingStateEvent>).onNext(event)
            is KnowYourCustomerEvent.KnowYourCustomerRunStep -> (kycEventStream as PublishSubject<KnowYourCustomerEvent>).onNext(event)
            is KnowYourCustomerEvent.KnowYourCustomerCompleteStep -> (kycEventStream as PublishSubject<KnowYourCustomerEvent>).onNext(event)
            is KnowYourCustomerEvent.KnowYourCustomerCompleteProcess -> (kycEventStream as PublishSubject<KnowYourCustomerEvent>).onNext(event)
            is ClientScreenSharingStartEvent -> (clientScreenSharingStartEventStream as PublishSubject<ClientScreenSharingStartEvent>).onNext(event)
            is BindChatListenersEvent -> (bindChatListenersEventStream as PublishSubject<BindChatListenersEvent>).onNext(event)
            else -> {
                // Unknown event types go to a per-class subject created on demand
                Timber.e("Stream not found for event: $event")
                // The key is the event's exact runtime class. A subscriber sees these events only
                // if it called getStream with that same class; getStream with a supertype or
                // interface returns a different subject. The error is logged on every such publish
                // even though the event is still delivered.
                getSubject(event::class.java as Class<TEvent>).onNext(event)
            }
        }
    }
    companion object {
        /**
         * HashMap rounds the capacity to a power of two, which 128 already is. With the default
         * load factor of 0.75 it resizes once it holds more than 96 entries.
         */
        private const val INITIAL_TYPES_CAPACITY = 128
    }
}
