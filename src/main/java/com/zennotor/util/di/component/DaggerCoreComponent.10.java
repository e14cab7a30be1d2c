package com.zennotor.util.di.component;

import app.di8.g_2;
import com.zennotor.util.di.module.BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInteractionConfigFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvidePeerConnectionFactory$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.CoreModule_ProvideRegionId$libcore_citiProdReleaseFactory;
import com.zennotor.util.nio.NioClient;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.business.MediaStateProvider;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.LivebankInteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.interaction.LivebankInteractionComponent;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.components.lifecycle.LivebankLifecycleAppStateComponent;
import com.zennotor.vcc.android.components.permissions.LivebankPermissionsComponent;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.components.video.rvframe.LivebankRvFrameEventAggregator;
import com.zennotor.vcc.android.components.video.rvframe.RvFrameEventAggregator;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent;
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent;
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent;
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent;
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent;
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent;
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.PresentationChatPresenter;
import com.zennotor.vcc.android.feature.kyc.KycInteractor;
import com.zennotor.vcc.android.feature.kyc.LivebankKycInteractor;
import com.zennotor.vcc.android.feature.kyc.component.KycComponent;
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.LivebankOLPInteractor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPInteractor;
import com.zennotor.vcc.android.feature.richContent.RichContentParser;
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent;
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationController;
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcObject;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.customerfile.CustomerFileManager;
import com.zennotor.vcc.business.customerfile.LivebankCustomerFileManager;
import com.zennotor.vcc.business.onscreendebug.LivebankScreenDebugManager;
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager;
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.mediaChannels.LivebankMediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;
import com.zennotor.vcc.shared.configuration.RegionID;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;
import com.zennotor.vcc.shared.events.InteractionUIEventsProvider;
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import com.zennotor.vcc.shared.logging.LogbackLoggingManager;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.screen.ScreenSharingPlayer;

import jo.q_2;

import org.webrtc.PeerConnectionFactory;

/**
 * Outer holder for CoreComponentImpl. Every accessor of the component is answered by the nested
 * class, so a new CoreComponent method needs a matching override there.
 */
public final class DaggerCoreComponent {
  /*
   * Implements the CoreComponent accessors by returning dependencies from
   * their injected providers.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    /**
     * The module is never read through a stored field. It is passed to the static factory methods
     * for the interaction config, region id, context, interaction state stream and peer connection
     * factory. Those methods therefore run again on every accessor call.
     */
    private final CoreModule coreModule;

    private g_2<q_2<InteractionWillNotBeCreatedEvent>> provideUnregisteredSessionInitializedStreamProvider;

    private g_2<LogbackLoggingManager> logbackLoggingManagerProvider;

    private g_2<q_2<ParticipantInfoUpdatedEvent>> provideParticipantInfoUpdatedEventStreamProvider;

    private g_2<q_2<OnScreenDebugEvent>> provideOnScreenDebugEventStreamProvider;

    private g_2<LivebankWebRtcObject> livebankWebRtcObjectProvider;

    /**
     * One field answers three accessors: mediaBufferingConfiguration(), mediaConfiguration() and
     * the config argument of peerConnectionFactory(). The stored type must keep implementing both
     * IMediaBufferingConfiguration and IMediaConfiguration.
     */
    private g_2<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

    private g_2<ISafeThreadFactory> provideSafeThreadFactoryProvider;

    private g_2<InteractionChannelsMonitoring> interactionChannelsMonitoringProvider;

    private g_2<InteractionObject> interactionObjectProvider;

    private g_2<q_2<ScreenOrientationChangedEvent>> provideScreenOrientationChangedEventStreamProvider;

    private g_2<q_2<InteractionCreationFailedEvent>> provideInteractionCreationFailedEventStreamProvider;

    private g_2<q_2<InteractionClosingEvent>> provideInteractionClosingEventStreamProvider;

    private g_2<q_2<NotifyRoutingResultEvent>> provideNotifyRoutingResultEventStreamProvider;

