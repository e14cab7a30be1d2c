package com.zennotor.util.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import app.di8.InjectProvider;

import com.google.gson.Gson;
import com.zennotor.util.device.MemoryUtils;
import com.zennotor.util.di.factory.BaseCoreFactory;
import com.zennotor.util.nio.NioClient;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.vcc.android.business.MediaServicesNotifier;
import com.zennotor.vcc.android.business.MediaStateProvider;
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.NoWaitingChatSessionFlow;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.DisplaySurveyEvent;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent;
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent;
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.android.events.files.ConsultantFileEvent;
import com.zennotor.vcc.android.events.initialization.ClientAppSettingsEvent;
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent;
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CancelInitializationEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CheckPendingMessagesEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InitializationLogicEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent;
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent;
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent;
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent;
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent;
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingEvent;
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingStartEvent;
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent;
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.helpers.OkHttpWebSocketConnectivityTest;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.AgentInfoRepository;
import com.zennotor.vcc.android.repository.AvatarsRepository;
import com.zennotor.vcc.android.repository.BrandingRepository;
import com.zennotor.vcc.android.repository.ChatRepository;
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository;
import com.zennotor.vcc.android.repository.ClientBanRepository;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.repository.ClientScreenSharingRepository;
import com.zennotor.vcc.android.repository.ConfigurationRepository;
import com.zennotor.vcc.android.repository.CryptoKeysRepository;
import com.zennotor.vcc.android.repository.CustomerAvatarRepository;
import com.zennotor.vcc.android.repository.CustomerChatRepository;
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository;
import com.zennotor.vcc.android.repository.CustomerSessionCallbackRepository;
import com.zennotor.vcc.android.repository.FileUploadRepository;
import com.zennotor.vcc.android.repository.HistogramDataCollectionRepository;
import com.zennotor.vcc.android.repository.HyperLinkWithImageOperationRepository;
import com.zennotor.vcc.android.repository.InteractionOperationsRepository;
import com.zennotor.vcc.android.repository.InteractionRepository;
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository;
import com.zennotor.vcc.android.repository.LogRepository;
import com.zennotor.vcc.android.repository.MediaRepository;
import com.zennotor.vcc.android.repository.MeetingManagementCustomerRepository;
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository;
import com.zennotor.vcc.android.repository.ParticipantsInfoRepository;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcReceiverCreator;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcSenderCreator;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcTurnUrlManager;
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.AgentInfoService;
import com.zennotor.vcc.shared.communication.service.AvatarsService;
import com.zennotor.vcc.shared.communication.service.BrandingService;
import com.zennotor.vcc.shared.communication.service.ChatService;
import com.zennotor.vcc.shared.communication.service.CitiAliveSessionService;
import com.zennotor.vcc.shared.communication.service.ClientBanService;
import com.zennotor.vcc.shared.communication.service.ClientOperationService;
import com.zennotor.vcc.shared.communication.service.ClientScreenSharingService;
import com.zennotor.vcc.shared.communication.service.ConfigurationService;
import com.zennotor.vcc.shared.communication.service.CryptoKeysService;
import com.zennotor.vcc.shared.communication.service.CustomerAvatarsService;
import com.zennotor.vcc.shared.communication.service.CustomerChatService;
import com.zennotor.vcc.shared.communication.service.CustomerFileDownloadService;
import com.zennotor.vcc.shared.communication.service.CustomerKnowYourCustomerService;
import com.zennotor.vcc.shared.communication.service.CustomerSessionCallbackService;
import com.zennotor.vcc.shared.communication.service.FileUploadService;
import com.zennotor.vcc.shared.communication.service.HistogramDataCollectionService;
import com.zennotor.vcc.shared.communication.service.HyperLinkWithImageOperationService;
import com.zennotor.vcc.shared.communication.service.InteractionOperationsService;
import com.zennotor.vcc.shared.communication.service.InteractionService;
import com.zennotor.vcc.shared.communication.service.KnowYourCustomerService;
import com.zennotor.vcc.shared.communication.service.LogService;
import com.zennotor.vcc.shared.communication.service.MediaService;
import com.zennotor.vcc.shared.communication.service.MeetingManagementCustomerService;
import com.zennotor.vcc.shared.communication.service.OnlineLegitimationService;
import com.zennotor.vcc.shared.communication.service.ParticipantsInfoService;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.logging.LogbackLoggingManager;
import com.zennotor.vcc.shared.media.MediaStreamingAggregator;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcSenderMetrics;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;

