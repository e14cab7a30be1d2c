/*
 * Tells Dagger which concrete class to build whenever code asks for one of the client's
 * abstractions, across media, chat, session start-up, interaction control, WebRTC and
 * configuration. Every abstract method here is a @Binds declaration. Its single parameter type is
 * the class Dagger constructs, and its return type is the key that injection sites declare. Dagger
 * never calls these methods or creates this module. The implementations must be constructible
 * elsewhere, for example through @Inject constructors. Any scope comes from those classes, because
 * no method here carries one. Some keys resolve through another key bound here before reaching a
 * class, and several keys share one implementation type.
 */
package com.zennotor.util.di.module

import com.zennotor.vcc.android.CleanupManager
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.IVideoPreviewSurfaceRenderer
import com.zennotor.vcc.android.OpenGlSurfaceRenderer
import com.zennotor.vcc.android.VccVideoRenderer
import com.zennotor.vcc.android.VideoPreviewRenderer
import com.zennotor.vcc.android.business.IMediaStateProvider
import com.zennotor.vcc.android.business.MediaStateProvider
import com.zennotor.vcc.android.communication.AndroidBroadcastManager
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.communication.LivebankAndroidBroadcastManagerWrapper
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.audio.LiveBankAudioComponent
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioFocus
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioSink
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.LivebankChatComponent
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.list.LivebankChatMessagesList
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.components.chat.mappers.LivebankChatMessageMapper
import com.zennotor.vcc.android.components.chat.receiving.ChatPreviewFileRepository
import com.zennotor.vcc.android.components.chat.receiving.ChatReceivingComponent
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent
import com.zennotor.vcc.android.components.chat.receiving.LiveBankFilesReceivingComponent
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatPreviewFileRepository
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatReceivingComponent
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent
import com.zennotor.vcc.android.components.chat.sending.LiveBankFilesSendingComponent
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityBroadcaster
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor
import com.zennotor.vcc.android.components.initializing.InitializingComponent
import com.zennotor.vcc.android.components.initializing.LivebankInitializingComponent
import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow
import com.zennotor.vcc.android.components.initializing.applaunchflow.LivebankAppLaunchFlow
import com.zennotor.vcc.android.components.initializing.error.InitializingErrorComponent
import com.zennotor.vcc.android.components.initializing.error.LivebankInitializingErrorComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.InitializingFlowController
import com.zennotor.vcc.android.components.initializing.flowcontrol.LivebankInitializingFlowController
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.LivebankInteractionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionCallbackComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionTerminator
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionCallbackComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionFlowProvider
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionProvider
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionFlowProvider
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.LivebankInteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.initializing.meeting.LiveBankMeetingInfoProvider
import com.zennotor.vcc.android.components.initializing.meeting.MeetingInfoProvider
import com.zennotor.vcc.android.components.initializing.networking.LivebankSessionInitializationNetworking
import com.zennotor.vcc.android.components.initializing.networking.LivebankSupplementarySessionResourcesProvider
import com.zennotor.vcc.android.components.initializing.networking.SessionInitializationNetworking
import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.LivebankOutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.initializing.startupmode.LivebankStartupModeProvider
import com.zennotor.vcc.android.components.initializing.startupmode.StartupModeProvider
import com.zennotor.vcc.android.components.initializing.technicalverification.LivebankTechnicalVerificationComponent
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationComponent
import com.zennotor.vcc.android.components.interaction.InteractionComponent
import com.zennotor.vcc.android.components.interaction.LivebankInteractionComponent
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.components.interaction.closing.LivebankInteractionTerminator
import com.zennotor.vcc.android.components.interaction.customerban.CustomerBan
import com.zennotor.vcc.android.components.interaction.customerban.LivebankCustomerBan
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider
import com.zennotor.vcc.android.components.interaction.networking.InteractionNetworking
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionCallsProvider
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionNetworking
import com.zennotor.vcc.android.components.interaction.notificationstate.LivebankNotificationDisplayingLogic
import com.zennotor.vcc.android.components.interaction.notificationstate.NotificationDisplayingLogic
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.lifecycle.LivebankLifecycleAppStateComponent
import com.zennotor.vcc.android.components.navigation.LivebankUserInteractorProvider
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.permissions.LivebankPermissionsComponent
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.sound.LivebankNotificationSound
import com.zennotor.vcc.android.components.sound.Sound
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.components.survey.chat.LiveBankChatSurveyComponent
import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter
import com.zennotor.vcc.android.components.survey.ending.LiveBankSurveyManagementComponent
import com.zennotor.vcc.android.components.survey.ending.LivebankAllQuestionsEndingSurveyPresenter
import com.zennotor.vcc.android.components.survey.ending.LivebankSingleQuestionEndingSurveyPresenter
import com.zennotor.vcc.android.components.survey.ending.SingleQuestionSurveyPresenter
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent
import com.zennotor.vcc.android.components.video.LivebankVideoComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.components.video.rvframe.LivebankRvFrameEventAggregator
import com.zennotor.vcc.android.components.video.rvframe.RvFrameEventAggregator
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider
import com.zennotor.vcc.android.encoding.video.encoder.Vp8ConfigurationProvider
import com.zennotor.vcc.android.feature.fileupload.FileUploader
import com.zennotor.vcc.android.feature.fileupload.LivebankFileUploader
import com.zennotor.vcc.android.feature.interactionView.LivebankUploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.LivebankSendMessageEnabler
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.SendMessageEnabler
import com.zennotor.vcc.android.feature.interactionView.files.interactor.FilesInteractor
import com.zennotor.vcc.android.feature.interactionView.files.interactor.LivebankFilesInteractor
import com.zennotor.vcc.android.feature.interactionView.files.presenter.FilesPresenter
import com.zennotor.vcc.android.feature.interactionView.files.presenter.LivebankFilesPresenter
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter
import com.zennotor.vcc.android.feature.kyc.KycInteractor
import com.zennotor.vcc.android.feature.kyc.LivebankKycInteractor
import com.zennotor.vcc.android.feature.kyc.component.KycComponent
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent
import com.zennotor.vcc.android.feature.kyc.listener.KycListenerHandler
import com.zennotor.vcc.android.feature.kyc.listener.LivebankKycListenerHandler
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.ImageProcessor
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankImageProcessor
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.LivebankOLPInteractor
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPInteractor
import com.zennotor.vcc.android.feature.richContent.IRichContentParser
import com.zennotor.vcc.android.feature.richContent.RichContentParser
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent
import com.zennotor.vcc.android.feature.selectiverecording.LivebankSelectiveRecordingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.helpers.FlavorChecker
import com.zennotor.vcc.android.helpers.LivebankFlavorChecker
import com.zennotor.vcc.android.helpers.sharedpref.LivebankSharedPrefsProvider
import com.zennotor.vcc.android.helpers.sharedpref.SharedPrefsProvider
import com.zennotor.vcc.android.interaction.hold.HoldController
import com.zennotor.vcc.android.interaction.hold.LivebankHoldController
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaInitializer
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaInitializer
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaTerminator
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.LivebankInteractionTypeProvider
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationChatController
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationController
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.interaction.transfer.LivebankTransferController
import com.zennotor.vcc.android.interaction.transfer.TransferController
import com.zennotor.vcc.android.interaction.upgrade.LivebankUpgradeController
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.webrtc.LivebankScreenSharingCapturer
import com.zennotor.vcc.android.webrtc.LivebankWebRtcController
import com.zennotor.vcc.android.webrtc.LivebankWebRtcInitializer
import com.zennotor.vcc.android.webrtc.LivebankWebRtcObject
import com.zennotor.vcc.android.webrtc.LivebankWebRtcPresenter
import com.zennotor.vcc.android.webrtc.LivebankWebRtcReceiverCreator
import com.zennotor.vcc.android.webrtc.LivebankWebRtcSenderCreator
import com.zennotor.vcc.android.webrtc.ScreenSharingCapturer
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.WebRtcInitializer
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.WebRtcPresenter
import com.zennotor.vcc.android.webrtc.WebRtcReceiverCreator
import com.zennotor.vcc.android.webrtc.WebRtcSenderCreator
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcCompatibilityTest
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcTurnUrlManager
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcCompatibilityTest
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.business.communication.ClientChannelFactory
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.business.customerfile.CustomerFileManager
import com.zennotor.vcc.business.customerfile.LivebankCustomerFileManager
import com.zennotor.vcc.business.onscreendebug.LivebankScreenDebugManager
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager
import com.zennotor.vcc.shared.business.IWaitForNotificationEventFactory
import com.zennotor.vcc.shared.business.WaitForNotificationEventFactory
import com.zennotor.vcc.shared.business.disclaimer.DisclaimerManager
import com.zennotor.vcc.shared.business.disclaimer.LivebankDisclaimerManager
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.LiveBankFilesManager
import com.zennotor.vcc.shared.business.file.VccFileDownloadManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader
import com.zennotor.vcc.shared.business.file.summary.LivebankChatSummaryDownloader
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider
import com.zennotor.vcc.shared.communication.IChannelFactory
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring
import com.zennotor.vcc.shared.communication.TcpChannelModifierFactory
import com.zennotor.vcc.shared.communication.cryptoKey.CryptoKeyProvider
import com.zennotor.vcc.shared.communication.cryptoKey.LivebankCryptoKeyProvider
import com.zennotor.vcc.shared.communication.mediaChannels.LivebankMediaChannelsAggregator
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory
import com.zennotor.vcc.shared.communication.timeSynchronization.LivebankTimeSynchronizer
import com.zennotor.vcc.shared.communication.timeSynchronization.TimeSynchronizer
import com.zennotor.vcc.shared.configuration.AccessibilityProvider
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration
import com.zennotor.vcc.shared.configuration.IMediaConfiguration
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.StyleProvider
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider
import com.zennotor.vcc.shared.events.AuthorizationEventsProvider
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider
import com.zennotor.vcc.shared.events.CustomerBanEventProvider
import com.zennotor.vcc.shared.events.FileDownloadEventsProvider
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.InteractionEventAggregator
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import com.zennotor.vcc.shared.events.InteractionUIEventsProvider
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionCallbackEventsFakeEmitter
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsFakeEmitter
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider
import com.zennotor.vcc.shared.interaction.InteractionObject
import com.zennotor.vcc.shared.interaction.SessionObject
import com.zennotor.vcc.shared.interaction.TimeProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarServiceProxy
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarProvider
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarServiceProxy
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController
import com.zennotor.vcc.shared.logging.ILoggingManager
import com.zennotor.vcc.shared.logging.LogbackLoggingManager
import com.zennotor.vcc.shared.media.IMediaStreamingAggregator
import com.zennotor.vcc.shared.media.MediaStreamingAggregator
import com.zennotor.vcc.shared.media.adaptation.IAdaptationStatisticsMonitor
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcSenderMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import com.zennotor.vcc.shared.media.audio.AudioDecoderFactory
import com.zennotor.vcc.shared.media.audio.AudioEncodingSettingsFactory
import com.zennotor.vcc.shared.media.audio.AudioStreamControlFactory
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer
import com.zennotor.vcc.shared.media.screen.ScreenSharingPlayer
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationStreamHandler
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationStreamHandler
import com.zennotor.vcc.shared.media.video.CameraProvider
import com.zennotor.vcc.shared.media.video.ICameraProvider
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig
import com.zennotor.vcc.shared.media.video.VideoSynchronizationLogic
import com.zennotor.vcc.shared.media.video.incoming.FileAdaptationStatisticsMonitor
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor
import com.zennotor.vcc.shared.media.video.incoming.LivebankIncomingVideoBandwidthMonitor
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import com.zennotor.vcc.shared.statistics.VccStatisticsAggregator
import dagger.Binds
import dagger.Module

