package com.zennotor.util.di.component;

import android.os.Handler;
import com.zennotor.android.components.chat.history.CitiLivebankChatHistory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.StreamsModule;
import com.zennotor.vcc.android.CleanupManager;
import com.zennotor.vcc.android.EnhancedCitiInteractionActivityMonitor;
import com.zennotor.vcc.android.communication.LivebankAndroidBroadcastManagerWrapper;
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi;
import com.zennotor.vcc.android.component.chat.sending.CitiChatSendingComponent;
import com.zennotor.vcc.android.components.audio.LiveBankAudioComponent;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioSink;
import com.zennotor.vcc.android.components.chat.LivebankChatComponent;
import com.zennotor.vcc.android.components.chat.list.LivebankChatMessagesList;
import com.zennotor.vcc.android.components.chat.mappers.LivebankChatMessageMapper;
import com.zennotor.vcc.android.components.chat.receiving.LiveBankFilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatPreviewFileRepository;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatReceivingComponent;
import com.zennotor.vcc.android.components.chat.sending.LiveBankFilesSendingComponent;
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.components.initializing.LivebankInitializingComponent;
import com.zennotor.vcc.android.components.initializing.error.LivebankInitializingErrorComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.LivebankInitializingFlowController;
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.LivebankInteractionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionCallbackComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionTerminator;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionFlowProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.LivebankInteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.meeting.LiveBankMeetingInfoProvider;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSessionInitializationNetworking;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSupplementarySessionResourcesProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.LivebankOutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.initializing.startupmode.LivebankStartupModeProvider;
import com.zennotor.vcc.android.components.initializing.technicalverification.LivebankTechnicalVerificationComponent;
import com.zennotor.vcc.android.components.interaction.LivebankInteractionComponent;
import com.zennotor.vcc.android.components.interaction.closing.LivebankInteractionTerminator;
import com.zennotor.vcc.android.components.interaction.customerban.LivebankCustomerBan;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionCallsProvider;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionNetworking;
import com.zennotor.vcc.android.components.interaction.notificationstate.LivebankNotificationDisplayingLogic;
import com.zennotor.vcc.android.components.lifecycle.LivebankLifecycleAppStateComponent;
import com.zennotor.vcc.android.components.navigation.LivebankUserInteractorProvider;
import com.zennotor.vcc.android.components.permissions.LivebankPermissionsComponent;
import com.zennotor.vcc.android.components.sound.LivebankNotificationSound;
import com.zennotor.vcc.android.components.survey.chat.LiveBankChatSurveyComponent;
import com.zennotor.vcc.android.components.survey.ending.LiveBankSurveyManagementComponent;
import com.zennotor.vcc.android.components.survey.ending.LivebankEndingSurveyComponent;
import com.zennotor.vcc.android.components.video.LivebankVideoComponent;
import com.zennotor.vcc.android.components.video.rvframe.LivebankRvFrameEventAggregator;
import com.zennotor.vcc.android.feature.fileupload.FileUploadServiceWrapper;
import com.zennotor.vcc.android.feature.fileupload.LivebankFileUploader;
import com.zennotor.vcc.android.feature.interactionView.LivebankUploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatMessagesInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.LivebankSendMessageEnabler;
import com.zennotor.vcc.android.feature.interactionView.files.interactor.LivebankFilesInteractor;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.LivebankFilesPresenter;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.LivebankPresentationInteractor;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.LivebankPresentationChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper.LivebankPresentationChatModelToStateMapper;
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.LivebankUpgradeInteractor;
import com.zennotor.vcc.android.feature.kyc.LivebankKycInteractor;
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent;
import com.zennotor.vcc.android.feature.kyc.listener.LivebankKycListenerHandler;
import com.zennotor.vcc.android.feature.kyc.mapping.KycEventToModelMapper;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.LivebankOLPInteractor;
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.LivebankSelectiveRecordingComponent;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.helpers.LivebankFlavorChecker;
import com.zennotor.vcc.android.helpers.sharedpref.LivebankSharedPrefsProvider;
import com.zennotor.vcc.android.interaction.hold.LivebankHoldController;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaTerminator;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.LivebankInteractionTypeProvider;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationController;
import com.zennotor.vcc.android.interaction.transfer.LivebankTransferController;
import com.zennotor.vcc.android.interaction.upgrade.LivebankUpgradeController;
import com.zennotor.vcc.android.webrtc.LivebankScreenSharingCapturer;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcController;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcInitializer;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcObject;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcPresenter;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcCompatibilityTest;
import com.zennotor.vcc.business.authentication.AuthenticationManager;
import com.zennotor.vcc.business.authentication.AuthorizationManager;
import com.zennotor.vcc.business.communication.ClientChannelFactory;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.customerfile.LivebankCustomerFileManager;
import com.zennotor.vcc.business.onscreendebug.LivebankScreenDebugManager;
import com.zennotor.vcc.shared.business.disclaimer.LivebankDisclaimerManager;
import com.zennotor.vcc.shared.business.file.LiveBankFilesManager;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.cryptoKey.LivebankCryptoKeyProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.LivebankMediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.timeSynchronization.LivebankTimeSynchronizer;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider;
import com.zennotor.vcc.shared.configuration.CitiColorProvider;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarProvider;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarServiceProxy;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController;
import com.zennotor.vcc.shared.media.audio.AudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.AudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.AudioStreamControlFactory;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationStreamHandler;
import com.zennotor.vcc.shared.media.video.CameraProvider;
import com.zennotor.vcc.shared.media.video.incoming.FileAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.video.incoming.LivebankIncomingVideoBandwidthMonitor;
import app.di8.InjectProvider;
import app.di8.Preconditions;