import java.io.File;

import jo.q_2;

import okhttp3.OkHttpClient;

/**
 * Final, so the component cannot be extended; its implementation lives in the nested
 * CoreComponentImpl.
 */
public final class DaggerCoreComponent {
  /**
   * Private, static and final: only DaggerCoreComponent can name it, it holds no reference to an
   * enclosing instance, and it cannot be subclassed. None of the fields below are final, so each
   * must be assigned before its first get; a field left unassigned is null and throws
   * NullPointerException on use.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    /**
     * Fields are kept in alphabetical order of their names, with the provide-prefixed ones after
     * the rest; add new ones in their sorted place so a duplicate sits next to its twin and stands
     * out.
     */
    private InjectProvider<LivebankWebRtcReceiverCreator> 
      livebankWebRtcReceiverCreatorProvider;

    private InjectProvider<LivebankWebRtcReceiverMetrics> 
      livebankWebRtcReceiverMetricsProvider;

    private InjectProvider<LivebankWebRtcSenderCreator> 
      livebankWebRtcSenderCreatorProvider;

    private InjectProvider<LivebankWebRtcSenderMetrics> 
      livebankWebRtcSenderMetricsProvider;

    private InjectProvider<LivebankWebRtcSignalling> livebankWebRtcSignallingProvider;

    private InjectProvider<LivebankWebRtcStreamReadinessHandler> 
      livebankWebRtcStreamReadinessHandlerProvider;

    private InjectProvider<LivebankWebRtcTurnUrlManager> livebankWebRtcTurnUrlManagerProvider;

    private InjectProvider<LogbackLoggingManager> logbackLoggingManagerProvider;

    private InjectProvider<MediaServicesNotifier> mediaServicesNotifierProvider;

    /**
     * Unlike its neighbours this name has no trailing Provider, yet it still holds an
     * InjectProvider, here wrapping a MediaStateProvider, so get returns the state provider rather
     * than a state.
     */
    private InjectProvider<MediaStateProvider> mediaStateProvider;

    private InjectProvider<MediaStreamingAggregator> mediaStreamingAggregatorProvider;

    private InjectProvider<NioClient> nioClientProvider;

    /**
     * Holds a NioClientProvider, not a NioClient; the 2 suffix only keeps this name apart from
     * nioClientProvider above, which wraps the NioClient itself.
     */
    private InjectProvider<NioClientProvider> nioClientProvider2;

    private InjectProvider<NoWaitingChatSessionFlow> noWaitingChatSessionFlowProvider;

    private InjectProvider<OkHttpWebSocketConnectivityTest> okHttpWebSocketConnectivityTestProvider;

    private InjectProvider<PreviewCacheManager> previewCacheManagerProvider;

    private InjectProvider<AgentInfoRepository> provideAgentInfoRepositoryProvider;

    private InjectProvider<AgentInfoService> provideAgentInfoServiceProvider;

    /**
     * Each q_2 field is keyed by its event type, one provider per type except
     * MediaAvailabilityEvent. A second stream of an existing type needs a distinct field name, and
     * consumers must then pick it by name.
     */
    private InjectProvider<q_2<ApplicationErrorEvent>> 
      provideApplicationErrorEventStreamProvider;

    /**
     * Agent guest and agent host each get their own IAudioPlayer provider. Both fields have the
     * same type, so swapping them compiles but hands one party's player to the other's consumer.
     */
    private InjectProvider<IAudioPlayer> 
      provideAudioAgentGuestPlayer$libcore_citiProdReleaseProvider;

    private InjectProvider<IAudioPlayer> 
      provideAudioAgentHostPlayer$libcore_citiProdReleaseProvider;

    /**
     * Names ending in $libcore_citiProdReleaseProvider contain a literal $, which Java allows in
     * identifiers; renames and text searches must include it exactly.
     */
    private InjectProvider<AudioManager> provideAudioManager$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<AudioOutputChangedEvent>> 
      provideAudioOutputChangedEventStreamProvider;

    private InjectProvider<IAudioStreamer> 
      provideAudioStreamer$libcore_citiProdReleaseProvider;

    private InjectProvider<AvatarsRepository> provideAvatarsRepositoryProvider;

