package com.zennotor.util.di.component;

import app.di8.DoubleCheck;
import app.di8.InjectProvider;

import com.google.gson.Gson;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.StreamsModule;
import com.zennotor.util.di.module.StreamsModule_ProvideApplicationErrorEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideAudioOutputChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideBindChatListenersEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideCancelInitializationEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideClientAppSettingsEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideExtendKeepAliveEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideExtendSessionEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInitializationLogicEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionCreationFailedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideNumberOfRequestsExceededEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvidePhoneStateEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSecondInteractionConnectedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSessionExpiredEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSessionInitializationFailedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideUnregisteredSessionInitializedStreamFactory;
import com.zennotor.vcc.android.ChatHeadService;
import com.zennotor.vcc.android.ChatHeadService_MembersInjector;
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer;
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer_MembersInjector;
import com.zennotor.vcc.android.business.VccMediaProvider;
import com.zennotor.vcc.android.business.VccMediaProvider_MembersInjector;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityBroadcaster;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityBroadcaster_Factory;
import com.zennotor.vcc.android.components.lifecycle.LivebankLifecycleAppStateComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.video.LivebankVideoComponent;
import com.zennotor.vcc.android.components.video.rvframe.LivebankRvFrameEventAggregator;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent;
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.android.events.initialization.ClientAppSettingsEvent;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CancelInitializationEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InitializationLogicEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent;
import com.zennotor.vcc.android.feature.fileupload.LivebankFileUploader;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.kyc.LivebankKycInteractor;
import com.zennotor.vcc.android.feature.kyc.LivebankKycInteractor_Factory;
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent;
import com.zennotor.vcc.android.feature.kyc.mapping.KycEventToModelMapper;
import com.zennotor.vcc.android.feature.kyc.mapping.KycEventToModelMapper_Factory;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankImageProcessor_Factory;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.LivebankOLPInteractor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.LivebankOLPInteractor_Factory;
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.android.helpers.CpuAndMemoryAndGcStatusAsyncTask;
import com.zennotor.vcc.android.helpers.CpuAndMemoryAndGcStatusAsyncTask_MembersInjector;
import com.zennotor.vcc.android.helpers.LivebankFlavorChecker;
import com.zennotor.vcc.android.helpers.LivebankFlavorChecker_Factory;
import com.zennotor.vcc.android.helpers.NetworkConnectionTester;
import com.zennotor.vcc.android.helpers.NetworkConnectionTester_MembersInjector;
import com.zennotor.vcc.android.helpers.OkHttpWebSocketConnectivityTest;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider;
import com.zennotor.vcc.android.receivers.ClientScreenSharingBroadcastReceiver;
import com.zennotor.vcc.android.receivers.ClientScreenSharingBroadcastReceiver_MembersInjector;
import com.zennotor.vcc.android.receivers.TerminateBroadcastReceiver;
import com.zennotor.vcc.android.receivers.TerminateBroadcastReceiver_MembersInjector;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository;
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository;
import com.zennotor.vcc.android.repository.TermsRepository;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcController;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcProvider;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcProvider_MembersInjector;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnectionStatsProvider;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnectionStatsProvider_MembersInjector;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSender;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSender_MembersInjector;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcTurnUrlManager;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcSenderMetrics;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;
import com.zennotor.vcc.shared.statistics.VccStatisticsAggregator;

import javax.inject.Provider;

import jo.q_2;

/**
 * Holds the CoreComponent implementation that wires the object graph. Provider fields are assigned
 * once during initialization, and the inject methods below read them to fill fields on objects the
 * framework creates itself, such as services, receivers and renderers.
 */