/**
 * Entry point for obtaining a CoreComponent. It cannot be instantiated; every instance is built
 * through builder().
 */
public final class DaggerCoreComponent {

    /**
     * Private so that the static builder() is the only way in.
     */
    private DaggerCoreComponent() {}

    /**
     * Each call returns a new Builder with no modules set, so builders never share state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for one CoreComponent. coreModule must be supplied, while streamsModule
     * is optional and falls back to a default.
     */
    public static final class Builder {

        /**
         * Stays null until coreModule(...) is called; build() checks it before anything else
         * happens.
         */
        private CoreModule coreModule;
        /**
         * A null value here means "use the default"; build() fills it in.
         */
        private StreamsModule streamsModule;

        /**
         * Private so a Builder can only come from DaggerCoreComponent.builder().
         */
        private Builder() {}

        /**
         * Calling build() twice on the same Builder yields two components that share the same
         * CoreModule and, once it has been defaulted, the same StreamsModule instance, because the
         * default is written back into the field.
         */
        public CoreComponent build() {
            // The required module is checked before the default StreamsModule is created, so a
            // missing coreModule stops build() before any module or component is constructed.
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            // The default is used only when no StreamsModule was set; one passed through
            // streamsModule(...) always takes precedence.
            if(streamsModule == null) streamsModule = new StreamsModule();
            // By this point streamsModule is never null.
            return new CoreComponentImpl(coreModule, streamsModule);
        }

        /**
         * Passing null is rejected here rather than at build() time. A later call replaces an
         * earlier one, and the method returns this so calls can be chained.
         */
        public Builder coreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        /**
         * An explicit null is rejected instead of being treated as "use the default". To get the
         * default StreamsModule, leave this unset.
         */
        public Builder streamsModule(StreamsModule streamsModule) {
            this.streamsModule = Preconditions.checkNotNull(streamsModule);
            return this;
        }
    }

    /**
     * The concrete CoreComponent. It is private, so it can only be obtained through
     * Builder.build(), which always passes in both modules.
     */
    private static final class CoreComponentImpl implements CoreComponent {