    private g_2<q_2<InteractionInitializedEvent>> provideInteractionInitializedEventStreamProvider;

    /**
     * This single field backs four accessors: interactionEventAggregator(),
     * interactionHoldEventsProvider(), interactionUIEventsProvider() and
     * playbackRateEventsProvider(). InteractionEventAggregator must keep implementing all four
     * interfaces. Replacing the field for one of them changes what the other three return.
     */
    private g_2<InteractionEventAggregator> interactionEventAggregatorProvider;

    private g_2<ScreenSharingPlayer> screenSharingPlayerProvider;

    private g_2<LivebankInteractionStateProvider> livebankInteractionStateProvider;

    private g_2<q_2<InteractionStateChangedEvent>> provideInteractionStateChangedEventStreamProvider;

    private g_2<MediaStateProvider> mediaStateProvider;

    private g_2<LivebankPresentationController> livebankPresentationControllerProvider;

    private g_2<q_2<RoomActivePartiesCollectionChangedEvent>> provideRoomActivePartiesCollectionChangedEventStreamProvider;

    private g_2<LivebankPresentationChatController> livebankPresentationChatControllerProvider;

    private g_2<LivebankScreenDebugManager> livebankScreenDebugManagerProvider;

    private g_2<q_2<PhoneStateEvent>> providePhoneStateEventStreamProvider;

    private g_2<q_2<NumberOfRequestsExceededEvent>> provideNumberOfRequestsExceededEventStreamProvider;

    private g_2<LivebankCustomerFileManager> livebankCustomerFileManagerProvider;

    private g_2<LivebankInteractionComponent> livebankInteractionComponentProvider;

    private g_2<LivebankInteractionMediaInitializer> livebankInteractionMediaInitializerProvider;

    private g_2<LivebankMediaChannelsAggregator> livebankMediaChannelsAggregatorProvider;

    /**
     * Only nioClientProvider2 is returned by the nioClientProvider() accessor. This field holds a
     * NioClient, not a NioClientProvider, so the two must not be swapped.
     */
    private g_2<NioClient> nioClientProvider;

    private g_2<NioClientProvider> nioClientProvider2;

    private g_2<LivebankInteractionNavigatorProvider> livebankInteractionNavigatorProvider;

    private g_2<LivebankInteractionMediaAvailabilityComponent> livebankInteractionMediaAvailabilityComponentProvider;

    private g_2<LivebankOLPComponent> livebankOLPComponentProvider;

    private g_2<q_2<OnlineLegitimationStartRequestEvent>> provideOnlineLegitimationStartRequestEventStreamProvider;

    private g_2<q_2<OnlineLegitimationEvent>> provideOnlineLegitimationEventStreamProvider;

    private g_2<LivebankOLPInteractor> livebankOLPInteractorProvider;

    private g_2<LivebankPermissionsComponent> livebankPermissionsComponentProvider;

    private g_2<RapidAdaptationStatisticsProvider> rapidAdaptationStatisticsProvider;

    private g_2<LivebankScreenSharingComponent> livebankScreenSharingComponentProvider;

    private g_2<LivebankKycComponent> livebankKycComponentProvider;

    private g_2<LivebankKycInteractor> livebankKycInteractorProvider;

    private g_2<LivebankRvFrameEventAggregator> livebankRvFrameEventAggregatorProvider;

    private g_2<RichContentParser> richContentParserProvider;

    private g_2<LinkFinder> linkFinderProvider;

    private g_2<PresentationArrowTranslator> providePresentationArrowTranslator$libcore_citiProdReleaseProvider;

    private g_2<q_2<PresentationEvent>> providePresentationEventStreamProvider;

    private g_2<q_2<RemoteLoggerErrorActivityEvent>> provideRemoteLoggerErrorActivityEventStreamProvider;

    private g_2<LivebankLifecycleAppStateComponent> livebankLifecycleAppStateComponentProvider;

    private g_2<q_2<InteractionTypeChangedEvent>> provideInteractionTypeChangedEventStreamProvider;

