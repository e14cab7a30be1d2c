package com.zennotor.util.di.component;
import android.content.res.Resources;
import android.os.Vibrator;
import app.di8.g_2;

import com.google.gson.Gson;
import com.zennotor.util.di.module.BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInteractionConfigFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCallReasonServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideChatServiceFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideCitiAliveSessionServiceFactory;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.VccVideoRenderer;
import com.zennotor.vcc.android.VideoPreviewRenderer;
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer;
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer_Factory;
import com.zennotor.vcc.android.business.IVccMediaProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.component.survey.CitiChatSurveyPresenter;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityBroadcaster;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.survey.chat.LiveBankChatSurveyComponent;
import com.zennotor.vcc.android.encoding.video.encoder.Vp8ConfigurationProvider;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent;
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent;
import com.zennotor.vcc.android.events.screensharing.RevokeStartClientScreenSharingEvent;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingStateEvent;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent;
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioInteractor;
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioPresenter;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.presentation.CitiPresentationPresenter;
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.LivebankPresentationInteractor;
import com.zennotor.vcc.android.feature.interactionView.video.CitiVideoPresenter;
import com.zennotor.vcc.android.feature.richContent.RichContentParser;
import com.zennotor.vcc.android.repository.RMEngagementModelRepository;
import com.zennotor.vcc.android.repository.SelectiveRecordingRepository;
import com.zennotor.vcc.android.repository.SurveyOperationRepository;
import com.zennotor.vcc.android.repository.TermsRepository;
import com.zennotor.vcc.android.repository.TimeSynchronizationRepository;
import com.zennotor.vcc.android.repository.VccClientSessionRepository;
import com.zennotor.vcc.android.webrtc.IWebRtcProvider;
import com.zennotor.vcc.android.webrtc.WebRtcVideoStateHelper;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider;
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider;
import com.zennotor.vcc.shared.business.WaitForNotificationEventFactory;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import com.zennotor.vcc.shared.business.file.VccFileDownloadManager;
import com.zennotor.vcc.shared.communication.TcpChannelModifierFactory;
import com.zennotor.vcc.shared.communication.service.CallReasonService;
import com.zennotor.vcc.shared.communication.service.ChatService;
import com.zennotor.vcc.shared.communication.service.CitiAliveSessionService;
import com.zennotor.vcc.shared.communication.service.RMEngagementModelService;
import com.zennotor.vcc.shared.communication.service.SelectiveRecordingService;
import com.zennotor.vcc.shared.communication.service.SurveyOperationService;
import com.zennotor.vcc.shared.communication.service.TermsService;
import com.zennotor.vcc.shared.communication.service.TimeSynchronizationService;
import com.zennotor.vcc.shared.communication.service.VccClientSessionService;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.configuration.StyleProvider;
import com.zennotor.vcc.shared.interaction.SessionObject;
import com.zennotor.vcc.shared.interaction.TimeProvider;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider;
import com.zennotor.vcc.shared.media.screen.ScreenSharingPlayer;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig;
import com.zennotor.vcc.shared.media.video.VideoSynchronizationLogic;
import com.zennotor.vcc.shared.statistics.VccStatisticsAggregator;
import java.util.concurrent.ThreadFactory;

import jo.q_2;
import jo.t_2;

import okhttp3.OkHttpClient;

/**
 * Container for the CoreComponentImpl below; only that nested class carries the object graph.
 */
public final class DaggerCoreComponent {

  /**
   * Holds the object graph for CoreComponent. The non-final fields must all be assigned before any
   * method below runs, since each method calls get() on them directly and a null field would throw
   * NullPointerException.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl coreComponentImpl = this;

    /**
     * Every g_2 field below is read only through get() in this class. Whether get() returns a
     * shared or a fresh object depends on g_2, not on the callers here.
     */
    private g_2<Gson> provideGsonProvider;

    private g_2<ScreenSharingPlayer> screenSharingPlayerProvider;

    private g_2<VideoSynchronizationLogic> videoSynchronizationLogicProvider;

    private g_2<VccVideoRenderer> vccVideoRendererProvider;

    private g_2<IVideoPlayer> provideVideoAgentHostPlayerProvider;

    private g_2<IVideoPlayer> provideVideoAgentGuestPlayerProvider;

    private g_2<WaitForNotificationEventFactory> waitForNotificationEventFactoryProvider;

    private g_2<TcpChannelModifierFactory> tcpChannelModifierFactoryProvider;

