package com.zennotor.util.di.component;
import android.os.Vibrator;
import app.di8.InjectProvider;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.StreamsModule;
import com.zennotor.vcc.android.ChatHeadService;
import com.zennotor.vcc.android.HeadphoneReceiver;
import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.IVideoPreviewSurfaceRenderer;
import com.zennotor.vcc.android.InjectingBroadcastReceiver;
import com.zennotor.vcc.android.OpenGlSurfaceRenderer;
import com.zennotor.vcc.android.PhoneStateReceiver;
import com.zennotor.vcc.android.VccVideoRenderer;
import com.zennotor.vcc.android.VideoPreviewRenderer;
import com.zennotor.vcc.android.business.MediaStateProvider;
import com.zennotor.vcc.android.business.VccMediaProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityBroadcaster;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.navigation.LivebankUserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.SingleQuestionSurveyPresenter;
import com.zennotor.vcc.android.components.video.LivebankVideoComponent;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.encoding.video.encoder.Vp8ConfigurationProvider;
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent;
import com.zennotor.vcc.android.feature.interactionView.LivebankUploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.upgrade.presenter.UpgradePresenter;
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter;
import com.zennotor.vcc.android.helpers.CpuAndMemoryAndGcStatusAsyncTask;
import com.zennotor.vcc.android.helpers.NetworkConnectionTester;
import com.zennotor.vcc.android.helpers.OkHttpWebSocketConnectivityTest;
import com.zennotor.vcc.android.interaction.transfer.LivebankTransferController;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.interaction.upgrade.LivebankUpgradeController;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.android.receivers.ClientScreenSharingBroadcastReceiver;
import com.zennotor.vcc.android.receivers.TerminateBroadcastReceiver;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcController;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcInitializer;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcObject;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcPresenter;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcProvider;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcReceiverCreator;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcSenderCreator;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.WebRtcInitializer;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.webrtc.WebRtcPresenter;
import com.zennotor.vcc.android.webrtc.WebRtcReceiverCreator;
import com.zennotor.vcc.android.webrtc.WebRtcSenderCreator;
import com.zennotor.vcc.android.webrtc.WebRtcVideoStateHelper;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnectionStatsProvider;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSender;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider;
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcCompatibilityTest;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcTurnUrlManager;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcCompatibilityTest;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.shared.business.IWaitForNotificationEventFactory;
import com.zennotor.vcc.shared.business.WaitForNotificationEventFactory;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader;
import com.zennotor.vcc.shared.communication.TcpChannelModifierFactory;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.configuration.StyleProvider;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.SessionObject;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcSenderMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer;
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig;
import com.zennotor.vcc.shared.media.video.VideoSynchronizationLogic;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.statistics.VccStatisticsAggregator;
import java.util.concurrent.ThreadFactory;

import jo.q_2;

/**
 * Holds the generated implementation of CoreComponent. CoreComponentImpl's constructor is private,
 * so instances can only be created from inside DaggerCoreComponent.
 */
