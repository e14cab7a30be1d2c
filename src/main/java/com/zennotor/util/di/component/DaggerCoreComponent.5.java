package com.zennotor.util.di.component;

import app.di8.c_2;
import app.di8.g_2;
import com.zennotor.util.di.module.BaseCoreModule_ProvideAudioStreamer$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideModelId$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideVideoAgentGuestPlayerFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideVideoAgentHostPlayerFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideVideoStreamer$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideAvatarsRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideAvatarsServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientBanRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientBanServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientScreenSharingServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideConfigurationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideConfigurationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCryptoKeysRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCryptoKeysServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerAvatarRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerKnowYourCustomerServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerSessionCallbackServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideKnowYourCustomerServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideMeetingManagementCustomerServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSelectiveRecordingServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSurveyOperationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideTimeSynchronizationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideVccClientSessionRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideVccClientSessionServiceFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.StreamsModule;
import com.zennotor.util.di.module.StreamsModule_ProvideCameraChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideChannelErrorEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideClientScreenSharingEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideClientScreenSharingStartEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideCustomerBanEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideDisplaySurveyEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideExternalSessionTerminatedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionBeginTransferEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionClosingEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionTransferRequestedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideKnowYourCustomerEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideNotifyRoutingResultEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideOnScreenDebugEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideOnlineLegitimationEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideOnlineLegitimationStartRequestEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvidePresentationEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideRevokeStartClientScreenSharingEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSelectiveRecordingStateEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory;
import com.zennotor.vcc.android.VccVideoRenderer_Factory;
import com.zennotor.vcc.android.VideoPreviewRenderer_Factory;
import com.zennotor.vcc.android.business.MediaStateProvider;
import com.zennotor.vcc.android.business.MediaStateProvider_Factory;
import com.zennotor.vcc.android.communication.LivebankAndroidBroadcastManagerWrapper;
import com.zennotor.vcc.android.communication.LivebankAndroidBroadcastManagerWrapper_Factory;
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi;
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi_Factory;
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent;
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent_Factory;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionCallbackComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionCallbackComponent_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionInitializer_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionProvider_Factory;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.LivebankInteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.LivebankInteractionMediaAvailabilityComponent_Factory;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSessionInitializationNetworking;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSessionInitializationNetworking_Factory;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.LivebankOutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.LivebankOutOfWorkingHoursStateProvider_Factory;
import com.zennotor.vcc.android.components.initializing.technicalverification.LivebankTechnicalVerificationComponent;
import com.zennotor.vcc.android.components.initializing.technicalverification.LivebankTechnicalVerificationComponent_Factory;
import com.zennotor.vcc.android.components.interaction.customerban.LivebankCustomerBan;
import com.zennotor.vcc.android.components.interaction.customerban.LivebankCustomerBan_Factory;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionCallsProvider;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionCallsProvider_Factory;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionNetworking;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionNetworking_Factory;
import com.zennotor.vcc.android.components.permissions.LivebankPermissionsComponent;
import com.zennotor.vcc.android.components.survey.ending.LiveBankSurveyManagementComponent;
import com.zennotor.vcc.android.components.survey.ending.LiveBankSurveyManagementComponent_Factory;
import com.zennotor.vcc.android.components.survey.ending.LivebankEndingSurveyComponent;
import com.zennotor.vcc.android.components.survey.ending.LivebankEndingSurveyComponent_Factory;
import com.zennotor.vcc.android.components.video.LivebankVideoComponent;
import com.zennotor.vcc.android.components.video.LivebankVideoComponent_Factory;
import com.zennotor.vcc.android.components.video.rvframe.LivebankRvFrameEventAggregator;
import com.zennotor.vcc.android.components.video.rvframe.LivebankRvFrameEventAggregator_Factory;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider_Factory;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider_Factory;
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent;
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent_Factory;
import com.zennotor.vcc.android.feature.kyc.listener.LivebankKycListenerHandler;
import com.zennotor.vcc.android.feature.kyc.listener.LivebankKycListenerHandler_Factory;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent_Factory;
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent;
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent_Factory;
import com.zennotor.vcc.android.feature.selectiverecording.LivebankSelectiveRecordingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.LivebankSelectiveRecordingComponent_Factory;
import com.zennotor.vcc.android.helpers.sharedpref.LivebankSharedPrefsProvider;
import com.zennotor.vcc.android.helpers.sharedpref.LivebankSharedPrefsProvider_Factory;
import com.zennotor.vcc.android.interaction.hold.LivebankHoldController;
import com.zennotor.vcc.android.interaction.hold.LivebankHoldController_Factory;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaInitializer_Factory;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.LivebankInteractionTypeProvider;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationChatController_Factory;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationController;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationController_Factory;
import com.zennotor.vcc.android.interaction.transfer.LivebankTransferController;
import com.zennotor.vcc.android.interaction.transfer.LivebankTransferController_Factory;
import com.zennotor.vcc.android.webrtc.LivebankScreenSharingCapturer;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcController;
import com.zennotor.vcc.business.communication.ClientChannelFactory;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.onscreendebug.LivebankScreenDebugManager;
import com.zennotor.vcc.business.onscreendebug.LivebankScreenDebugManager_Factory;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.cryptoKey.LivebankCryptoKeyProvider;
import com.zennotor.vcc.shared.communication.cryptoKey.LivebankCryptoKeyProvider_Factory;
import com.zennotor.vcc.shared.communication.mediaChannels.LivebankMediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.timeSynchronization.LivebankTimeSynchronizer;
import com.zennotor.vcc.shared.communication.timeSynchronization.LivebankTimeSynchronizer_Factory;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider_Factory;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider_Factory;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarProvider;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarProvider_Factory;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarServiceProxy;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarServiceProxy_Factory;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController;
import com.zennotor.vcc.shared.media.audio.AudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.AudioEncodingSettingsFactory_Factory;
import com.zennotor.vcc.shared.media.audio.AudioStreamControlFactory;
import com.zennotor.vcc.shared.media.audio.AudioStreamControlFactory_Factory;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.video.CameraProvider;
import com.zennotor.vcc.shared.media.video.CameraProvider_Factory;