    private g_2<VideoStreamingConfig> videoStreamingConfigProvider;

    private g_2<VccMediaServicesController> vccMediaServicesControllerProvider;

    /**
     * The q_2-typed fields each carry one event type. Each must be kept paired with its own event
     * class so that publishers and subscribers of that event resolve to the same stream.
     */
    private g_2<q_2<ScreenOrientationChangedEvent>> provideScreenOrientationChangedEventStreamProvider;

    private g_2<q_2<SendWebRtcSignallingDataEvent>> provideSendWebRtcSignallingDataEventStreamProvider;

    private g_2<ISafeThreadFactory> provideSafeThreadFactoryProvider;

    private g_2<TermsService> provideTermsServiceProvider;

    private g_2<ThreadFactory> provideThreadFactoryProvider;

    private g_2<t_2> provideSchedulerIO$libcore_citiProdReleaseProvider;

    private g_2<VccFileDownloadManager> vccFileDownloadManagerProvider;

    private g_2<VideoPreviewRenderer> videoPreviewRendererProvider;

    private g_2<Vp8ConfigurationProvider> vp8ConfigurationProvider;

    private g_2<CitiAudioInteractor> citiAudioInteractorProvider;

    private g_2<CitiChatInteractor> citiChatInteractorProvider;

    private g_2<LiveBankChatSurveyComponent> liveBankChatSurveyComponentProvider;

    private g_2<LivebankPresentationInteractor> livebankPresentationInteractorProvider;

    private g_2<OkHttpClient> provideOkHttpClientProvider;

    private g_2<RMEngagementModelRepository> provideRMEngagementModelRepositoryProvider;

    private g_2<RMEngagementModelService> provideRMEngagementModelServiceProvider;

    private g_2<q_2<RemoteLoggerErrorActivityEvent>> provideRemoteLoggerErrorActivityEventStreamProvider;

    private g_2<Resources> provideResources$libcore_citiProdReleaseProvider;

    private g_2<q_2<RevokeStartClientScreenSharingEvent>> provideRevokeStartClientScreenSharingEventStreamProvider;

    private g_2<q_2<RoomActivePartiesCollectionChangedEvent>> provideRoomActivePartiesCollectionChangedEventStreamProvider;

    private g_2<q_2<SecondInteractionConnectedEvent>> provideSecondInteractionConnectedEventStreamProvider;

    private g_2<SelectiveRecordingRepository> provideSelectiveRecordingRepositoryProvider;

    private g_2<SelectiveRecordingService> provideSelectiveRecordingServiceProvider;

    private g_2<q_2<SelectiveRecordingStateEvent>> provideSelectiveRecordingStateEventStreamProvider;

    private g_2<q_2<SelectiveRecordingSwitchEvent>> provideSelectiveRecordingSwitchEventStreamProvider;

    private g_2<q_2<SendFileStartedDtoEvent>> provideSendFileStartedDTOStreamProvider;

    private g_2<q_2<SessionExpiredEvent>> provideSessionExpiredEventStreamProvider;

    private g_2<q_2<SessionInitializationFailedEvent>> provideSessionInitializationFailedEventStreamProvider;

    private g_2<SurveyOperationRepository> provideSurveyOperationRepositoryProvider;

    private g_2<SurveyOperationService> provideSurveyOperationServiceProvider;

    private g_2<TermsRepository> provideTermsRepositoryProvider;

    private g_2<ITextResourcesProvider> provideTextResourcesProvider;

    private g_2<TimeSynchronizationRepository> provideTimeSynchronizationRepositoryProvider;

    private g_2<TimeSynchronizationService> provideTimeSynchronizationServiceProvider;

    private g_2<q_2<InteractionWillNotBeCreatedEvent>> provideUnregisteredSessionInitializedStreamProvider;

    private g_2<q_2<UploadFileFinishedEvent>> provideUploadFileFinishedEventStreamProvider;

    private g_2<ExitActionsNavigator> provideUserExitActionsController$libcore_citiProdReleaseProvider;

    private g_2<VccClientSessionRepository> provideVccClientSessionRepositoryProvider;

    private g_2<VccClientSessionService> provideVccClientSessionServiceProvider;

    private g_2<IVccMediaProvider> provideVccMediaProvider;

    private g_2<Vibrator> provideVibrator$libcore_citiProdReleaseProvider;

    private g_2<IVideoStreamer> provideVideoStreamer$libcore_citiProdReleaseProvider;