public final class DaggerCoreComponent {
  /**
   * The provider fields are not final because they are assigned step by step during initialization
   * rather than in a constructor. Reading any of them before that has run yields null.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    private InjectProvider<q_2<ApplicationErrorEvent>> provideApplicationErrorEventStreamProvider;

    private InjectProvider<q_2<AudioOutputChangedEvent>> provideAudioOutputChangedEventStreamProvider;

    private InjectProvider<q_2<CancelInitializationEvent>> provideCancelInitializationEventStreamProvider;

    private InjectProvider<q_2<ClientAppSettingsEvent>> provideClientAppSettingsEventStreamProvider;

    private InjectProvider<q_2<InteractionWillNotBeCreatedEvent>> provideUnregisteredSessionInitializedStreamProvider;

    private InjectProvider<q_2<ExtendKeepAliveEvent>> provideExtendKeepAliveEventStreamProvider;

    private InjectProvider<q_2<ExtendSessionEvent>> provideExtendSessionEventStreamProvider;

    private InjectProvider<q_2<InitializationLogicEvent>> provideInitializationLogicEventStreamProvider;

    private InjectProvider<q_2<InteractionCreationFailedEvent>> provideInteractionCreationFailedEventStreamProvider;

    private InjectProvider<q_2<PhoneStateEvent>> providePhoneStateEventStreamProvider;

    private InjectProvider<q_2<RemoteLoggerErrorActivityEvent>> provideRemoteLoggerErrorActivityEventStreamProvider;

    private InjectProvider<q_2<SessionInitializationFailedEvent>> provideSessionInitializationFailedEventStreamProvider;

    private InjectProvider<q_2<SessionExpiredEvent>> provideSessionExpiredEventStreamProvider;

    private InjectProvider<q_2<NumberOfRequestsExceededEvent>> provideNumberOfRequestsExceededEventStreamProvider;

    private InjectProvider<q_2<SecondInteractionConnectedEvent>> provideSecondInteractionConnectedEventStreamProvider;

    private InjectProvider<q_2<BindChatListenersEvent>> provideBindChatListenersEventStreamProvider;

    private InjectProvider<InteractionConfig> provideInteractionConfigProvider;

    private InjectProvider<InteractionEventAggregator> interactionEventAggregatorProvider;

    private InjectProvider<VccMediaServicesController> vccMediaServicesControllerProvider;

    private InjectProvider<LivebankWebRtcController> livebankWebRtcControllerProvider;

    private InjectProvider<LivebankWebRtcTurnUrlManager> livebankWebRtcTurnUrlManagerProvider;

    private InjectProvider<Gson> provideGsonProvider;

    private InjectProvider<ClientOperationRepository> provideClientOperationRepositoryProvider;

    private InjectProvider<OnlineLegitimationRepository> provideOnlineLegitimationRepositoryProvider;

    private InjectProvider<LivebankInteractionNavigatorProvider> livebankInteractionNavigatorProvider;

    private InjectProvider<TermsRepository> provideTermsRepositoryProvider;

    private InjectProvider<LivebankFileUploader> livebankFileUploaderProvider;

    private InjectProvider<InteractionStatsAggregator> interactionStatsAggregatorProvider;

    private InjectProvider<LivebankOLPComponent> livebankOLPComponentProvider;

    private InjectProvider<LivebankVideoComponent> livebankVideoComponentProvider;

    private InjectProvider<LivebankOLPInteractor> livebankOLPInteractorProvider;

    private InjectProvider<KnowYourCustomerRepository> provideKnowYourCustomerRepositoryProvider;

    private InjectProvider<KycEventToModelMapper> kycEventToModelMapperProvider;

    private InjectProvider<AccessibilityProvider> accessibilityProvider;

    private InjectProvider<LivebankKycComponent> livebankKycComponentProvider;

    private InjectProvider<LivebankKycInteractor> livebankKycInteractorProvider;

    private InjectProvider<VccStatisticsAggregator> vccStatisticsAggregatorProvider;

    private InjectProvider<LivebankDefaultExternalAppCommunicationApi> livebankDefaultExternalAppCommunicationApiProvider;

    private InjectProvider<LivebankInteractionStateProvider> livebankInteractionStateProvider;

    private InjectProvider<LivebankLifecycleAppStateComponent> livebankLifecycleAppStateComponentProvider;

    private InjectProvider<UserGlobalInactivityBroadcaster> userGlobalInactivityBroadcasterProvider;

    private InjectProvider<LivebankFlavorChecker> livebankFlavorCheckerProvider;

    private InjectProvider<ClientSystemInfoProvider> clientSystemInfoProvider;

    private InjectProvider<LivebankRvFrameEventAggregator> livebankRvFrameEventAggregatorProvider;

    private InjectProvider<OkHttpWebSocketConnectivityTest> okHttpWebSocketConnectivityTestProvider;

    private InjectProvider<LivebankWebRtcReceiverMetrics> livebankWebRtcReceiverMetricsProvider;

    private InjectProvider<LivebankWebRtcSenderMetrics> livebankWebRtcSenderMetricsProvider;

    private InjectProvider<IAudioPlayer> provideAudioAgentGuestPlayer$libcore_citiProdReleaseProvider;

    private InjectProvider<IAudioStreamer> provideAudioStreamer$libcore_citiProdReleaseProvider;

    private InjectProvider<ExitActionsNavigator> provideUserExitActionsController$libcore_citiProdReleaseProvider;

    private InjectProvider<LivebankScreenSharingComponent> livebankScreenSharingComponentProvider;

    /**
     * Assigns the providers for the OLP and KYC interactors, the inactivity broadcaster, the
     * flavor checker and every event stream. Each factory receives the current value of the
     * provider fields it reads, so those fields must already be assigned when this method runs. A
     * field that is still null at that moment is captured as null and fails only later, when get()
     * is first called.
     */
    private void initialize4(final CoreModule coreModuleParam,
        final StreamsModule streamsModuleParam) {

      // Wrapped in DoubleCheck.provider, so the interactor is built on the first get() and the
      // same instance is returned to every later caller of this component. The raw Provider casts
      // bypass generic checking, so a wrong argument type here is not caught at compile time.
      this.livebankOLPInteractorProvider = DoubleCheck.provider(LivebankOLPInteractor_Factory.create((Provider) livebankInteractionNavigatorProvider, provideOnlineLegitimationRepositoryProvider, provideTermsRepositoryProvider, (Provider) livebankFileUploaderProvider, (Provider) LivebankImageProcessor_Factory.create(), provideClientOperationRepositoryProvider, (Provider) livebankOLPComponentProvider, (Provider) livebankVideoComponentProvider));
      // Assigned before the KYC interactor provider because that factory takes this field's value
      // as an argument.
      this.kycEventToModelMapperProvider = DoubleCheck.provider(KycEventToModelMapper_Factory.create(provideGsonProvider));
      // Relies on kycEventToModelMapperProvider having been assigned on the line above. Swapping
      // these two lines would hand the KYC interactor factory a null mapper provider.
      this.livebankKycInteractorProvider = DoubleCheck.provider(LivebankKycInteractor_Factory.create((Provider) livebankKycComponentProvider, (Provider) livebankVideoComponentProvider, (Provider) livebankInteractionNavigatorProvider, (Provider) LivebankImageProcessor_Factory.create(), (Provider) livebankFileUploaderProvider, kycEventToModelMapperProvider, (Provider) accessibilityProvider, provideKnowYourCustomerRepositoryProvider));
      // The broadcaster is built from the external app communication API, the interaction state
      // and the app lifecycle state. These three providers must be assigned before this line for
      // the same reason as above.
      this.userGlobalInactivityBroadcasterProvider = DoubleCheck.provider(UserGlobalInactivityBroadcaster_Factory.create((Provider) livebankDefaultExternalAppCommunicationApiProvider, (Provider) livebankInteractionStateProvider, (Provider) livebankLifecycleAppStateComponentProvider));
      // Cached, so the flavor is taken from the first InteractionConfig this provider returns and
      // is not recomputed afterwards.
      this.livebankFlavorCheckerProvider = DoubleCheck.provider(LivebankFlavorChecker_Factory.create(provideInteractionConfigProvider));
      // All event stream providers share interactionEventAggregatorProvider, so every stream is
      // derived from the same aggregator. Each is cached, so all injection sites subscribe to one
      // observable per event type rather than each getting its own.
      this.provideApplicationErrorEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideApplicationErrorEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideAudioOutputChangedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideAudioOutputChangedEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideCancelInitializationEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideCancelInitializationEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideClientAppSettingsEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideClientAppSettingsEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      // Builds the stream for InteractionWillNotBeCreatedEvent, although the field and factory
      // name refer to an unregistered session being initialized.
      this.provideUnregisteredSessionInitializedStreamProvider = DoubleCheck.provider(StreamsModule_ProvideUnregisteredSessionInitializedStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideExtendKeepAliveEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideExtendKeepAliveEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideExtendSessionEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideExtendSessionEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideInitializationLogicEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideInitializationLogicEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideInteractionCreationFailedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideInteractionCreationFailedEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.providePhoneStateEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvidePhoneStateEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideRemoteLoggerErrorActivityEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideSessionInitializationFailedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideSessionInitializationFailedEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideSessionExpiredEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideSessionExpiredEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideNumberOfRequestsExceededEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideNumberOfRequestsExceededEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideSecondInteractionConnectedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideSecondInteractionConnectedEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
      this.provideBindChatListenersEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideBindChatListenersEventStreamFactory.create(streamsModuleParam, interactionEventAggregatorProvider));
    }

