package com.zennotor.util.di.component;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import app.di8.DelegateFactory;
import app.di8.DoubleCheck;
import com.zennotor.util.di.module.BaseCoreModule_AndroidMainHandlerFactory;
import com.zennotor.util.di.module.BaseCoreModule_AndroidWorkerHandlerFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideAudioAgentGuestPlayer$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideAudioManager$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideDataContractSerializerFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideExecutionIdGeneratorFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideFastCustomizationConfigFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideFilesDirFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideGsonFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideGsonPrettyFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInitializationState$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInitializationStepStream$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInteractionConfigFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideMemoryUtils$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideOkHttpClientFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideSafeThreadFactoryFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideTextResourcesProviderFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideThreadFactoryFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideVccMediaProviderFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideWebRtcProvider$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideBrandingRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideBrandingServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientOperationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientOperationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideHistogramDataCollectionRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideHistogramDataCollectionServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionOperationsRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideLogRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideLogServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideMediaRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideMediaServiceFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.StreamsModule;
import com.zennotor.util.di.module.StreamsModule_ProvideChangeInteractionTypeEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideChangeInteractionTypePermissionRequestedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionInitializedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionStateChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionTypeChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideScreenOrientationChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory;
import com.zennotor.util.nio.NioClient;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.util.nio.NioClientProvider_Factory;
import com.zennotor.util.nio.NioClient_Factory;
import com.zennotor.vcc.android.business.MediaServicesNotifier;
import com.zennotor.vcc.android.business.MediaServicesNotifier_Factory;
import com.zennotor.vcc.android.business.VccMediaServicesController_Factory;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo_Factory;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor_Factory;
import com.zennotor.vcc.android.components.lifecycle.LivebankLifecycleAppStateComponent;
import com.zennotor.vcc.android.components.lifecycle.LivebankLifecycleAppStateComponent_Factory;
import com.zennotor.vcc.android.components.navigation.LivebankUserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.LivebankUserInteractorProvider_Factory;
import com.zennotor.vcc.android.components.permissions.LivebankPermissionsComponent;
import com.zennotor.vcc.android.components.permissions.LivebankPermissionsComponent_Factory;
import com.zennotor.vcc.android.encoding.video.encoder.Vp8ConfigurationProvider_Factory;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator_Factory;
import com.zennotor.vcc.android.helpers.OkHttpWebSocketConnectivityTest;
import com.zennotor.vcc.android.helpers.OkHttpWebSocketConnectivityTest_Factory;
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider_Factory;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.LivebankInteractionTypeProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.LivebankInteractionTypeProvider_Factory;
import com.zennotor.vcc.android.interaction.upgrade.LivebankUpgradeController;
import com.zennotor.vcc.android.interaction.upgrade.LivebankUpgradeController_Factory;
import com.zennotor.vcc.android.repository.BrandingRepository;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.webrtc.LivebankScreenSharingCapturer;
import com.zennotor.vcc.android.webrtc.LivebankScreenSharingCapturer_Factory;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcController;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcController_Factory;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcInitializer;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcInitializer_Factory;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcObject;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcObject_Factory;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcPresenter;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcPresenter_Factory;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcReceiverCreator;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcReceiverCreator_Factory;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcSenderCreator;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcSenderCreator_Factory;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSignalling_Factory;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcStreamReadinessHandler_Factory;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider_Factory;
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider_Factory;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcCompatibilityTest;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcCompatibilityTest_Factory;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcTurnUrlManager;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcTurnUrlManager_Factory;
import com.zennotor.vcc.business.communication.ClientChannelFactory;
import com.zennotor.vcc.business.communication.ClientChannelFactory_Factory;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider_Factory;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring_Factory;
import com.zennotor.vcc.shared.communication.TcpChannelModifierFactory_Factory;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.mediaChannels.LivebankMediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.mediaChannels.LivebankMediaChannelsAggregator_Factory;
import com.zennotor.vcc.shared.communication.service.BrandingService;
import com.zennotor.vcc.shared.communication.service.ClientOperationService;
import com.zennotor.vcc.shared.configuration.CitiColorProvider;
import com.zennotor.vcc.shared.configuration.CitiColorProvider_Factory;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider_Factory;
import com.zennotor.vcc.shared.configuration.StyleProvider_Factory;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionEventAggregator_Factory;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService_Factory;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionObject_Factory;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.interaction.SessionObject_Factory;
import com.zennotor.vcc.shared.interaction.TimeProvider;
import com.zennotor.vcc.shared.interaction.TimeProvider_Factory;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController_Factory;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcReceiverMetrics_Factory;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcSenderMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcSenderMetrics_Factory;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider_Factory;
import com.zennotor.vcc.shared.media.audio.AudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.AudioDecoderFactory_Factory;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.screen.ScreenSharingPlayer;
import com.zennotor.vcc.shared.media.screen.ScreenSharingPlayer_Factory;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider_Factory;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationStreamHandler;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationStreamHandler_Factory;
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig_Factory;
import com.zennotor.vcc.shared.media.video.VideoSynchronizationLogic_Factory;
import com.zennotor.vcc.shared.media.video.incoming.FileAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.video.incoming.FileAdaptationStatisticsMonitor_Factory;
import com.zennotor.vcc.shared.media.video.incoming.LivebankIncomingVideoBandwidthMonitor;
import com.zennotor.vcc.shared.media.video.incoming.LivebankIncomingVideoBandwidthMonitor_Factory;
import com.zennotor.vcc.shared.statistics.VccStatisticsAggregator_Factory;
import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