public final class DaggerCoreComponent {
    /**
     * Each accessor below hands out an instance through an InjectProvider field or a private
     * helper. Each call runs get() again, so whether a caller gets a shared object or a fresh one
     * depends on how that provider was created, not on the accessor.
     */
    private static final class CoreComponentImpl implements CoreComponent {
        /**
         * These provider fields are not final and no accessor assigns them. They must all be set
         * by the initialize steps in the constructor before any accessor runs, or get() will throw
         * NullPointerException.
         */
        private InjectProvider<LivebankSessionProvider> livebankSessionProvider;
        private InjectProvider<LivebankTransferController> livebankTransferControllerProvider;
        private InjectProvider<LivebankUpgradeController> livebankUpgradeControllerProvider;
        private InjectProvider<LivebankUploadListenerProvider> livebankUploadListenerProvider;
        private InjectProvider<LivebankUserInteractorProvider> livebankUserInteractorProvider;
        private InjectProvider<LivebankVideoComponent> livebankVideoComponentProvider;
        private InjectProvider<LivebankWebRtcCompatibilityTest> livebankWebRtcCompatibilityTestProvider;
        private InjectProvider<LivebankWebRtcController> livebankWebRtcControllerProvider;
        private InjectProvider<LivebankWebRtcInitializer> livebankWebRtcInitializerProvider;
        private InjectProvider<LivebankWebRtcObject> livebankWebRtcObjectProvider;
        private InjectProvider<LivebankWebRtcPresenter> livebankWebRtcPresenterProvider;
        private InjectProvider<LivebankWebRtcReceiverCreator> livebankWebRtcReceiverCreatorProvider;
        private InjectProvider<LivebankWebRtcReceiverMetrics> livebankWebRtcReceiverMetricsProvider;
        private InjectProvider<LivebankWebRtcSenderCreator> livebankWebRtcSenderCreatorProvider;
        private InjectProvider<LivebankWebRtcSenderMetrics> livebankWebRtcSenderMetricsProvider;
        private InjectProvider<LivebankWebRtcSignalling> livebankWebRtcSignallingProvider;
        private InjectProvider<LivebankWebRtcStreamReadinessHandler> livebankWebRtcStreamReadinessHandlerProvider;
        private InjectProvider<LivebankWebRtcTurnUrlManager> livebankWebRtcTurnUrlManagerProvider;
        /**
         * Event streams are held as providers of q_2, keyed by event type. Each field
         * below matches exactly one accessor of the same event type.
         */
        private InjectProvider<q_2<SendWebRtcSignallingDataEvent>> provideSendWebRtcSignallingDataEventStreamProvider;
        private InjectProvider<q_2<SessionExpiredEvent>> provideSessionExpiredEventStreamProvider;
        private InjectProvider<q_2<SessionInitializationFailedEvent>> provideSessionInitializationFailedEventStreamProvider;
        private InjectProvider<ITextResourcesProvider> provideTextResourcesProvider;
        private InjectProvider<ThreadFactory> provideThreadFactoryProvider;
        private InjectProvider<q_2<UploadFileFinishedEvent>> provideUploadFileFinishedEventStreamProvider;
        private InjectProvider<ExitActionsNavigator> provideUserExitActionsController$libcore_citiProdReleaseProvider;
        private InjectProvider<Vibrator> provideVibrator$libcore_citiProdReleaseProvider;
        /**
         * The component has two IVideoPlayer providers. The type alone cannot tell them apart, so
         * the guest and host accessors must each keep reading their own field.
         */
        private InjectProvider<IVideoPlayer> provideVideoAgentGuestPlayerProvider;
        private InjectProvider<IVideoPlayer> provideVideoAgentHostPlayerProvider;
        private InjectProvider<WebRtcVideoStateHelper> provideWebRtcVideoStateHelper$libcore_citiProdReleaseProvider;
        private InjectProvider<SessionObject> sessionObjectProvider;
        private InjectProvider<StyleProvider> styleProvider;
        private InjectProvider<TcpChannelModifierFactory> tcpChannelModifierFactoryProvider;
        private InjectProvider<UserGlobalInactivityBroadcaster> userGlobalInactivityBroadcasterProvider;
        private InjectProvider<VccCobrowsingFileUploadManager> vccCobrowsingFileUploadManagerProvider;
        private InjectProvider<VccMediaServicesController> vccMediaServicesControllerProvider;
        private InjectProvider<VccStatisticsAggregator> vccStatisticsAggregatorProvider;
        private InjectProvider<VccVideoRenderer> vccVideoRendererProvider;
        private InjectProvider<VideoPreviewRenderer> videoPreviewRendererProvider;
        private InjectProvider<VideoStreamingConfig> videoStreamingConfigProvider;
        private InjectProvider<VideoSynchronizationLogic> videoSynchronizationLogicProvider;
        private InjectProvider<Vp8ConfigurationProvider> vp8ConfigurationProvider;
        private InjectProvider<WaitForNotificationEventFactory> waitForNotificationEventFactoryProvider;
        private InjectProvider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProvider;
        private InjectProvider<WebRtcWaitForVideoDelayProvider> webRtcWaitForVideoDelayProvider;
        /**
         * Stored before the initialize steps run, so anything they read from this field is already
         * set.
         */
        private final CoreModule coreModule;

        @Override
        public q_2<SendWebRtcSignallingDataEvent> sendWebRtcSignallingDataEventStream() {
            return provideSendWebRtcSignallingDataEventStreamProvider.get();
        }