    /**
     * Member injection for an instance that already exists. The dependency is fetched with get()
     * at injection time, not when the component is set up. The same instance is returned so
     * callers can chain the call.
     */
    private ChatHeadService injectChatHeadService(ChatHeadService instance) {
      ChatHeadService_MembersInjector.injectInteractionEventAggregator(instance, interactionEventAggregatorProvider.get());
      return instance;
    }

    /**
     * The receiver is created outside this component, so its screen sharing component is filled in
     * here when injection is requested.
     */
    private ClientScreenSharingBroadcastReceiver injectClientScreenSharingBroadcastReceiver(ClientScreenSharingBroadcastReceiver instance) {
      ClientScreenSharingBroadcastReceiver_MembersInjector.injectScreenSharingComponent(instance, livebankScreenSharingComponentProvider.get());
      return instance;
    }

    /**
     * Supplies the system info provider to the async task. This must run before the task executes,
     * or the task sees an empty field.
     */
    private CpuAndMemoryAndGcStatusAsyncTask injectCpuAndMemoryAndGcStatusAsyncTask(CpuAndMemoryAndGcStatusAsyncTask instance) {
      CpuAndMemoryAndGcStatusAsyncTask_MembersInjector.injectSystemInfoProvider(instance, clientSystemInfoProvider.get());
      return instance;
    }