        /**
         * One provider field per injectable type, kept in alphabetical order by field name. A
         * field whose name ends in "Provider" may hold an InjectProvider of a type that itself
         * ends in "Provider", as here: accessibilityProvider holds
         * InjectProvider<AccessibilityProvider>, not a provider of accessibility objects.
         */
        private InjectProvider<AccessibilityProvider> accessibilityProvider;
        /**
         * This field and the next one share the type InjectProvider<Handler>, so the field name is
         * the only thing that separates the main handler from the worker handler. Swapping them
         * would pass one where the other is expected without any type error.
         */
        private InjectProvider<Handler> androidMainHandlerProvider;
        /**
         * Same Handler type as androidMainHandlerProvider; see the note above.
         */
        private InjectProvider<Handler> androidWorkerHandlerProvider;
        private InjectProvider<AnnotationPresenterProvider> annotationPresenterProvider;
        private InjectProvider<AnnotationStreamHandler> annotationStreamHandlerProvider;
        private InjectProvider<ApplicationNavigatorProvider> applicationNavigatorProvider;
        private InjectProvider<AudioDecoderFactory> audioDecoderFactoryProvider;
        private InjectProvider<AudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider;
        private InjectProvider<AudioStreamControlFactory> audioStreamControlFactoryProvider;
        private InjectProvider<AuthenticationManager> authenticationManagerProvider;
        private InjectProvider<AuthorizationManager> authorizationManagerProvider;
        /**
         * Holds InjectProvider<CameraProvider>, a provider of the camera provider, following the
         * naming rule noted above.
         */
        private InjectProvider<CameraProvider> cameraProvider;
        private InjectProvider<CitiAudioInteractor> citiAudioInteractorProvider;
        private InjectProvider<CitiChatInteractor> citiChatInteractorProvider;
        private InjectProvider<CitiChatMessagesInteractor> citiChatMessagesInteractorProvider;
        private InjectProvider<CitiChatSendingComponent> citiChatSendingComponentProvider;
        private InjectProvider<CitiColorProvider> citiColorProvider;
        private InjectProvider<CitiLivebankChatHistory> citiLivebankChatHistoryProvider;
        private InjectProvider<CleanupManager> cleanupManagerProvider;
        private InjectProvider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;
        private InjectProvider<ClientChannelFactory> clientChannelFactoryProvider;
        private InjectProvider<ClientSystemInfoProvider> clientSystemInfoProvider;
        private InjectProvider<ClientUpgradeService> clientUpgradeServiceProvider;
        private InjectProvider<ConnectionInfo> connectionInfoProvider;
        private InjectProvider<ContinuousChatAVSessionFlow> continuousChatAVSessionFlowProvider;
        private InjectProvider<ContinuousChatSessionFlow> continuousChatSessionFlowProvider;
        private InjectProvider<EnhancedCitiInteractionActivityMonitor> enhancedCitiInteractionActivityMonitorProvider;
        private InjectProvider<FileAdaptationStatisticsMonitor> fileAdaptationStatisticsMonitorProvider;
        private InjectProvider<FileUploadServiceWrapper> fileUploadServiceWrapperProvider;
        private InjectProvider<InteractionCallbackEventsProvider> interactionCallbackEventsProvider;
        private InjectProvider<InteractionChannelsMonitoring> interactionChannelsMonitoringProvider;
        private InjectProvider<InteractionEventAggregator> interactionEventAggregatorProvider;
        private InjectProvider<InteractionObject> interactionObjectProvider;
        private InjectProvider<InteractionStatsAggregator> interactionStatsAggregatorProvider;
        private InjectProvider<KycEventToModelMapper> kycEventToModelMapperProvider;
        private InjectProvider<LinkFinder> linkFinderProvider;
        private InjectProvider<LiveBankAudioComponent> liveBankAudioComponentProvider;
        private InjectProvider<LiveBankAudioFocus> liveBankAudioFocusProvider;
        private InjectProvider<LiveBankAudioSink> liveBankAudioSinkProvider;
        private InjectProvider<LiveBankChatSurveyComponent> liveBankChatSurveyComponentProvider;
        private InjectProvider<LiveBankFilesManager> liveBankFilesManagerProvider;
        private InjectProvider<LiveBankFilesReceivingComponent> liveBankFilesReceivingComponentProvider;
        private InjectProvider<LiveBankFilesSendingComponent> liveBankFilesSendingComponentProvider;
        private InjectProvider<LiveBankMeetingInfoProvider> liveBankMeetingInfoProvider;
        private InjectProvider<LiveBankSurveyManagementComponent> liveBankSurveyManagementComponentProvider;
        private InjectProvider<LivebankAndroidBroadcastManagerWrapper> livebankAndroidBroadcastManagerWrapperProvider;
        /**
         * Holds InjectProvider<LivebankAvatarProvider>. It is distinct from
         * livebankAvatarServiceProxyProvider on the next line, which holds the proxy type.
         */
        private InjectProvider<LivebankAvatarProvider> livebankAvatarProvider;
        private InjectProvider<LivebankAvatarServiceProxy> livebankAvatarServiceProxyProvider;
        private InjectProvider<LivebankChatComponent> livebankChatComponentProvider;
        private InjectProvider<LivebankChatMessageMapper> livebankChatMessageMapperProvider;
        private InjectProvider<LivebankChatMessagesList> livebankChatMessagesListProvider;
        private InjectProvider<LivebankChatPreviewFileRepository> livebankChatPreviewFileRepositoryProvider;
        private InjectProvider<LivebankChatReceivingComponent> livebankChatReceivingComponentProvider;
        private InjectProvider<LivebankClientWindowStateController> livebankClientWindowStateControllerProvider;
        private InjectProvider<LivebankConferenceComponent> livebankConferenceComponentProvider;
        private InjectProvider<LivebankCryptoKeyProvider> livebankCryptoKeyProvider;
        private InjectProvider<LivebankCustomerBan> livebankCustomerBanProvider;
        private InjectProvider<LivebankCustomerFileManager> livebankCustomerFileManagerProvider;
        private InjectProvider<LivebankDefaultExternalAppCommunicationApi> livebankDefaultExternalAppCommunicationApiProvider;
        private InjectProvider<LivebankDisclaimerManager> livebankDisclaimerManagerProvider;
        private InjectProvider<LivebankEndingSurveyComponent> livebankEndingSurveyComponentProvider;
        private InjectProvider<LivebankFileUploader> livebankFileUploaderProvider;
        private InjectProvider<LivebankFilesInteractor> livebankFilesInteractorProvider;
        private InjectProvider<LivebankFilesPresenter> livebankFilesPresenterProvider;
        private InjectProvider<LivebankFlavorChecker> livebankFlavorCheckerProvider;
        private InjectProvider<LivebankHoldController> livebankHoldControllerProvider;
        private InjectProvider<LivebankIncomingVideoBandwidthMonitor> livebankIncomingVideoBandwidthMonitorProvider;
        private InjectProvider<LivebankInitializingComponent> livebankInitializingComponentProvider;
        private InjectProvider<LivebankInitializingErrorComponent> livebankInitializingErrorComponentProvider;
        private InjectProvider<LivebankInitializingFlowController> livebankInitializingFlowControllerProvider;
        /**
         * Holds InjectProvider<LivebankInteractionCallsProvider>; the field name does not repeat
         * "Provider".
         */
        private InjectProvider<LivebankInteractionCallsProvider> livebankInteractionCallsProvider;
        private InjectProvider<LivebankInteractionComponent> livebankInteractionComponentProvider;
        private InjectProvider<LivebankInteractionInitializer> livebankInteractionInitializerProvider;
        private InjectProvider<LivebankInteractionMediaAvailabilityComponent> livebankInteractionMediaAvailabilityComponentProvider;
        private InjectProvider<LivebankInteractionMediaInitializer> livebankInteractionMediaInitializerProvider;
        private InjectProvider<LivebankInteractionMediaTerminator> livebankInteractionMediaTerminatorProvider;
        private InjectProvider<LivebankInteractionNavigatorProvider> livebankInteractionNavigatorProvider;
        private InjectProvider<LivebankInteractionNetworking> livebankInteractionNetworkingProvider;
        /**
         * Holds InjectProvider<LivebankInteractionStateProvider>. It is distinct from
         * livebankInteractionTypeProvider, which holds the interaction-type provider.
         */
        private InjectProvider<LivebankInteractionStateProvider> livebankInteractionStateProvider;
        private InjectProvider<LivebankInteractionTerminator> livebankInteractionTerminatorProvider;
        private InjectProvider<LivebankInteractionTypeProvider> livebankInteractionTypeProvider;
        private InjectProvider<LivebankKycComponent> livebankKycComponentProvider;
        private InjectProvider<LivebankKycInteractor> livebankKycInteractorProvider;
        private InjectProvider<LivebankKycListenerHandler> livebankKycListenerHandlerProvider;
        private InjectProvider<LivebankLifecycleAppStateComponent> livebankLifecycleAppStateComponentProvider;
        private InjectProvider<LivebankMediaChannelsAggregator> livebankMediaChannelsAggregatorProvider;
        private InjectProvider<LivebankNotificationDisplayingLogic> livebankNotificationDisplayingLogicProvider;
        private InjectProvider<LivebankNotificationSound> livebankNotificationSoundProvider;
        private InjectProvider<LivebankOLPComponent> livebankOLPComponentProvider;
        private InjectProvider<LivebankOLPInteractor> livebankOLPInteractorProvider;
        private InjectProvider<LivebankOutOfWorkingHoursStateProvider> livebankOutOfWorkingHoursStateProvider;
        private InjectProvider<LivebankPermissionsComponent> livebankPermissionsComponentProvider;
        private InjectProvider<LivebankPresentationChatController> livebankPresentationChatControllerProvider;
        private InjectProvider<LivebankPresentationChatInteractor> livebankPresentationChatInteractorProvider;
        private InjectProvider<LivebankPresentationChatModelToStateMapper> livebankPresentationChatModelToStateMapperProvider;
        private InjectProvider<LivebankPresentationController> livebankPresentationControllerProvider;
        private InjectProvider<LivebankPresentationInteractor> livebankPresentationInteractorProvider;
        private InjectProvider<LivebankRvFrameEventAggregator> livebankRvFrameEventAggregatorProvider;
        private InjectProvider<LivebankScreenDebugManager> livebankScreenDebugManagerProvider;
        private InjectProvider<LivebankScreenSharingCapturer> livebankScreenSharingCapturerProvider;
        private InjectProvider<LivebankScreenSharingComponent> livebankScreenSharingComponentProvider;
        private InjectProvider<LivebankSelectiveRecordingComponent> livebankSelectiveRecordingComponentProvider;
        private InjectProvider<LivebankSendMessageEnabler> livebankSendMessageEnablerProvider;
        private InjectProvider<LivebankSessionCallbackComponent> livebankSessionCallbackComponentProvider;
        /**
         * Holds InjectProvider<LivebankSessionFlowProvider>. It is easy to confuse with
         * livebankSessionProvider, which holds InjectProvider<LivebankSessionProvider>, a
         * different type.
         */
        private InjectProvider<LivebankSessionFlowProvider> livebankSessionFlowProvider;
        private InjectProvider<LivebankSessionInitializationNetworking> livebankSessionInitializationNetworkingProvider;
        private InjectProvider<LivebankSessionInitializer> livebankSessionInitializerProvider;
        /**
         * Holds InjectProvider<LivebankSessionProvider>; this is not the session flow provider
         * held by livebankSessionFlowProvider.
         */
        private InjectProvider<LivebankSessionProvider> livebankSessionProvider;
        private InjectProvider<LivebankSessionTerminator> livebankSessionTerminatorProvider;
        /**
         * Holds InjectProvider<LivebankSharedPrefsProvider>, following the same naming rule as the
         * other *Provider types.
         */
        private InjectProvider<LivebankSharedPrefsProvider> livebankSharedPrefsProvider;
        private InjectProvider<LivebankStartupModeProvider> livebankStartupModeProvider;
        private InjectProvider<LivebankSupplementarySessionResourcesProvider> livebankSupplementarySessionResourcesProvider;
        private InjectProvider<LivebankTechnicalVerificationComponent> livebankTechnicalVerificationComponentProvider;
        private InjectProvider<LivebankTimeSynchronizer> livebankTimeSynchronizerProvider;
        private InjectProvider<LivebankTransferController> livebankTransferControllerProvider;
        private InjectProvider<LivebankUpgradeController> livebankUpgradeControllerProvider;
        private InjectProvider<LivebankUpgradeInteractor> livebankUpgradeInteractorProvider;
        /**
         * Holds InjectProvider<LivebankUploadListenerProvider>. It is unrelated to
         * livebankFileUploaderProvider, which holds the uploader itself.
         */
        private InjectProvider<LivebankUploadListenerProvider> livebankUploadListenerProvider;
        /**
         * Holds InjectProvider<LivebankUserInteractorProvider>, not a provider of an interactor
         * type.
         */
        private InjectProvider<LivebankUserInteractorProvider> livebankUserInteractorProvider;
        private InjectProvider<LivebankVideoComponent> livebankVideoComponentProvider;
        private InjectProvider<LivebankWebRtcCompatibilityTest> livebankWebRtcCompatibilityTestProvider;
        private InjectProvider<LivebankWebRtcController> livebankWebRtcControllerProvider;
        private InjectProvider<LivebankWebRtcInitializer> livebankWebRtcInitializerProvider;
        /**
         * LivebankWebRtcObject, Controller, Initializer and Presenter are four separate bindings,
         * each with its own field. Replacing one does not affect the others.
         */
        private InjectProvider<LivebankWebRtcObject> livebankWebRtcObjectProvider;
        private InjectProvider<LivebankWebRtcPresenter> livebankWebRtcPresenterProvider;
    }

}