        @Override
        public q_2<SessionExpiredEvent> sessionExpiredEventStream() {
            return provideSessionExpiredEventStreamProvider.get();
        }

        @Override
        public SessionProvider sessionFlowProvider() {
            return livebankSessionProvider.get();
        }

        @Override
        public q_2<SessionInitializationFailedEvent> sessionInitializationFailedEventStream(
        ) {
            return provideSessionInitializationFailedEventStreamProvider.get();
        }

        @Override
        public ISessionObject sessionObject() {
            return sessionObjectProvider.get();
        }

        @Override
        public SingleQuestionSurveyPresenter singleQuestionEndingSurveyPresenter() {
            // Built through a private helper method rather than a cached provider field, so each
            // call goes through that helper.
            return livebankSingleQuestionEndingSurveyPresenter();
        }

        @Override
        public IStyleProvider styleProvider() {
            return styleProvider.get();
        }

        @Override
        public ChatSummaryDownloader summaryChatFileExecutor() {
            // Backed by a private helper, like the survey and upgrade presenters, not by a
            // provider field.
            return livebankChatSummaryDownloader();
        }

        @Override
        public SummarySurveyPresenter summarySurveyPresenter() {
            return livebankSummarySurveyPresenter();
        }

        @Override
        public ITcpChannelModifierFactory tcpChannelModifierFactory() {
            return tcpChannelModifierFactoryProvider.get();
        }

        @Override
        public ITextResourcesProvider textResourcesProvider() {
            return provideTextResourcesProvider.get();
        }

        @Override
        public ThreadFactory threadFactory() {
            return provideThreadFactoryProvider.get();
        }

        @Override
        public TransferController transferController() {
            return livebankTransferControllerProvider.get();
        }

        @Override
        public UpgradeController upgradeController() {
            return livebankUpgradeControllerProvider.get();
        }

        @Override
        public UpgradePresenter upgradePresenter() {
            // Built through a private helper method, not a provider field, unlike the controller
            // accessors above.
            return livebankUpgradePresenter();
        }

        @Override
        public q_2<UploadFileFinishedEvent> uploadFileFinishedEventStream() {
            return provideUploadFileFinishedEventStreamProvider.get();
        }

        @Override
        public UploadListenerProvider uploadListenerProvider() {
            return livebankUploadListenerProvider.get();
        }

        @Override
        public ExitActionsNavigator userActionsNavigator() {
            return provideUserExitActionsController$libcore_citiProdReleaseProvider.get();
        }

        @Override
        public UserGlobalInactivityMonitor userGlobalInactivityMonitor() {
            return userGlobalInactivityBroadcasterProvider.get();
        }

        @Override
        public UserInteractorProvider userInteractorProvider() {
            return livebankUserInteractorProvider.get();
        }

        @Override
        public VccCobrowsingFileUploadManager vccCobrowsingFileUploadManager() {
            return vccCobrowsingFileUploadManagerProvider.get();
        }

        @Override
        public VccMediaServicesController vccMediaServicesController() {
            return vccMediaServicesControllerProvider.get();
        }

        @Override
        public IVccStatisticsAggregator vccStatisticsAggregator() {
            return vccStatisticsAggregatorProvider.get();
        }

        @Override
        public Vibrator vibrator() {
            return provideVibrator$libcore_citiProdReleaseProvider.get();
        }

        @Override
        public IVideoPlayer videoAgentGuestPlayer() {
            return provideVideoAgentGuestPlayerProvider.get();
        }

        @Override
        public IVideoPlayer videoAgentHostPlayer() {
            return provideVideoAgentHostPlayerProvider.get();
        }

        @Override
        public VideoComponent videoComponent() {
            return livebankVideoComponentProvider.get();
        }

        @Override
        public VideoPresenter videoPresenter() {
            // Built through a private helper method. The presenter is not cached in a provider
            // field here.
            return citiVideoPresenter();
        }

        @Override
        public IVideoPreviewRenderer videoPreviewRenderer() {
            return videoPreviewRendererProvider.get();
        }

        @Override
        public IVideoPreviewSurfaceRenderer videoPreviewSurfaceRenderer() {
            return videoPreviewRendererProvider.get();
        }