import javax.inject.Provider;

/**
 * Dagger component for CoreComponent. The nested CoreComponentImpl holds one provider field per
 * bound type, and its init methods assign them.
 */
public final class DaggerCoreComponent {

    /**
     * Every field starts as null. Java evaluates a factory argument at the moment of the create
     * call, so a field read before it is assigned passes null into that factory. Within
     * initialize2, each provider is assigned above every line that reads it; keep that order when
     * moving or adding a binding.
     */
    private static final class CoreComponentImpl implements CoreComponent {
        /**
         * Built in initialize2 from the context and text resources providers, with no c_2.c around
         * it. The same object goes straight into the video component factory.
         */
        private g_2<AccessibilityProvider> accessibilityProvider;
        /**
         * initialize2 reads this field but does not assign it. The presentation controller factory
         * receives whatever it holds when initialize2 runs.
         */
        private g_2<AnnotationPresenterProvider> annotationPresenterProvider;
        private g_2<ApplicationNavigatorProvider> applicationNavigatorProvider;
        private g_2<AudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider;
        private g_2<AudioStreamControlFactory> audioStreamControlFactoryProvider;
        private g_2<CameraProvider> cameraProvider;
        /**
         * Passed to the video streamer, the session provider, and the session initialization
         * networking factory. It also reaches the customer ban chain, the session initializer, the
         * technical verification, selective recording and broadcast wrapper factories. initialize2
         * never assigns it, so it must already be non-null when that method starts.
         */
        private g_2<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;
        private g_2<ClientChannelFactory> clientChannelFactoryProvider;
        private g_2<ClientSystemInfoProvider> clientSystemInfoProvider;
        /**
         * initialize2 reads this without assigning it. It feeds both the technical verification
         * component and the media state provider.
         */
        private g_2<ConnectionInfo> connectionInfoProvider;
        private g_2<InteractionCallbackEventsProvider> interactionCallbackEventsProvider;
        private g_2<InteractionChannelsMonitoring> interactionChannelsMonitoringProvider;
        /**
         * Every StreamsModule stream factory in initialize2 takes this aggregator as its only
         * provider argument. So does each repository factory, as well as several controllers. If
         * it were null at that point, all of them would receive null.
         */
        private g_2<InteractionEventAggregator> interactionEventAggregatorProvider;
        /**
         * The most widely shared input in initialize2: players, streamers, repositories,
         * controllers and components all take it. initialize2 never assigns it.
         */
        private g_2<InteractionObject> interactionObjectProvider;
        private g_2<LiveBankSurveyManagementComponent> liveBankSurveyManagementComponentProvider;
        private g_2<LivebankAndroidBroadcastManagerWrapper> livebankAndroidBroadcastManagerWrapperProvider;
        private g_2<LivebankAvatarProvider> livebankAvatarProvider;
        private g_2<LivebankAvatarServiceProxy> livebankAvatarServiceProxyProvider;
        /**
         * Read by the session provider, the hold controller and the screen sharing component.
         * initialize2 never assigns it.
         */
        private g_2<LivebankClientWindowStateController> livebankClientWindowStateControllerProvider;
        private g_2<LivebankConferenceComponent> livebankConferenceComponentProvider;
        private g_2<LivebankCryptoKeyProvider> livebankCryptoKeyProvider;
        private g_2<LivebankCustomerBan> livebankCustomerBanProvider;
        private g_2<LivebankDefaultExternalAppCommunicationApi> livebankDefaultExternalAppCommunicationApiProvider;
        private g_2<LivebankEndingSurveyComponent> livebankEndingSurveyComponentProvider;
        private g_2<LivebankHoldController> livebankHoldControllerProvider;
        private g_2<LivebankInteractionCallsProvider> livebankInteractionCallsProvider;
        private g_2<LivebankInteractionMediaAvailabilityComponent> livebankInteractionMediaAvailabilityComponentProvider;
        private g_2<LivebankInteractionMediaInitializer> livebankInteractionMediaInitializerProvider;
        private g_2<LivebankInteractionNavigatorProvider> livebankInteractionNavigatorProvider;
        private g_2<LivebankInteractionNetworking> livebankInteractionNetworkingProvider;
        /**
         * Read by the hold controller and the transfer controller. initialize2 never assigns it.
         */
        private g_2<LivebankInteractionStateProvider> livebankInteractionStateProvider;
        private g_2<LivebankInteractionTypeProvider> livebankInteractionTypeProvider;
        private g_2<LivebankKycComponent> livebankKycComponentProvider;
        private g_2<LivebankKycListenerHandler> livebankKycListenerHandlerProvider;
        /**
         * Read by the audio and video streamers and by the media initializer. initialize2 never
         * assigns it.
         */
        private g_2<LivebankMediaChannelsAggregator> livebankMediaChannelsAggregatorProvider;
        private g_2<LivebankOLPComponent> livebankOLPComponentProvider;
        private g_2<LivebankOutOfWorkingHoursStateProvider> livebankOutOfWorkingHoursStateProvider;
        /**
         * Read by both the audio streamer and the video streamer. initialize2 never assigns it.
         */
        private g_2<LivebankPermissionsComponent> livebankPermissionsComponentProvider;
        private g_2<LivebankPresentationChatController> livebankPresentationChatControllerProvider;
        private g_2<LivebankPresentationController> livebankPresentationControllerProvider;
        private g_2<LivebankRvFrameEventAggregator> livebankRvFrameEventAggregatorProvider;
        private g_2<LivebankScreenDebugManager> livebankScreenDebugManagerProvider;
        private g_2<LivebankScreenSharingCapturer> livebankScreenSharingCapturerProvider;
        private g_2<LivebankScreenSharingComponent> livebankScreenSharingComponentProvider;
        private g_2<LivebankSelectiveRecordingComponent> livebankSelectiveRecordingComponentProvider;
        private g_2<LivebankSessionCallbackComponent> livebankSessionCallbackComponentProvider;
        private g_2<LivebankSessionInitializationNetworking> livebankSessionInitializationNetworkingProvider;
        private g_2<LivebankSessionInitializer> livebankSessionInitializerProvider;
        private g_2<LivebankSessionProvider> livebankSessionProvider;
        private g_2<LivebankSharedPrefsProvider> livebankSharedPrefsProvider;
        private g_2<LivebankTechnicalVerificationComponent> livebankTechnicalVerificationComponentProvider;
        private g_2<LivebankTimeSynchronizer> livebankTimeSynchronizerProvider;
        private g_2<LivebankTransferController> livebankTransferControllerProvider;
        private g_2<LivebankVideoComponent> livebankVideoComponentProvider;
        /**
         * Read by both players, both streamers, the session initializer, the technical
         * verification component and the video component. initialize2 never assigns it.
         */
        private g_2<LivebankWebRtcController> livebankWebRtcControllerProvider;
        private g_2<MediaStateProvider> mediaStateProvider;