@Module
abstract class BaseBindsCoreModule {

    /**
     * Dagger keys this binding on IVideoStreamingConfig alone and never uses the method name. An
     * injection site declaring IVideoStreamingConfig receives whatever object Dagger builds for
     * VideoStreamingConfig.
     */
    @Binds
    abstract fun bindsVideoStreamingConfig(videoStreamingConfig: VideoStreamingConfig): IVideoStreamingConfig

    @Binds
    abstract fun bindsAvatarProvider(avatarProvider: LivebankAvatarProvider): AvatarProvider

    /**
     * Marked internal, which limits the method to this Kotlin module. Kotlin refuses a public
     * function whose parameter or return type is internal, so if either proxy type is internal,
     * this modifier has to stay.
     */
    @Binds
    internal abstract fun bindsAvatarServiceProxy(livebankAvatarServiceProxy: LivebankAvatarServiceProxy): AvatarServiceProxy

    /**
     * No scope annotation appears on the method. Whether all ICameraProvider consumers share one
     * camera provider or each gets a new one depends solely on how CameraProvider itself is
     * declared.
     */
    @Binds
    abstract fun bindsCameraProvider(cameraProvider: CameraProvider): ICameraProvider

    /**
     * Consumers of IMediaStateProvider receive MediaStateProvider. The internal modifier keeps
     * this declaration out of reach of other Kotlin modules.
     */
    @Binds
    internal abstract fun bindsMediaStateProvider(mediaStateProvider: MediaStateProvider): IMediaStateProvider