    private GlYuvRenderer injectGlYuvRenderer(GlYuvRenderer instance) {
      GlYuvRenderer_MembersInjector.injectVccStatisticsAggregator(instance, vccStatisticsAggregatorProvider.get());
      return instance;
    }

    /**
     * Only the rv frame event aggregator is injected here. All other state of the stats provider
     * is set up elsewhere.
     */
    private LivebankWebRtcConnectionStatsProvider injectLivebankWebRtcConnectionStatsProvider(
        LivebankWebRtcConnectionStatsProvider instance) {
      LivebankWebRtcConnectionStatsProvider_MembersInjector.injectRvFrameEventAggregator(instance, livebankRvFrameEventAggregatorProvider.get());
      return instance;
    }

    /**
     * Injects four collaborators in a fixed order. The peer connection factory comes from a method
     * call rather than a provider field, so it is obtained afresh from that method on every
     * injection.
     */
    private LivebankWebRtcProvider injectLivebankWebRtcProvider(LivebankWebRtcProvider instance) {
      LivebankWebRtcProvider_MembersInjector.injectInjectedVccMediaServicesController(instance, vccMediaServicesControllerProvider.get());
      LivebankWebRtcProvider_MembersInjector.injectInjectedPeerConnectionFactory(instance, peerConnectionFactory());
      // The receiver and sender metrics come from separate providers. The sender metrics provider
      // is also used by injectLivebankWebRtcSender, so both objects draw from the same provider.
      LivebankWebRtcProvider_MembersInjector.injectInjectedWebRtcReceiverMetrics(instance, livebankWebRtcReceiverMetricsProvider.get());
      LivebankWebRtcProvider_MembersInjector.injectInjectedWebRtcSenderMetrics(instance, livebankWebRtcSenderMetricsProvider.get());
      return instance;
    }

    /**
     * Gives the sender the same sender metrics provider as LivebankWebRtcProvider, plus the
     * interaction stats aggregator.
     */
    private LivebankWebRtcSender injectLivebankWebRtcSender(LivebankWebRtcSender instance) {
      LivebankWebRtcSender_MembersInjector.injectWebRtcSenderMetrics(instance, livebankWebRtcSenderMetricsProvider.get());
      LivebankWebRtcSender_MembersInjector.injectStatsAggregator(instance, interactionStatsAggregatorProvider.get());
      return instance;
    }

    /**
     * The connectivity tester needs the TURN URL manager, the WebRTC controller and the WebSocket
     * test. All three are resolved at the moment of injection.
     */
    private NetworkConnectionTester injectNetworkConnectionTester(NetworkConnectionTester instance) {
      NetworkConnectionTester_MembersInjector.injectWebRtcTurnUrlManager(instance, livebankWebRtcTurnUrlManagerProvider.get());
      NetworkConnectionTester_MembersInjector.injectWebRtcController(instance, livebankWebRtcControllerProvider.get());
      NetworkConnectionTester_MembersInjector.injectWebSocketConnectivityTest(instance, okHttpWebSocketConnectivityTestProvider.get());
      return instance;
    }

    /**
     * The exit actions navigator is resolved from its provider when the receiver is injected.
     * Receivers injected at different times can therefore observe a different instance only if
     * that provider is not cached.
     */
    private TerminateBroadcastReceiver injectTerminateBroadcastReceiver(TerminateBroadcastReceiver instance) {
      TerminateBroadcastReceiver_MembersInjector.injectExitActionsNavigator(instance, provideUserExitActionsController$libcore_citiProdReleaseProvider.get());
      return instance;
    }

    private VccMediaProvider injectVccMediaProvider(VccMediaProvider instance) {
      VccMediaProvider_MembersInjector.injectInjectAudioAgentHostPlayer(instance, provideAudioAgentHostPlayer$libcore_citiProdReleaseProvider.get());
      VccMediaProvider_MembersInjector.injectInjectAudioAgentGuestPlayer(instance, provideAudioAgentGuestPlayer$libcore_citiProdReleaseProvider.get());
      VccMediaProvider_MembersInjector.injectInjectVideoAgentHostPlayer(instance, provideVideoAgentHostPlayerProvider.get());
      VccMediaProvider_MembersInjector.injectInjectVideoAgentGuestPlayer(instance, provideVideoAgentGuestPlayerProvider.get());
      VccMediaProvider_MembersInjector.injectInjectAudioStreamer(instance, provideAudioStreamer$libcore_citiProdReleaseProvider.get());
      VccMediaProvider_MembersInjector.injectInjectVideoStreamer(instance, provideVideoStreamer$libcore_citiProdReleaseProvider.get());
      return instance;
    }
  }
}