import jo.q_2;

/**
 * Holds the component implementation. All wiring happens in initialize, and each binding lives in
 * one provider field.
 */
public final class DaggerCoreComponent {
  /**
   * Implements CoreComponent. Every binding is reached through a provider field filled during
   * initialize.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    /**
     * These fields stay null until initialize has run, so no get() may happen on any of them
     * before it returns.
     */
    private dagger.internal.Provider<Handler> androidMainHandlerProvider;
    private dagger.internal.Provider<Handler> androidWorkerHandlerProvider;
    private dagger.internal.Provider<AnnotationPresenterProvider> annotationPresenterProvider;
    private dagger.internal.Provider<AnnotationStreamHandler> annotationStreamHandlerProvider;
    private dagger.internal.Provider<AudioDecoderFactory> audioDecoderFactoryProvider;
    private dagger.internal.Provider<CitiColorProvider> citiColorProvider;
    private dagger.internal.Provider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;
    private dagger.internal.Provider<ClientChannelFactory> clientChannelFactoryProvider;
    private dagger.internal.Provider<ClientSystemInfoProvider> clientSystemInfoProvider;
    private dagger.internal.Provider<ClientUpgradeService> clientUpgradeServiceProvider;
    private dagger.internal.Provider<ConnectionInfo> connectionInfoProvider;
    private dagger.internal.Provider<FileAdaptationStatisticsMonitor> fileAdaptationStatisticsMonitorProvider;
    private dagger.internal.Provider<InteractionChannelsMonitoring> interactionChannelsMonitoringProvider;
    private dagger.internal.Provider<InteractionEventAggregator> interactionEventAggregatorProvider;
    private dagger.internal.Provider<InteractionObject> interactionObjectProvider;
    private dagger.internal.Provider<InteractionStatsAggregator> interactionStatsAggregatorProvider;
    private dagger.internal.Provider<LivebankClientWindowStateController> livebankClientWindowStateControllerProvider;
    private dagger.internal.Provider<LivebankIncomingVideoBandwidthMonitor> livebankIncomingVideoBandwidthMonitorProvider;
    private dagger.internal.Provider<LivebankInteractionStateProvider> livebankInteractionStateProvider;
    private dagger.internal.Provider<LivebankInteractionTypeProvider> livebankInteractionTypeProvider;
    private dagger.internal.Provider<LivebankLifecycleAppStateComponent> livebankLifecycleAppStateComponentProvider;
    private dagger.internal.Provider<LivebankMediaChannelsAggregator> livebankMediaChannelsAggregatorProvider;
    private dagger.internal.Provider<LivebankPermissionsComponent> livebankPermissionsComponentProvider;
    private dagger.internal.Provider<LivebankScreenSharingCapturer> livebankScreenSharingCapturerProvider;
    private dagger.internal.Provider<LivebankUpgradeController> livebankUpgradeControllerProvider;
    private dagger.internal.Provider<LivebankUserInteractorProvider> livebankUserInteractorProvider;
    private dagger.internal.Provider<LivebankWebRtcCompatibilityTest> livebankWebRtcCompatibilityTestProvider;
    private dagger.internal.Provider<LivebankWebRtcController> livebankWebRtcControllerProvider;
    private dagger.internal.Provider<LivebankWebRtcInitializer> livebankWebRtcInitializerProvider;
    private dagger.internal.Provider<LivebankWebRtcObject> livebankWebRtcObjectProvider;
    private dagger.internal.Provider<LivebankWebRtcPresenter> livebankWebRtcPresenterProvider;
    private dagger.internal.Provider<LivebankWebRtcReceiverCreator> livebankWebRtcReceiverCreatorProvider;
    private dagger.internal.Provider<LivebankWebRtcReceiverMetrics> livebankWebRtcReceiverMetricsProvider;
    private dagger.internal.Provider<LivebankWebRtcSenderCreator> livebankWebRtcSenderCreatorProvider;
    private dagger.internal.Provider<LivebankWebRtcSenderMetrics> livebankWebRtcSenderMetricsProvider;
    private dagger.internal.Provider<LivebankWebRtcSignalling> livebankWebRtcSignallingProvider;
    private dagger.internal.Provider<LivebankWebRtcStreamReadinessHandler> livebankWebRtcStreamReadinessHandlerProvider;
    private dagger.internal.Provider<LivebankWebRtcTurnUrlManager> livebankWebRtcTurnUrlManagerProvider;
    private dagger.internal.Provider<MediaServicesNotifier> mediaServicesNotifierProvider;
    private dagger.internal.Provider<NioClient> nioClientProvider;
    /**
     * nioClientProvider holds NioClient, while nioClientProvider2 holds NioClientProvider; the
     * numeric suffix is the only thing keeping the two names apart.
     */
    private dagger.internal.Provider<NioClientProvider> nioClientProvider2;
    private dagger.internal.Provider<OkHttpWebSocketConnectivityTest> okHttpWebSocketConnectivityTestProvider;
    /**
     * Guest and host audio players share one type and are told apart only by field name.
     */
    private dagger.internal.Provider<IAudioPlayer> provideAudioAgentGuestPlayer$libcore_citiProdReleaseProvider;
    private dagger.internal.Provider<IAudioPlayer> provideAudioAgentHostPlayer$libcore_citiProdReleaseProvider;
    private dagger.internal.Provider<AudioManager> provideAudioManager$libcore_citiProdReleaseProvider;
    private dagger.internal.Provider<BrandingRepository> provideBrandingRepositoryProvider;
    private dagger.internal.Provider<BrandingService> provideBrandingServiceProvider;
    private dagger.internal.Provider<q_2<ChangeInteractionTypeEvent>> provideChangeInteractionTypeEventStreamProvider;
    private dagger.internal.Provider<q_2<ChangeInteractionTypePermissionRequestedEvent>> provideChangeInteractionTypePermissionRequestedEventStreamProvider;
    private dagger.internal.Provider<ClientOperationRepository> provideClientOperationRepositoryProvider;
    private dagger.internal.Provider<ClientOperationService> provideClientOperationServiceProvider;
    private dagger.internal.Provider<Context> provideContext$libcore_citiProdReleaseProvider;
    private dagger.internal.Provider<DataContractSerializer> provideDataContractSerializerProvider;
    private dagger.internal.Provider<ExecutionIdGenerator> provideExecutionIdGeneratorProvider;
    private dagger.internal.Provider<FastCustomizationConfig> provideFastCustomizationConfigProvider;