    /**
     * The key is OpenGlSurfaceRenderer, but the class actually constructed is VccVideoRenderer.
     * Anyone tracing where an injected OpenGlSurfaceRenderer comes from should look at
     * VccVideoRenderer's constructor and dependencies.
     */
    @Binds
    abstract fun bindsOpenGlSurfaceRenderer(openGlSurfaceRenderer: VccVideoRenderer): OpenGlSurfaceRenderer

    /**
     * This binding is chained, because its source is an interface rather than a class. A request
     * for IVideoPreviewRenderer resolves to IVideoPreviewSurfaceRenderer, which
     * bindsVideoPreviewSurfaceRenderer resolves to VideoPreviewRenderer. If that second binding is
     * removed, any request for either key fails to compile.
     */
    @Binds
    abstract fun bindsVideoPreviewRenderer(videoPreviewRenderer: IVideoPreviewSurfaceRenderer): IVideoPreviewRenderer

    /**
     * Requests for ScreenSharingCapturer reach LivebankScreenSharingCapturer. Its own constructor
     * dependencies must in turn be bound somewhere in the same component.
     */
    @Binds
    abstract fun bindsScreenSharingCapturer(livebankScreenSharingCapturer: LivebankScreenSharingCapturer): ScreenSharingCapturer

    /**
     * Maps the factory interface onto WaitForNotificationEventFactory. This only works if that
     * class implements IWaitForNotificationEventFactory, which Dagger checks when generating code.
     */
    @Binds
    abstract fun bindsWaitForNotificationEventFactory(waitForNotificationFactory: WaitForNotificationEventFactory): IWaitForNotificationEventFactory

    /**
     * Playback of shared screens is requested through IScreenSharingPlayer and built as
     * ScreenSharingPlayer.
     */
    @Binds
    abstract fun bindsScreenSharingPlayer(screenSharingPlayer: ScreenSharingPlayer): IScreenSharingPlayer

    /**
     * Statistics consumers see only the IVccStatisticsAggregator interface. Any statistics they
     * share depend on VccStatisticsAggregator being scoped, since this binding does not add a
     * scope.
     */
    @Binds
    abstract fun bindsVccStatisticsAggregator(vccStatisticsAggregator: VccStatisticsAggregator): IVccStatisticsAggregator

    /**
     * Supplies ITimeProvider with TimeProvider. Dagger resolves by type only, so the method name
     * has no bearing on which requests this serves.
     */
    @Binds
    abstract fun bindsTimerProvider(timerProvider: TimeProvider): ITimeProvider

    /**
     * The key lives in the queueing package and the implementation in the shared communication
     * package. Only the implementation's import is needed here, not at injection sites.
     */
    @Binds
    abstract fun bindsTcpChannelModifierFactory(tcpChannelModifier: TcpChannelModifierFactory): ITcpChannelModifierFactory

    /**
     * The implementation comes from the business communication package, while IChannelFactory sits
     * in the shared communication package. Shared code can therefore inject IChannelFactory
     * without depending on ClientChannelFactory.
     */
    @Binds
    abstract fun bindsClientChannelFactory(clientChannelFactory: ClientChannelFactory): IChannelFactory

    /**
     * Client system information is requested as IClientSystemInfoProvider and constructed as
     * ClientSystemInfoProvider.
     */
    @Binds
    abstract fun bindsClientSystemInfoProvider(clientSystemInfoProvider: ClientSystemInfoProvider): IClientSystemInfoProvider

    /**
     * This is one of three chained bindings whose source is
     * IClientApplicationConfigurationProvider; the others are bindsMediaConfiguration and
     * bindsAdaptationConfiguration. A request for IMediaBufferingConfiguration goes to
     * IClientApplicationConfigurationProvider, then through
     * bindsClientApplicationConfigurationProvider to ClientApplicationConfigurationProvider. These
     * configuration views therefore share one object only if that class is scoped.
     */
    @Binds
    abstract fun bindsMediaBufferingConfiguration(clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider): IMediaBufferingConfiguration

    /**
     * This relies on IClientApplicationConfigurationProvider being assignable to
     * IMediaConfiguration. If that supertype is ever removed from the interface, processing of
     * this module stops with a type error.
     */
    @Binds
    abstract fun bindsMediaConfiguration(configurationProvider: IClientApplicationConfigurationProvider): IMediaConfiguration

    /**
     * The interactor and component for the online legitimation process are bound as separate keys.
     * One may depend on the other without either naming the other's implementation class.
     */
    @Binds
    internal abstract fun bindsOLPInteractor(olpInteractor: LivebankOLPInteractor): OLPInteractor

    /**
     * OLPComponent consumers receive LivebankOLPComponent, which Dagger constructs with its own
     * injected dependencies.
     */
    @Binds
    internal abstract fun bindsOLPComponent(olpComponent: LivebankOLPComponent): OLPComponent

    /**
     * Binds the KYC interactor. Together with bindKycComponent and bindsKycListenerHandler, this
     * lets KYC code depend on interfaces only.
     */
    @Binds
    internal abstract fun bindKycInteractor(livebankKycInteractor: LivebankKycInteractor): KycInteractor

    /**
     * The KycComponent key is served by LivebankKycComponent. Like the other internal
     * declarations, it cannot be referenced from outside this Kotlin module.
     */
    @Binds
    internal abstract fun bindKycComponent(livebankKycComponent: LivebankKycComponent): KycComponent

    /**
     * The parameter name is ignored by Dagger, and only the parameter type LivebankFileUploader
     * selects the implementation for FileUploader.
     */
    @Binds
    abstract fun bindsFileUploader(olpInteractor: LivebankFileUploader): FileUploader

    /**
     * The key supplied is ImageProcessor, so an injection site must declare ImageProcessor to
     * receive LivebankImageProcessor.
     */
    @Binds
    abstract fun bindsBitmapCompressor(olpInteractor: LivebankImageProcessor): ImageProcessor

    /**
     * KYC listener handling is requested as KycListenerHandler and built as
     * LivebankKycListenerHandler.
     */
    @Binds
    internal abstract fun bindsKycListenerHandler(livebankKycListenerHandler: LivebankKycListenerHandler): KycListenerHandler

    /**
     * Communication with external apps is requested through ExternalAppCommunicationApi and built
     * as LivebankDefaultExternalAppCommunicationApi.
     */
    @Binds
    internal abstract fun bindsExternalAppCommunicationApi(externalAppCommunicationApi: LivebankDefaultExternalAppCommunicationApi): ExternalAppCommunicationApi