    private InjectProvider<AvatarsService> provideAvatarsServiceProvider;

    private InjectProvider<q_2<BindChatListenersEvent>> 
      provideBindChatListenersEventStreamProvider;

    private InjectProvider<BrandingRepository> provideBrandingRepositoryProvider;

    private InjectProvider<BrandingService> provideBrandingServiceProvider;

    private InjectProvider<q_2<CameraChangedEvent>> 
      provideCameraChangedEventStreamProvider;

    private InjectProvider<q_2<CancelInitializationEvent>> 
      provideCancelInitializationEventStreamProvider;

    private InjectProvider<q_2<ChangeInteractionTypeEvent>> 
      provideChangeInteractionTypeEventStreamProvider;

    private InjectProvider<q_2<ChangeInteractionTypePermissionRequestedEvent>> 
      provideChangeInteractionTypePermissionRequestedEventStreamProvider;

    private InjectProvider<q_2<ChannelErrorEvent>> 
      provideChannelErrorEventStreamProvider;

    private InjectProvider<ChatLinkPreviewRepository> provideChatLinkPreviewRepositoryProvider;

    private InjectProvider<ChatRepository> provideChatRepositoryProvider;

    private InjectProvider<ChatService> provideChatServiceProvider;

    private InjectProvider<q_2<CheckPendingMessagesEvent>> 
      provideCheckPendingMessagesEventStreamProvider;

    private InjectProvider<CitiAliveSessionRepository> 
      provideCitiAliveSessionRepositoryProvider;

    private InjectProvider<CitiAliveSessionService> provideCitiAliveSessionServiceProvider;

    /**
     * The type argument pins the settings class to CitiDeploymentSpecificClientSettings; a
     * provider for another settings class is not assignable to this field.
     */
    private InjectProvider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> 
      provideCitiSpecificClientSettings$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<ClientAppSettingsEvent>> 
      provideClientAppSettingsEventStreamProvider;

    private InjectProvider<ClientBanRepository> provideClientBanRepositoryProvider;

    private InjectProvider<ClientBanService> provideClientBanServiceProvider;

    private InjectProvider<ClientOperationRepository> 
      provideClientOperationRepositoryProvider;

    private InjectProvider<ClientOperationService> provideClientOperationServiceProvider;

    private InjectProvider<q_2<ClientScreenSharingEvent>> 
      provideClientScreenSharingEventStreamProvider;

    private InjectProvider<ClientScreenSharingRepository> 
      provideClientScreenSharingRepositoryProvider;

    private InjectProvider<ClientScreenSharingService> 
      provideClientScreenSharingServiceProvider;

    private InjectProvider<q_2<ClientScreenSharingStartEvent>> 
      provideClientScreenSharingStartEventStreamProvider;

    private InjectProvider<ConfigurationRepository> provideConfigurationRepositoryProvider;

    private InjectProvider<ConfigurationService> provideConfigurationServiceProvider;

    private InjectProvider<ConnectivityProvider> provideConnectivityProvider$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<ConsultantFileEvent>> 
      provideConsultantFileEventStreamProvider;

    /**
     * ContentResolver and Context are separate providers, so a consumer needing only the resolver
     * can take it without a Context.
     */
    private InjectProvider<ContentResolver> provideContentResolverProvider;

    private InjectProvider<Context> provideContext$libcore_citiProdReleaseProvider;

    private InjectProvider<BaseCoreFactory> provideCoreFactory$libcore_citiProdReleaseProvider;

    private InjectProvider<CryptoKeysRepository> provideCryptoKeysRepositoryProvider;

    private InjectProvider<CryptoKeysService> provideCryptoKeysServiceProvider;

    private InjectProvider<CustomerAvatarRepository> provideCustomerAvatarRepositoryProvider;

    private InjectProvider<CustomerAvatarsService> provideCustomerAvatarsServiceProvider;

    private InjectProvider<q_2<CustomerBanEvent>> 
      provideCustomerBanEventStreamProvider;

    private InjectProvider<CustomerChatRepository> provideCustomerChatRepositoryProvider;

    private InjectProvider<CustomerChatService> provideCustomerChatServiceProvider;

    private InjectProvider<CustomerFileDownloadRepository> 
      provideCustomerFileDownloadRepositoryProvider;

    private InjectProvider<CustomerFileDownloadService> 
      provideCustomerFileDownloadServiceProvider;

