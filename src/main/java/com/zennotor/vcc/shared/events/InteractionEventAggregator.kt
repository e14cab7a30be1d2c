/*
 * Acts as a single in-process event bus for an interaction: producers hand any event object to
 * publish, which tests its runtime type against a fixed chain of type checks and pushes it into
 * the PublishSubject behind the matching named Observable property. Consumers subscribe to those
 * properties, some of which implement the provider interfaces the class declares. Event types with
 * no named property fall through to a second store, a map from Class to subject filled on demand,
 * which getStream exposes and close completes and empties. A given type's events reach only one of
 * the two stores, and neither store replays events to late subscribers.
 */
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

import io.reactivex.Observable

import timber.log.Timber

/**
 * Because the class is a Singleton with an empty injectable constructor, one instance is shared by
 * every injection point of the injector that scopes it, so publishers and subscribers meet on the
 * same subjects; a second instance would have its own subjects and would see none of the first
 * one's events.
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
     * This field is filled by field injection after the constructor has run, so no property
     * initializer in this class can read it without hitting an uninitialized lateinit property.
     */
    @Inject
    lateinit var interactionObject: IInteractionObject

    /**
     * Each named stream is a read-only Observable view of its own PublishSubject; this map, keyed
     * by the view's identity, lets publish reach the subject behind a stream. It is declared before
     * the streams so it exists when their initializers run.
     */
    private val streamSubjects = java.util.IdentityHashMap<Observable<*>, PublishSubject<*>>()

    /**
     * Every stream property calls this exactly once during construction. Each call registers a
     * fresh subject under the reference it returns, so the property's value and the map key are
     * the same object, and subjectOf can later find it by identity.
     */
    private fun <T : Any> newStream(): Observable<T> {
        // Each call makes its own subject. If two properties shared one subject, events of
        // different types would be mixed in a single stream.
        val subject = PublishSubject.create<T>()
        // No wrapper is made: the stream and the subject are one instance, typed down to
        // Observable. The identity lookup depends on the property holding exactly this reference.
        val stream = subject
        // IdentityHashMap compares keys with ==. Each stream property therefore maps to its own
        // subject, even when two properties carry the same element type.
        streamSubjects[stream] = subject
        return stream
    }

    /**
     * This turns a stream property back into its subject so publish can emit. The cast is
     * unchecked because the map erases element types, so the type argument at each call site must
     * match the property's event type. publish passes each property's declared type, including
     * KnowYourCustomerEvent for the three KYC branches that share kycEventStream.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> subjectOf(stream: Observable<out T>): PublishSubject<T> =
        streamSubjects[stream] as PublishSubject<T>

    /**
     * Each field is an Observable view over a PublishSubject made by newStream, so consumers can
     * only subscribe; publish finds the subject again through subjectOf to emit. Subscribers
     * receive only events published after they subscribe.
     */
    override val consultantTypingStream: Observable<ConsultantTypingEvent> = newStream()
    /**
     * Like the field above, this one is backed by its own subject from newStream. Kotlin runs
     * property initializers top to bottom, so every named stream is registered in streamSubjects
     * by the time construction ends.
     */
    override val consultantChatMessageReceivedStream: Observable<ConsultantChatMessageReceivedEvent> = newStream()
    override val chatHoldBeginEventStream: Observable<ChatHoldBeginEvent> = newStream()
    override val chatHoldFinishEventStream: Observable<ChatHoldFinishEvent> = newStream()
    override val chatMessageDeleted: Observable<ConsultantDeletedMessageEvent> = newStream()
    override val chatMessageDeliveredToAgentStream: Observable<ChatMessageDeliveredToAgentEvent> = newStream()
    override val numberOfRequestsExceededStream: Observable<NumberOfRequestsExceededEvent> = newStream()
    override val secondInteractionConnectedStream: Observable<SecondInteractionConnectedEvent> = newStream()
    /**
     * The property name has no Stream suffix. publish routes
     * InteractionInitializationWithInitialMessageFinished here and to nowhere else.
     */
    override val interactionInitializationWithInitialMessageFinished: Observable<InteractionInitializationWithInitialMessageFinished> = newStream()
    override val authenticationEventStream: Observable<AuthenticationEvent> = newStream()
    override val authenticationSummaryEventStream: Observable<AuthenticationSummaryEvent> = newStream()
    override val authorizationEventStream: Observable<AuthorizationEvent> = newStream()
    override val authorizationSummaryEventStream: Observable<AuthorizationSummaryEvent> = newStream()
    override val goodAudioVideoPlaybackRateEventStream: Observable<GoodAudioVideoPlaybackRateEvent> = newStream()
    override val lowAudioVideoPlaybackRateEventStream: Observable<LowAudioVideoPlaybackRateEvent> = newStream()
    /**
     * The four channel streams carry nested types of ChannelEvent. publish checks only these four,
     * so any other ChannelEvent subtype, if one is published, goes to the per-class fallback map
     * instead.
     */
    override val channelsReconnectingEventStream: Observable<ChannelEvent.ChannelsReconnectingEvent> = newStream()
    override val channelsReconnectFailedEventStream: Observable<ChannelEvent.ChannelsReconnectFailedEvent> = newStream()
    override val channelsReconnectFinishedEventStream: Observable<ChannelEvent.ChannelsReconnectFinishedEvent> = newStream()
    override val allInteractionChannelsClosedEventStream: Observable<ChannelEvent.AllInteractionChannelsClosedEvent> = newStream()
    /**
     * Each stage of a download has a separate stream, so a subscriber that needs started, progress
     * and finished must subscribe to each one. PublishSubject delivers synchronously on the
     * publishing thread, so the order across these streams follows the order of publish calls on
     * that thread.
     */
    override val fileDownloadStartedEventStream: Observable<FileDownloadStartedEvent> = newStream()
    override val fileDownloadProgressEventStream: Observable<FileDownloadProgressEvent> = newStream()
    override val fileDownloadFinishedEventStream: Observable<FileDownloadFinishedEvent> = newStream()
    override val fileDownloadFailedEventStream: Observable<FileDownloadFailedEvent> = newStream()
    override val fileDownloadAddedToQueueEventStream: Observable<FileDownloadAddedToQueueEvent> = newStream()
    /**
     * The upload stages follow the same pattern as downloads. Each stage's event type reaches only
     * its own property, so there is no combined upload stream.
     */
    override val fileUploadStartedEventStream: Observable<FileUploadStartedEvent> = newStream()
    override val fileUploadProgressEventStream: Observable<FileUploadProgressEvent> = newStream()
    override val fileUploadFinishedEventStream: Observable<FileUploadFinishedEvent> = newStream()
    override val fileUploadFailedEventStream: Observable<FileUploadFailedEvent> = newStream()
    /**
     * These two hold streams sit beside the chat hold pair above. publish sends each of the four
     * hold event types only to its own property, so listeners on interaction hold never receive
     * chat hold events.
     */
    override val interactionBeginHoldEventStream: Observable<InteractionBeginHoldEvent> = newStream()
    override val interactionOnHoldEventStream: Observable<InteractionOnHoldEvent> = newStream()
    override val interactionInitializedEventStream: Observable<InteractionInitializedEvent> = newStream()
    /**
     * This stream is separate from sendFileStartedDTOStream further down. SendFileStartedEvent and
     * SendFileStartedDtoEvent each reach only their own property.
     */
    override val sendFileStartedEventStream: Observable<SendFileStartedEvent> = newStream()
    override val fileTransmissionFinishedEventStream: Observable<FileTransmissionFinishedEvent> = newStream()
    override val fileTransmissionProgressChangedEventStream: Observable<FileTransmissionProgressChangedEvent> = newStream()
    override val errorFromAntivirusCheckerEventStream: Observable<ErrorFromAntivirusCheckerEvent> = newStream()
    override val customerBanEventStream: Observable<CustomerBanEvent> = newStream()
    override val uiLockedStream: Observable<UILockedEvent> = newStream()
    /**
     * From here on, the properties override nothing from the declared interfaces. Consumers must
     * hold the concrete InteractionEventAggregator type to reach them. They are still registered
     * by newStream and routed by publish in the same way as the overriding ones.
     */
    val applicationErrorEventStream: Observable<ApplicationErrorEvent> = newStream()
    val audioOutputChangedEventStream: Observable<AudioOutputChangedEvent> = newStream()
    val cameraChangedEventStream: Observable<CameraChangedEvent> = newStream()
    val cancelInitializationEventStream: Observable<CancelInitializationEvent> = newStream()
    val changeInteractionTypeEventStream: Observable<ChangeInteractionTypeEvent> = newStream()
    val changeInteractionTypePermissionRequestedEventStream: Observable<ChangeInteractionTypePermissionRequestedEvent> = newStream()
    val channelErrorEventStream: Observable<ChannelErrorEvent> = newStream()
    val clientAppSettingsEventStream: Observable<ClientAppSettingsEvent> = newStream()
    val consultantFileEventStream: Observable<ConsultantFileEvent> = newStream()
    val customerPartyInitializedEventStream: Observable<CustomerPartyInitializedEvent> = newStream()
    val interactionWillNotBeCreatedEventStream: Observable<InteractionWillNotBeCreatedEvent> = newStream()
    val displaySurveyEventStream: Observable<DisplaySurveyEvent> = newStream()
    val extendKeepAliveEventStream: Observable<ExtendKeepAliveEvent> = newStream()
    val checkPendingMessagesEventStream: Observable<CheckPendingMessagesEvent> = newStream()
    val extendSessionEventStream: Observable<ExtendSessionEvent> = newStream()
    val externalSessionTerminatedEventStream: Observable<ExternalSessionTerminatedEvent> = newStream()
    val interactionBeginTransferEventStream: Observable<InteractionBeginTransferEvent> = newStream()
    val interactionClosingEventStream: Observable<InteractionClosingEvent> = newStream()
    val interactionCreationFailedEventStream: Observable<InteractionCreationFailedEvent> = newStream()
    val interactionStateChangedEventStream: Observable<InteractionStateChangedEvent> = newStream()
    val interactionTypeChangedEventStream: Observable<InteractionTypeChangedEvent> = newStream()
    val interactionTransferRequestedEventStream: Observable<InteractionTransferRequestedEvent> = newStream()
    val initializationLogicEventStream: Observable<InitializationLogicEvent> = newStream()
    val notifyRoutingResultEventStream: Observable<NotifyRoutingResultEvent> = newStream()
    val onlineLegitimationEventStream: Observable<OnlineLegitimationEvent> = newStream()
    val onlineLegitimationStartRequestEventStream: Observable<OnlineLegitimationStartRequestEvent> = newStream()
    val onScreenDebugEventStream: Observable<OnScreenDebugEvent> = newStream()
    val participantInfoUpdatedEventStream: Observable<ParticipantInfoUpdatedEvent> = newStream()
    val phoneStateEventStream: Observable<PhoneStateEvent> = newStream()
    val presentationEventStream: Observable<PresentationEvent> = newStream()
    val remoteLoggerErrorActivityEventStream: Observable<RemoteLoggerErrorActivityEvent> = newStream()
    val screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent> = newStream()
    /**
     * This property is fed only by SendFileStartedDtoEvent. Its branch in publish comes after the
     * SendFileStartedEvent branch, which matters only if one of these classes extends the other.
     */
    val sendFileStartedDTOStream: Observable<SendFileStartedDtoEvent> = newStream()
    val sendWebRtcSignallingDataEventStream: Observable<SendWebRtcSignallingDataEvent> = newStream()
    val sessionInitializationFailedEventStream: Observable<SessionInitializationFailedEvent> = newStream()
    val uploadFileFinishedEventStream: Observable<UploadFileFinishedEvent> = newStream()
    val sessionExpiredEventStream: Observable<SessionExpiredEvent> = newStream()

    val roomActivePartiesCollectionChangedEventStream: Observable<RoomActivePartiesCollectionChangedEvent> = newStream()

    /**
     * ClientScreenSharingEvent, ClientScreenSharingStartEvent and
     * RevokeStartClientScreenSharingEvent each have their own property. A subscriber interested in
     * all three must subscribe to all three.
     */
    val clientScreenSharingEventStream: Observable<ClientScreenSharingEvent> = newStream()

    val revokeStartClientScreenSharingEventStream: Observable<RevokeStartClientScreenSharingEvent> = newStream()
    /**
     * The switch and state streams are distinct: a subscriber to the state stream sees no switch
     * events, and the reverse also holds.
     */
    val selectiveRecordingSwitchEventStream: Observable<SelectiveRecordingSwitchEvent> = newStream()
    val selectiveRecordingStateEventStream: Observable<SelectiveRecordingStateEvent> = newStream()
    /**
     * Unlike the other properties, this one receives several event classes. publish checks three
     * nested subtypes of KnowYourCustomerEvent and sends each one here, so subscribers must tell
     * them apart with their own type checks. Any other subtype would fall through to the fallback
     * map.
     */
    val kycEventStream: Observable<KnowYourCustomerEvent> = newStream()
    val clientScreenSharingStartEventStream: Observable<ClientScreenSharingStartEvent> = newStream()
    /**
     * This is the last named stream. Adding a new one takes both a property created with newStream
     * and a branch in publish; without the branch, its events go to the fallback map and are
     * logged as errors.
     */
    val bindChatListenersEventStream: Observable<BindChatListenersEvent> = newStream()

    /**
     * This is the second store, used for event types that have no named property. It is keyed by
     * the exact runtime class, so a subtype and its parent get different subjects. The map is
     * public and mutable; getSubject fills it lazily and close empties it.
     */
    val subjects: MutableMap<Class<*>, Subject<*>> = HashMap(INITIAL_TYPES_CAPACITY)

    /**
     * This is check-then-insert: the first request for a class creates a subject, and later
     * requests return that same one. A getStream subscriber and a later publish therefore meet on
     * one instance. Example: getStream(Foo::class.java) creates subject S under Foo; publishing a
     * Foo instance that matches no branch then finds S and emits into it.
     */
    private fun <TEvent : Any> getSubject(eventType: Class<TEvent>): Subject<TEvent> {
        if (!subjects.containsKey(eventType)) {
            // PublishSubject holds no events, so creating it before anything is published loses
            // nothing and lets subscribers attach first.
            subjects[eventType] = PublishSubject.create<TEvent>()
        }
        // The cast is sound as long as entries are added only here, where each subject is created
        // for the same class that serves as its key.
        @Suppress("UNCHECKED_CAST")
        return subjects[eventType] as Subject<TEvent>
    }

    /**
     * Sends onComplete to every fallback subject, which ends subscriptions made through getStream,
     * then empties the map. A later getStream or publish for the same class builds a new subject
     * that the already-completed subscribers never see. The named stream subjects in
     * streamSubjects are untouched, so their subscribers stay attached and publish keeps
     * delivering to them.
     */
    override fun close() {
        // Completion has to happen before the clear, because once the map is emptied the subjects
        // can no longer be reached to be completed.
        subjects.values.forEach { it.onComplete() }
        subjects.clear()
    }

    /**
     * The subject is created on first request, so a subscriber may subscribe before anything of
     * that type is published. PublishSubject does not replay, so events published before
     * subscribing are not seen. Only types that fall through to the else branch of publish reach
     * these subjects; types with a named stream property must be observed through that property.
     * The result is typed as Observable so callers can subscribe but not emit.
     */
    override fun <TEvent : Any> getStream(eventType: Class<TEvent>) : Observable<TEvent> {
        // As with the named streams, no wrapper is applied: the object returned is the same
        // Subject stored in subjects.
        return getSubject(eventType)
    }

    /**
     * subjectOf assumes every named stream field was made by newStream; a stream from anywhere
     * else has no subject in streamSubjects and publishing to it would fail with a
     * NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <TEvent : Any> publish(event: TEvent) {
        // Every event is logged at verbose level through its toString, before routing. The log
        // therefore shows events even when nobody is subscribed to them.
        Timber.v("publish, event: %s", event)
        // Branches are checked in order and only the first match runs. Example: if a class
        // extended both AuthorizationEvent and AuthenticationEvent, it would reach only
        // authorizationEventStream, because that check comes first. Subscribers' onNext handlers
        // run inside this call on the caller's thread.
        when (event) {
            is ConsultantTypingEvent -> subjectOf<ConsultantTypingEvent>(consultantTypingStream).onNext(event)
            is ConsultantChatMessageReceivedEvent -> subjectOf<ConsultantChatMessageReceivedEvent>(consultantChatMessageReceivedStream).onNext(event)
            is ConsultantDeletedMessageEvent -> subjectOf<ConsultantDeletedMessageEvent>(chatMessageDeleted).onNext(event)
            is ChatHoldBeginEvent -> subjectOf<ChatHoldBeginEvent>(chatHoldBeginEventStream).onNext(event)
            is ChatHoldFinishEvent -> subjectOf<ChatHoldFinishEvent>(chatHoldFinishEventStream).onNext(event)
            is ChatMessageDeliveredToAgentEvent -> subjectOf<ChatMessageDeliveredToAgentEvent>(chatMessageDeliveredToAgentStream).onNext(event)
            is NumberOfRequestsExceededEvent -> subjectOf<NumberOfRequestsExceededEvent>(numberOfRequestsExceededStream).onNext(event)
            is SecondInteractionConnectedEvent -> subjectOf<SecondInteractionConnectedEvent>(secondInteractionConnectedStream).onNext(
                event
            )

            is InteractionInitializationWithInitialMessageFinished -> subjectOf<InteractionInitializationWithInitialMessageFinished>(interactionInitializationWithInitialMessageFinished).onNext(
                event
            )

            is UILockedEvent -> subjectOf<UILockedEvent>(uiLockedStream).onNext(event)
            is AuthorizationEvent -> subjectOf<AuthorizationEvent>(authorizationEventStream).onNext(event)
            is AuthorizationSummaryEvent -> subjectOf<AuthorizationSummaryEvent>(authorizationSummaryEventStream).onNext(event)
            is AuthenticationEvent -> subjectOf<AuthenticationEvent>(authenticationEventStream).onNext(event)
            is AuthenticationSummaryEvent -> subjectOf<AuthenticationSummaryEvent>(authenticationSummaryEventStream).onNext(event)
            is GoodAudioVideoPlaybackRateEvent -> subjectOf<GoodAudioVideoPlaybackRateEvent>(goodAudioVideoPlaybackRateEventStream).onNext(event)
            is LowAudioVideoPlaybackRateEvent -> subjectOf<LowAudioVideoPlaybackRateEvent>(lowAudioVideoPlaybackRateEventStream).onNext(event)
            is ChannelEvent.ChannelsReconnectingEvent -> subjectOf<ChannelEvent.ChannelsReconnectingEvent>(channelsReconnectingEventStream).onNext(event)
            is ChannelEvent.ChannelsReconnectFailedEvent -> subjectOf<ChannelEvent.ChannelsReconnectFailedEvent>(channelsReconnectFailedEventStream).onNext(event)
            is ChannelEvent.AllInteractionChannelsClosedEvent -> subjectOf<ChannelEvent.AllInteractionChannelsClosedEvent>(allInteractionChannelsClosedEventStream).onNext(event)
            is ChannelEvent.ChannelsReconnectFinishedEvent -> subjectOf<ChannelEvent.ChannelsReconnectFinishedEvent>(channelsReconnectFinishedEventStream).onNext(event)
            is FileDownloadStartedEvent -> subjectOf<FileDownloadStartedEvent>(fileDownloadStartedEventStream).onNext(event)
            is FileDownloadProgressEvent -> subjectOf<FileDownloadProgressEvent>(fileDownloadProgressEventStream).onNext(event)
            is FileDownloadFinishedEvent -> subjectOf<FileDownloadFinishedEvent>(fileDownloadFinishedEventStream).onNext(event)
            is FileDownloadFailedEvent -> subjectOf<FileDownloadFailedEvent>(fileDownloadFailedEventStream).onNext(event)
            is FileDownloadAddedToQueueEvent -> subjectOf<FileDownloadAddedToQueueEvent>(fileDownloadAddedToQueueEventStream).onNext(event)
            is FileUploadStartedEvent -> subjectOf<FileUploadStartedEvent>(fileUploadStartedEventStream).onNext(event)
            is FileUploadProgressEvent -> subjectOf<FileUploadProgressEvent>(fileUploadProgressEventStream).onNext(event)
            is FileUploadFinishedEvent -> subjectOf<FileUploadFinishedEvent>(fileUploadFinishedEventStream).onNext(event)
            is FileUploadFailedEvent -> subjectOf<FileUploadFailedEvent>(fileUploadFailedEventStream).onNext(event)
            is InteractionOnHoldEvent -> subjectOf<InteractionOnHoldEvent>(interactionOnHoldEventStream).onNext(event)
            is InteractionBeginHoldEvent -> subjectOf<InteractionBeginHoldEvent>(interactionBeginHoldEventStream).onNext(event)
            is InteractionInitializedEvent -> subjectOf<InteractionInitializedEvent>(interactionInitializedEventStream).onNext(event)
            is SendFileStartedEvent -> subjectOf<SendFileStartedEvent>(sendFileStartedEventStream).onNext(event)
            is FileTransmissionFinishedEvent -> subjectOf<FileTransmissionFinishedEvent>(fileTransmissionFinishedEventStream).onNext(event)
            is FileTransmissionProgressChangedEvent -> subjectOf<FileTransmissionProgressChangedEvent>(fileTransmissionProgressChangedEventStream).onNext(event)
            is ErrorFromAntivirusCheckerEvent -> subjectOf<ErrorFromAntivirusCheckerEvent>(errorFromAntivirusCheckerEventStream).onNext(event)
            is ApplicationErrorEvent -> subjectOf<ApplicationErrorEvent>(applicationErrorEventStream).onNext(event)
            is AudioOutputChangedEvent -> subjectOf<AudioOutputChangedEvent>(audioOutputChangedEventStream).onNext(event)
            is CameraChangedEvent -> subjectOf<CameraChangedEvent>(cameraChangedEventStream).onNext(event)
            is CancelInitializationEvent -> subjectOf<CancelInitializationEvent>(cancelInitializationEventStream).onNext(event)
            is ChangeInteractionTypeEvent -> subjectOf<ChangeInteractionTypeEvent>(changeInteractionTypeEventStream).onNext(event)
            is ChangeInteractionTypePermissionRequestedEvent -> subjectOf<ChangeInteractionTypePermissionRequestedEvent>(changeInteractionTypePermissionRequestedEventStream).onNext(event)
            is ChannelErrorEvent -> subjectOf<ChannelErrorEvent>(channelErrorEventStream).onNext(event)
            is ClientAppSettingsEvent -> subjectOf<ClientAppSettingsEvent>(clientAppSettingsEventStream).onNext(event)
            is ConsultantFileEvent -> subjectOf<ConsultantFileEvent>(consultantFileEventStream).onNext(event)
            is CustomerPartyInitializedEvent -> subjectOf<CustomerPartyInitializedEvent>(customerPartyInitializedEventStream).onNext(event)
            is InteractionWillNotBeCreatedEvent -> subjectOf<InteractionWillNotBeCreatedEvent>(interactionWillNotBeCreatedEventStream).onNext(event)
            is DisplaySurveyEvent -> subjectOf<DisplaySurveyEvent>(displaySurveyEventStream).onNext(event)
            is ExtendKeepAliveEvent -> subjectOf<ExtendKeepAliveEvent>(extendKeepAliveEventStream).onNext(event)
            is CheckPendingMessagesEvent -> subjectOf<CheckPendingMessagesEvent>(checkPendingMessagesEventStream).onNext(event)
            is ExtendSessionEvent -> subjectOf<ExtendSessionEvent>(extendSessionEventStream).onNext(event)
            is ExternalSessionTerminatedEvent -> subjectOf<ExternalSessionTerminatedEvent>(externalSessionTerminatedEventStream).onNext(event)
            is InteractionBeginTransferEvent -> subjectOf<InteractionBeginTransferEvent>(interactionBeginTransferEventStream).onNext(event)
            is InteractionClosingEvent -> subjectOf<InteractionClosingEvent>(interactionClosingEventStream).onNext(event)
            is InteractionCreationFailedEvent -> subjectOf<InteractionCreationFailedEvent>(interactionCreationFailedEventStream).onNext(event)
            is InteractionStateChangedEvent -> subjectOf<InteractionStateChangedEvent>(interactionStateChangedEventStream).onNext(event)
            is InteractionTypeChangedEvent -> subjectOf<InteractionTypeChangedEvent>(interactionTypeChangedEventStream).onNext(event)
            is InteractionTransferRequestedEvent -> subjectOf<InteractionTransferRequestedEvent>(interactionTransferRequestedEventStream).onNext(event)
            is InitializationLogicEvent -> subjectOf<InitializationLogicEvent>(initializationLogicEventStream).onNext(event)
            is NotifyRoutingResultEvent -> subjectOf<NotifyRoutingResultEvent>(notifyRoutingResultEventStream).onNext(event)
            is OnlineLegitimationEvent -> subjectOf<OnlineLegitimationEvent>(onlineLegitimationEventStream).onNext(event)
            is OnlineLegitimationStartRequestEvent -> subjectOf<OnlineLegitimationStartRequestEvent>(onlineLegitimationStartRequestEventStream).onNext(event)
            is OnScreenDebugEvent -> subjectOf<OnScreenDebugEvent>(onScreenDebugEventStream).onNext(event)
            is ParticipantInfoUpdatedEvent -> subjectOf<ParticipantInfoUpdatedEvent>(participantInfoUpdatedEventStream).onNext(event)
            is PhoneStateEvent -> subjectOf<PhoneStateEvent>(phoneStateEventStream).onNext(event)
            is PresentationEvent -> subjectOf<PresentationEvent>(presentationEventStream).onNext(event)
            is RemoteLoggerErrorActivityEvent -> subjectOf<RemoteLoggerErrorActivityEvent>(remoteLoggerErrorActivityEventStream).onNext(event)
            is ScreenOrientationChangedEvent -> subjectOf<ScreenOrientationChangedEvent>(screenOrientationChangedEventStream).onNext(event)
            is SendFileStartedDtoEvent -> subjectOf<SendFileStartedDtoEvent>(sendFileStartedDTOStream).onNext(event)
            is SendWebRtcSignallingDataEvent -> subjectOf<SendWebRtcSignallingDataEvent>(sendWebRtcSignallingDataEventStream).onNext(event)
            is SessionInitializationFailedEvent -> subjectOf<SessionInitializationFailedEvent>(sessionInitializationFailedEventStream).onNext(event)
            is UploadFileFinishedEvent -> subjectOf<UploadFileFinishedEvent>(uploadFileFinishedEventStream).onNext(event)
            is SessionExpiredEvent -> subjectOf<SessionExpiredEvent>(sessionExpiredEventStream).onNext(event)

            is RoomActivePartiesCollectionChangedEvent -> subjectOf<RoomActivePartiesCollectionChangedEvent>(roomActivePartiesCollectionChangedEventStream).onNext(
                event
            )


            is CustomerBanEvent -> subjectOf<CustomerBanEvent>(customerBanEventStream).onNext(event)
            is ClientScreenSharingEvent -> subjectOf<ClientScreenSharingEvent>(clientScreenSharingEventStream).onNext(event)
            is RevokeStartClientScreenSharingEvent -> subjectOf<RevokeStartClientScreenSharingEvent>(revokeStartClientScreenSharingEventStream).onNext(
                event
            )

            is SelectiveRecordingSwitchEvent -> subjectOf<SelectiveRecordingSwitchEvent>(selectiveRecordingSwitchEventStream).onNext(event)
            is SelectiveRecordingStateEvent -> subjectOf<SelectiveRecordingStateEvent>(selectiveRecordingStateEventStream).onNext(event)
            is KnowYourCustomerEvent.KnowYourCustomerRunStep -> subjectOf<KnowYourCustomerEvent>(kycEventStream).onNext(event)
            is KnowYourCustomerEvent.KnowYourCustomerCompleteStep -> subjectOf<KnowYourCustomerEvent>(kycEventStream).onNext(event)
            is KnowYourCustomerEvent.KnowYourCustomerCompleteProcess -> subjectOf<KnowYourCustomerEvent>(kycEventStream).onNext(event)
            is ClientScreenSharingStartEvent -> subjectOf<ClientScreenSharingStartEvent>(clientScreenSharingStartEventStream).onNext(event)
            is BindChatListenersEvent -> subjectOf<BindChatListenersEvent>(bindChatListenersEventStream).onNext(event)
            else -> {
                // Unknown event types go to a per-class subject created on demand
                Timber.e("Stream not found for event: $event")
                // The key is the event's runtime class, not TEvent. Publishing an instance of a
                // subclass of B registers under the subclass, so a subscriber that called
                // getStream(B::class.java) receives nothing. If nobody has subscribed yet,
                // getSubject creates a fresh subject and the event reaches no one. The error log
                // above fires on every such publish.
                getSubject(event::class.java as Class<TEvent>).onNext(event)
            }
        }
    }
    /**
     * The companion holds only the starting size of the fallback map.
     */
    companion object {
        /**
         * Used as the initial capacity of subjects. With HashMap's default load factor of 0.75,
         * 128 slots hold 96 event classes before the table is resized.
         */
        private const val INITIAL_TYPES_CAPACITY = 128
    }
}