    /**
     * This is the last link of the configuration chain. Changing the parameter type here changes
     * what consumers of IClientApplicationConfigurationProvider, IMediaBufferingConfiguration,
     * IMediaConfiguration and IAdaptationConfiguration all receive, because all four keys end at
     * this class.
     */
    @Binds
    internal abstract fun bindsClientApplicationConfigurationProvider(configurationProvider: ClientApplicationConfigurationProvider): IClientApplicationConfigurationProvider

    /**
     * IStyleProvider consumers receive StyleProvider.
     */
    @Binds
    abstract fun bindsStyleProvider(styleProvider: StyleProvider): IStyleProvider

    /**
     * VP8 encoder configuration is requested through IVp8ConfigurationProvider, so encoder code
     * never names Vp8ConfigurationProvider directly.
     */
    @Binds
    abstract fun bindsVp8ConfigurationProvider(vp8ConfigurationProvider: Vp8ConfigurationProvider): IVp8ConfigurationProvider

    /**
     * Code that asks for the general Sound type gets LivebankNotificationSound. If another Sound
     * implementation is needed in the same component, it requires a qualifier, because only one
     * unqualified Sound binding is allowed.
     */
    @Binds
    abstract fun bindNotificationSound(livebankNotificationSound: LivebankNotificationSound): Sound

    /**
     * The files presenter key is bound here; FilesInteractor is bound separately in
     * bindsFilesInteractor.
     */
    @Binds
    internal abstract fun bindsFilesPresenter(filesPresenter: LivebankFilesPresenter): FilesPresenter

    /**
     * This is the second link of the preview-renderer chain, backing both
     * IVideoPreviewSurfaceRenderer and, through bindsVideoPreviewRenderer, IVideoPreviewRenderer
     * with VideoPreviewRenderer.
     */
    @Binds
    abstract fun bindsVideoPreviewSurfaceRenderer(videoPreviewSurfaceRenderer: VideoPreviewRenderer): IVideoPreviewSurfaceRenderer

    /**
     * Video synchronization is requested as IVideoSynchronizationLogic and constructed as
     * VideoSynchronizationLogic.
     */
    @Binds
    abstract fun bindsVideoSynchronizationLogic(videoSynchronizationLogic: VideoSynchronizationLogic): IVideoSynchronizationLogic

    /**
     * Whether every holder of IInteractionObject sees the same interaction state depends on
     * InteractionObject being scoped. This declaration does not make it a single instance.
     */
    @Binds
    abstract fun bindsInteractionObject(interactionObject: InteractionObject): IInteractionObject

    /**
     * The same scoping rule applies to ISessionObject. An unscoped SessionObject would give each
     * injection site a separate object.
     */
    @Binds
    abstract fun bindsSessionObject(sessionObject: SessionObject): ISessionObject

    /**
     * Rich-content parsing is requested through IRichContentParser and built as RichContentParser.
     */
    @Binds
    abstract fun bindRichContentParser(richContentParser: RichContentParser): IRichContentParser

    /**
     * Disclaimer handling is requested as DisclaimerManager and served by
     * LivebankDisclaimerManager.
     */
    @Binds
    internal abstract fun bindDisclaimerManager(livebankDisclaimerManager: LivebankDisclaimerManager): DisclaimerManager

    /**
     * Accessibility settings are requested through IAccessibilityProvider and built as
     * AccessibilityProvider.
     */
    @Binds
    abstract fun bindAccessibilityProvider(accessibilityProvider: AccessibilityProvider): IAccessibilityProvider

    /**
     * Upload listeners are obtained through UploadListenerProvider, built as
     * LivebankUploadListenerProvider.
     */
    @Binds
    internal abstract fun bindUploadListenerProvider(uploadListenerProvider: LivebankUploadListenerProvider): UploadListenerProvider

    /**
     * The key is SurveyManagementComponent, and the class constructed is
     * LiveBankSurveyManagementComponent.
     */
    @Binds
    abstract fun bindSurveyManagementComponent(liveBankSurveyManagementComponent: LiveBankSurveyManagementComponent): SurveyManagementComponent

    /**
     * Code that decides whether sending a chat message is allowed depends on SendMessageEnabler,
     * built as LivebankSendMessageEnabler.
     */
    @Binds
    abstract fun bindSendMessageEnabler(enabler: LivebankSendMessageEnabler): SendMessageEnabler

    /**
     * Navigation inside the interaction view is requested via InteractionNavigatorProvider.
     */
    @Binds
    abstract fun bindInteractionNavigatorProvider(interactionNavigatorProvider: LivebankInteractionNavigatorProvider): InteractionNavigatorProvider

    /**
     * ApplicationNavigatorProvider is bound under both ApplicationNavigatorSetter and
     * ApplicationNavigatorGetter. A value stored through the setter is visible through the getter
     * only if ApplicationNavigatorProvider is scoped, so that both keys reach one instance. If it
     * is not scoped, each injection site gets its own instance.
     */
    @Binds
    internal abstract fun applicationNavigatorSetter(navigatorSetter: ApplicationNavigatorProvider): ApplicationNavigatorSetter

    /**
     * This is the read side of the pair above. Dagger does not require a binds prefix in the
     * method name.
     */
    @Binds
    internal abstract fun applicationNavigatorGetter(navigatorGetter: ApplicationNavigatorProvider): ApplicationNavigatorGetter

    /**
     * Shared preference access is requested through SharedPrefsProvider and served by
     * LivebankSharedPrefsProvider.
     */
    @Binds
    abstract fun bindSharedPrefsProvider(provider: LivebankSharedPrefsProvider): SharedPrefsProvider

    /**
     * CustomerBan consumers receive LivebankCustomerBan. Ban events reach code separately, through
     * the CustomerBanEventProvider key bound to the event aggregator.
     */
    @Binds
    abstract fun bindCustomerBan(customerBan: LivebankCustomerBan): CustomerBan

    /**
     * The two survey presenter keys each get their own implementation class. A class needing both
     * the all-questions and the single-question presenter can inject them side by side without
     * qualifiers.
     */
    @Binds
    internal abstract fun bindsAllQuestionsEndingSurveyPresenter(endingSurveyPresenter: LivebankAllQuestionsEndingSurveyPresenter): AllQuestionsSurveyPresenter

    /**
     * The single-question ending survey presenter is bound here, as the counterpart of the
     * all-questions presenter above.
     */
    @Binds
    internal abstract fun bindsSingleQuestionEndingSurveyPresenter(endingSurveyPresenter: LivebankSingleQuestionEndingSurveyPresenter): SingleQuestionSurveyPresenter

    /**
     * Audio focus, the audio sink and the audio component are bound as three separate keys.
     * LiveBankAudioComponent can receive the other two through its constructor.
     */
    @Binds
    internal abstract fun bindsAudioFocus(audioFocus: LiveBankAudioFocus): AudioFocus