    /**
     * Builds every provider in one pass. Each create call keeps the provider objects it is given,
     * not whatever those fields hold later, so a field must be assigned before any line passes it
     * on; moving a line above the one that fills a field it reads would hand that factory null.
     * Assignments written inside argument lists run before the enclosing call, which is why many
     * fields are set mid-expression.
     */
    private void initialize(CoreModule module, StreamsModule streamsModule) {
      // The OkHttp client and Gson are memoized and reused by every service factory below.
      provideOkHttpClientProvider = DoubleCheck.provider(BaseCoreModule_ProvideOkHttpClientFactory.create(module));
      provideGsonProvider = DoubleCheck.provider(BaseCoreModule_ProvideGsonFactory.create(module));
      // Providers wrapped in DoubleCheck hand out one instance per component, made on the first
      // get(). The bare factories elsewhere in this method go back to the module or constructor on
      // every get().
      sessionObjectProvider = DoubleCheck.provider(SessionObject_Factory.create());
      this.timeProvider = DoubleCheck.provider(TimeProvider_Factory.create());
      // The context provider is assigned inside this argument list and is not wrapped, so every
      // get() on it calls the module again. Many later lines read this field, so this line must
      // stay ahead of all of them.
      provideTextResourcesProvider = DoubleCheck.provider(BaseCoreModule_ProvideTextResourcesProviderFactory.create(module,
          provideContext$libcore_citiProdReleaseProvider = BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory.create(module)));
      // InteractionObject is provided through a delegate, since its state provider depends on the event aggregator that depends on it
      livebankInteractionStateProvider = DoubleCheck.provider(LivebankInteractionStateProvider_Factory.create(this.interactionEventAggregatorProvider = DoubleCheck.provider(InteractionEventAggregator_Factory.create(this.interactionObjectProvider = new DelegateFactory<>()))));
      // The type provider takes no inputs. It must exist before setDelegate because
      // InteractionObject is built from it.
      dagger.internal.Provider interactionTypeProvider = livebankInteractionTypeProvider = DoubleCheck.provider(LivebankInteractionTypeProvider_Factory.create());
      // Binds the InteractionObject delegate made for the aggregator above. This has to run once,
      // after the state and type providers exist and before anything calls get() on the
      // interaction object provider. The providers built earlier only stored the delegate
      // reference, so they see this binding when they are first asked for a value.
      DelegateFactory.setDelegate(this.interactionObjectProvider,
          DoubleCheck.provider(InteractionObject_Factory.create((Provider) this.timeProvider, provideTextResourcesProvider,
          (Provider) livebankInteractionStateProvider, interactionTypeProvider)));
      // The execution id generator gets the delegate before it is bound. This works because only
      // the reference is stored here, and get() happens later.
      provideExecutionIdGeneratorProvider = DoubleCheck.provider(BaseCoreModule_ProvideExecutionIdGeneratorFactory.create(module,
          (Provider) this.interactionObjectProvider));
      this.livebankLifecycleAppStateComponentProvider = DoubleCheck.provider(LivebankLifecycleAppStateComponent_Factory.create());
      // The cast recovers the concrete factory type from the field assignment so it can be passed
      // on as factory. The step stream factory is unscoped, but the initialization state behind it
      // is memoized, so every step stream the module builds is handed the same state instance.
      BaseCoreModule_ProvideInitializationStepStream$libcore_citiProdReleaseFactory factory = (BaseCoreModule_ProvideInitializationStepStream$libcore_citiProdReleaseFactory) (provideInitializationStepStream$libcore_citiProdReleaseProvider = BaseCoreModule_ProvideInitializationStepStream$libcore_citiProdReleaseFactory.create(module,
          provideInitializationState$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideInitializationState$libcore_citiProdReleaseFactory.create(module))));
      // The inactivity monitor is memoized and is passed to every repository built below, so it
      // must exist before the first of them.
      sessionInactivityMonitorProvider = DoubleCheck.provider(SessionInactivityMonitor_Factory.create((Provider) this.livebankLifecycleAppStateComponentProvider,
          (Provider) sessionObjectProvider, (Provider) this.interactionEventAggregatorProvider, factory));
      // Unscoped, so every consumer that calls get() receives a new ConnectionInfo.
      connectionInfoProvider = ConnectionInfo_Factory.create(provideContext$libcore_citiProdReleaseProvider);
      // The permissions component is memoized, so the system info provider and the media services
      // controller share one instance and one set of preferences.
      dagger.internal.Provider permissionsComponentProvider = livebankPermissionsComponentProvider = DoubleCheck.provider(LivebankPermissionsComponent_Factory.create(providePermissionsSharedPreferences$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_citiProdReleaseFactory.create(module,
          provideContext$libcore_citiProdReleaseProvider))));
      clientSystemInfoProvider = DoubleCheck.provider(ClientSystemInfoProvider_Factory.create(provideContext$libcore_citiProdReleaseProvider,
          connectionInfoProvider, permissionsComponentProvider));
      livebankWebRtcSenderMetricsProvider = DoubleCheck.provider(LivebankWebRtcSenderMetrics_Factory.create());
      // Interaction config is unscoped, so each get() calls the module. factory1 is the same
      // object as the field, kept in its concrete type.
      BaseCoreModule_ProvideInteractionConfigFactory factory1 = (BaseCoreModule_ProvideInteractionConfigFactory) (provideInteractionConfigProvider = BaseCoreModule_ProvideInteractionConfigFactory.create(module));
      // Every repository below follows this shape: a service factory built inline from the OkHttp
      // client, interaction config and Gson, then a repository factory that takes that service
      // plus session, interaction object, event aggregator, execution id generator, config, Gson
      // and inactivity monitor. Neither is wrapped in DoubleCheck, so each get() on the repository
      // goes back to the module. Config and Gson each appear twice, so a swap of same-typed
      // arguments would go unnoticed.
      provideHistogramDataCollectionRepositoryProvider = BaseServicesCoreModule_ProvideHistogramDataCollectionRepositoryFactory.create(module,
          provideHistogramDataCollectionServiceProvider = BaseServicesCoreModule_ProvideHistogramDataCollectionServiceFactory.create(module,
          provideOkHttpClientProvider, factory1, provideGsonProvider), (Provider) sessionObjectProvider,
          (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider,
          provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider,
          sessionInactivityMonitorProvider);
      dagger.internal.Provider fastCustomizationConfigProvider = provideFastCustomizationConfigProvider = DoubleCheck.provider(BaseCoreModule_ProvideFastCustomizationConfigFactory.create(module));
      styleProvider = DoubleCheck.provider(StyleProvider_Factory.create(provideContext$libcore_citiProdReleaseProvider, fastCustomizationConfigProvider));
      // factory2 is the branding repository provider, kept so it can be handed to the color
      // provider on the next line.
      BaseServicesCoreModule_ProvideBrandingRepositoryFactory factory2 = (BaseServicesCoreModule_ProvideBrandingRepositoryFactory) (provideBrandingRepositoryProvider = BaseServicesCoreModule_ProvideBrandingRepositoryFactory.create(module,
          provideBrandingServiceProvider = BaseServicesCoreModule_ProvideBrandingServiceFactory.create(module,
          provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider),
          (Provider) sessionObjectProvider, (Provider) this.interactionObjectProvider,
          (Provider) this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider,
          provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider));
      dagger.internal.Provider colorProvider = citiColorProvider = DoubleCheck.provider(CitiColorProvider_Factory.create(provideContext$libcore_citiProdReleaseProvider,
          factory2));
      // The application configuration provider is read by about a dozen later providers. It must
      // be assigned here, before the TCP modifier, TURN url manager and WebRTC lines use it.
      dagger.internal.Provider configurationProvider = this.clientApplicationConfigurationProvider = DoubleCheck.provider(ClientApplicationConfigurationProvider_Factory.create(provideContext$libcore_citiProdReleaseProvider,
          provideInteractionConfigProvider, (Provider) styleProvider, colorProvider));
      // The stats aggregator is needed by the receiver creator, so it must be built before that
      // line.
      interactionStatsAggregatorProvider = DoubleCheck.provider(InteractionStatsAggregator_Factory.create(provideHistogramDataCollectionRepositoryProvider,
          (Provider) this.timeProvider, configurationProvider, (Provider) this.interactionObjectProvider,
          (Provider) this.interactionEventAggregatorProvider));
      // Each event stream is memoized and derived from the aggregator, so every consumer of a
      // given stream sees the same stream object.
      this.provideInteractionStateChangedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideInteractionStateChangedEventStreamFactory.create(streamsModule,
          this.interactionEventAggregatorProvider));
      dagger.internal.Provider threadFactoryProvider = this.provideThreadFactoryProvider = DoubleCheck.provider(BaseCoreModule_ProvideThreadFactoryFactory.create(module));
      // The NioClient factory is unscoped, while the NioClientProvider around it is memoized. Both
      // receive the same memoized thread factory.
      nioClientProvider2 = DoubleCheck.provider(NioClientProvider_Factory.create(nioClientProvider = NioClient_Factory.create((Provider) this.interactionEventAggregatorProvider,
          threadFactoryProvider), this.provideThreadFactoryProvider));
      provideLogRepositoryProvider = BaseServicesCoreModule_ProvideLogRepositoryFactory.create(module,
          provideLogServiceProvider = BaseServicesCoreModule_ProvideLogServiceFactory.create(module,
          provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider),
          (Provider) sessionObjectProvider, (Provider) this.interactionObjectProvider,
          (Provider) this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider,
          provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
      dagger.internal.Provider workerHandlerProvider = androidWorkerHandlerProvider = DoubleCheck.provider(BaseCoreModule_AndroidWorkerHandlerFactory.create(module));
      // The statistics aggregator posts through the worker handler built on the line above and
      // writes through the log repository.
      vccStatisticsAggregatorProvider = DoubleCheck.provider(VccStatisticsAggregator_Factory.create((Provider) this.interactionObjectProvider,
          provideGsonProvider, provideLogRepositoryProvider, workerHandlerProvider));
      // This local shadows the field. The TCP modifier factory receives the configuration provider
      // as both its first and third argument.
      dagger.internal.Provider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider = this.clientApplicationConfigurationProvider;
      tcpChannelModifierFactoryProvider = DoubleCheck.provider(TcpChannelModifierFactory_Factory.create((Provider) clientApplicationConfigurationProvider,
          (Provider) this.interactionEventAggregatorProvider,
          (Provider) clientApplicationConfigurationProvider));
      // This is a separate thread factory from the one at the NioClient line. Only the channel
      // factory takes this one.
      provideSafeThreadFactoryProvider = DoubleCheck.provider(BaseCoreModule_ProvideSafeThreadFactoryFactory.create(module));
      provideSendWebRtcSignallingDataEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory.create(streamsModule,
          this.interactionEventAggregatorProvider));
      provideInteractionInitializedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideInteractionInitializedEventStreamFactory.create(streamsModule,
          this.interactionEventAggregatorProvider));
      provideInteractionTypeChangedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideInteractionTypeChangedEventStreamFactory.create(streamsModule,
          this.interactionEventAggregatorProvider));
      provideMediaRepositoryProvider = BaseServicesCoreModule_ProvideMediaRepositoryFactory.create(module,
          provideMediaServiceProvider = BaseServicesCoreModule_ProvideMediaServiceFactory.create(module,
          provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider),
          (Provider) sessionObjectProvider, (Provider) this.interactionObjectProvider,
          (Provider) this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider,
          provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
      // The TURN url manager feeds the TURN authentication, signalling, compatibility test,
      // creators, initializer and controller, so it must precede all of them.
      dagger.internal.Provider turnUrlManagerProvider = livebankWebRtcTurnUrlManagerProvider = DoubleCheck.provider(LivebankWebRtcTurnUrlManager_Factory.create((Provider) this.clientApplicationConfigurationProvider));
      // TURN authentication is shared by signalling, the compatibility test, and the sender and
      // receiver creators, so they all use one memoized instance.
      dagger.internal.Provider turnAuthenticationProvider = webRtcTurnAuthenticationProvider = DoubleCheck.provider(WebRtcTurnAuthenticationProvider_Factory.create((Provider) this.interactionObjectProvider,
          turnUrlManagerProvider, (Provider) this.timeProvider));
      // The signalling provider is assigned here, nested in the readiness handler call. The sender
      // creator, receiver creator, initializer and controller below read this field, so this line
      // must precede them.
      livebankWebRtcStreamReadinessHandlerProvider = DoubleCheck.provider(LivebankWebRtcStreamReadinessHandler_Factory.create(livebankWebRtcSignallingProvider = DoubleCheck.provider(LivebankWebRtcSignalling_Factory.create(provideSendWebRtcSignallingDataEventStreamProvider,
          (Provider) this.interactionObjectProvider, provideMediaRepositoryProvider, turnAuthenticationProvider)),
          (Provider) livebankWebRtcTurnUrlManagerProvider, (Provider) this.interactionObjectProvider));
      dagger.internal.Provider webRtcProvider = provideWebRtcProvider$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideWebRtcProvider$libcore_citiProdReleaseFactory.create(module));
      livebankWebRtcCompatibilityTestProvider = DoubleCheck.provider(LivebankWebRtcCompatibilityTest_Factory.create((Provider) livebankWebRtcTurnUrlManagerProvider,
          this.provideThreadFactoryProvider, webRtcTurnAuthenticationProvider, webRtcProvider));
      // Unscoped, so each get() asks the module for the files directory again.
      provideFilesDirProvider = BaseCoreModule_ProvideFilesDirFactory.create(module,
          provideContext$libcore_citiProdReleaseProvider);
      dagger.internal.Provider gsonPrettyProvider = provideGsonPrettyProvider = DoubleCheck.provider(BaseCoreModule_ProvideGsonPrettyFactory.create(module));
      this.rapidAdaptationStatisticsProvider = DoubleCheck.provider(RapidAdaptationStatisticsProvider_Factory.create(provideFilesDirProvider,
          provideLogRepositoryProvider, gsonPrettyProvider, (Provider) this.clientApplicationConfigurationProvider));
      provideWebRtcVideoStateHelper$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_citiProdReleaseFactory.create(module));
      // One memoized WebRTC object is shared by the sender creator, presenter, receiver creator,
      // screen sharing capturer, initializer and controller, so they all work on the same
      // instance.
      livebankWebRtcObjectProvider = DoubleCheck.provider(LivebankWebRtcObject_Factory.create());
      // The VP8 configuration provider is assigned inline. Only the streaming config here takes
      // it.
      videoStreamingConfigProvider = DoubleCheck.provider(VideoStreamingConfig_Factory.create(vp8ConfigurationProvider = DoubleCheck.provider(Vp8ConfigurationProvider_Factory.create((Provider) this.clientApplicationConfigurationProvider,
          provideGsonProvider))));
      livebankWebRtcSenderCreatorProvider = DoubleCheck.provider(LivebankWebRtcSenderCreator_Factory.create(webRtcTurnAuthenticationProvider,
          (Provider) livebankWebRtcObjectProvider, (Provider) livebankWebRtcTurnUrlManagerProvider,
          (Provider) this.interactionEventAggregatorProvider, (Provider) livebankWebRtcSignallingProvider,
          provideWebRtcProvider$libcore_citiProdReleaseProvider));
      livebankWebRtcPresenterProvider = DoubleCheck.provider(LivebankWebRtcPresenter_Factory.create((Provider) livebankWebRtcObjectProvider));
      dagger.internal.Provider waitForVideoDelayProvider = webRtcWaitForVideoDelayProvider = DoubleCheck.provider(WebRtcWaitForVideoDelayProvider_Factory.create());
      // Besides the WebRTC pieces, this takes the stats aggregator built earlier, so it must stay
      // after that line.
      livebankWebRtcReceiverCreatorProvider = DoubleCheck.provider(LivebankWebRtcReceiverCreator_Factory.create(provideWebRtcProvider$libcore_citiProdReleaseProvider,
          (Provider) livebankWebRtcSignallingProvider,
          provideWebRtcVideoStateHelper$libcore_citiProdReleaseProvider,
          (Provider) livebankWebRtcObjectProvider, (Provider) this.interactionObjectProvider,
          (Provider) livebankWebRtcTurnUrlManagerProvider, (Provider) livebankWebRtcPresenterProvider, waitForVideoDelayProvider,
          (Provider) this.interactionEventAggregatorProvider, webRtcTurnAuthenticationProvider,
          interactionStatsAggregatorProvider));
      provideRoomActivePartiesCollectionChangedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory.create(streamsModule,
          this.interactionEventAggregatorProvider));
      provideChangeInteractionTypePermissionRequestedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideChangeInteractionTypePermissionRequestedEventStreamFactory.create(streamsModule,
          this.interactionEventAggregatorProvider));
      provideChangeInteractionTypeEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideChangeInteractionTypeEventStreamFactory.create(streamsModule,
          this.interactionEventAggregatorProvider));
      livebankUserInteractorProvider = DoubleCheck.provider(LivebankUserInteractorProvider_Factory.create());
      // The interaction operations service and repository fields are set inline here. The memoized
      // upgrade service wraps the repository provider.
      dagger.internal.Provider upgradeServiceProvider = clientUpgradeServiceProvider = DoubleCheck.provider(ClientUpgradeService_Factory.create(provideInteractionOperationsRepositoryProvider = BaseServicesCoreModule_ProvideInteractionOperationsRepositoryFactory.create(module,
          provideInteractionOperationsServiceProvider = BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory.create(module,
          provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider),
          (Provider) sessionObjectProvider, (Provider) this.interactionObjectProvider,
          (Provider) this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider,
          provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider)));
      // The upgrade controller takes the three interaction-type streams, the type provider and the
      // upgrade service, so all of them must be built first.
      livebankUpgradeControllerProvider = DoubleCheck.provider(LivebankUpgradeController_Factory.create(provideChangeInteractionTypePermissionRequestedEventStreamProvider,
          provideChangeInteractionTypeEventStreamProvider, (Provider) livebankInteractionTypeProvider,
          (Provider) this.interactionEventAggregatorProvider,
          provideInteractionTypeChangedEventStreamProvider, (Provider) livebankUserInteractorProvider,
          (Provider) this.interactionObjectProvider, upgradeServiceProvider));
      livebankScreenSharingCapturerProvider = DoubleCheck.provider(LivebankScreenSharingCapturer_Factory.create((Provider) livebankWebRtcObjectProvider));
      dagger.internal.Provider memoryUtilsProvider = provideMemoryUtils$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideMemoryUtils$libcore_citiProdReleaseFactory.create(module));
      // The initializer takes the sender and receiver creators, upgrade controller, screen sharing
      // capturer and memory utils. Any of those moved below this line would reach the factory as
      // null.
      dagger.internal.Provider webRtcInitializerProvider = livebankWebRtcInitializerProvider = DoubleCheck.provider(LivebankWebRtcInitializer_Factory.create(provideWebRtcProvider$libcore_citiProdReleaseProvider,
          (Provider) livebankWebRtcSignallingProvider,
          provideWebRtcVideoStateHelper$libcore_citiProdReleaseProvider,
          (Provider) livebankWebRtcStreamReadinessHandlerProvider, (Provider) livebankWebRtcObjectProvider,
          provideContext$libcore_citiProdReleaseProvider, videoStreamingConfigProvider,
          (Provider) livebankWebRtcSenderCreatorProvider, (Provider) livebankWebRtcReceiverCreatorProvider,
          provideRoomActivePartiesCollectionChangedEventStreamProvider,
          (Provider) livebankWebRtcTurnUrlManagerProvider, (Provider) livebankUpgradeControllerProvider,
          (Provider) livebankScreenSharingCapturerProvider, memoryUtilsProvider));
      // The controller needs the initializer built just above. The channel factory, channels
      // monitoring, bandwidth monitor, media services controller and both audio players read this
      // field afterwards, so it must be set before them. The interaction object provider goes in
      // uncast because the field already has the matching type.
      dagger.internal.Provider webRtcControllerProvider = livebankWebRtcControllerProvider = DoubleCheck.provider(LivebankWebRtcController_Factory.create(provideSendWebRtcSignallingDataEventStreamProvider,
          provideInteractionInitializedEventStreamProvider, provideInteractionTypeChangedEventStreamProvider,
          (Provider) livebankWebRtcStreamReadinessHandlerProvider,
          (Provider) livebankWebRtcCompatibilityTestProvider, (Provider) livebankWebRtcTurnUrlManagerProvider,
          (Provider) this.clientApplicationConfigurationProvider, provideInteractionConfigProvider,
          (Provider) this.rapidAdaptationStatisticsProvider,
          provideWebRtcProvider$libcore_citiProdReleaseProvider, webRtcInitializerProvider,
          (Provider) livebankWebRtcSignallingProvider, (Provider) livebankWebRtcObjectProvider,
          (Provider) livebankWebRtcPresenterProvider, (Provider) sessionObjectProvider,
          this.interactionObjectProvider));
      // The channel factory takes the WebRTC controller and the NioClientProvider, so it must
      // follow both.
      clientChannelFactoryProvider = DoubleCheck.provider(ClientChannelFactory_Factory.create((Provider) this.interactionObjectProvider,
          provideInteractionConfigProvider, (Provider) this.timeProvider, (Provider) sessionObjectProvider,
          (Provider) this.clientApplicationConfigurationProvider, nioClientProvider2,
          (Provider) vccStatisticsAggregatorProvider, (Provider) tcpChannelModifierFactoryProvider,
          provideSafeThreadFactoryProvider, webRtcControllerProvider, provideOkHttpClientProvider));
      // Channels monitoring reads the controller field set above. The media channels aggregator on
      // the next lines needs it.
      dagger.internal.Provider channelsMonitoringProvider = interactionChannelsMonitoringProvider = DoubleCheck.provider(InteractionChannelsMonitoring_Factory.create((Provider) this.interactionEventAggregatorProvider,
          (Provider) this.interactionObjectProvider, provideMediaRepositoryProvider,
          (Provider) livebankWebRtcControllerProvider));
      this.livebankMediaChannelsAggregatorProvider = DoubleCheck.provider(LivebankMediaChannelsAggregator_Factory.create((Provider) clientChannelFactoryProvider,
          channelsMonitoringProvider));
      this.provideDataContractSerializerProvider = DoubleCheck.provider(BaseCoreModule_ProvideDataContractSerializerFactory.create(module,
          provideGsonProvider));
      // The annotation presenter provider field is assigned inline and used only by the stream
      // handler here.
      dagger.internal.Provider streamHandlerProvider = annotationStreamHandlerProvider = DoubleCheck.provider(AnnotationStreamHandler_Factory.create(annotationPresenterProvider = DoubleCheck.provider(AnnotationPresenterProvider_Factory.create())));
      this.screenSharingPlayerProvider = DoubleCheck.provider(ScreenSharingPlayer_Factory.create((Provider) this.interactionEventAggregatorProvider,
          streamHandlerProvider));
      fileAdaptationStatisticsMonitorProvider = DoubleCheck.provider(FileAdaptationStatisticsMonitor_Factory.create((Provider) this.interactionObjectProvider,
          (Provider) this.clientApplicationConfigurationProvider,
          provideContext$libcore_citiProdReleaseProvider));
      // The client operation repository is read by the window state controller and the media
      // services controller below.
      provideClientOperationRepositoryProvider = BaseServicesCoreModule_ProvideClientOperationRepositoryFactory.create(module,
          provideClientOperationServiceProvider = BaseServicesCoreModule_ProvideClientOperationServiceFactory.create(module,
          provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider),
          (Provider) sessionObjectProvider, (Provider) this.interactionObjectProvider,
          (Provider) this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider,
          provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
      // The main handler is memoized and used here only by the media services notifier.
      dagger.internal.Provider mainHandlerProvider = androidMainHandlerProvider = DoubleCheck.provider(BaseCoreModule_AndroidMainHandlerFactory.create(module));
      mediaServicesNotifierProvider = DoubleCheck.provider(MediaServicesNotifier_Factory.create(provideMediaRepositoryProvider,
          mainHandlerProvider));
      // The IO scheduler is memoized and used only by the window state controller.
      dagger.internal.Provider schedulerIOProvider = provideSchedulerIO$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory.create(module));
      livebankClientWindowStateControllerProvider = DoubleCheck.provider(LivebankClientWindowStateController_Factory.create(provideClientOperationRepositoryProvider,
          (Provider) this.interactionObjectProvider,
          (Provider) this.livebankLifecycleAppStateComponentProvider, schedulerIOProvider));
      provideVccMediaProvider = DoubleCheck.provider(BaseCoreModule_ProvideVccMediaProviderFactory.create(module));
      // These locals shadow the fields of the same names and only alias them; no new provider is
      // created.
      dagger.internal.Provider<LivebankLifecycleAppStateComponent> livebankLifecycleAppStateComponentProvider = this.livebankLifecycleAppStateComponentProvider;
      dagger.internal.Provider<RapidAdaptationStatisticsProvider> rapidAdaptationStatisticsProvider = this.rapidAdaptationStatisticsProvider;
      dagger.internal.Provider<TimeProvider> timeProvider = this.timeProvider;
      dagger.internal.Provider<InteractionEventAggregator> interactionEventAggregatorProvider = this.interactionEventAggregatorProvider;
      dagger.internal.Provider bandwidthMonitorProvider;
      // The event aggregator provider is passed twice, once for each parameter of that type. The
      // result is kept in a local so the media services controller can take it.
      livebankIncomingVideoBandwidthMonitorProvider = bandwidthMonitorProvider = DoubleCheck.provider(LivebankIncomingVideoBandwidthMonitor_Factory.create((Provider) livebankLifecycleAppStateComponentProvider,
          (Provider) rapidAdaptationStatisticsProvider, (Provider) timeProvider,
          (Provider) interactionEventAggregatorProvider, (Provider) interactionEventAggregatorProvider,
          (Provider) livebankWebRtcControllerProvider));
      // Both locals point at the same event aggregator provider; each fills a separate parameter
      // of the media services controller below.
      dagger.internal.Provider interactionEventAggregatorProvider1;
      dagger.internal.Provider eventAggregatorProvider = interactionEventAggregatorProvider1 = this.interactionEventAggregatorProvider;
      dagger.internal.Provider<q_2<InteractionStateChangedEvent>> provideInteractionStateChangedEventStreamProvider = this.provideInteractionStateChangedEventStreamProvider;
      dagger.internal.Provider<LivebankMediaChannelsAggregator> livebankMediaChannelsAggregatorProvider = this.livebankMediaChannelsAggregatorProvider;
      dagger.internal.Provider<InteractionObject> interactionObjectProvider = this.interactionObjectProvider;
      dagger.internal.Provider<DataContractSerializer> provideDataContractSerializerProvider = this.provideDataContractSerializerProvider;
      dagger.internal.Provider<ThreadFactory> provideThreadFactoryProvider = this.provideThreadFactoryProvider;
      dagger.internal.Provider<ScreenSharingPlayer> screenSharingPlayerProvider = this.screenSharingPlayerProvider;
      dagger.internal.Provider clientApplicationConfigurationProvider1;
      dagger.internal.Provider applicationConfigurationProvider = clientApplicationConfigurationProvider1 = this.clientApplicationConfigurationProvider;
      // Argument positions must match the factory's parameter list exactly. The event aggregator
      // is passed twice, under two local names that hold the same object, and the configuration
      // provider is passed twice the same way. Because the providers are raw types, swapping two
      // arguments would still compile.
      vccMediaServicesControllerProvider = DoubleCheck.provider(VccMediaServicesController_Factory.create(interactionEventAggregatorProvider1,
          provideInteractionStateChangedEventStreamProvider, eventAggregatorProvider,
          (Provider) livebankMediaChannelsAggregatorProvider, (Provider) interactionObjectProvider,
          provideDataContractSerializerProvider, provideThreadFactoryProvider,
          (Provider) screenSharingPlayerProvider, clientApplicationConfigurationProvider1,
          provideMediaRepositoryProvider, (Provider) fileAdaptationStatisticsMonitorProvider, applicationConfigurationProvider,
          (Provider) this.rapidAdaptationStatisticsProvider, provideClientOperationRepositoryProvider,
          (Provider) livebankWebRtcControllerProvider, mediaServicesNotifierProvider,
          (Provider) livebankClientWindowStateControllerProvider, provideVccMediaProvider,
          (Provider) livebankPermissionsComponentProvider, bandwidthMonitorProvider));
      livebankWebRtcReceiverMetricsProvider = DoubleCheck.provider(LivebankWebRtcReceiverMetrics_Factory.create());
      okHttpWebSocketConnectivityTestProvider = DoubleCheck.provider(OkHttpWebSocketConnectivityTest_Factory.create(provideOkHttpClientProvider));
      provideAudioManager$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideAudioManager$libcore_citiProdReleaseFactory.create(module));
      audioDecoderFactoryProvider = DoubleCheck.provider(AudioDecoderFactory_Factory.create(this.provideDataContractSerializerProvider));
      dagger.internal.Provider synchronizationLogicProvider = videoSynchronizationLogicProvider = DoubleCheck.provider(VideoSynchronizationLogic_Factory.create());
      // Host and guest players are built from the same inputs but are separate memoized providers,
      // so each gets its own player. They share the decoder factory, sync logic and controller.
      provideAudioAgentHostPlayer$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_citiProdReleaseFactory.create(module,
          provideAudioManager$libcore_citiProdReleaseProvider, (Provider) audioDecoderFactoryProvider,
          (Provider) this.clientApplicationConfigurationProvider, (Provider) this.interactionObjectProvider,
          synchronizationLogicProvider, (Provider) livebankWebRtcControllerProvider));
      // The sync logic field is passed here, while the line above passes its local alias; both are
      // the same provider.
      provideAudioAgentGuestPlayer$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideAudioAgentGuestPlayer$libcore_citiProdReleaseFactory.create(module,
          provideAudioManager$libcore_citiProdReleaseProvider, (Provider) audioDecoderFactoryProvider,
          (Provider) this.clientApplicationConfigurationProvider, (Provider) this.interactionObjectProvider,
          (Provider) videoSynchronizationLogicProvider, (Provider) livebankWebRtcControllerProvider));
      // This is the last step. No provider built in this method takes it as input, so where it
      // sits does not affect the others.
      provideScreenOrientationChangedEventStreamProvider = DoubleCheck.provider(StreamsModule_ProvideScreenOrientationChangedEventStreamFactory.create(streamsModule,
          this.interactionEventAggregatorProvider));
    }
  }
}