    private g_2<IWebRtcProvider> provideWebRtcProvider$libcore_citiProdReleaseProvider;

    private g_2<WebRtcVideoStateHelper> provideWebRtcVideoStateHelper$libcore_citiProdReleaseProvider;

    private g_2<RapidAdaptationStatisticsProvider> rapidAdaptationStatisticsProvider;

    private g_2<RichContentParser> richContentParserProvider;

    private g_2<SessionInactivityMonitor> sessionInactivityMonitorProvider;

    private g_2<SessionObject> sessionObjectProvider;

    private g_2<StyleProvider> styleProvider;

    private g_2<TimeProvider> timeProvider;

    private g_2<UserGlobalInactivityBroadcaster> userGlobalInactivityBroadcasterProvider;

    private g_2<VccCobrowsingFileUploadManager> vccCobrowsingFileUploadManagerProvider;

    private g_2<VccStatisticsAggregator> vccStatisticsAggregatorProvider;

    private g_2<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProvider;

    private g_2<WebRtcWaitForVideoDelayProvider> webRtcWaitForVideoDelayProvider;

    /**
     * The only final field. It is passed to every static module factory method below, so it must
     * be non-null for any of them to work.
     */
    private final CoreModule coreModule;

    /**
     * Builds a new AccessibilityProvider on each call. It reads the context from coreModule each
     * time and the text resources from the held provider.
     */
    private AccessibilityProvider accessibilityProvider2() {
      return new AccessibilityProvider(BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory.provideContext$libcore_citiProdRelease(coreModule), provideTextResourcesProvider.get());
    }

    /**
     * Builds a new CallReasonService on each call; nothing is cached here. Interaction config is
     * read from coreModule at call time. Http client and Gson come from the held providers and
     * must already be assigned.
     */
    private CallReasonService callReasonService() {
      return BaseServicesCoreModule_ProvideCallReasonServiceFactory.provideCallReasonService(coreModule, provideOkHttpClientProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreModule), provideGsonProvider.get());
    }

    /**
     * Same pattern as callReasonService: a new ChatService per call, built from the http client,
     * the interaction config and Gson. Keep the argument order, because the factory method takes
     * them positionally.
     */
    private ChatService chatService() {
      return BaseServicesCoreModule_ProvideChatServiceFactory.provideChatService(coreModule, provideOkHttpClientProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreModule), provideGsonProvider.get());
    }

    /**
     * Same pattern again for CitiAliveSessionService. A change to how services get their client or
     * config has to be made in all three methods to stay consistent.
     */
    private CitiAliveSessionService citiAliveSessionService() {
      return ServicesCoreModule_ProvideCitiAliveSessionServiceFactory.provideCitiAliveSessionService(coreModule, provideOkHttpClientProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreModule), provideGsonProvider.get());
    }

    /**
     * A new presenter per call. Only the interactor is taken from the held provider, so how often
     * that is shared depends on get().
     */
    private CitiAudioPresenter citiAudioPresenter() {
      return new CitiAudioPresenter(citiAudioInteractorProvider.get());
    }

    private CitiChatPresenter citiChatPresenter() {
      return new CitiChatPresenter(citiChatInteractorProvider.get());
    }

    /**
     * Wraps the chat survey component, not a chat interactor. The presenter and its source sit in
     * different packages.
     */
    private CitiChatSurveyPresenter citiChatSurveyPresenter() {
      return new CitiChatSurveyPresenter(liveBankChatSurveyComponentProvider.get());
    }

    private CitiPresentationPresenter citiPresentationPresenter() {
      return new CitiPresentationPresenter(livebankPresentationInteractorProvider.get());
    }

    /**
     * Unlike the other presenters, the interactor here comes from livebankVideoInteractor() rather
     * than a held field. Its lifetime follows that method.
     */
    private CitiVideoPresenter citiVideoPresenter() {
      return new CitiVideoPresenter(livebankVideoInteractor());
    }

    /**
     * Order matters here. The renderer is first constructed with the context, and only afterwards
     * does injectGlYuvRenderer fill its members. So the GlYuvRenderer constructor must not depend
     * on injected members; they are still unset while it runs.
     */
    private GlYuvRenderer glYuvRenderer() {
      return injectGlYuvRenderer(GlYuvRenderer_Factory.newInstance(BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory.provideContext$libcore_citiProdRelease(coreModule)));
    }
  }
}