    /**
     * AudioSink consumers receive LiveBankAudioSink.
     */
    @Binds
    internal abstract fun bindsAudioSink(audioSink: LiveBankAudioSink): AudioSink

    /**
     * AudioComponent is served by LiveBankAudioComponent.
     */
    @Binds
    internal abstract fun bindsAudioComponent(audioComponent: LiveBankAudioComponent): AudioComponent

    /**
     * SessionProvider and SessionFlowProvider are bound to two different classes, so code needing
     * both injects two objects.
     */
    @Binds
    abstract fun bindsSessionProvider(livebankSession: LivebankSessionProvider): SessionProvider

    /**
     * Session flow is requested through SessionFlowProvider and built as
     * LivebankSessionFlowProvider.
     */
    @Binds
    abstract fun bindsSessionFlowProvider(livebankSession: LivebankSessionFlowProvider): SessionFlowProvider

    /**
     * The initializing flow controller is bound here. The session initializer, session terminator
     * and interaction initializer it may depend on are bound in the following methods.
     */
    @Binds
    internal abstract fun bindsInitializingFlowController(initializingFlowController: LivebankInitializingFlowController): InitializingFlowController

    /**
     * Session start-up is requested as SessionInitializer, served by LivebankSessionInitializer.
     */
    @Binds
    internal abstract fun bindsSessionInitializer(sessionInitializer: LivebankSessionInitializer): SessionInitializer

    /**
     * Session shutdown is requested as SessionTerminator, served by LivebankSessionTerminator.
     */
    @Binds
    internal abstract fun sessionTerminator(sessionTerminator: LivebankSessionTerminator): SessionTerminator

    /**
     * InteractionInitializer consumers receive LivebankInteractionInitializer.
     */
    @Binds
    internal abstract fun bindsInteractionInitializer(interactionInitializer: LivebankInteractionInitializer): InteractionInitializer

    /**
     * Initialization errors are handled through InitializingErrorComponent, built as
     * LivebankInitializingErrorComponent.
     */
    @Binds
    internal abstract fun bindsInitializingErrorComponent(initializingErrorComponent: LivebankInitializingErrorComponent): InitializingErrorComponent

    /**
     * Technical verification is requested as TechnicalVerificationComponent.
     */
    @Binds
    internal abstract fun bindsTechnicalVerificationComponent(technicalVerificationComponent: LivebankTechnicalVerificationComponent): TechnicalVerificationComponent

    /**
     * The key supplied is SupplementarySessionResourcesProvider. Injection sites must declare that
     * type to receive LivebankSupplementarySessionResourcesProvider, whatever the method is named.
     */
    @Binds
    internal abstract fun bindsSessionInitializationCallProvider(provider: LivebankSupplementarySessionResourcesProvider): SupplementarySessionResourcesProvider

    /**
     * OutOfWorkingHoursStateProvider consumers receive LivebankOutOfWorkingHoursStateProvider.
     */
    @Binds
    internal abstract fun bindsOutOfWorkingHoursStateProvider(outOfWorkingHoursStateProvider: LivebankOutOfWorkingHoursStateProvider): OutOfWorkingHoursStateProvider

    /**
     * The top-level initializing component is bound to LivebankInitializingComponent.
     */
    @Binds
    internal abstract fun bindsInitializingComponent(initializingComponent: LivebankInitializingComponent): InitializingComponent

    /**
     * The key supplied is UserInteractorProvider, backed by LivebankUserInteractorProvider.
     */
    @Binds
    internal abstract fun bindsMainViewProvider(mainViewProvider: LivebankUserInteractorProvider): UserInteractorProvider

    /**
     * Cleanup is requested through ICleanupManager and constructed as CleanupManager.
     */
    @Binds
    internal abstract fun bindsCleanupManager(cleanupManager: CleanupManager): ICleanupManager

    /**
     * Consumers of ILoggingManager get LogbackLoggingManager. Switching the logging backend needs
     * only a different parameter type here, as long as the new class is injectable and implements
     * ILoggingManager.
     */
    @Binds
    internal abstract fun bindsLoggingManager(loggingManager: LogbackLoggingManager): ILoggingManager

    /**
     * The broadcast manager key is served by a wrapper class,
     * LivebankAndroidBroadcastManagerWrapper, rather than by a class named after the key.
     */
    @Binds
    internal abstract fun bindsAndroidBroadcastManager(androidBroadcastManager: LivebankAndroidBroadcastManagerWrapper): AndroidBroadcastManager

    /**
     * ConferenceComponent consumers receive LivebankConferenceComponent.
     */
    @Binds
    internal abstract fun bindsConferenceComponent(livebankConferenceComponent: LivebankConferenceComponent): ConferenceComponent

    /**
     * The interaction component is bound here. Its controllers, such as hold, upgrade, transfer
     * and presentation, are bound as separate keys further down.
     */
    @Binds
    internal abstract fun bindsInteractionComponent(interactionComponent: LivebankInteractionComponent): InteractionComponent

    /**
     * Permission handling is requested as PermissionsComponent.
     */
    @Binds
    internal abstract fun bindsPermissionsComponent(permissionsComponent: LivebankPermissionsComponent): PermissionsComponent

    /**
     * App lifecycle state is requested through LifecycleAppStateComponent.
     */
    @Binds
    internal abstract fun bindsLifecycleAppStateComponent(lifecycleAppStateComponent: LivebankLifecycleAppStateComponent): LifecycleAppStateComponent

    /**
     * The monitor key is served by the broadcaster class, so anything injecting
     * UserGlobalInactivityMonitor receives a UserGlobalInactivityBroadcaster.
     */
    @Binds
    internal abstract fun bindsUserGlobalInactivityBroadcaster(globalInactivityBroadcaster: UserGlobalInactivityBroadcaster): UserGlobalInactivityMonitor

    /**
     * The WebRTC compatibility test and the TURN URL manager are bound as separate keys to
     * Livebank implementations.
     */
    @Binds
    internal abstract fun bindsWebRtcCompatibilityTest(webRtcCompatibilityTest: LivebankWebRtcCompatibilityTest): WebRtcCompatibilityTest

    /**
     * TURN URL management is requested as WebRtcTurnUrlManager.
     */
    @Binds
    internal abstract fun bindsWebRtcTurnUrlManager(webRtcTurnUrlManager: LivebankWebRtcTurnUrlManager): WebRtcTurnUrlManager

    /**
     * StartupModeProvider is served by LivebankStartupModeProvider; the parameter name plays no
     * part in resolution.
     */
    @Binds
    internal abstract fun bindsStartupModeProviderProvider(outOfWorkingHoursStateProvider: LivebankStartupModeProvider): StartupModeProvider