        @Override
        public IVideoStreamingConfig videoStreamingConfig() {
            return videoStreamingConfigProvider.get();
        }

        @Override
        public OpenGlSurfaceRenderer videoSurfaceRenderer() {
            return vccVideoRendererProvider.get();
        }

        @Override
        public IVideoSynchronizationLogic videoSynchronizationLogic() {
            return videoSynchronizationLogicProvider.get();
        }

        @Override
        public IVp8ConfigurationProvider vp8ConfigurationProvider() {
            return vp8ConfigurationProvider.get();
        }

        @Override
        public IWaitForNotificationEventFactory waitForNotificationEventFactory() {
            return waitForNotificationEventFactoryProvider.get();
        }

        @Override
        public WebRtcCompatibilityTest webRtcCompatibilityTest() {
            return livebankWebRtcCompatibilityTestProvider.get();
        }

        @Override
        public WebRtcController webRtcController() {
            return livebankWebRtcControllerProvider.get();
        }

        @Override
        public WebRtcInitializer webRtcInitializer() {
            return livebankWebRtcInitializerProvider.get();
        }

        @Override
        public WebRtcObject webRtcObject() {
            return livebankWebRtcObjectProvider.get();
        }

        @Override
        public WebRtcPresenter webRtcPresenter() {
            return livebankWebRtcPresenterProvider.get();
        }

        @Override
        public WebRtcReceiverCreator webRtcReceiverCreator() {
            return livebankWebRtcReceiverCreatorProvider.get();
        }

        @Override
        public WebRtcReceiverMetrics webRtcReceiverMetrics() {
            return livebankWebRtcReceiverMetricsProvider.get();
        }

        @Override
        public WebRtcSenderCreator webRtcSenderCreator() {
            return livebankWebRtcSenderCreatorProvider.get();
        }

        @Override
        public WebRtcSenderMetrics webRtcSenderMetrics() {
            return livebankWebRtcSenderMetricsProvider.get();
        }

        @Override
        public WebRtcSignalling webRtcSignalling() {
            return livebankWebRtcSignallingProvider.get();
        }

        @Override
        public WebRtcStreamReadinessHandler webRtcStreamReadinessHandler() {
            return livebankWebRtcStreamReadinessHandlerProvider.get();
        }

        @Override
        public WebRtcTurnAuthenticationProvider webRtcTurnAuthenticationProvider() {
            return webRtcTurnAuthenticationProvider.get();
        }

        @Override
        public WebRtcTurnUrlManager webRtcTurnUrlManager() {
            return livebankWebRtcTurnUrlManagerProvider.get();
        }

        @Override
        public WebRtcVideoStateHelper webRtcVideoStateHelper() {
            return provideWebRtcVideoStateHelper$libcore_citiProdReleaseProvider.get();
        }

        @Override
        public WebRtcWaitForVideoDelayProvider webRtcWaitForVideoDelayProvider() {
            return webRtcWaitForVideoDelayProvider.get();
        }

        /**
         * The constructor sets up the whole graph eagerly. The four initialize steps run in a
         * fixed order, and the accessors assume every provider field has been assigned by the time
         * the constructor returns.
         */
        private CoreComponentImpl(CoreModule coreModuleParam, StreamsModule streamsModuleParam) {
            // Assigned first, so the initialize steps can use coreModule if they need it.
            this.coreModule = coreModuleParam;
            // Setup is split across four calls that run in sequence. Keep this order, because a
            // later step may use a provider field assigned by an earlier one.
            initialize(coreModuleParam, streamsModuleParam);
            initialize2(coreModuleParam, streamsModuleParam);
            initialize3(coreModuleParam, streamsModuleParam);
            initialize4(coreModuleParam, streamsModuleParam);
        }

        /**
         * Nothing is injected into these types. The method exists to meet the CoreComponent
         * interface, and calling it has no effect.
         */
        @Override
        public void inject(HeadphoneReceiver headphoneReceiver) {
        }

        @Override
        public void inject(ICleanupManager iCleanupManager) {
        }

        @Override
        public void inject(InjectingBroadcastReceiver injectingBroadcastReceiver) {
        }

        @Override
        public void inject(PhoneStateReceiver phoneStateReceiver) {
        }