        // Wires the media, session, interaction, survey, avatar and screen sharing providers.
        private void initialize2(CoreModule module, StreamsModule module1) {
            // Most arguments here and below are cast to the raw javax.inject.Provider. The
            // compiler therefore checks neither their element type nor their position. Swapping
            // two cast arguments still compiles, and the mistake only shows when the wrong object
            // is used. Each cast is checked at run time: a non-null value that is not a Provider
            // throws ClassCastException on this line, while a null field passes through as null.
            this.provideVideoAgentHostPlayerProvider = c_2.c(BaseCoreModule_ProvideVideoAgentHostPlayerFactory.create(module, (Provider) this.vccStatisticsAggregatorProvider, (Provider) this.videoSynchronizationLogicProvider, this.provideThreadFactoryProvider, this.provideScreenOrientationChangedEventStreamProvider, this.provideMediaRepositoryProvider, (Provider) this.interactionObjectProvider, (Provider) this.livebankWebRtcControllerProvider));
            // Takes the same eight arguments, in the same order, as the host player above. Only
            // the module factory differs.
            this.provideVideoAgentGuestPlayerProvider = c_2.c(BaseCoreModule_ProvideVideoAgentGuestPlayerFactory.create(module, (Provider) this.vccStatisticsAggregatorProvider, (Provider) this.videoSynchronizationLogicProvider, this.provideThreadFactoryProvider, this.provideScreenOrientationChangedEventStreamProvider, this.provideMediaRepositoryProvider, (Provider) this.interactionObjectProvider, (Provider) this.livebankWebRtcControllerProvider));
            // Assigned before the audio stream control factory and the audio streamer, because
            // both read this field on the next lines.
            this.audioEncodingSettingsFactoryProvider = c_2.c(AudioEncodingSettingsFactory_Factory.create(this.provideDataContractSerializerProvider));
            // The local keeps the exact object that is also stored in the field. The audio
            // streamer below then receives the same instance the field holds. Replacing one
            // without the other would split them.
            g_2 audioStreamControlFactory = c_2.c(AudioStreamControlFactory_Factory.create(this.audioEncodingSettingsFactoryProvider, this.provideDataContractSerializerProvider));
            this.audioStreamControlFactoryProvider = audioStreamControlFactory;
            this.provideAudioStreamer$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideAudioStreamer$libcore_citiProdReleaseFactory.create(module, this.provideContext$libcore_citiProdReleaseProvider, (Provider) this.livebankMediaChannelsAggregatorProvider, this.provideThreadFactoryProvider, (Provider) this.audioEncodingSettingsFactoryProvider, audioStreamControlFactory, this.provideDataContractSerializerProvider, (Provider) this.interactionObjectProvider, (Provider) this.livebankWebRtcControllerProvider, (Provider) this.livebankPermissionsComponentProvider));
            // Assigned before the video streamer, which reads it through a raw cast.
            this.cameraProvider = c_2.c(CameraProvider_Factory.create());
            // Read by the video streamer and later by the video component, so it must stay above
            // both.
            this.videoPreviewRendererProvider = c_2.c(VideoPreviewRenderer_Factory.create());
            // Held in a local so the video streamer receives the same instance that is stored in
            // provideCameraChangedEventStreamProvider.
            g_2 cameraChangedEventStream = c_2.c(StreamsModule_ProvideCameraChangedEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideCameraChangedEventStreamProvider = cameraChangedEventStream;
            // Sixteen positional arguments, eleven of them raw casts. The camera, preview renderer
            // and camera change stream from the three lines above must already be assigned here.
            this.provideVideoStreamer$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideVideoStreamer$libcore_citiProdReleaseFactory.create(module, this.provideContext$libcore_citiProdReleaseProvider, (Provider) this.livebankMediaChannelsAggregatorProvider, (Provider) this.videoStreamingConfigProvider, this.provideDataContractSerializerProvider, (Provider) this.vccStatisticsAggregatorProvider, (Provider) this.cameraProvider, (Provider) this.videoPreviewRendererProvider, this.provideThreadFactoryProvider, cameraChangedEventStream, this.provideScreenOrientationChangedEventStreamProvider, (Provider) this.vp8ConfigurationProvider, (Provider) this.interactionObjectProvider, (Provider) this.livebankWebRtcControllerProvider, (Provider) this.clientApplicationConfigurationProvider, (Provider) this.livebankPermissionsComponentProvider));
            this.livebankRvFrameEventAggregatorProvider = c_2.c(LivebankRvFrameEventAggregator_Factory.create());
            // Read later by the online legitimation component and by the KYC component.
            this.livebankInteractionNavigatorProvider = c_2.c(LivebankInteractionNavigatorProvider_Factory.create());
            // Read later by the hold controller and by the transfer controller.
            this.applicationNavigatorProvider = c_2.c(ApplicationNavigatorProvider_Factory.create());
            this.livebankSessionProvider = c_2.c(LivebankSessionProvider_Factory.create((Provider) this.clientApplicationConfigurationProvider, (Provider) this.sessionObjectProvider, (Provider) this.livebankInteractionTypeProvider, (Provider) this.livebankClientWindowStateControllerProvider, this.provideInteractionStateChangedEventStreamProvider, (Provider) this.interactionObjectProvider));
            // Each service factory below takes the same three inputs: the OkHttp client, the
            // interaction config and the Gson provider. None of them is passed through c_2.c.
            this.provideInteractionServiceProvider = BaseServicesCoreModule_ProvideInteractionServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            // Each repository factory takes its own service first. It then takes the same eight
            // shared inputs in a fixed order: session object, interaction object, event
            // aggregator, execution id generator, interaction config, Gson and the inactivity
            // monitor. The service field must be assigned on the line above, or the repository
            // receives null.
            this.provideInteractionRepositoryProvider = BaseServicesCoreModule_ProvideInteractionRepositoryFactory.create(module, this.provideInteractionServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            g_2 interactionNetworking = c_2.c(LivebankInteractionNetworking_Factory.create(this.provideInteractionRepositoryProvider, this.provideInteractionOperationsRepositoryProvider, (Provider) this.clientSystemInfoProvider, (Provider) this.interactionObjectProvider, (Provider) this.sessionObjectProvider));
            this.livebankInteractionNetworkingProvider = interactionNetworking;
            this.livebankInteractionCallsProvider = c_2.c(LivebankInteractionCallsProvider_Factory.create(interactionNetworking));
            this.provideExternalSessionTerminatedEventStreamProvider = c_2.c(StreamsModule_ProvideExternalSessionTerminatedEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideInteractionClosingEventStreamProvider = c_2.c(StreamsModule_ProvideInteractionClosingEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideChannelErrorEventStreamProvider = c_2.c(StreamsModule_ProvideChannelErrorEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideDisplaySurveyEventStreamProvider = c_2.c(StreamsModule_ProvideDisplaySurveyEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideVccClientSessionServiceProvider = BaseServicesCoreModule_ProvideVccClientSessionServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            BaseServicesCoreModule_ProvideVccClientSessionRepositoryFactory baseServicesCoreModule_ProvideVccClientSessionRepositoryFactory = BaseServicesCoreModule_ProvideVccClientSessionRepositoryFactory.create(module, this.provideVccClientSessionServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideVccClientSessionRepositoryProvider = baseServicesCoreModule_ProvideVccClientSessionRepositoryFactory;
            this.provideConfigurationServiceProvider = BaseServicesCoreModule_ProvideConfigurationServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            BaseServicesCoreModule_ProvideConfigurationRepositoryFactory configurationRepositoryFactory = BaseServicesCoreModule_ProvideConfigurationRepositoryFactory.create(module, this.provideConfigurationServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideConfigurationRepositoryProvider = configurationRepositoryFactory;
            this.livebankSessionInitializationNetworkingProvider = c_2.c(LivebankSessionInitializationNetworking_Factory.create(baseServicesCoreModule_ProvideVccClientSessionRepositoryFactory, this.provideInteractionConfigProvider, (Provider) this.clientSystemInfoProvider, (Provider) this.clientApplicationConfigurationProvider, configurationRepositoryFactory));
            this.provideOnScreenDebugEventStreamProvider = c_2.c(StreamsModule_ProvideOnScreenDebugEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.livebankScreenDebugManagerProvider = c_2.c(LivebankScreenDebugManager_Factory.create(this.provideOnScreenDebugEventStreamProvider));
            this.livebankSharedPrefsProvider = c_2.c(LivebankSharedPrefsProvider_Factory.create(this.provideContext$libcore_citiProdReleaseProvider));
            this.provideClientBanServiceProvider = BaseServicesCoreModule_ProvideClientBanServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            // The ban repository local goes straight into the customer ban factory, alongside the
            // shared prefs provider and the ban event stream.
            BaseServicesCoreModule_ProvideClientBanRepositoryFactory baseServicesCoreModule_ProvideClientBanRepositoryFactory = BaseServicesCoreModule_ProvideClientBanRepositoryFactory.create(module, this.provideClientBanServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideClientBanRepositoryProvider = baseServicesCoreModule_ProvideClientBanRepositoryFactory;
            // Held in a local so the customer ban factory and the field share one stream instance.
            g_2 customerBanEventStream = c_2.c(StreamsModule_ProvideCustomerBanEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideCustomerBanEventStreamProvider = customerBanEventStream;
            this.livebankCustomerBanProvider = c_2.c(LivebankCustomerBan_Factory.create((Provider) this.livebankSharedPrefsProvider, baseServicesCoreModule_ProvideClientBanRepositoryFactory, this.provideClientOperationRepositoryProvider, customerBanEventStream));
            this.provideSurveyOperationServiceProvider = BaseServicesCoreModule_ProvideSurveyOperationServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory baseServicesCoreModule_ProvideSurveyOperationRepositoryFactory = BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory.create(module, this.provideSurveyOperationServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideSurveyOperationRepositoryProvider = baseServicesCoreModule_ProvideSurveyOperationRepositoryFactory;
            // Stored without c_2.c, unlike most components in this method. The survey management
            // component on the next line takes this field, so the two lines must stay in this
            // order.
            this.livebankEndingSurveyComponentProvider = LivebankEndingSurveyComponent_Factory.create(baseServicesCoreModule_ProvideSurveyOperationRepositoryFactory, (Provider) this.clientApplicationConfigurationProvider, this.provideInteractionConfigProvider, (Provider) this.interactionObjectProvider);
            this.liveBankSurveyManagementComponentProvider = c_2.c(LiveBankSurveyManagementComponent_Factory.create(this.provideInteractionInitializedEventStreamProvider, this.provideInteractionTypeChangedEventStreamProvider, (Provider) this.livebankEndingSurveyComponentProvider));
            this.provideCustomerSessionCallbackServiceProvider = BaseServicesCoreModule_ProvideCustomerSessionCallbackServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            // The callback repository local feeds the session callback component two lines down.
            BaseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory baseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory = BaseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory.create(module, this.provideCustomerSessionCallbackServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideCustomerSessionCallbackRepositoryProvider = baseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory;
            // The local is passed to the session initializer as its last argument, so both hold
            // the same callback component object.
            g_2 sessionCallbackComponent = c_2.c(LivebankSessionCallbackComponent_Factory.create((Provider) this.clientApplicationConfigurationProvider, baseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider));
            this.livebankSessionCallbackComponentProvider = sessionCallbackComponent;
            // Ten inputs, five of them assigned earlier in this method: the initialization
            // networking (259), screen debug manager (261), customer ban (268), survey management
            // (273) and session callback (277). It must stay below all of them.
            this.livebankSessionInitializerProvider = c_2.c(LivebankSessionInitializer_Factory.create((Provider) this.sessionObjectProvider, (Provider) this.livebankSessionInitializationNetworkingProvider, (Provider) this.clientApplicationConfigurationProvider, this.provideTextResourcesProvider, (Provider) this.livebankWebRtcControllerProvider, (Provider) this.vp8ConfigurationProvider, (Provider) this.livebankScreenDebugManagerProvider, (Provider) this.livebankCustomerBanProvider, (Provider) this.liveBankSurveyManagementComponentProvider, sessionCallbackComponent));
            // Only the module is passed; no other provider is involved. Assigned before the
            // technical verification factory, which reads it next.
            this.provideModelId$libcore_citiProdReleaseProvider = BaseCoreModule_ProvideModelId$libcore_citiProdReleaseFactory.create(module);
            this.livebankTechnicalVerificationComponentProvider = c_2.c(LivebankTechnicalVerificationComponent_Factory.create(this.provideModelId$libcore_citiProdReleaseProvider, this.connectionInfoProvider, (Provider) this.livebankWebRtcControllerProvider, (Provider) this.clientApplicationConfigurationProvider, this.provideInteractionConfigProvider));
            this.provideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseFactory.create(module, this.vccMediaServicesControllerProvider));
            this.provideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseFactory.create(module, this.vccMediaServicesControllerProvider));
            this.providePresentationEventStreamProvider = c_2.c(StreamsModule_ProvidePresentationEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            g_2 transferRequestedEventStream = c_2.c(StreamsModule_ProvideInteractionTransferRequestedEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideInteractionTransferRequestedEventStreamProvider = transferRequestedEventStream;
            this.livebankInteractionMediaAvailabilityComponentProvider = c_2.c(LivebankInteractionMediaAvailabilityComponent_Factory.create(this.provideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseProvider, this.provideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseProvider, this.provideRoomActivePartiesCollectionChangedEventStreamProvider, this.providePresentationEventStreamProvider, transferRequestedEventStream));
            this.provideTimeSynchronizationServiceProvider = BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            // The time synchronization repository must exist before the synchronizer on the next
            // line.
            this.provideTimeSynchronizationRepositoryProvider = BaseServicesCoreModule_ProvideTimeSynchronizationRepositoryFactory.create(module, this.provideTimeSynchronizationServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.livebankTimeSynchronizerProvider = c_2.c(LivebankTimeSynchronizer_Factory.create(this.provideTimeSynchronizationRepositoryProvider, (Provider) this.interactionObjectProvider));
            this.provideCryptoKeysServiceProvider = BaseServicesCoreModule_ProvideCryptoKeysServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            // The crypto keys repository must exist before the crypto key provider on the next
            // line.
            this.provideCryptoKeysRepositoryProvider = BaseServicesCoreModule_ProvideCryptoKeysRepositoryFactory.create(module, this.provideCryptoKeysServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.livebankCryptoKeyProvider = c_2.c(LivebankCryptoKeyProvider_Factory.create(this.provideCryptoKeysRepositoryProvider, (Provider) this.interactionObjectProvider));
            g_2 holdController = c_2.c(LivebankHoldController_Factory.create(this.provideInteractionInitializedEventStreamProvider, (Provider) this.interactionEventAggregatorProvider, this.vccMediaServicesControllerProvider, this.provideInteractionOperationsRepositoryProvider, (Provider) this.livebankClientWindowStateControllerProvider, (Provider) this.livebankInteractionStateProvider, (Provider) this.applicationNavigatorProvider));
            this.livebankHoldControllerProvider = holdController;
            this.mediaStateProvider = c_2.c(MediaStateProvider_Factory.create((Provider) this.interactionObjectProvider, this.provideConfigurationRepositoryProvider, this.vccMediaServicesControllerProvider, (Provider) this.interactionEventAggregatorProvider, this.connectionInfoProvider, holdController));
            this.provideParticipantsInfoServiceProvider = BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory baseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory = BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory.create(module, this.provideParticipantsInfoServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideParticipantsInfoRepositoryProvider = baseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory;
            this.interactionCallbackEventsProvider = c_2.c(InteractionCallbackEventsProvider_Factory.create(this.provideDataContractSerializerProvider, (Provider) this.clientChannelFactoryProvider, (Provider) this.interactionEventAggregatorProvider, (Provider) this.mediaStateProvider, baseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory, (Provider) this.interactionChannelsMonitoringProvider, this.provideGsonProvider));
            this.provideNotifyRoutingResultEventStreamProvider = c_2.c(StreamsModule_ProvideNotifyRoutingResultEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            // Takes the participants repository field without a cast, since it is not a g_2 field.
            this.livebankConferenceComponentProvider = c_2.c(LivebankConferenceComponent_Factory.create(this.provideInteractionInitializedEventStreamProvider, this.provideRoomActivePartiesCollectionChangedEventStreamProvider, this.provideParticipantsInfoRepositoryProvider));
            this.provideParticipantInfoUpdatedEventStreamProvider = c_2.c(StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideCustomerAvatarsServiceProvider = BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            this.provideCustomerAvatarRepositoryProvider = BaseServicesCoreModule_ProvideCustomerAvatarRepositoryFactory.create(module, this.provideCustomerAvatarsServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideAvatarsServiceProvider = BaseServicesCoreModule_ProvideAvatarsServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            // The avatars repository local is the third argument of the avatar service proxy,
            // after the client operation repository and the customer avatar repository.
            BaseServicesCoreModule_ProvideAvatarsRepositoryFactory baseServicesCoreModule_ProvideAvatarsRepositoryFactory = BaseServicesCoreModule_ProvideAvatarsRepositoryFactory.create(module, this.provideAvatarsServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideAvatarsRepositoryProvider = baseServicesCoreModule_ProvideAvatarsRepositoryFactory;
            g_2 avatarServiceProxy = c_2.c(LivebankAvatarServiceProxy_Factory.create(this.provideClientOperationRepositoryProvider, this.provideCustomerAvatarRepositoryProvider, baseServicesCoreModule_ProvideAvatarsRepositoryFactory));
            this.livebankAvatarServiceProxyProvider = avatarServiceProxy;
            // Reads the routing result stream (301), the conference component (302) and the
            // participant update stream (303). It must stay below all three.
            this.livebankAvatarProvider = c_2.c(LivebankAvatarProvider_Factory.create(this.provideNotifyRoutingResultEventStreamProvider, this.provideInteractionStateChangedEventStreamProvider, this.provideChangeInteractionTypeEventStreamProvider, (Provider) this.interactionObjectProvider, this.provideInteractionConfigProvider, (Provider) this.livebankConferenceComponentProvider, this.provideParticipantInfoUpdatedEventStreamProvider, avatarServiceProxy));
            // Depends on the time synchronizer (290), crypto key provider (293), media state
            // provider (296), callback events provider (300) and avatar provider (311). It must
            // stay below each of them.
            this.livebankInteractionMediaInitializerProvider = c_2.c(LivebankInteractionMediaInitializer_Factory.create((Provider) this.livebankTimeSynchronizerProvider, (Provider) this.livebankCryptoKeyProvider, (Provider) this.interactionCallbackEventsProvider, (Provider) this.livebankMediaChannelsAggregatorProvider, this.provideInteractionInitializedEventStreamProvider, this.vccMediaServicesControllerProvider, this.livebankAvatarProvider, (Provider) this.mediaStateProvider, (Provider) this.vccStatisticsAggregatorProvider));
            // Assigned just before the transfer controller, which reads it next.
            this.provideInteractionBeginTransferEventStreamProvider = c_2.c(StreamsModule_ProvideInteractionBeginTransferEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.livebankTransferControllerProvider = c_2.c(LivebankTransferController_Factory.create(this.provideInteractionOperationsRepositoryProvider, this.vccMediaServicesControllerProvider, this.provideInteractionTransferRequestedEventStreamProvider, this.provideInteractionBeginTransferEventStreamProvider, this.provideInteractionInitializedEventStreamProvider, (Provider) this.interactionObjectProvider, (Provider) this.livebankInteractionStateProvider, (Provider) this.livebankInteractionTypeProvider, (Provider) this.livebankInteractionMediaAvailabilityComponentProvider, (Provider) this.applicationNavigatorProvider));
            this.livebankPresentationControllerProvider = c_2.c(LivebankPresentationController_Factory.create(this.providePresentationEventStreamProvider, (Provider) this.annotationPresenterProvider, (Provider) this.livebankInteractionMediaAvailabilityComponentProvider, this.vccMediaServicesControllerProvider));
            this.provideClientScreenSharingStartEventStreamProvider = c_2.c(StreamsModule_ProvideClientScreenSharingStartEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.vccVideoRendererProvider = c_2.c(VccVideoRenderer_Factory.create());
            AccessibilityProvider_Factory accessibilityProviderFactory = AccessibilityProvider_Factory.create(this.provideContext$libcore_citiProdReleaseProvider, this.provideTextResourcesProvider);
            this.accessibilityProvider = accessibilityProviderFactory;
            // Needs the video renderer (317), the preview renderer (236) and the accessibility
            // factory (318). Its result is read by the presentation chat controller and the screen
            // sharing component below.
            this.livebankVideoComponentProvider = c_2.c(LivebankVideoComponent_Factory.create((Provider) this.livebankWebRtcControllerProvider, (Provider) this.vccVideoRendererProvider, (Provider) this.videoPreviewRendererProvider, this.vccMediaServicesControllerProvider, (Provider) this.livebankWebRtcPresenterProvider, (Provider) this.livebankWebRtcObjectProvider, (Provider) accessibilityProviderFactory, (Provider) this.interactionEventAggregatorProvider));
            this.livebankPresentationChatControllerProvider = c_2.c(LivebankPresentationChatController_Factory.create(this.provideClientScreenSharingStartEventStreamProvider, (Provider) this.livebankWebRtcSignallingProvider, (Provider) this.livebankWebRtcTurnUrlManagerProvider, (Provider) this.livebankVideoComponentProvider, (Provider) this.interactionObjectProvider));
            this.livebankOutOfWorkingHoursStateProvider = c_2.c(LivebankOutOfWorkingHoursStateProvider_Factory.create(this.provideConfigurationRepositoryProvider));
            this.provideOnlineLegitimationEventStreamProvider = c_2.c(StreamsModule_ProvideOnlineLegitimationEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideOnlineLegitimationStartRequestEventStreamProvider = c_2.c(StreamsModule_ProvideOnlineLegitimationStartRequestEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.livebankOLPComponentProvider = c_2.c(LivebankOLPComponent_Factory.create(this.provideOnlineLegitimationEventStreamProvider, this.provideOnlineLegitimationStartRequestEventStreamProvider, (Provider) this.livebankInteractionNavigatorProvider, this.provideClientOperationRepositoryProvider, this.provideVccMediaProvider));
            this.provideKnowYourCustomerEventStreamProvider = c_2.c(StreamsModule_ProvideKnowYourCustomerEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.livebankKycListenerHandlerProvider = c_2.c(LivebankKycListenerHandler_Factory.create());
            this.provideKnowYourCustomerServiceProvider = BaseServicesCoreModule_ProvideKnowYourCustomerServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            // The customer-facing KYC service is kept in a local because the KYC repository takes
            // it as its second argument, after the general KYC service.
            BaseServicesCoreModule_ProvideCustomerKnowYourCustomerServiceFactory baseServicesCoreModule_ProvideCustomerKnowYourCustomerServiceFactory = BaseServicesCoreModule_ProvideCustomerKnowYourCustomerServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            this.provideCustomerKnowYourCustomerServiceProvider = baseServicesCoreModule_ProvideCustomerKnowYourCustomerServiceFactory;
            // The only repository here that takes two services. The remaining eight arguments
            // follow in the same order as the other repositories.
            BaseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory baseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory = BaseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory.create(module, this.provideKnowYourCustomerServiceProvider, baseServicesCoreModule_ProvideCustomerKnowYourCustomerServiceFactory, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideKnowYourCustomerRepositoryProvider = baseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory;
            // Reads the KYC stream (326), the listener handler (327) and the KYC repository local.
            // It must stay below all three.
            this.livebankKycComponentProvider = c_2.c(LivebankKycComponent_Factory.create(this.provideKnowYourCustomerEventStreamProvider, (Provider) this.livebankKycListenerHandlerProvider, baseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory, (Provider) this.livebankInteractionNavigatorProvider, this.provideGsonProvider));
            this.provideClientScreenSharingEventStreamProvider = c_2.c(StreamsModule_ProvideClientScreenSharingEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideRevokeStartClientScreenSharingEventStreamProvider = c_2.c(StreamsModule_ProvideRevokeStartClientScreenSharingEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            LivebankAndroidBroadcastManagerWrapper_Factory broadcastManagerWrapperFactory = LivebankAndroidBroadcastManagerWrapper_Factory.create(this.provideContext$libcore_citiProdReleaseProvider, (Provider) this.clientApplicationConfigurationProvider);
            this.livebankAndroidBroadcastManagerWrapperProvider = broadcastManagerWrapperFactory;
            this.livebankDefaultExternalAppCommunicationApiProvider = LivebankDefaultExternalAppCommunicationApi_Factory.create(broadcastManagerWrapperFactory);
            this.provideClientScreenSharingServiceProvider = BaseServicesCoreModule_ProvideClientScreenSharingServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            BaseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory baseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory = BaseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory.create(module, this.provideClientScreenSharingServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideClientScreenSharingRepositoryProvider = baseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory;
            // Twelve positional inputs. Those assigned in this method (the two screen sharing
            // streams, the external app API, the video component, the screen debug stream, the
            // closing stream and the screen sharing repository) must all be above this line.
            this.livebankScreenSharingComponentProvider = c_2.c(LivebankScreenSharingComponent_Factory.create(this.provideClientScreenSharingEventStreamProvider, this.provideRevokeStartClientScreenSharingEventStreamProvider, (Provider) this.livebankDefaultExternalAppCommunicationApiProvider, (Provider) this.livebankVideoComponentProvider, (Provider) this.livebankScreenSharingCapturerProvider, this.provideOnScreenDebugEventStreamProvider, baseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory, (Provider) this.livebankClientWindowStateControllerProvider, this.provideInteractionClosingEventStreamProvider, this.provideInteractionStateChangedEventStreamProvider, (Provider) this.livebankWebRtcSenderCreatorProvider, (Provider) this.interactionObjectProvider));
            this.provideSelectiveRecordingSwitchEventStreamProvider = c_2.c(StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideSelectiveRecordingStateEventStreamProvider = c_2.c(StreamsModule_ProvideSelectiveRecordingStateEventStreamFactory.create(module1, this.interactionEventAggregatorProvider));
            this.provideSelectiveRecordingServiceProvider = BaseServicesCoreModule_ProvideSelectiveRecordingServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
            BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory baseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory = BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory.create(module, this.provideSelectiveRecordingServiceProvider, (Provider) this.sessionObjectProvider, (Provider) this.interactionObjectProvider, (Provider) this.interactionEventAggregatorProvider, this.provideExecutionIdGeneratorProvider, this.provideInteractionConfigProvider, this.provideGsonProvider, this.sessionInactivityMonitorProvider);
            this.provideSelectiveRecordingRepositoryProvider = baseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory;
            this.livebankSelectiveRecordingComponentProvider = c_2.c(LivebankSelectiveRecordingComponent_Factory.create(this.provideSelectiveRecordingSwitchEventStreamProvider, this.provideSelectiveRecordingStateEventStreamProvider, baseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory, (Provider) this.clientApplicationConfigurationProvider));
            this.provideMeetingManagementCustomerServiceProvider = BaseServicesCoreModule_ProvideMeetingManagementCustomerServiceFactory.create(module, this.provideOkHttpClientProvider, this.provideInteractionConfigProvider, this.provideGsonProvider);
        }
    }
}