    /**
     * MeetingInfoProvider is served by LiveBankMeetingInfoProvider; here too only the parameter
     * type matters.
     */
    @Binds
    internal abstract fun bindsMeetingInfoProvider(outOfWorkingHoursStateProvider: LiveBankMeetingInfoProvider): MeetingInfoProvider

    /**
     * The app launch flow is requested through AppLaunchFlow and built as LivebankAppLaunchFlow.
     */
    @Binds
    internal abstract fun bindsAppLaunchFlow(livebankAppLaunchFlow: LivebankAppLaunchFlow): AppLaunchFlow

    /**
     * File downloads are requested through FileDownloadManager, implemented by
     * VccFileDownloadManager.
     */
    @Binds
    internal abstract fun bindsFileDownloadManager(fileDownloadManager: VccFileDownloadManager): FileDownloadManager

    /**
     * Session callbacks are requested as SessionCallbackComponent.
     */
    @Binds
    internal abstract fun bindsSessionCallbackComponent(livebankSessionCallbackComponent: LivebankSessionCallbackComponent): SessionCallbackComponent

    /**
     * ICallbackEventsProvider consumers receive InteractionCallbackEventsProvider. The related
     * fake emitter is bound separately, in bindInteractionCallbacksEventsFakeEmitter.
     */
    @Binds
    internal abstract fun bindsCallbackEventsProvider(interactionCallbackEventProvider: InteractionCallbackEventsProvider): ICallbackEventsProvider

    /**
     * The WebRTC initializer and the WebRTC object are bound separately. Sharing state between
     * their consumers depends on how each class is scoped.
     */
    @Binds
    internal abstract fun bindsWebRtcInitializer(webRtcInitializer: LivebankWebRtcInitializer): WebRtcInitializer

    /**
     * WebRtcObject consumers receive LivebankWebRtcObject.
     */
    @Binds
    internal abstract fun bindsWebRtcObject(webRtcObject: LivebankWebRtcObject): WebRtcObject

    /**
     * Presentation is split into two keys, PresentationController and PresentationChatController,
     * each backed by its own class.
     */
    @Binds
    internal abstract fun bindsPresentationController(presentationController: LivebankPresentationController): PresentationController

    /**
     * The key supplied is PresentationChatController, built as LivebankPresentationChatController.
     */
    @Binds
    internal abstract fun bindsPresentation2Controller(presentation2Controller: LivebankPresentationChatController): PresentationChatController

    /**
     * Hold handling is requested as HoldController. Hold events come separately, through
     * InteractionHoldEventsProvider.
     */
    @Binds
    internal abstract fun bindsHoldController(holdController: LivebankHoldController): HoldController

    /**
     * This is public rather than internal, so the binding declaration is visible to callers
     * outside this Kotlin module.
     */
    @Binds
    abstract fun bindInteractionCallbacksEventsFakeEmitter(interactionCallbackEventsFakeEmitter: InteractionCallbackEventsFakeEmitter): IInteractionCallbackEventsFakeEmitter

    /**
     * Interaction upgrade is requested as UpgradeController.
     */
    @Binds
    internal abstract fun bindsUpgradeController(upgradeController: LivebankUpgradeController): UpgradeController

    /**
     * Interaction transfer is requested as TransferController.
     */
    @Binds
    internal abstract fun bindsTransferController(transferController: LivebankTransferController): TransferController

    /**
     * This is the first of many keys backed by InteractionEventAggregator, alongside
     * IInteractionEventAggregator and the file, hold, authentication, authorization, reconnect,
     * playback-rate, transmission, ban and chat-message event providers. These are separate
     * bindings to one class. Publishers and subscribers using different keys meet on the same
     * aggregator only if InteractionEventAggregator carries a scope; otherwise each injection gets
     * an unrelated instance.
     */
    @Binds
    internal abstract fun bindsInteractionUIEventsProvider(interactionEventAggregator: InteractionEventAggregator): InteractionUIEventsProvider

    /**
     * This public key exposes the whole aggregator, while the narrower provider keys bound around
     * it expose only their own slice of events.
     */
    @Binds
    abstract fun bindsInteractionEventAggregator(interactionEventAgregator: InteractionEventAggregator): IInteractionEventAggregator

    /**
     * Interaction network calls are requested through InteractionCallsProvider, and the networking
     * itself through InteractionNetworking.
     */
    @Binds
    internal abstract fun bindsInteractionCallsProvider(interactionCallsProvider: LivebankInteractionCallsProvider): InteractionCallsProvider

    /**
     * Media start-up and media shutdown for an interaction are bound as two keys, each backed by
     * its own Livebank class.
     */
    @Binds
    internal abstract fun bindsInteractionMediaInitializer(interactionMediaInitializer: LivebankInteractionMediaInitializer): InteractionMediaInitializer

    /**
     * InteractionMediaTerminator consumers receive LivebankInteractionMediaTerminator.
     */
    @Binds
    internal abstract fun bindsInteractionMediaTerminator(interactionMediaTerminator: LivebankInteractionMediaTerminator): InteractionMediaTerminator

    /**
     * Ending an interaction is requested through InteractionTerminator.
     */
    @Binds
    internal abstract fun bindsInteractionTerminator(interactionTerminator: LivebankInteractionTerminator): InteractionTerminator

    /**
     * Rapid adaptation statistics are requested through IRapidAdaptationStatistics and built as
     * RapidAdaptationStatisticsProvider.
     */
    @Binds
    internal abstract fun bindsRapidAdaptationStatistics(rapidAdaptationStatistics: RapidAdaptationStatisticsProvider): IRapidAdaptationStatistics

    /**
     * VideoComponent consumers receive LivebankVideoComponent.
     */
    @Binds
    internal abstract fun bindsVideoComponent(videoComponent: LivebankVideoComponent): VideoComponent

    /**
     * On-screen debugging is requested as ScreenDebugManager.
     */
    @Binds
    internal abstract fun bindsOnScreenDebugManager(livebankOnScreenDebugManager: LivebankScreenDebugManager): ScreenDebugManager

    /**
     * Flavor checks are requested through FlavorChecker and served by LivebankFlavorChecker.
     */
    @Binds
    internal abstract fun bindsFlavorChecker(flavorChecker: LivebankFlavorChecker): FlavorChecker

    /**
     * This is public, unlike most component bindings here, so the declaration can be referenced
     * outside this Kotlin module.
     */
    @Binds
    abstract fun bindsSelectiveRecordingComponent(livebankSelectiveRecordingComponent: LivebankSelectiveRecordingComponent): SelectiveRecordingComponent