        @Override
        public void inject(MediaStateProvider mediaStateProvider) {
        }

        @Override
        public void inject(OkHttpWebSocketConnectivityTest okHttpWebSocketConnectivityTest) {
        }

        /**
         * The Livebank WebRTC types that this component also provides get a no-op inject. Their
         * dependencies are not set through this method.
         */
        @Override
        public void inject(LivebankWebRtcInitializer livebankWebRtcInitializer) {
        }

        @Override
        public void inject(LivebankWebRtcObject livebankWebRtcObject) {
        }

        @Override
        public void inject(LivebankWebRtcPresenter livebankWebRtcPresenter) {
        }

        @Override
        public void inject(LivebankWebRtcReceiverCreator livebankWebRtcReceiverCreator) {
        }

        @Override
        public void inject(LivebankWebRtcSenderCreator livebankWebRtcSenderCreator) {
        }

        @Override
        public void inject(LivebankWebRtcSignalling livebankWebRtcSignalling) {
        }

        @Override
        public void inject(LivebankWebRtcStreamReadinessHandler livebankWebRtcStreamReadinessHandler
        ) {
        }

        @Override
        public void inject(LivebankWebRtcCompatibilityTest livebankWebRtcCompatibilityTest) {
        }

        /**
         * Another no-op inject. The argument is accepted and ignored.
         */
        @Override
        public void inject(IClientSystemInfoProvider iClientSystemInfoProvider) {
        }

        @Override
        public void inject(ILoggingManager iLoggingManager) {
        }

        /**
         * No-op inject. Passing null here does nothing and throws nothing.
         */
        @Override
        public void inject(RapidAdaptationStatisticsProvider rapidAdaptationStatisticsProvider) {
        }

        @Override
        public void inject(IVccStatisticsAggregator iVccStatisticsAggregator) {
        }

        /**
         * From here on, each inject delegates to a private helper that sets the target's members.
         * These targets take a non-empty injection, unlike the no-op overloads above.
         */
        @Override
        public void inject(ChatHeadService chatHeadService) {
            injectChatHeadService(chatHeadService);
        }

        @Override
        public void inject(CpuAndMemoryAndGcStatusAsyncTask cpuAndMemoryAndGcStatusAsyncTask) {
            injectCpuAndMemoryAndGcStatusAsyncTask(cpuAndMemoryAndGcStatusAsyncTask);
        }

        /**
         * Only the sender is injected here. The other Livebank WebRTC classes listed earlier get
         * no-op injects.
         */
        @Override
        public void inject(LivebankWebRtcSender livebankWebRtcSender) {
            injectLivebankWebRtcSender(livebankWebRtcSender);
        }

        /**
         * LivebankWebRtcProvider is injected through a helper but has no accessor in this
         * component.
         */
        @Override
        public void inject(LivebankWebRtcProvider livebankWebRtcProvider) {
            injectLivebankWebRtcProvider(livebankWebRtcProvider);
        }

        @Override
        public void inject(NetworkConnectionTester networkConnectionTester) {
            injectNetworkConnectionTester(networkConnectionTester);
        }

        @Override
        public void inject(VccMediaProvider vccMediaProvider) {
            injectVccMediaProvider(vccMediaProvider);
        }

        @Override
        public void inject(
                LivebankWebRtcConnectionStatsProvider livebankWebRtcConnectionStatsProvider
        ) {
            // The stats provider is injected through a helper. This component exposes no accessor
            // for it.
            injectLivebankWebRtcConnectionStatsProvider(livebankWebRtcConnectionStatsProvider);
        }

        @Override
        public void inject(TerminateBroadcastReceiver terminateBroadcastReceiver) {
            // The terminate receiver is injected through its own helper rather than the no-op
            // InjectingBroadcastReceiver overload.
            injectTerminateBroadcastReceiver(terminateBroadcastReceiver);
        }

        @Override
        public void inject(
                ClientScreenSharingBroadcastReceiver clientScreenSharingBroadcastReceiver
        ) {
            // The screen sharing receiver likewise gets its own helper. Its members are set here,
            // not through the generic receiver overload.
            injectClientScreenSharingBroadcastReceiver(clientScreenSharingBroadcastReceiver);
        }
    }
}