    private InjectProvider<CustomerKnowYourCustomerService> 
      provideCustomerKnowYourCustomerServiceProvider;

    private InjectProvider<q_2<CustomerPartyInitializedEvent>> 
      provideCustomerPartyInitializedEventStreamProvider;

    private InjectProvider<CustomerSessionCallbackRepository> 
      provideCustomerSessionCallbackRepositoryProvider;

    private InjectProvider<CustomerSessionCallbackService> 
      provideCustomerSessionCallbackServiceProvider;

    private InjectProvider<DataContractSerializer> provideDataContractSerializerProvider;

    private InjectProvider<q_2<DisplaySurveyEvent>> 
      provideDisplaySurveyEventStreamProvider;

    private InjectProvider<ExecutionIdGenerator> 
      provideExecutionIdGeneratorProvider;

    private InjectProvider<q_2<ExtendKeepAliveEvent>> 
      provideExtendKeepAliveEventStreamProvider;

    private InjectProvider<q_2<ExtendSessionEvent>> 
      provideExtendSessionEventStreamProvider;

    private InjectProvider<q_2<ExternalSessionTerminatedEvent>> 
      provideExternalSessionTerminatedEventStreamProvider;

    private InjectProvider<FastCustomizationConfig> provideFastCustomizationConfigProvider;

    private InjectProvider<FileUploadRepository> provideFileUploadRepositoryProvider;

    private InjectProvider<FileUploadService> provideFileUploadServiceProvider;

    /**
     * Provides a File whose meaning is carried only by the field name; any other File provider
     * added later would be indistinguishable by type.
     */
    private InjectProvider<File> provideFilesDirProvider;

    /**
     * Two Gson providers sit side by side with the same type, so only the field name separates the
     * Pretty one from the plain one. Reading the wrong field still compiles and silently changes
     * which Gson instance a consumer receives.
     */
    private InjectProvider<Gson> provideGsonPrettyProvider;

    /**
     * Plain counterpart of provideGsonPrettyProvider; keep the two apart when wiring consumers,
     * since the type system cannot.
     */
    private InjectProvider<Gson> provideGsonProvider;

    private InjectProvider<HistogramDataCollectionRepository> 
      provideHistogramDataCollectionRepositoryProvider;

    private InjectProvider<HistogramDataCollectionService> 
      provideHistogramDataCollectionServiceProvider;

    private InjectProvider<HyperLinkWithImageOperationRepository> 
      provideHyperLinkWithImageOperationRepositoryProvider;

    private InjectProvider<HyperLinkWithImageOperationService> 
      provideHyperLinkWithImageOperationServiceProvider;

    private InjectProvider<IFileTransmissionConfiguration> 
      provideIFileTransmissionConfiguration$libcore_citiProdReleaseProvider;

    /**
     * Same element type as the host stream below; guest and host availability are told apart only
     * by field name, making MediaAvailabilityEvent the one event type with two stream providers
     * here.
     */
    private InjectProvider<q_2<MediaAvailabilityEvent>> 
      provideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<MediaAvailabilityEvent>> 
      provideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<InitializationLogicEvent>> 
      provideInitializationLogicEventStreamProvider;

    /**
     * The step stream below uses InitializationStateProvider.InitializationStep, a type nested in
     * this provider's class, so changing that nested type changes both fields.
     */
    private InjectProvider<InitializationStateProvider> 
      provideInitializationState$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<InitializationStateProvider.InitializationStep>> 
      provideInitializationStepStream$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<InteractionBeginTransferEvent>> 
      provideInteractionBeginTransferEventStreamProvider;

    private InjectProvider<q_2<InteractionClosingEvent>> 
      provideInteractionClosingEventStreamProvider;

    private InjectProvider<InteractionConfig> provideInteractionConfigProvider;

    private InjectProvider<q_2<InteractionCreationFailedEvent>> 
      provideInteractionCreationFailedEventStreamProvider;

    private InjectProvider<q_2<InteractionInitializedEvent>> 
      provideInteractionInitializedEventStreamProvider;

    private InjectProvider<InteractionOperationsRepository> 
      provideInteractionOperationsRepositoryProvider;

    private InjectProvider<InteractionOperationsService> 
      provideInteractionOperationsServiceProvider;

    private InjectProvider<InteractionRepository> provideInteractionRepositoryProvider;