    /**
     * Screen sharing is bound as a component here, while the capturer and player are separate keys
     * near the top of the module.
     */
    @Binds
    internal abstract fun bindsScreenSharingComponent(screenSharingComponent: LivebankScreenSharingComponent): ScreenSharingComponent

    /**
     * The WebRTC presenter, signalling, stream-readiness handler and controller follow as four
     * separate keys, letting each depend on the others through interfaces.
     */
    @Binds
    internal abstract fun bindsWebRtcPresenter(webRtcPresenter: LivebankWebRtcPresenter): WebRtcPresenter

    /**
     * Signalling is requested as WebRtcSignalling.
     */
    @Binds
    internal abstract fun bindsWebRtcSignalling(webRtcSignalling: LivebankWebRtcSignalling): WebRtcSignalling

    /**
     * Stream readiness is requested as WebRtcStreamReadinessHandler.
     */
    @Binds
    internal abstract fun bindsWebRtcStreamReadinessHandler(webRtcStreamReadinessHandler: LivebankWebRtcStreamReadinessHandler): WebRtcStreamReadinessHandler

    /**
     * WebRtcController consumers receive LivebankWebRtcController.
     */
    @Binds
    internal abstract fun bindsWebRtcController(webRtcController: LivebankWebRtcController): WebRtcController

    /**
     * Sender and receiver metrics are bound to distinct classes, so a class needing both injects
     * two different objects.
     */
    @Binds
    internal abstract fun bindsWebRtcSenderMetrics(webRtcSenderMetrics: LivebankWebRtcSenderMetrics): WebRtcSenderMetrics

    /**
     * Receiver metrics are served by LivebankWebRtcReceiverMetrics.
     */
    @Binds
    internal abstract fun bindsWebRtcReceiverMetrics(webRtcReceiverMetrics: LivebankWebRtcReceiverMetrics): WebRtcReceiverMetrics

    /**
     * Receivers and senders are created through separate creator keys.
     */
    @Binds
    internal abstract fun bindsWebRtcReceiverCreator(webRtcReceiverCreator: LivebankWebRtcReceiverCreator): WebRtcReceiverCreator

    /**
     * WebRtcSenderCreator consumers receive LivebankWebRtcSenderCreator.
     */
    @Binds
    internal abstract fun bindsWebRtcSenderCreator(webRtcSenderCreator: LivebankWebRtcSenderCreator): WebRtcSenderCreator

    /**
     * Interaction networking is bound here; its calls are bound in bindsInteractionCallsProvider.
     */
    @Binds
    internal abstract fun bindsInteractionNetworking(interactionNetworking: LivebankInteractionNetworking): InteractionNetworking

    /**
     * RvFrameEventAggregator consumers receive LivebankRvFrameEventAggregator.
     */
    @Binds
    internal abstract fun bindsRvFrameEventAggregator(rvFrameEventAggregator: LivebankRvFrameEventAggregator): RvFrameEventAggregator

    /**
     * Incoming video bandwidth monitoring is requested as IncomingVideoBandwidthMonitor.
     */
    @Binds
    internal abstract fun bindsIncomingVideoBandwidthMonitor(bandwidthMonitor: LivebankIncomingVideoBandwidthMonitor): IncomingVideoBandwidthMonitor

    /**
     * Interaction state is requested through InteractionStateProvider.
     */
    @Binds
    internal abstract fun bindsInteractionStateProvider(interactionStateProvider: LivebankInteractionStateProvider): InteractionStateProvider

    /**
     * FilesInteractor consumers receive LivebankFilesInteractor, the counterpart of the files
     * presenter bound earlier.
     */
    @Binds
    internal abstract fun bindsFilesInteractor(livebankFilesInteractor: LivebankFilesInteractor): FilesInteractor

    /**
     * Notification display decisions are requested as NotificationDisplayingLogic.
     */
    @Binds
    internal abstract fun bindsNotificationDisplayingLogic(notificationDisplayingLogic: LivebankNotificationDisplayingLogic): NotificationDisplayingLogic

    /**
     * The file upload event view of InteractionEventAggregator is subject to the same scoping rule
     * as the other aggregator keys.
     */
    @Binds
    internal abstract fun bindsFileUploadEventsProvider(interactionEventAggregator: InteractionEventAggregator): FileUploadEventsProvider

    /**
     * The file download event view is another key resolving to InteractionEventAggregator.
     */
    @Binds
    internal abstract fun bindsFileDownloadEventsProvider(interactionEventAggregator: InteractionEventAggregator): FileDownloadEventsProvider

    /**
     * File management is requested as FilesManager, built as LiveBankFilesManager.
     */
    @Binds
    abstract fun bindsFileManager(livebankFilesManager: LiveBankFilesManager): FilesManager

    /**
     * Client window state is requested through ClientWindowStateController.
     */
    @Binds
    internal abstract fun bindsClientWindowStateController(clientWindowStateController: LivebankClientWindowStateController): ClientWindowStateController

    /**
     * Chat receiving is bound here, and file receiving separately in bindsFilesReceivingComponent.
     */
    @Binds
    internal abstract fun bindsChatReceivingComponent(chatReceivingComponent: LivebankChatReceivingComponent): ChatReceivingComponent

    /**
     * Hold events are one more view of InteractionEventAggregator.
     */
    @Binds
    internal abstract fun bindsInteractionHoldEventsProvider(interactionEventAggregator: InteractionEventAggregator): InteractionHoldEventsProvider

    /**
     * Authentication events are another view of InteractionEventAggregator.
     */
    @Binds
    internal abstract fun bindsAuthenticationEventsProvider(interactionEventAggregator: InteractionEventAggregator): AuthenticationEventsProvider

    /**
     * Authorization events resolve to the same aggregator class.
     */
    @Binds
    internal abstract fun bindsAuthorizationEventsProvider(interactionEventAggregator: InteractionEventAggregator): AuthorizationEventsProvider

    /**
     * Channel reconnect events resolve to InteractionEventAggregator as well.
     */
    @Binds
    internal abstract fun bindsChannelsReconnectEventsProvider(interactionEventAggregator: InteractionEventAggregator): ChannelsReconnectEventsProvider

    /**
     * Playback rate events are yet another key for the aggregator.
     */
    @Binds
    internal abstract fun bindsPlaybackRateEventsProvider(interactionEventAggregator: InteractionEventAggregator): PlaybackRateEventsProvider

    /**
     * File transmission events are again served by InteractionEventAggregator.
     */
    @Binds
    internal abstract fun bindsFileTransmissionEventsProvider(interactionEventAggregator: InteractionEventAggregator): FileTransmissionEventsProvider