    private g_2<q_2<InteractionTransferRequestedEvent>> provideInteractionTransferRequestedEventStreamProvider;

    @Override
    public IInteractionChannelsMonitoring interactionChannelsMonitoring() {
      return interactionChannelsMonitoringProvider.get();
    }

    @Override
    public q_2<InteractionClosingEvent> interactionClosingEventStream() {
      return provideInteractionClosingEventStreamProvider.get();
    }

    @Override
    public InteractionComponent interactionComponent() {
      // The accessor returns the interface type, but the object always comes from the
      // Livebank-specific field. Changing the implementation means changing this field's type and
      // source, not the method signature. The same holds for the other Livebank-backed accessors
      // below.
      return livebankInteractionComponentProvider.get();
    }

    @Override
    public InteractionConfig interactionConfig() {
      // No field stands in between. The module's interaction-config factory method is called each
      // time this accessor runs.
      return BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreModule);
    }

    @Override
    public q_2<InteractionCreationFailedEvent> interactionCreationFailedEventStream() {
      return provideInteractionCreationFailedEventStreamProvider.get();
    }

    @Override
    public IInteractionEventAggregator interactionEventAggregator() {
      return interactionEventAggregatorProvider.get();
    }

    @Override
    public InteractionHoldEventsProvider interactionHoldEventsProvider() {
      return interactionEventAggregatorProvider.get();
    }

    @Override
    public q_2<InteractionInitializedEvent> interactionInitializedEventStream() {
      return provideInteractionInitializedEventStreamProvider.get();
    }

    @Override
    public InteractionMediaAvailabilityComponent interactionMediaAvailabilityComponent() {
      return livebankInteractionMediaAvailabilityComponentProvider.get();
    }

    @Override
    public InteractionMediaInitializer interactionMediaInitializer() {
      return livebankInteractionMediaInitializerProvider.get();
    }

    @Override
    public InteractionNavigatorProvider interactionNavigatorProvider() {
      return livebankInteractionNavigatorProvider.get();
    }

    @Override
    public IInteractionObject interactionObject() {
      return interactionObjectProvider.get();
    }

    @Override
    public q_2<InteractionObjectState> interactionObjectStateStream() {
      // The state provider's current value is read on every call and handed with the module to the
      // stream factory. Two calls can each produce a stream built from a separate get() result.
      return BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory.provideInteractionStateStream$libcore_citiProdRelease(coreModule, livebankInteractionStateProvider.get());
    }

    @Override
    public q_2<InteractionStateChangedEvent> interactionStateChangedEventStream() {
      return provideInteractionStateChangedEventStreamProvider.get();
    }

    @Override
    public q_2<InteractionTransferRequestedEvent> interactionTransferRequestedEventStream(
        ) {
      return provideInteractionTransferRequestedEventStreamProvider.get();
    }

    @Override
    public q_2<InteractionTypeChangedEvent> interactionTypeChangedEventStream() {
      return provideInteractionTypeChangedEventStreamProvider.get();
    }

    @Override
    public InteractionUIEventsProvider interactionUIEventsProvider() {
      return interactionEventAggregatorProvider.get();
    }

    @Override
    public q_2<InteractionWillNotBeCreatedEvent> interactionWillNotBeCreatedEventStream(
        ) {
      // The stream comes from the field named for the unregistered-session stream. The accessor
      // name and the field name differ, so keep them paired when renaming either one.
      return provideUnregisteredSessionInitializedStreamProvider.get();
    }

    @Override
    public KycComponent kycComponent() {
      return livebankKycComponentProvider.get();
    }

    @Override
    public KycInteractor kycInteractor() {
      return livebankKycInteractorProvider.get();
    }

    @Override
    public LifecycleAppStateComponent lifecycleAppStateComponent() {
      return livebankLifecycleAppStateComponentProvider.get();
    }

    @Override
    public LinkFinder linkFinder() {
      return linkFinderProvider.get();
    }

    @Override
    public CustomerFileManager livebankCustomerFileManager() {
      return livebankCustomerFileManagerProvider.get();
    }

    @Override
    public ILoggingManager loggingManager() {
      // The logging manager exposed as ILoggingManager is always the Logback-backed instance held
      // in logbackLoggingManagerProvider.
      return logbackLoggingManagerProvider.get();
    }

    @Override
    public IMediaBufferingConfiguration mediaBufferingConfiguration() {
      return clientApplicationConfigurationProvider.get();
    }

    @Override
    public MediaChannelsAggregator mediaChannelsAggregator() {
      return livebankMediaChannelsAggregatorProvider.get();
    }

    @Override
    public IMediaConfiguration mediaConfiguration() {
      return clientApplicationConfigurationProvider.get();
    }

    @Override
    public IMediaStateProvider mediaStateProvider() {
      // The method and field share the name mediaStateProvider. Inside this body the name resolves
      // to the field, so the field's get() runs, not a recursive call.
      return mediaStateProvider.get();
    }

    @Override
    public NioClientProvider nioClientProvider() {
      // Reads nioClientProvider2, the NioClientProvider-typed field. Returning nioClientProvider
      // here would not compile, because that field holds a NioClient.
      return nioClientProvider2.get();
    }

    @Override
    public q_2<NotifyRoutingResultEvent> notifyRoutingResultEventStream() {
      return provideNotifyRoutingResultEventStreamProvider.get();
    }

    @Override
    public q_2<NumberOfRequestsExceededEvent> numberOfRequestsExceededEventStream() {
      return provideNumberOfRequestsExceededEventStreamProvider.get();
    }

    @Override
    public OLPComponent olpComponent() {
      return livebankOLPComponentProvider.get();
    }

    @Override
    public OLPInteractor olpInteractor() {
      return livebankOLPInteractorProvider.get();
    }

    @Override
    public q_2<OnScreenDebugEvent> onScreenDebugEventStream() {
      return provideOnScreenDebugEventStreamProvider.get();
    }

    @Override
    public ScreenDebugManager onScreenDebugManager() {
      return livebankScreenDebugManagerProvider.get();
    }

    @Override
    public q_2<OnlineLegitimationEvent> onlineLegitimationEventStream() {
      return provideOnlineLegitimationEventStreamProvider.get();
    }

    @Override
    public q_2<OnlineLegitimationStartRequestEvent> onlineLegitimationStartRequestEventStream(
        ) {
      return provideOnlineLegitimationStartRequestEventStreamProvider.get();
    }

    @Override
    public q_2<ParticipantInfoUpdatedEvent> participantInfoUpdatedEventStream() {
      return provideParticipantInfoUpdatedEventStreamProvider.get();
    }

    @Override
    public PeerConnectionFactory peerConnectionFactory() {
      // Argument order matters: module, then the configuration, then the WebRTC object. The
      // factory method runs on every call with fresh get() results. A caller asking twice goes
      // through the factory method twice.
      return BaseCoreModule_ProvidePeerConnectionFactory$libcore_citiProdReleaseFactory.providePeerConnectionFactory$libcore_citiProdRelease(coreModule, clientApplicationConfigurationProvider.get(), livebankWebRtcObjectProvider.get());
    }

    @Override
    public PermissionsComponent permissionsComponent() {
      return livebankPermissionsComponentProvider.get();
    }

    @Override
    public q_2<PhoneStateEvent> phoneStateEventStream() {
      return providePhoneStateEventStreamProvider.get();
    }

    @Override
    public PlaybackRateEventsProvider playbackRateEventsProvider() {
      return interactionEventAggregatorProvider.get();
    }

    @Override
    public PresentationChatController presentation2Controller() {
      // The "presentation2" accessors map to the presentation-chat types, not to the plain
      // presentation ones. This one returns the Livebank presentation-chat controller.
      return livebankPresentationChatControllerProvider.get();
    }

    @Override
    public PresentationChatPresenter presentation2Presenter() {
      // The presenter is not held in a field. Each call delegates to
      // livebankPresentationChatPresenter().
      return livebankPresentationChatPresenter();
    }

    @Override
    public PresentationArrowTranslator presentationArrowTranslator() {
      return providePresentationArrowTranslator$libcore_citiProdReleaseProvider.get();
    }

    @Override
    public PresentationController presentationController() {
      return livebankPresentationControllerProvider.get();
    }

    @Override
    public q_2<PresentationEvent> presentationEventStream() {
      return providePresentationEventStreamProvider.get();
    }

    @Override
    public PresentationPresenter presentationPresenter() {
      // Each call delegates to citiPresentationPresenter() rather than a stored field. This method
      // and presentation2Presenter() therefore use different helpers.
      return citiPresentationPresenter();
    }

    @Override
    public PreviewCacheManager previewCacheManager() {
      // A new PreviewCacheManager is constructed on every call, built around the context from the
      // module. Callers that need one shared cache must keep the instance themselves.
      return new PreviewCacheManager(BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory.provideContext$libcore_citiProdRelease(coreModule));
    }

    @Override
    public IRapidAdaptationStatistics rapidAdaptationStatistics() {
      return rapidAdaptationStatisticsProvider.get();
    }

    @Override
    public RegionID regionId() {
      // The region id is taken from the CoreModule-specific factory, not the BaseCoreModule one
      // used by the other module-backed accessors. It is re-evaluated on each call.
      return CoreModule_ProvideRegionId$libcore_citiProdReleaseFactory.provideRegionId$libcore_citiProdRelease(coreModule);
    }

    @Override
    public q_2<RemoteLoggerErrorActivityEvent> remoteLoggerErrorActivityEventStream() {
      return provideRemoteLoggerErrorActivityEventStreamProvider.get();
    }

    @Override
    public RichContentParser richContentParser() {
      return richContentParserProvider.get();
    }

    @Override
    public q_2<RoomActivePartiesCollectionChangedEvent> roomActivePartiesCollectionChangedEventStream(
        ) {
      return provideRoomActivePartiesCollectionChangedEventStreamProvider.get();
    }

    @Override
    public RvFrameEventAggregator rvFrameEventAggregator() {
      // rvFrameEventAggregator() always hands out the Livebank aggregator through the
      // RvFrameEventAggregator type.
      return livebankRvFrameEventAggregatorProvider.get();
    }

    @Override
    public ISafeThreadFactory safeThreadFactory() {
      // The thread factory is read from its field on every call. Whether the same instance comes
      // back each time depends on that field's get().
      return provideSafeThreadFactoryProvider.get();
    }

    @Override
    public q_2<ScreenOrientationChangedEvent> screenOrientationChangedEventStream() {
      return provideScreenOrientationChangedEventStreamProvider.get();
    }

    @Override
    public ScreenSharingComponent screenSharingComponent() {
      return livebankScreenSharingComponentProvider.get();
    }

    @Override
    public IScreenSharingPlayer screenSharingPlayer() {
      // The IScreenSharingPlayer accessor returns the ScreenSharingPlayer held in
      // screenSharingPlayerProvider. Code that needs more than the interface must not rely on that
      // concrete type.
      return screenSharingPlayerProvider.get();
    }

    @Override
    public q_2<SecondInteractionConnectedEvent> secondInteractionConnectedEventStream() {
      return provideSecondInteractionConnectedEventStreamProvider.get();
    }

    @Override
    public SelectiveRecordingComponent selectiveRecordingComponent() {
      return livebankSelectiveRecordingComponentProvider.get();
    }

    @Override
    public q_2<SelectiveRecordingSwitchEvent> selectiveRecordingSwitchEventStream() {
      return provideSelectiveRecordingSwitchEventStreamProvider.get();
    }

    @Override
    public q_2<SendFileStartedDtoEvent> sendFileStartedDTOStream() {
      return provideSendFileStartedDTOStreamProvider.get();
    }

  }
}