    private InjectProvider<InteractionService> provideInteractionServiceProvider;

    /**
     * Two interaction state streams with different element types: this one carries
     * InteractionStateChangedEvent, the next carries InteractionObjectState. Subscribing to the
     * wrong one fails to compile rather than silently mixing them.
     */
    private InjectProvider<q_2<InteractionStateChangedEvent>> 
      provideInteractionStateChangedEventStreamProvider;

    private InjectProvider<q_2<InteractionObjectState>> 
      provideInteractionStateStream$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<InteractionTransferRequestedEvent>> 
      provideInteractionTransferRequestedEventStreamProvider;

    private InjectProvider<q_2<InteractionTypeChangedEvent>> 
      provideInteractionTypeChangedEventStreamProvider;

    /**
     * The five Boolean providers from here on share one type, so the compiler cannot catch a flag
     * read from the wrong field; match them by name only. Each holds a boxed Boolean, so unboxing
     * a null result into a boolean would throw NullPointerException.
     */
    private InjectProvider<Boolean> provideIsAccessibilityEnabled$libcore_citiProdReleaseProvider;

    private InjectProvider<Boolean> 
      provideIsDateSeparatorEnabled$libcore_citiProdReleaseProvider;

    private InjectProvider<Boolean> 
      provideIsMultisessionCheckedInChat$libcore_citiProdReleaseProvider;

    private InjectProvider<Boolean> 
      provideIsThanksScreenEnabled$libcore_citiProdReleaseProvider;

    private InjectProvider<Boolean> 
      provideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<KnowYourCustomerEvent>> 
      provideKnowYourCustomerEventStreamProvider;

    private InjectProvider<KnowYourCustomerRepository> provideKnowYourCustomerRepositoryProvider;

    private InjectProvider<KnowYourCustomerService> provideKnowYourCustomerServiceProvider;

    private InjectProvider<LogRepository> provideLogRepositoryProvider;

    private InjectProvider<LogService> provideLogServiceProvider;

    private InjectProvider<MediaRepository> provideMediaRepositoryProvider;

    private InjectProvider<MediaService> provideMediaServiceProvider;

    private InjectProvider<MeetingManagementCustomerRepository> 
      provideMeetingManagementCustomerRepositoryProvider;

    private InjectProvider<MeetingManagementCustomerService> 
      provideMeetingManagementCustomerServiceProvider;

    private InjectProvider<MemoryUtils> provideMemoryUtils$libcore_citiProdReleaseProvider;

    /**
     * A bare String provider; nothing in its type distinguishes it from any other String, so
     * consumers depend on this field name alone.
     */
    private InjectProvider<String> provideModelId$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<NotifyRoutingResultEvent>> 
      provideNotifyRoutingResultEventStreamProvider;

    private InjectProvider<q_2<NumberOfRequestsExceededEvent>> 
      provideNumberOfRequestsExceededEventStreamProvider;

    private InjectProvider<OkHttpClient> provideOkHttpClientProvider;

    private InjectProvider<q_2<OnScreenDebugEvent>> 
      provideOnScreenDebugEventStreamProvider;

    private InjectProvider<q_2<OnlineLegitimationEvent>> 
      provideOnlineLegitimationEventStreamProvider;

    private InjectProvider<OnlineLegitimationRepository> 
      provideOnlineLegitimationRepositoryProvider;

    private InjectProvider<OnlineLegitimationService> 
      provideOnlineLegitimationServiceProvider;

    private InjectProvider<q_2<OnlineLegitimationStartRequestEvent>> 
      provideOnlineLegitimationStartRequestEventStreamProvider;

    private InjectProvider<q_2<ParticipantInfoUpdatedEvent>> 
      provideParticipantInfoUpdatedEventStreamProvider;

    private InjectProvider<ParticipantsInfoRepository> 
      provideParticipantsInfoRepositoryProvider;

    private InjectProvider<ParticipantsInfoService> provideParticipantsInfoServiceProvider;

    private InjectProvider<SharedPreferences> providePermissionsSharedPreferences$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<PhoneStateEvent>> 
      providePhoneStateEventStreamProvider;

    private InjectProvider<PresentationArrowTranslator> 
      providePresentationArrowTranslator$libcore_citiProdReleaseProvider;

    private InjectProvider<q_2<PresentationEvent>> 
      providePresentationEventStreamProvider;

  }
}