    /**
     * Customer ban events resolve to the aggregator, while the ban itself is the separate
     * CustomerBan key.
     */
    @Binds
    internal abstract fun bindsCustomerBanEventsProvider(interactionEventAggregator: InteractionEventAggregator): CustomerBanEventProvider

    /**
     * Customer file management is requested as CustomerFileManager.
     */
    @Binds
    internal abstract fun bindsCustomerFileManager(customerFileManager: LivebankCustomerFileManager): CustomerFileManager

    /**
     * The annotation stream handler and the annotation presenter provider are bound separately to
     * their own classes.
     */
    @Binds
    abstract fun bindsAnnotationStreamHandler(annotationStreamHandler: AnnotationStreamHandler): IAnnotationStreamHandler

    /**
     * IMediaStreamingAggregator consumers receive MediaStreamingAggregator.
     */
    @Binds
    abstract fun bindsMediaStreamingAggregator(mediaStreamingAggregator: MediaStreamingAggregator): IMediaStreamingAggregator

    /**
     * Media channel aggregation is requested as MediaChannelsAggregator.
     */
    @Binds
    internal abstract fun bindsMediaChannelsAggregator(liveBankMediaAgregator: LivebankMediaChannelsAggregator): MediaChannelsAggregator

    /**
     * The interaction type is requested through InteractionTypeProvider.
     */
    @Binds
    internal abstract fun bindsInteractionTypeProvider(interactionTypeProvider: LivebankInteractionTypeProvider): InteractionTypeProvider

    /**
     * Media availability for an interaction is requested as InteractionMediaAvailabilityComponent.
     */
    @Binds
    internal abstract fun bindsInteractionMediaAvailabilityComponent(interactionMediaAvailabilityComponent: LivebankInteractionMediaAvailabilityComponent): InteractionMediaAvailabilityComponent

    /**
     * CryptoKeyProvider consumers receive LivebankCryptoKeyProvider.
     */
    @Binds
    internal abstract fun bindsCryptoKeyProvider(cryptoKeyProvider: LivebankCryptoKeyProvider): CryptoKeyProvider

    /**
     * Time synchronization is requested as TimeSynchronizer.
     */
    @Binds
    internal abstract fun bindsTimeSynchronizer(timeSynchronizer: LivebankTimeSynchronizer): TimeSynchronizer

    /**
     * IAnnotationPresenterProvider consumers receive AnnotationPresenterProvider.
     */
    @Binds
    abstract fun bindsAnnotationPresenterProvider(annotationPresenterProvider: AnnotationPresenterProvider): IAnnotationPresenterProvider

    /**
     * This is the third chained configuration binding, resolving through
     * IClientApplicationConfigurationProvider to ClientApplicationConfigurationProvider. It
     * requires that interface to extend IAdaptationConfiguration.
     */
    @Binds
    abstract fun bindsAdaptationConfiguration(configurationProvider: IClientApplicationConfigurationProvider): IAdaptationConfiguration

    /**
     * Adaptation statistics monitoring is served by FileAdaptationStatisticsMonitor.
     */
    @Binds
    abstract fun bindsAdaptationStatisticsMonitor(fileAdaptionMonitor: FileAdaptationStatisticsMonitor): IAdaptationStatisticsMonitor

    /**
     * The audio decoder, encoding-settings and stream-control factories are bound as three
     * independent keys.
     */
    @Binds
    abstract fun bindsAudioDecoderFactory(audioDecoderFactory: AudioDecoderFactory): IAudioDecoderFactory

    /**
     * IAudioEncodingSettingsFactory consumers receive AudioEncodingSettingsFactory.
     */
    @Binds
    abstract fun bindsAudioEncodingSettingsFactory(audioEncodingSettingsFactory: AudioEncodingSettingsFactory): IAudioEncodingSettingsFactory

    /**
     * IAudioStreamControlFactory consumers receive AudioStreamControlFactory.
     */
    @Binds
    abstract fun bindsAudioStreamControlFactory(audioStreamControlFactory: AudioStreamControlFactory): IAudioStreamControlFactory

    /**
     * Channel monitoring is requested through IInteractionChannelsMonitoring.
     */
    @Binds
    abstract fun bindsInteractionChannelsMonitoring(interactionChannelsMonitoring: InteractionChannelsMonitoring): IInteractionChannelsMonitoring

    /**
     * File receiving and file sending are bound as separate keys.
     */
    @Binds
    internal abstract fun bindsFilesReceivingComponent(filesReceivingComponent: LiveBankFilesReceivingComponent): FilesReceivingComponent

    /**
     * FilesSendingComponent consumers receive LiveBankFilesSendingComponent.
     */
    @Binds
    internal abstract fun bindsFilesSendingComponent(filesSendingComponent: LiveBankFilesSendingComponent): FilesSendingComponent

    /**
     * ChatComponent is served by LivebankChatComponent.
     */
    @Binds
    internal abstract fun bindsChatComponent(lcc: LivebankChatComponent): ChatComponent

    /**
     * The chat survey is a key separate from the ending-survey presenters bound earlier.
     */
    @Binds
    internal abstract fun bindsChatSurveyComponent(chatSurveyComponent: LiveBankChatSurveyComponent): ChatSurveyComponent

    /**
     * ChatMessagesList consumers receive LivebankChatMessagesList.
     */
    @Binds
    internal abstract fun bindsChatMessagesList(chatMessagesList: LivebankChatMessagesList): ChatMessagesList

    /**
     * The chat message event view is the last key here that resolves to
     * InteractionEventAggregator.
     */
    @Binds
    internal abstract fun bindsChatMessagesEventProvider(interactionEventAggregator: InteractionEventAggregator): ChatMessagesEventProvider

    /**
     * The key supplied is ChatSummaryDownloader, built as LivebankChatSummaryDownloader.
     */
    @Binds
    abstract fun bindsSummaryChatExecutor(summaryDownloader: LivebankChatSummaryDownloader): ChatSummaryDownloader

    /**
     * Chat message mapping is requested as ChatMessageMapper.
     */
    @Binds
    internal abstract fun bindsChatMessageMapper(chatMessageMapper: LivebankChatMessageMapper): ChatMessageMapper

    /**
     * The chat preview file repository is bound to LivebankChatPreviewFileRepository.
     */
    @Binds
    internal abstract fun bindsChatPreviewFileRepository(chatPreviewFileRepository: LivebankChatPreviewFileRepository): ChatPreviewFileRepository

    /**
     * This is public, and it maps SessionInitializationNetworking onto
     * LivebankSessionInitializationNetworking for session start-up network calls.
     */
    @Binds
    abstract fun bindsSessionInitializationNetworking(sessionInitializationNetworking: LivebankSessionInitializationNetworking): SessionInitializationNetworking
}
