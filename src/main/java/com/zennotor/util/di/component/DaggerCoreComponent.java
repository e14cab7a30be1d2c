package com.zennotor.util.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import app.di8.DelegateFactory;
import app.di8.DoubleCheck;
import app.di8.Preconditions;
import app.di8.c_2;
import app.di8.g_2;
import com.google.gson.Gson;
import com.zennotor.android.components.chat.history.CitiLivebankChatHistory;
import com.zennotor.android.components.chat.history.CitiLivebankChatHistory_Factory;
import com.zennotor.util.device.MemoryUtils;
import com.zennotor.util.di.factory.BaseCoreFactory;
import com.zennotor.util.di.module.BaseCoreModule_AndroidMainHandlerFactory;
import com.zennotor.util.di.module.BaseCoreModule_AndroidWorkerHandlerFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideContentResolverFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideDataContractSerializerFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideExecutionIdGeneratorFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideFastCustomizationConfigFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideFilesDirFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideGsonFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideGsonPrettyFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInteractionConfigFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideOkHttpClientFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideSafeThreadFactoryFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideTextResourcesProviderFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideThreadFactoryFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideVccMediaProviderFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideVideoAgentGuestPlayerFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideVideoAgentHostPlayerFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProviderSummaryDirFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideAgentInfoRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideAgentInfoServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideAvatarsRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideAvatarsServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideBrandingRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideBrandingServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCallReasonRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCallReasonServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideChatRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideChatServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientBanRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientBanServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientOperationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientOperationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideClientScreenSharingServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideConfigurationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideConfigurationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCryptoKeysRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCryptoKeysServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerAvatarRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerChatRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerChatServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerFileDownloadRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerKnowYourCustomerServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerSessionCallbackServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideFileUploadRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideFileUploadServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideHistogramDataCollectionRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideHistogramDataCollectionServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideHyperLinkWithImageOperationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionOperationsRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionSummaryRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideKnowYourCustomerServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideLogRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideLogServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideMediaRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideMediaServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideMeetingManagementCustomerRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideMeetingManagementCustomerServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideOnlineLegitimationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSelectiveRecordingServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSurveyOperationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideTermsRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideTermsServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideTimeSynchronizationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideVccClientSessionRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideVccClientSessionServiceFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideCitiAliveSessionServiceFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideRMEngagementModelServiceFactory;
import com.zennotor.util.di.module.StreamsModule;
import com.zennotor.util.di.module.StreamsModule_ProvideApplicationErrorEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideAudioOutputChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideBindChatListenersEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideCameraChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideCancelInitializationEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideChangeInteractionTypeEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideChangeInteractionTypePermissionRequestedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideChannelErrorEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideCheckPendingMessagesEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideClientAppSettingsEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideClientScreenSharingEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideClientScreenSharingStartEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideConsultantFileEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideCustomerBanEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideCustomerPartyInitializedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideDisplaySurveyEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideExtendKeepAliveEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideExtendSessionEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideExternalSessionTerminatedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInitializationLogicEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionBeginTransferEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionClosingEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionCreationFailedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionInitializedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionStateChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionTransferRequestedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideInteractionTypeChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideKnowYourCustomerEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideNotifyRoutingResultEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideNumberOfRequestsExceededEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideOnScreenDebugEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideOnlineLegitimationEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideOnlineLegitimationStartRequestEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvidePhoneStateEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvidePresentationEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideRevokeStartClientScreenSharingEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideScreenOrientationChangedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSecondInteractionConnectedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSelectiveRecordingStateEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSendFileStartedDTOStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSessionExpiredEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSessionInitializationFailedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideUnregisteredSessionInitializedStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideUploadFileFinishedEventStreamFactory;
import com.zennotor.util.nio.NioClient;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.util.nio.NioClientProvider_Factory;
import com.zennotor.util.nio.NioClient_Factory;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.ChatHeadService;
import com.zennotor.vcc.android.ChatHeadService_MembersInjector;
import com.zennotor.vcc.android.CleanupManager;
import com.zennotor.vcc.android.CleanupManager_Factory;
import com.zennotor.vcc.android.EnhancedCitiInteractionActivityMonitor;
import com.zennotor.vcc.android.EnhancedCitiInteractionActivityMonitor_Factory;
import com.zennotor.vcc.android.HeadphoneReceiver;
import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.IVideoPreviewSurfaceRenderer;
import com.zennotor.vcc.android.InjectingBroadcastReceiver;
import com.zennotor.vcc.android.OpenGlSurfaceRenderer;
import com.zennotor.vcc.android.PhoneStateReceiver;
import com.zennotor.vcc.android.VccVideoRenderer;
import com.zennotor.vcc.android.VccVideoRenderer_Factory;
import com.zennotor.vcc.android.VideoPreviewRenderer;
import com.zennotor.vcc.android.VideoPreviewRenderer_Factory;
import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig;
import com.zennotor.vcc.android.activities.opengl.CameraAppManager;
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer;
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer_Factory;
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer_MembersInjector;
import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer;
import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.business.IVccMediaProvider;
import com.zennotor.vcc.android.business.MediaServicesNotifier;
import com.zennotor.vcc.android.business.MediaServicesNotifier_Factory;
import com.zennotor.vcc.android.business.MediaStateProvider;
import com.zennotor.vcc.android.business.MediaStateProvider_Factory;
import com.zennotor.vcc.android.business.VccMediaProvider;
import com.zennotor.vcc.android.business.VccMediaProvider_MembersInjector;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.business.VccMediaServicesController_Factory;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.communication.LivebankAndroidBroadcastManagerWrapper;
import com.zennotor.vcc.android.communication.LivebankAndroidBroadcastManagerWrapper_Factory;
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi;
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi_Factory;
import com.zennotor.vcc.android.component.chat.sending.CitiChatSendingComponent;
import com.zennotor.vcc.android.component.chat.sending.CitiChatSendingComponent_Factory;
import com.zennotor.vcc.android.component.survey.CitiChatSurveyPresenter;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.audio.LiveBankAudioComponent;
import com.zennotor.vcc.android.components.audio.LiveBankAudioComponent_Factory;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioFocus_Factory;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioSink;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioSink_Factory;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository;
import com.zennotor.vcc.android.components.chat.LivebankChatComponent;
import com.zennotor.vcc.android.components.chat.LivebankChatComponent_Factory;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager_Factory;
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.list.LivebankChatMessagesList;
import com.zennotor.vcc.android.components.chat.list.LivebankChatMessagesList_Factory;
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper;
import com.zennotor.vcc.android.components.chat.mappers.LivebankChatMessageMapper;
import com.zennotor.vcc.android.components.chat.mappers.LivebankChatMessageMapper_Factory;
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.LiveBankFilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.LiveBankFilesReceivingComponent_Factory;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatPreviewFileRepository;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatPreviewFileRepository_Factory;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatReceivingComponent_Factory;
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent;
import com.zennotor.vcc.android.components.chat.sending.LiveBankFilesSendingComponent;
import com.zennotor.vcc.android.components.chat.sending.LiveBankFilesSendingComponent_Factory;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent;
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent_Factory;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo_Factory;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor_Factory;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityBroadcaster;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityBroadcaster_Factory;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.InitializingComponent;
import com.zennotor.vcc.android.components.initializing.LivebankInitializingComponent;
import com.zennotor.vcc.android.components.initializing.LivebankInitializingComponent_Factory;
import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow;
import com.zennotor.vcc.android.components.initializing.applaunchflow.LivebankAppLaunchFlow;
import com.zennotor.vcc.android.components.initializing.error.LivebankInitializingErrorComponent;
import com.zennotor.vcc.android.components.initializing.error.LivebankInitializingErrorComponent_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.LivebankInitializingFlowController;
import com.zennotor.vcc.android.components.initializing.flowcontrol.LivebankInitializingFlowController_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.LivebankInteractionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.LivebankInteractionInitializer_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionCallbackComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionCallbackComponent_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionInitializer_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionTerminator;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionTerminator_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionFlowProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionFlowProvider_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionProvider_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.NoWaitingChatSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.NoWaitingChatSessionFlow_Factory;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.LivebankInteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.LivebankInteractionMediaAvailabilityComponent_Factory;
import com.zennotor.vcc.android.components.initializing.meeting.LiveBankMeetingInfoProvider;
import com.zennotor.vcc.android.components.initializing.meeting.LiveBankMeetingInfoProvider_Factory;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSessionInitializationNetworking;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSessionInitializationNetworking_Factory;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSupplementarySessionResourcesProvider;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSupplementarySessionResourcesProvider_Factory;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.LivebankOutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.LivebankOutOfWorkingHoursStateProvider_Factory;
import com.zennotor.vcc.android.components.initializing.startupmode.LivebankStartupModeProvider;
import com.zennotor.vcc.android.components.initializing.startupmode.LivebankStartupModeProvider_Factory;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.initializing.technicalverification.LivebankTechnicalVerificationComponent;
import com.zennotor.vcc.android.components.initializing.technicalverification.LivebankTechnicalVerificationComponent_Factory;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.interaction.LivebankInteractionComponent;
import com.zennotor.vcc.android.components.interaction.LivebankInteractionComponent_Factory;
import com.zennotor.vcc.android.components.interaction.closing.LivebankInteractionTerminator;
import com.zennotor.vcc.android.components.interaction.closing.LivebankInteractionTerminator_Factory;
import com.zennotor.vcc.android.components.interaction.customerban.LivebankCustomerBan;
import com.zennotor.vcc.android.components.interaction.customerban.LivebankCustomerBan_Factory;
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent;
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionCallsProvider;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionCallsProvider_Factory;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionNetworking;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionNetworking_Factory;
import com.zennotor.vcc.android.components.interaction.notificationstate.LivebankNotificationDisplayingLogic;
import com.zennotor.vcc.android.components.interaction.notificationstate.LivebankNotificationDisplayingLogic_Factory;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.components.lifecycle.LivebankLifecycleAppStateComponent;
import com.zennotor.vcc.android.components.lifecycle.LivebankLifecycleAppStateComponent_Factory;
import com.zennotor.vcc.android.components.navigation.LivebankUserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.LivebankUserInteractorProvider_Factory;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.permissions.LivebankPermissionsComponent;
import com.zennotor.vcc.android.components.permissions.LivebankPermissionsComponent_Factory;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.components.sound.LivebankNotificationSound;
import com.zennotor.vcc.android.components.sound.LivebankNotificationSound_Factory;
import com.zennotor.vcc.android.components.survey.LivebankSummarySurveyPresenter;
import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter;
import com.zennotor.vcc.android.components.survey.chat.LiveBankChatSurveyComponent;
import com.zennotor.vcc.android.components.survey.chat.LiveBankChatSurveyComponent_Factory;
import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.EndingSurveyComponent;
import com.zennotor.vcc.android.components.survey.ending.LiveBankSurveyManagementComponent;
import com.zennotor.vcc.android.components.survey.ending.LiveBankSurveyManagementComponent_Factory;
import com.zennotor.vcc.android.components.survey.ending.LivebankAllQuestionsEndingSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.LivebankEndingSurveyComponent;
import com.zennotor.vcc.android.components.survey.ending.LivebankEndingSurveyComponent_Factory;
import com.zennotor.vcc.android.components.survey.ending.LivebankSingleQuestionEndingSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.SingleQuestionSurveyPresenter;
import com.zennotor.vcc.android.components.video.LivebankVideoComponent;
import com.zennotor.vcc.android.components.video.LivebankVideoComponent_Factory;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.components.video.rvframe.LivebankRvFrameEventAggregator;
import com.zennotor.vcc.android.components.video.rvframe.LivebankRvFrameEventAggregator_Factory;
import com.zennotor.vcc.android.components.video.rvframe.RvFrameEventAggregator;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.encoding.video.encoder.Vp8ConfigurationProvider;
import com.zennotor.vcc.android.encoding.video.encoder.Vp8ConfigurationProvider_Factory;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.DisplaySurveyEvent;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent;
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.android.events.files.ConsultantFileEvent;
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent;
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent;
import com.zennotor.vcc.android.events.initialization.ClientAppSettingsEvent;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent;
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CancelInitializationEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CheckPendingMessagesEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InitializationLogicEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent;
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
import com.zennotor.vcc.android.events.screensharing.RevokeStartClientScreenSharingEvent;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingStateEvent;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent;
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent;
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.feature.fileupload.FileUploadServiceWrapper;
import com.zennotor.vcc.android.feature.fileupload.FileUploadServiceWrapper_Factory;
import com.zennotor.vcc.android.feature.fileupload.LivebankFileUploader;
import com.zennotor.vcc.android.feature.fileupload.LivebankFileUploader_Factory;
import com.zennotor.vcc.android.feature.interactionView.LivebankUploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.LivebankUploadListenerProvider_Factory;
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioInteractor;
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioPresenter;
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatMessagesInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatMessagesInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.LivebankSendMessageEnabler;
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.LivebankSendMessageEnabler_Factory;
import com.zennotor.vcc.android.feature.interactionView.files.interactor.LivebankFilesInteractor;
import com.zennotor.vcc.android.feature.interactionView.files.interactor.LivebankFilesInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.FilesPresenter;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.LivebankFilesPresenter;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.LivebankFilesPresenter_Factory;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider_Factory;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider_Factory;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.android.feature.interactionView.presentation.CitiPresentationPresenter;
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.LivebankPresentationInteractor;
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.LivebankPresentationInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.LivebankPresentationChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.LivebankPresentationChatInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper.LivebankPresentationChatModelToStateMapper;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper.LivebankPresentationChatModelToStateMapper_Factory;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.LivebankPresentationChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.PresentationChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.LivebankUpgradeInteractor;
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.LivebankUpgradeInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.upgrade.presenter.LivebankUpgradePresenter;
import com.zennotor.vcc.android.feature.interactionView.upgrade.presenter.UpgradePresenter;
import com.zennotor.vcc.android.feature.interactionView.video.CitiVideoPresenter;
import com.zennotor.vcc.android.feature.interactionView.video.interactor.LivebankVideoInteractor;
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter;
import com.zennotor.vcc.android.feature.kyc.KycInteractor;
import com.zennotor.vcc.android.feature.kyc.LivebankKycInteractor;
import com.zennotor.vcc.android.feature.kyc.LivebankKycInteractor_Factory;
import com.zennotor.vcc.android.feature.kyc.component.KycComponent;
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent;
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent_Factory;
import com.zennotor.vcc.android.feature.kyc.listener.LivebankKycListenerHandler;
import com.zennotor.vcc.android.feature.kyc.listener.LivebankKycListenerHandler_Factory;
import com.zennotor.vcc.android.feature.kyc.mapping.KycEventToModelMapper;
import com.zennotor.vcc.android.feature.kyc.mapping.KycEventToModelMapper_Factory;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankImageProcessor_Factory;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent_Factory;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.LivebankOLPInteractor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.LivebankOLPInteractor_Factory;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPInteractor;
import com.zennotor.vcc.android.feature.richContent.RichContentParser;
import com.zennotor.vcc.android.feature.richContent.RichContentParser_Factory;
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent;
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent_Factory;
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.LivebankSelectiveRecordingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.LivebankSelectiveRecordingComponent_Factory;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator_Factory;
import com.zennotor.vcc.android.helpers.CpuAndMemoryAndGcStatusAsyncTask;
import com.zennotor.vcc.android.helpers.CpuAndMemoryAndGcStatusAsyncTask_MembersInjector;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.helpers.LinkFinder_Factory;
import com.zennotor.vcc.android.helpers.LivebankFlavorChecker;
import com.zennotor.vcc.android.helpers.LivebankFlavorChecker_Factory;
import com.zennotor.vcc.android.helpers.NetworkConnectionTester;
import com.zennotor.vcc.android.helpers.NetworkConnectionTester_MembersInjector;
import com.zennotor.vcc.android.helpers.OkHttpWebSocketConnectivityTest;
import com.zennotor.vcc.android.helpers.OkHttpWebSocketConnectivityTest_Factory;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.android.helpers.sharedpref.LivebankSharedPrefsProvider;
import com.zennotor.vcc.android.helpers.sharedpref.LivebankSharedPrefsProvider_Factory;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.interaction.hold.LivebankHoldController;
import com.zennotor.vcc.android.interaction.hold.LivebankHoldController_Factory;
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaInitializer_Factory;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaTerminator;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaTerminator_Factory;
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider_Factory;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.LivebankInteractionTypeProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.LivebankInteractionTypeProvider_Factory;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationChatController_Factory;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationController;
import com.zennotor.vcc.android.interaction.presentation.LivebankPresentationController_Factory;
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.interaction.transfer.LivebankTransferController;
import com.zennotor.vcc.android.interaction.transfer.LivebankTransferController_Factory;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.interaction.upgrade.LivebankUpgradeController;
import com.zennotor.vcc.android.interaction.upgrade.LivebankUpgradeController_Factory;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.android.mvp.presenters.CitiMainPresenter;
import com.zennotor.vcc.android.receivers.ClientScreenSharingBroadcastReceiver;
import com.zennotor.vcc.android.receivers.ClientScreenSharingBroadcastReceiver_MembersInjector;
import com.zennotor.vcc.android.receivers.TerminateBroadcastReceiver;
import com.zennotor.vcc.android.receivers.TerminateBroadcastReceiver_MembersInjector;
import com.zennotor.vcc.android.repository.AgentInfoRepository;
import com.zennotor.vcc.android.repository.AvatarsRepository;
import com.zennotor.vcc.android.repository.BrandingRepository;
import com.zennotor.vcc.android.repository.CallReasonRepository;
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
import com.zennotor.vcc.android.repository.InteractionSummaryRepository;
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository;
import com.zennotor.vcc.android.repository.LogRepository;
import com.zennotor.vcc.android.repository.MediaRepository;
import com.zennotor.vcc.android.repository.MeetingManagementCustomerRepository;
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository;
import com.zennotor.vcc.android.repository.ParticipantsInfoRepository;
import com.zennotor.vcc.android.repository.RMEngagementModelRepository;
import com.zennotor.vcc.android.repository.SelectiveRecordingRepository;
import com.zennotor.vcc.android.repository.SurveyOperationRepository;
import com.zennotor.vcc.android.repository.TermsRepository;
import com.zennotor.vcc.android.repository.TimeSynchronizationRepository;
import com.zennotor.vcc.android.repository.VccClientSessionRepository;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.android.webrtc.IWebRtcProvider;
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
import com.zennotor.vcc.android.webrtc.LivebankWebRtcProvider;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcProvider_MembersInjector;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcReceiverCreator;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcReceiverCreator_Factory;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcSenderCreator;
import com.zennotor.vcc.android.webrtc.LivebankWebRtcSenderCreator_Factory;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.WebRtcInitializer;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.webrtc.WebRtcPresenter;
import com.zennotor.vcc.android.webrtc.WebRtcReceiverCreator;
import com.zennotor.vcc.android.webrtc.WebRtcSenderCreator;
import com.zennotor.vcc.android.webrtc.WebRtcVideoStateHelper;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnectionStatsProvider;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnectionStatsProvider_MembersInjector;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSender;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSender_MembersInjector;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSignalling_Factory;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcStreamReadinessHandler_Factory;
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider_Factory;
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider;
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider_Factory;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcCompatibilityTest;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcCompatibilityTest_Factory;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcTurnUrlManager;
import com.zennotor.vcc.android.webrtc.turnurls.LivebankWebRtcTurnUrlManager_Factory;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcCompatibilityTest;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.business.authentication.AuthenticationManager;
import com.zennotor.vcc.business.authentication.AuthenticationManager_Factory;
import com.zennotor.vcc.business.authentication.AuthorizationManager;
import com.zennotor.vcc.business.authentication.AuthorizationManager_Factory;
import com.zennotor.vcc.business.communication.ClientChannelFactory;
import com.zennotor.vcc.business.communication.ClientChannelFactory_Factory;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider_Factory;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.configuration.color.IColorProvider;
import com.zennotor.vcc.business.customerfile.CustomerFileManager;
import com.zennotor.vcc.business.customerfile.LivebankCustomerFileManager;
import com.zennotor.vcc.business.customerfile.LivebankCustomerFileManager_Factory;
import com.zennotor.vcc.business.onscreendebug.LivebankScreenDebugManager;
import com.zennotor.vcc.business.onscreendebug.LivebankScreenDebugManager_Factory;
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager;
import com.zennotor.vcc.shared.business.IWaitForNotificationEventFactory;
import com.zennotor.vcc.shared.business.WaitForNotificationEventFactory;
import com.zennotor.vcc.shared.business.WaitForNotificationEventFactory_Factory;
import com.zennotor.vcc.shared.business.disclaimer.LivebankDisclaimerManager;
import com.zennotor.vcc.shared.business.disclaimer.LivebankDisclaimerManager_Factory;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration;
import com.zennotor.vcc.shared.business.file.LiveBankFilesManager;
import com.zennotor.vcc.shared.business.file.LiveBankFilesManager_Factory;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager_Factory;
import com.zennotor.vcc.shared.business.file.VccFileDownloadManager;
import com.zennotor.vcc.shared.business.file.VccFileDownloadManager_Factory;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader;
import com.zennotor.vcc.shared.business.file.summary.LivebankChatSummaryDownloader;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.communication.IChannelFactory;
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring_Factory;
import com.zennotor.vcc.shared.communication.TcpChannelModifierFactory;
import com.zennotor.vcc.shared.communication.TcpChannelModifierFactory_Factory;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.cryptoKey.LivebankCryptoKeyProvider;
import com.zennotor.vcc.shared.communication.cryptoKey.LivebankCryptoKeyProvider_Factory;
import com.zennotor.vcc.shared.communication.mediaChannels.LivebankMediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.mediaChannels.LivebankMediaChannelsAggregator_Factory;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.communication.service.AgentInfoService;
import com.zennotor.vcc.shared.communication.service.AvatarsService;
import com.zennotor.vcc.shared.communication.service.BrandingService;
import com.zennotor.vcc.shared.communication.service.CallReasonService;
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
import com.zennotor.vcc.shared.communication.service.InteractionSummaryService;
import com.zennotor.vcc.shared.communication.service.KnowYourCustomerService;
import com.zennotor.vcc.shared.communication.service.LogService;
import com.zennotor.vcc.shared.communication.service.MediaService;
import com.zennotor.vcc.shared.communication.service.MeetingManagementCustomerService;
import com.zennotor.vcc.shared.communication.service.OnlineLegitimationService;
import com.zennotor.vcc.shared.communication.service.ParticipantsInfoService;
import com.zennotor.vcc.shared.communication.service.RMEngagementModelService;
import com.zennotor.vcc.shared.communication.service.SelectiveRecordingService;
import com.zennotor.vcc.shared.communication.service.SurveyOperationService;
import com.zennotor.vcc.shared.communication.service.TermsService;
import com.zennotor.vcc.shared.communication.service.TimeSynchronizationService;
import com.zennotor.vcc.shared.communication.service.VccClientSessionService;
import com.zennotor.vcc.shared.communication.timeSynchronization.LivebankTimeSynchronizer;
import com.zennotor.vcc.shared.communication.timeSynchronization.LivebankTimeSynchronizer_Factory;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider_Factory;
import com.zennotor.vcc.shared.configuration.CitiColorProvider;
import com.zennotor.vcc.shared.configuration.CitiColorProvider_Factory;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider_Factory;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.configuration.RegionID;
import com.zennotor.vcc.shared.configuration.StyleProvider;
import com.zennotor.vcc.shared.configuration.StyleProvider_Factory;
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider;
import com.zennotor.vcc.shared.events.AuthorizationEventsProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.FileDownloadEventsProvider;
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider;
import com.zennotor.vcc.shared.events.FileUploadEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionEventAggregator_Factory;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;
import com.zennotor.vcc.shared.events.InteractionUIEventsProvider;
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService_Factory;
import com.zennotor.vcc.shared.interaction.IInteractionCallbackEventsFakeEmitter;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsFakeEmitter;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider_Factory;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.InteractionObject_Factory;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.interaction.SessionObject;
import com.zennotor.vcc.shared.interaction.SessionObject_Factory;
import com.zennotor.vcc.shared.interaction.TimeProvider;
import com.zennotor.vcc.shared.interaction.TimeProvider_Factory;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarProvider;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarProvider_Factory;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarServiceProxy;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarServiceProxy_Factory;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController_Factory;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import com.zennotor.vcc.shared.logging.LogbackLoggingManager;
import com.zennotor.vcc.shared.logging.LogbackLoggingManager_Factory;
import com.zennotor.vcc.shared.media.MediaStreamingAggregator;
import com.zennotor.vcc.shared.media.MediaStreamingAggregator_Factory;
import com.zennotor.vcc.shared.media.adaptation.IAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcReceiverMetrics_Factory;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcSenderMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LivebankWebRtcSenderMetrics_Factory;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider_Factory;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics;
import com.zennotor.vcc.shared.media.audio.AudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.AudioDecoderFactory_Factory;
import com.zennotor.vcc.shared.media.audio.AudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.AudioEncodingSettingsFactory_Factory;
import com.zennotor.vcc.shared.media.audio.AudioStreamControlFactory;
import com.zennotor.vcc.shared.media.audio.AudioStreamControlFactory_Factory;
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.screen.ScreenSharingPlayer;
import com.zennotor.vcc.shared.media.screen.ScreenSharingPlayer_Factory;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider_Factory;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationStreamHandler;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationStreamHandler_Factory;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationStreamHandler;
import com.zennotor.vcc.shared.media.video.CameraProvider;
import com.zennotor.vcc.shared.media.video.CameraProvider_Factory;
import com.zennotor.vcc.shared.media.video.ICameraProvider;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig;
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig_Factory;
import com.zennotor.vcc.shared.media.video.VideoSynchronizationLogic;
import com.zennotor.vcc.shared.media.video.VideoSynchronizationLogic_Factory;
import com.zennotor.vcc.shared.media.video.incoming.FileAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.video.incoming.FileAdaptationStatisticsMonitor_Factory;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;
import com.zennotor.vcc.shared.media.video.incoming.LivebankIncomingVideoBandwidthMonitor;
import com.zennotor.vcc.shared.media.video.incoming.LivebankIncomingVideoBandwidthMonitor_Factory;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.statistics.VccStatisticsAggregator;
import com.zennotor.vcc.shared.statistics.VccStatisticsAggregator_Factory;
import java.io.File;
import java.util.concurrent.ThreadFactory;
import javax.inject.Provider;
import jo.q_2;
import jo.t_2;
import okhttp3.OkHttpClient;
import org.webrtc.PeerConnectionFactory;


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
            this.coreModule = Preconditions.requireNonNullFast(coreModule);
            return this;
        }

        /**
         * An explicit null is rejected instead of being treated as "use the default". To get the
         * default StreamsModule, leave this unset.
         */
        public Builder streamsModule(StreamsModule streamsModule) {
            this.streamsModule = Preconditions.requireNonNullFast(streamsModule);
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
         * field whose name ends in "Provider" may hold a Provider of a type that itself
         * ends in "Provider", as here: accessibilityProvider holds
         * Provider<AccessibilityProvider>, not a provider of accessibility objects.
         */
        private Provider<AccessibilityProvider> accessibilityProvider;
        /**
         * This field and the next one share the type Provider<Handler>, so the field name is
         * the only thing that separates the main handler from the worker handler. Swapping them
         * would pass one where the other is expected without any type error.
         */
        private Provider<Handler> androidMainHandlerProvider;
        /**
         * Same Handler type as androidMainHandlerProvider; see the note above.
         */
        private Provider<Handler> androidWorkerHandlerProvider;
        private Provider<AnnotationPresenterProvider> annotationPresenterProvider;
        private Provider<AnnotationStreamHandler> annotationStreamHandlerProvider;
        private Provider<ApplicationNavigatorProvider> applicationNavigatorProvider;
        private Provider<AudioDecoderFactory> audioDecoderFactoryProvider;
        private Provider<AudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider;
        private Provider<AudioStreamControlFactory> audioStreamControlFactoryProvider;
        private Provider<AuthenticationManager> authenticationManagerProvider;
        private Provider<AuthorizationManager> authorizationManagerProvider;
        /**
         * Holds Provider<CameraProvider>, a provider of the camera provider, following the
         * naming rule noted above.
         */
        private Provider<CameraProvider> cameraProvider;
        private Provider<CitiAudioInteractor> citiAudioInteractorProvider;
        private Provider<CitiChatInteractor> citiChatInteractorProvider;
        private Provider<CitiChatMessagesInteractor> citiChatMessagesInteractorProvider;
        private Provider<CitiChatSendingComponent> citiChatSendingComponentProvider;
        private Provider<CitiColorProvider> citiColorProvider;
        private Provider<CitiLivebankChatHistory> citiLivebankChatHistoryProvider;
        private Provider<CleanupManager> cleanupManagerProvider;
        private Provider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;
        private Provider<ClientChannelFactory> clientChannelFactoryProvider;
        private Provider<ClientSystemInfoProvider> clientSystemInfoProvider;
        private Provider<ClientUpgradeService> clientUpgradeServiceProvider;
        private Provider<ConnectionInfo> connectionInfoProvider;
        private Provider<ContinuousChatAVSessionFlow> continuousChatAVSessionFlowProvider;
        private Provider<ContinuousChatSessionFlow> continuousChatSessionFlowProvider;
        private Provider<EnhancedCitiInteractionActivityMonitor> enhancedCitiInteractionActivityMonitorProvider;
        private Provider<FileAdaptationStatisticsMonitor> fileAdaptationStatisticsMonitorProvider;
        private Provider<FileUploadServiceWrapper> fileUploadServiceWrapperProvider;
        private Provider<InteractionCallbackEventsProvider> interactionCallbackEventsProvider;
        private Provider<InteractionChannelsMonitoring> interactionChannelsMonitoringProvider;
        private Provider<InteractionEventAggregator> interactionEventAggregatorProvider;
        private Provider<InteractionObject> interactionObjectProvider;
        private Provider<InteractionStatsAggregator> interactionStatsAggregatorProvider;
        private Provider<KycEventToModelMapper> kycEventToModelMapperProvider;
        private Provider<LinkFinder> linkFinderProvider;
        private Provider<LiveBankAudioComponent> liveBankAudioComponentProvider;
        private Provider<LiveBankAudioFocus> liveBankAudioFocusProvider;
        private Provider<LiveBankAudioSink> liveBankAudioSinkProvider;
        private Provider<LiveBankChatSurveyComponent> liveBankChatSurveyComponentProvider;
        private Provider<LiveBankFilesManager> liveBankFilesManagerProvider;
        private Provider<LiveBankFilesReceivingComponent> liveBankFilesReceivingComponentProvider;
        private Provider<LiveBankFilesSendingComponent> liveBankFilesSendingComponentProvider;
        private Provider<LiveBankMeetingInfoProvider> liveBankMeetingInfoProvider;
        private Provider<LiveBankSurveyManagementComponent> liveBankSurveyManagementComponentProvider;
        private Provider<LivebankAndroidBroadcastManagerWrapper> livebankAndroidBroadcastManagerWrapperProvider;
        /**
         * Holds Provider<LivebankAvatarProvider>. It is distinct from
         * livebankAvatarServiceProxyProvider on the next line, which holds the proxy type.
         */
        private Provider<LivebankAvatarProvider> livebankAvatarProvider;
        private Provider<LivebankAvatarServiceProxy> livebankAvatarServiceProxyProvider;
        private Provider<LivebankChatComponent> livebankChatComponentProvider;
        private Provider<LivebankChatMessageMapper> livebankChatMessageMapperProvider;
        private Provider<LivebankChatMessagesList> livebankChatMessagesListProvider;
        private Provider<LivebankChatPreviewFileRepository> livebankChatPreviewFileRepositoryProvider;
        private Provider<LivebankChatReceivingComponent> livebankChatReceivingComponentProvider;
        private Provider<LivebankClientWindowStateController> livebankClientWindowStateControllerProvider;
        private Provider<LivebankConferenceComponent> livebankConferenceComponentProvider;
        private Provider<LivebankCryptoKeyProvider> livebankCryptoKeyProvider;
        private Provider<LivebankCustomerBan> livebankCustomerBanProvider;
        private Provider<LivebankCustomerFileManager> livebankCustomerFileManagerProvider;
        private Provider<LivebankDefaultExternalAppCommunicationApi> livebankDefaultExternalAppCommunicationApiProvider;
        private Provider<LivebankDisclaimerManager> livebankDisclaimerManagerProvider;
        private Provider<LivebankEndingSurveyComponent> livebankEndingSurveyComponentProvider;
        private Provider<LivebankFileUploader> livebankFileUploaderProvider;
        private Provider<LivebankFilesInteractor> livebankFilesInteractorProvider;
        private Provider<LivebankFilesPresenter> livebankFilesPresenterProvider;
        private Provider<LivebankFlavorChecker> livebankFlavorCheckerProvider;
        private Provider<LivebankHoldController> livebankHoldControllerProvider;
        private Provider<LivebankIncomingVideoBandwidthMonitor> livebankIncomingVideoBandwidthMonitorProvider;
        private Provider<LivebankInitializingComponent> livebankInitializingComponentProvider;
        private Provider<LivebankInitializingErrorComponent> livebankInitializingErrorComponentProvider;
        private Provider<LivebankInitializingFlowController> livebankInitializingFlowControllerProvider;
        /**
         * Holds Provider<LivebankInteractionCallsProvider>; the field name does not repeat
         * "Provider".
         */
        private Provider<LivebankInteractionCallsProvider> livebankInteractionCallsProvider;
        private Provider<LivebankInteractionComponent> livebankInteractionComponentProvider;
        private Provider<LivebankInteractionInitializer> livebankInteractionInitializerProvider;
        private Provider<LivebankInteractionMediaAvailabilityComponent> livebankInteractionMediaAvailabilityComponentProvider;
        private Provider<LivebankInteractionMediaInitializer> livebankInteractionMediaInitializerProvider;
        private Provider<LivebankInteractionMediaTerminator> livebankInteractionMediaTerminatorProvider;
        private Provider<LivebankInteractionNavigatorProvider> livebankInteractionNavigatorProvider;
        private Provider<LivebankInteractionNetworking> livebankInteractionNetworkingProvider;
        /**
         * Holds Provider<LivebankInteractionStateProvider>. It is distinct from
         * livebankInteractionTypeProvider, which holds the interaction-type provider.
         */
        private Provider<LivebankInteractionStateProvider> livebankInteractionStateProvider;
        private Provider<LivebankInteractionTerminator> livebankInteractionTerminatorProvider;
        private Provider<LivebankInteractionTypeProvider> livebankInteractionTypeProvider;
        private Provider<LivebankKycComponent> livebankKycComponentProvider;
        private Provider<LivebankKycInteractor> livebankKycInteractorProvider;
        private Provider<LivebankKycListenerHandler> livebankKycListenerHandlerProvider;
        private Provider<LivebankLifecycleAppStateComponent> livebankLifecycleAppStateComponentProvider;
        private Provider<LivebankMediaChannelsAggregator> livebankMediaChannelsAggregatorProvider;
        private Provider<LivebankNotificationDisplayingLogic> livebankNotificationDisplayingLogicProvider;
        private Provider<LivebankNotificationSound> livebankNotificationSoundProvider;
        private Provider<LivebankOLPComponent> livebankOLPComponentProvider;
        private Provider<LivebankOLPInteractor> livebankOLPInteractorProvider;
        private Provider<LivebankOutOfWorkingHoursStateProvider> livebankOutOfWorkingHoursStateProvider;
        private Provider<LivebankPermissionsComponent> livebankPermissionsComponentProvider;
        private Provider<LivebankPresentationChatController> livebankPresentationChatControllerProvider;
        private Provider<LivebankPresentationChatInteractor> livebankPresentationChatInteractorProvider;
        private Provider<LivebankPresentationChatModelToStateMapper> livebankPresentationChatModelToStateMapperProvider;
        private Provider<LivebankPresentationController> livebankPresentationControllerProvider;
        private Provider<LivebankPresentationInteractor> livebankPresentationInteractorProvider;
        private Provider<LivebankRvFrameEventAggregator> livebankRvFrameEventAggregatorProvider;
        private Provider<LivebankScreenDebugManager> livebankScreenDebugManagerProvider;
        private Provider<LivebankScreenSharingCapturer> livebankScreenSharingCapturerProvider;
        private Provider<LivebankScreenSharingComponent> livebankScreenSharingComponentProvider;
        private Provider<LivebankSelectiveRecordingComponent> livebankSelectiveRecordingComponentProvider;
        private Provider<LivebankSendMessageEnabler> livebankSendMessageEnablerProvider;
        private Provider<LivebankSessionCallbackComponent> livebankSessionCallbackComponentProvider;
        /**
         * Holds Provider<LivebankSessionFlowProvider>. It is easy to confuse with
         * livebankSessionProvider, which holds Provider<LivebankSessionProvider>, a
         * different type.
         */
        private Provider<LivebankSessionFlowProvider> livebankSessionFlowProvider;
        private Provider<LivebankSessionInitializationNetworking> livebankSessionInitializationNetworkingProvider;
        private Provider<LivebankSessionInitializer> livebankSessionInitializerProvider;
        /**
         * Holds Provider<LivebankSessionProvider>; this is not the session flow provider
         * held by livebankSessionFlowProvider.
         */
        private Provider<LivebankSessionProvider> livebankSessionProvider;
        private Provider<LivebankSessionTerminator> livebankSessionTerminatorProvider;
        /**
         * Holds Provider<LivebankSharedPrefsProvider>, following the same naming rule as the
         * other *Provider types.
         */
        private Provider<LivebankSharedPrefsProvider> livebankSharedPrefsProvider;
        private Provider<LivebankStartupModeProvider> livebankStartupModeProvider;
        private Provider<LivebankSupplementarySessionResourcesProvider> livebankSupplementarySessionResourcesProvider;
        private Provider<LivebankTechnicalVerificationComponent> livebankTechnicalVerificationComponentProvider;
        private Provider<LivebankTimeSynchronizer> livebankTimeSynchronizerProvider;
        private Provider<LivebankTransferController> livebankTransferControllerProvider;
        private Provider<LivebankUpgradeController> livebankUpgradeControllerProvider;
        private Provider<LivebankUpgradeInteractor> livebankUpgradeInteractorProvider;
        /**
         * Holds Provider<LivebankUploadListenerProvider>. It is unrelated to
         * livebankFileUploaderProvider, which holds the uploader itself.
         */
        private Provider<LivebankUploadListenerProvider> livebankUploadListenerProvider;
        /**
         * Holds Provider<LivebankUserInteractorProvider>, not a provider of an interactor
         * type.
         */
        private Provider<LivebankUserInteractorProvider> livebankUserInteractorProvider;
        private Provider<LivebankVideoComponent> livebankVideoComponentProvider;
        private Provider<LivebankWebRtcCompatibilityTest> livebankWebRtcCompatibilityTestProvider;
        private Provider<LivebankWebRtcController> livebankWebRtcControllerProvider;
        private Provider<LivebankWebRtcInitializer> livebankWebRtcInitializerProvider;
        /**
         * LivebankWebRtcObject, Controller, Initializer and Presenter are four separate bindings,
         * each with its own field. Replacing one does not affect the others.
         */
        private Provider<LivebankWebRtcObject> livebankWebRtcObjectProvider;
        private Provider<LivebankWebRtcPresenter> livebankWebRtcPresenterProvider;
    /**
     * Fields are kept in alphabetical order of their names, with the provide-prefixed ones after
     * the rest; add new ones in their sorted place so a duplicate sits next to its twin and stands
     * out.
     */
    private Provider<LivebankWebRtcReceiverCreator> 
      livebankWebRtcReceiverCreatorProvider;

    private Provider<LivebankWebRtcReceiverMetrics> 
      livebankWebRtcReceiverMetricsProvider;

    private Provider<LivebankWebRtcSenderCreator> 
      livebankWebRtcSenderCreatorProvider;

    private Provider<LivebankWebRtcSenderMetrics> 
      livebankWebRtcSenderMetricsProvider;

    private Provider<LivebankWebRtcSignalling> livebankWebRtcSignallingProvider;

    private Provider<LivebankWebRtcStreamReadinessHandler> 
      livebankWebRtcStreamReadinessHandlerProvider;

    private Provider<LivebankWebRtcTurnUrlManager> livebankWebRtcTurnUrlManagerProvider;

    private Provider<LogbackLoggingManager> logbackLoggingManagerProvider;

    private Provider<MediaServicesNotifier> mediaServicesNotifierProvider;

    /**
     * Unlike its neighbours this name has no trailing Provider, yet it still holds a
     * Provider, here wrapping a MediaStateProvider, so get returns the state provider rather
     * than a state.
     */
    private Provider<MediaStateProvider> mediaStateProvider;

    private Provider<MediaStreamingAggregator> mediaStreamingAggregatorProvider;

    private Provider<NioClient> nioClientProvider;

    /**
     * Holds a NioClientProvider, not a NioClient; the 2 suffix only keeps this name apart from
     * nioClientProvider above, which wraps the NioClient itself.
     */
    private Provider<NioClientProvider> nioClientProvider2;

    private Provider<NoWaitingChatSessionFlow> noWaitingChatSessionFlowProvider;

    private Provider<OkHttpWebSocketConnectivityTest> okHttpWebSocketConnectivityTestProvider;

    private Provider<PreviewCacheManager> previewCacheManagerProvider;

    private Provider<AgentInfoRepository> provideAgentInfoRepositoryProvider;

    private Provider<AgentInfoService> provideAgentInfoServiceProvider;

    /**
     * Each q_2 field is keyed by its event type, one provider per type except
     * MediaAvailabilityEvent. A second stream of an existing type needs a distinct field name, and
     * consumers must then pick it by name.
     */
    private Provider<q_2<ApplicationErrorEvent>> 
      provideApplicationErrorEventStreamProvider;

    /**
     * Agent guest and agent host each get their own IAudioPlayer provider. Both fields have the
     * same type, so swapping them compiles but hands one party's player to the other's consumer.
     */
    private Provider<IAudioPlayer> 
      provideAudioAgentGuestPlayer$libcore_citiProdReleaseProvider;

    private Provider<IAudioPlayer> 
      provideAudioAgentHostPlayer$libcore_citiProdReleaseProvider;

    /**
     * Names ending in $libcore_citiProdReleaseProvider contain a literal $, which Java allows in
     * identifiers; renames and text searches must include it exactly.
     */
    private Provider<AudioManager> provideAudioManager$libcore_citiProdReleaseProvider;

    private Provider<q_2<AudioOutputChangedEvent>> 
      provideAudioOutputChangedEventStreamProvider;

    private Provider<IAudioStreamer> 
      provideAudioStreamer$libcore_citiProdReleaseProvider;

    private Provider<AvatarsRepository> provideAvatarsRepositoryProvider;

    private Provider<AvatarsService> provideAvatarsServiceProvider;

    private Provider<q_2<BindChatListenersEvent>> 
      provideBindChatListenersEventStreamProvider;

    private Provider<BrandingRepository> provideBrandingRepositoryProvider;

    private Provider<BrandingService> provideBrandingServiceProvider;

    private Provider<q_2<CameraChangedEvent>> 
      provideCameraChangedEventStreamProvider;

    private Provider<q_2<CancelInitializationEvent>> 
      provideCancelInitializationEventStreamProvider;

    private Provider<q_2<ChangeInteractionTypeEvent>> 
      provideChangeInteractionTypeEventStreamProvider;

    private Provider<q_2<ChangeInteractionTypePermissionRequestedEvent>> 
      provideChangeInteractionTypePermissionRequestedEventStreamProvider;

    private Provider<q_2<ChannelErrorEvent>> 
      provideChannelErrorEventStreamProvider;

    private Provider<ChatLinkPreviewRepository> provideChatLinkPreviewRepositoryProvider;

    private Provider<ChatRepository> provideChatRepositoryProvider;

    private Provider<ChatService> provideChatServiceProvider;

    private Provider<q_2<CheckPendingMessagesEvent>> 
      provideCheckPendingMessagesEventStreamProvider;

    private Provider<CitiAliveSessionRepository> 
      provideCitiAliveSessionRepositoryProvider;

    private Provider<CitiAliveSessionService> provideCitiAliveSessionServiceProvider;

    /**
     * The type argument pins the settings class to CitiDeploymentSpecificClientSettings; a
     * provider for another settings class is not assignable to this field.
     */
    private Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> 
      provideCitiSpecificClientSettings$libcore_citiProdReleaseProvider;

    private Provider<q_2<ClientAppSettingsEvent>> 
      provideClientAppSettingsEventStreamProvider;

    private Provider<ClientBanRepository> provideClientBanRepositoryProvider;

    private Provider<ClientBanService> provideClientBanServiceProvider;

    private Provider<ClientOperationRepository> 
      provideClientOperationRepositoryProvider;

    private Provider<ClientOperationService> provideClientOperationServiceProvider;

    private Provider<q_2<ClientScreenSharingEvent>> 
      provideClientScreenSharingEventStreamProvider;

    private Provider<ClientScreenSharingRepository> 
      provideClientScreenSharingRepositoryProvider;

    private Provider<ClientScreenSharingService> 
      provideClientScreenSharingServiceProvider;

    private Provider<q_2<ClientScreenSharingStartEvent>> 
      provideClientScreenSharingStartEventStreamProvider;

    private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

    private Provider<ConfigurationService> provideConfigurationServiceProvider;

    private Provider<ConnectivityProvider> provideConnectivityProvider$libcore_citiProdReleaseProvider;

    private Provider<q_2<ConsultantFileEvent>> 
      provideConsultantFileEventStreamProvider;

    /**
     * ContentResolver and Context are separate providers, so a consumer needing only the resolver
     * can take it without a Context.
     */
    private Provider<ContentResolver> provideContentResolverProvider;

    private Provider<Context> provideContext$libcore_citiProdReleaseProvider;

    private Provider<BaseCoreFactory> provideCoreFactory$libcore_citiProdReleaseProvider;

    private Provider<CryptoKeysRepository> provideCryptoKeysRepositoryProvider;

    private Provider<CryptoKeysService> provideCryptoKeysServiceProvider;

    private Provider<CustomerAvatarRepository> provideCustomerAvatarRepositoryProvider;

    private Provider<CustomerAvatarsService> provideCustomerAvatarsServiceProvider;

    private Provider<q_2<CustomerBanEvent>> 
      provideCustomerBanEventStreamProvider;

    private Provider<CustomerChatRepository> provideCustomerChatRepositoryProvider;

    private Provider<CustomerChatService> provideCustomerChatServiceProvider;

    private Provider<CustomerFileDownloadRepository> 
      provideCustomerFileDownloadRepositoryProvider;

    private Provider<CustomerFileDownloadService> 
      provideCustomerFileDownloadServiceProvider;

    private Provider<CustomerKnowYourCustomerService> 
      provideCustomerKnowYourCustomerServiceProvider;

    private Provider<q_2<CustomerPartyInitializedEvent>> 
      provideCustomerPartyInitializedEventStreamProvider;

    private Provider<CustomerSessionCallbackRepository> 
      provideCustomerSessionCallbackRepositoryProvider;

    private Provider<CustomerSessionCallbackService> 
      provideCustomerSessionCallbackServiceProvider;

    private Provider<DataContractSerializer> provideDataContractSerializerProvider;

    private Provider<q_2<DisplaySurveyEvent>> 
      provideDisplaySurveyEventStreamProvider;

    private Provider<ExecutionIdGenerator> 
      provideExecutionIdGeneratorProvider;

    private Provider<q_2<ExtendKeepAliveEvent>> 
      provideExtendKeepAliveEventStreamProvider;

    private Provider<q_2<ExtendSessionEvent>> 
      provideExtendSessionEventStreamProvider;

    private Provider<q_2<ExternalSessionTerminatedEvent>> 
      provideExternalSessionTerminatedEventStreamProvider;

    private Provider<FastCustomizationConfig> provideFastCustomizationConfigProvider;

    private Provider<FileUploadRepository> provideFileUploadRepositoryProvider;

    private Provider<FileUploadService> provideFileUploadServiceProvider;

    /**
     * Provides a File whose meaning is carried only by the field name; any other File provider
     * added later would be indistinguishable by type.
     */
    private Provider<File> provideFilesDirProvider;

    /**
     * Two Gson providers sit side by side with the same type, so only the field name separates the
     * Pretty one from the plain one. Reading the wrong field still compiles and silently changes
     * which Gson instance a consumer receives.
     */
    private Provider<Gson> provideGsonPrettyProvider;

    /**
     * Plain counterpart of provideGsonPrettyProvider; keep the two apart when wiring consumers,
     * since the type system cannot.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<HistogramDataCollectionRepository> 
      provideHistogramDataCollectionRepositoryProvider;

    private Provider<HistogramDataCollectionService> 
      provideHistogramDataCollectionServiceProvider;

    private Provider<HyperLinkWithImageOperationRepository> 
      provideHyperLinkWithImageOperationRepositoryProvider;

    private Provider<HyperLinkWithImageOperationService> 
      provideHyperLinkWithImageOperationServiceProvider;

    private Provider<IFileTransmissionConfiguration> 
      provideIFileTransmissionConfiguration$libcore_citiProdReleaseProvider;

    /**
     * Same element type as the host stream below; guest and host availability are told apart only
     * by field name, making MediaAvailabilityEvent the one event type with two stream providers
     * here.
     */
    private Provider<q_2<MediaAvailabilityEvent>> 
      provideIncomingMediaAvailabilityAgentGuestStream$libcore_citiProdReleaseProvider;

    private Provider<q_2<MediaAvailabilityEvent>> 
      provideIncomingMediaAvailabilityAgentHostStream$libcore_citiProdReleaseProvider;

    private Provider<q_2<InitializationLogicEvent>> 
      provideInitializationLogicEventStreamProvider;

    /**
     * The step stream below uses InitializationStateProvider.InitializationStep, a type nested in
     * this provider's class, so changing that nested type changes both fields.
     */
    private Provider<InitializationStateProvider> 
      provideInitializationState$libcore_citiProdReleaseProvider;

    private Provider<q_2<InitializationStateProvider.InitializationStep>> 
      provideInitializationStepStream$libcore_citiProdReleaseProvider;

    private Provider<q_2<InteractionBeginTransferEvent>> 
      provideInteractionBeginTransferEventStreamProvider;

    private Provider<q_2<InteractionClosingEvent>> 
      provideInteractionClosingEventStreamProvider;

    private Provider<InteractionConfig> provideInteractionConfigProvider;

    private Provider<q_2<InteractionCreationFailedEvent>> 
      provideInteractionCreationFailedEventStreamProvider;

    private Provider<q_2<InteractionInitializedEvent>> 
      provideInteractionInitializedEventStreamProvider;

    private Provider<InteractionOperationsRepository> 
      provideInteractionOperationsRepositoryProvider;

    private Provider<InteractionOperationsService> 
      provideInteractionOperationsServiceProvider;

    private Provider<InteractionRepository> provideInteractionRepositoryProvider;

    private Provider<InteractionService> provideInteractionServiceProvider;

    /**
     * Two interaction state streams with different element types: this one carries
     * InteractionStateChangedEvent, the next carries InteractionObjectState. Subscribing to the
     * wrong one fails to compile rather than silently mixing them.
     */
    private Provider<q_2<InteractionStateChangedEvent>> 
      provideInteractionStateChangedEventStreamProvider;

    private Provider<q_2<InteractionObjectState>> 
      provideInteractionStateStream$libcore_citiProdReleaseProvider;

    private Provider<q_2<InteractionTransferRequestedEvent>> 
      provideInteractionTransferRequestedEventStreamProvider;

    private Provider<q_2<InteractionTypeChangedEvent>> 
      provideInteractionTypeChangedEventStreamProvider;

    /**
     * The five Boolean providers from here on share one type, so the compiler cannot catch a flag
     * read from the wrong field; match them by name only. Each holds a boxed Boolean, so unboxing
     * a null result into a boolean would throw NullPointerException.
     */
    private Provider<Boolean> provideIsAccessibilityEnabled$libcore_citiProdReleaseProvider;

    private Provider<Boolean> 
      provideIsDateSeparatorEnabled$libcore_citiProdReleaseProvider;

    private Provider<Boolean> 
      provideIsMultisessionCheckedInChat$libcore_citiProdReleaseProvider;

    private Provider<Boolean> 
      provideIsThanksScreenEnabled$libcore_citiProdReleaseProvider;

    private Provider<Boolean> 
      provideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseProvider;

    private Provider<q_2<KnowYourCustomerEvent>> 
      provideKnowYourCustomerEventStreamProvider;

    private Provider<KnowYourCustomerRepository> provideKnowYourCustomerRepositoryProvider;

    private Provider<KnowYourCustomerService> provideKnowYourCustomerServiceProvider;

    private Provider<LogRepository> provideLogRepositoryProvider;

    private Provider<LogService> provideLogServiceProvider;

    private Provider<MediaRepository> provideMediaRepositoryProvider;

    private Provider<MediaService> provideMediaServiceProvider;

    private Provider<MeetingManagementCustomerRepository> 
      provideMeetingManagementCustomerRepositoryProvider;

    private Provider<MeetingManagementCustomerService> 
      provideMeetingManagementCustomerServiceProvider;

    private Provider<MemoryUtils> provideMemoryUtils$libcore_citiProdReleaseProvider;

    /**
     * A bare String provider; nothing in its type distinguishes it from any other String, so
     * consumers depend on this field name alone.
     */
    private Provider<String> provideModelId$libcore_citiProdReleaseProvider;

    private Provider<q_2<NotifyRoutingResultEvent>> 
      provideNotifyRoutingResultEventStreamProvider;

    private Provider<q_2<NumberOfRequestsExceededEvent>> 
      provideNumberOfRequestsExceededEventStreamProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<q_2<OnScreenDebugEvent>> 
      provideOnScreenDebugEventStreamProvider;

    private Provider<q_2<OnlineLegitimationEvent>> 
      provideOnlineLegitimationEventStreamProvider;

    private Provider<OnlineLegitimationRepository> 
      provideOnlineLegitimationRepositoryProvider;

    private Provider<OnlineLegitimationService> 
      provideOnlineLegitimationServiceProvider;

    private Provider<q_2<OnlineLegitimationStartRequestEvent>> 
      provideOnlineLegitimationStartRequestEventStreamProvider;

    private Provider<q_2<ParticipantInfoUpdatedEvent>> 
      provideParticipantInfoUpdatedEventStreamProvider;

    private Provider<ParticipantsInfoRepository> 
      provideParticipantsInfoRepositoryProvider;

    private Provider<ParticipantsInfoService> provideParticipantsInfoServiceProvider;

    private Provider<SharedPreferences> providePermissionsSharedPreferences$libcore_citiProdReleaseProvider;

    private Provider<q_2<PhoneStateEvent>> 
      providePhoneStateEventStreamProvider;

    private Provider<PresentationArrowTranslator> 
      providePresentationArrowTranslator$libcore_citiProdReleaseProvider;

    private Provider<q_2<PresentationEvent>> 
      providePresentationEventStreamProvider;
    private final CoreComponentImpl coreComponentImpl = this;

    private Provider<ScreenSharingPlayer> screenSharingPlayerProvider;

    private Provider<VideoSynchronizationLogic> videoSynchronizationLogicProvider;

    private Provider<VccVideoRenderer> vccVideoRendererProvider;

    private Provider<IVideoPlayer> provideVideoAgentHostPlayerProvider;

    private Provider<IVideoPlayer> provideVideoAgentGuestPlayerProvider;

    private Provider<WaitForNotificationEventFactory> waitForNotificationEventFactoryProvider;

    private Provider<TcpChannelModifierFactory> tcpChannelModifierFactoryProvider;

    private Provider<VideoStreamingConfig> videoStreamingConfigProvider;

    private Provider<VccMediaServicesController> vccMediaServicesControllerProvider;

    /**
     * The q_2-typed fields each carry one event type. Each must be kept paired with its own event
     * class so that publishers and subscribers of that event resolve to the same stream.
     */
    private Provider<q_2<ScreenOrientationChangedEvent>> provideScreenOrientationChangedEventStreamProvider;

    private Provider<q_2<SendWebRtcSignallingDataEvent>> provideSendWebRtcSignallingDataEventStreamProvider;

    private Provider<ISafeThreadFactory> provideSafeThreadFactoryProvider;

    private Provider<TermsService> provideTermsServiceProvider;

    private Provider<ThreadFactory> provideThreadFactoryProvider;

    private Provider<t_2> provideSchedulerIO$libcore_citiProdReleaseProvider;

    private Provider<VccFileDownloadManager> vccFileDownloadManagerProvider;

    private Provider<VideoPreviewRenderer> videoPreviewRendererProvider;

    private Provider<Vp8ConfigurationProvider> vp8ConfigurationProvider;

    private Provider<RMEngagementModelRepository> provideRMEngagementModelRepositoryProvider;

    private Provider<RMEngagementModelService> provideRMEngagementModelServiceProvider;

    private Provider<q_2<RemoteLoggerErrorActivityEvent>> provideRemoteLoggerErrorActivityEventStreamProvider;

    private Provider<Resources> provideResources$libcore_citiProdReleaseProvider;

    private Provider<q_2<RevokeStartClientScreenSharingEvent>> provideRevokeStartClientScreenSharingEventStreamProvider;

    private Provider<q_2<RoomActivePartiesCollectionChangedEvent>> provideRoomActivePartiesCollectionChangedEventStreamProvider;

    private Provider<q_2<SecondInteractionConnectedEvent>> provideSecondInteractionConnectedEventStreamProvider;

    private Provider<SelectiveRecordingRepository> provideSelectiveRecordingRepositoryProvider;

    private Provider<SelectiveRecordingService> provideSelectiveRecordingServiceProvider;

    private Provider<q_2<SelectiveRecordingStateEvent>> provideSelectiveRecordingStateEventStreamProvider;

    private Provider<q_2<SelectiveRecordingSwitchEvent>> provideSelectiveRecordingSwitchEventStreamProvider;

    private Provider<q_2<SendFileStartedDtoEvent>> provideSendFileStartedDTOStreamProvider;

    private Provider<q_2<SessionExpiredEvent>> provideSessionExpiredEventStreamProvider;

    private Provider<q_2<SessionInitializationFailedEvent>> provideSessionInitializationFailedEventStreamProvider;

    private Provider<SurveyOperationRepository> provideSurveyOperationRepositoryProvider;

    private Provider<SurveyOperationService> provideSurveyOperationServiceProvider;

    private Provider<TermsRepository> provideTermsRepositoryProvider;

    private Provider<ITextResourcesProvider> provideTextResourcesProvider;

    private Provider<TimeSynchronizationRepository> provideTimeSynchronizationRepositoryProvider;

    private Provider<TimeSynchronizationService> provideTimeSynchronizationServiceProvider;

    private Provider<q_2<InteractionWillNotBeCreatedEvent>> provideUnregisteredSessionInitializedStreamProvider;

    private Provider<q_2<UploadFileFinishedEvent>> provideUploadFileFinishedEventStreamProvider;

    private Provider<ExitActionsNavigator> provideUserExitActionsController$libcore_citiProdReleaseProvider;

    private Provider<VccClientSessionRepository> provideVccClientSessionRepositoryProvider;

    private Provider<VccClientSessionService> provideVccClientSessionServiceProvider;

    private Provider<IVccMediaProvider> provideVccMediaProvider;

    private Provider<Vibrator> provideVibrator$libcore_citiProdReleaseProvider;

    private Provider<IVideoStreamer> provideVideoStreamer$libcore_citiProdReleaseProvider;

    private Provider<IWebRtcProvider> provideWebRtcProvider$libcore_citiProdReleaseProvider;

    private Provider<WebRtcVideoStateHelper> provideWebRtcVideoStateHelper$libcore_citiProdReleaseProvider;

    private Provider<RapidAdaptationStatisticsProvider> rapidAdaptationStatisticsProvider;

    private Provider<RichContentParser> richContentParserProvider;

    private Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

    private Provider<SessionObject> sessionObjectProvider;

    private Provider<StyleProvider> styleProvider;

    private Provider<TimeProvider> timeProvider;

    private Provider<UserGlobalInactivityBroadcaster> userGlobalInactivityBroadcasterProvider;

    private Provider<VccCobrowsingFileUploadManager> vccCobrowsingFileUploadManagerProvider;

    private Provider<VccStatisticsAggregator> vccStatisticsAggregatorProvider;

    private Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProvider;

    private Provider<WebRtcWaitForVideoDelayProvider> webRtcWaitForVideoDelayProvider;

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
      livebankInteractionStateProvider = DoubleCheck.provider(LivebankInteractionStateProvider_Factory.create((Provider) (this.interactionEventAggregatorProvider = DoubleCheck.provider(InteractionEventAggregator_Factory.create((Provider) (this.interactionObjectProvider = new DelegateFactory<>()))))));
      // The type provider takes no inputs. It must exist before setDelegate because
      // InteractionObject is built from it.
      Provider interactionTypeProvider = livebankInteractionTypeProvider = DoubleCheck.provider(LivebankInteractionTypeProvider_Factory.create());
      // Binds the InteractionObject delegate made for the aggregator above. This has to run once,
      // after the state and type providers exist and before anything calls get() on the
      // interaction object provider. The providers built earlier only stored the delegate
      // reference, so they see this binding when they are first asked for a value.
      DelegateFactory.setDelegateFromProvider(this.interactionObjectProvider,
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
      Provider permissionsComponentProvider = livebankPermissionsComponentProvider = DoubleCheck.provider(LivebankPermissionsComponent_Factory.create(providePermissionsSharedPreferences$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_citiProdReleaseFactory.create(module,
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
      Provider fastCustomizationConfigProvider = provideFastCustomizationConfigProvider = DoubleCheck.provider(BaseCoreModule_ProvideFastCustomizationConfigFactory.create(module));
      styleProvider = DoubleCheck.provider(StyleProvider_Factory.create(provideContext$libcore_citiProdReleaseProvider, fastCustomizationConfigProvider));
      // factory2 is the branding repository provider, kept so it can be handed to the color
      // provider on the next line.
      BaseServicesCoreModule_ProvideBrandingRepositoryFactory factory2 = (BaseServicesCoreModule_ProvideBrandingRepositoryFactory) (provideBrandingRepositoryProvider = BaseServicesCoreModule_ProvideBrandingRepositoryFactory.create(module,
          provideBrandingServiceProvider = BaseServicesCoreModule_ProvideBrandingServiceFactory.create(module,
          provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider),
          (Provider) sessionObjectProvider, (Provider) this.interactionObjectProvider,
          (Provider) this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider,
          provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider));
      Provider colorProvider = citiColorProvider = DoubleCheck.provider(CitiColorProvider_Factory.create(provideContext$libcore_citiProdReleaseProvider,
          factory2));
      // The application configuration provider is read by about a dozen later providers. It must
      // be assigned here, before the TCP modifier, TURN url manager and WebRTC lines use it.
      Provider configurationProvider = this.clientApplicationConfigurationProvider = DoubleCheck.provider(ClientApplicationConfigurationProvider_Factory.create(provideContext$libcore_citiProdReleaseProvider,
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
      Provider threadFactoryProvider = this.provideThreadFactoryProvider = DoubleCheck.provider(BaseCoreModule_ProvideThreadFactoryFactory.create(module));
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
      Provider workerHandlerProvider = androidWorkerHandlerProvider = DoubleCheck.provider(BaseCoreModule_AndroidWorkerHandlerFactory.create(module));
      // The statistics aggregator posts through the worker handler built on the line above and
      // writes through the log repository.
      vccStatisticsAggregatorProvider = DoubleCheck.provider(VccStatisticsAggregator_Factory.create((Provider) this.interactionObjectProvider,
          provideGsonProvider, provideLogRepositoryProvider, workerHandlerProvider));
      // This local shadows the field. The TCP modifier factory receives the configuration provider
      // as both its first and third argument.
      Provider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider = this.clientApplicationConfigurationProvider;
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
      Provider turnUrlManagerProvider = livebankWebRtcTurnUrlManagerProvider = DoubleCheck.provider(LivebankWebRtcTurnUrlManager_Factory.create((Provider) this.clientApplicationConfigurationProvider));
      // TURN authentication is shared by signalling, the compatibility test, and the sender and
      // receiver creators, so they all use one memoized instance.
      Provider turnAuthenticationProvider = webRtcTurnAuthenticationProvider = DoubleCheck.provider(WebRtcTurnAuthenticationProvider_Factory.create((Provider) this.interactionObjectProvider,
          turnUrlManagerProvider, (Provider) this.timeProvider));
      // The signalling provider is assigned here, nested in the readiness handler call. The sender
      // creator, receiver creator, initializer and controller below read this field, so this line
      // must precede them.
      livebankWebRtcStreamReadinessHandlerProvider = DoubleCheck.provider(LivebankWebRtcStreamReadinessHandler_Factory.create(livebankWebRtcSignallingProvider = DoubleCheck.provider(LivebankWebRtcSignalling_Factory.create(provideSendWebRtcSignallingDataEventStreamProvider,
          (Provider) this.interactionObjectProvider, provideMediaRepositoryProvider, turnAuthenticationProvider)),
          (Provider) livebankWebRtcTurnUrlManagerProvider, (Provider) this.interactionObjectProvider));
      Provider webRtcProvider = provideWebRtcProvider$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideWebRtcProvider$libcore_citiProdReleaseFactory.create(module));
      livebankWebRtcCompatibilityTestProvider = DoubleCheck.provider(LivebankWebRtcCompatibilityTest_Factory.create((Provider) livebankWebRtcTurnUrlManagerProvider,
          this.provideThreadFactoryProvider, webRtcTurnAuthenticationProvider, webRtcProvider));
      // Unscoped, so each get() asks the module for the files directory again.
      provideFilesDirProvider = BaseCoreModule_ProvideFilesDirFactory.create(module,
          provideContext$libcore_citiProdReleaseProvider);
      Provider gsonPrettyProvider = provideGsonPrettyProvider = DoubleCheck.provider(BaseCoreModule_ProvideGsonPrettyFactory.create(module));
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
      Provider waitForVideoDelayProvider = webRtcWaitForVideoDelayProvider = DoubleCheck.provider(WebRtcWaitForVideoDelayProvider_Factory.create());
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
      Provider upgradeServiceProvider = clientUpgradeServiceProvider = DoubleCheck.provider(ClientUpgradeService_Factory.create(provideInteractionOperationsRepositoryProvider = BaseServicesCoreModule_ProvideInteractionOperationsRepositoryFactory.create(module,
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
      Provider memoryUtilsProvider = provideMemoryUtils$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideMemoryUtils$libcore_citiProdReleaseFactory.create(module));
      // The initializer takes the sender and receiver creators, upgrade controller, screen sharing
      // capturer and memory utils. Any of those moved below this line would reach the factory as
      // null.
      Provider webRtcInitializerProvider = livebankWebRtcInitializerProvider = DoubleCheck.provider(LivebankWebRtcInitializer_Factory.create(provideWebRtcProvider$libcore_citiProdReleaseProvider,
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
      Provider webRtcControllerProvider = livebankWebRtcControllerProvider = DoubleCheck.provider(LivebankWebRtcController_Factory.create(provideSendWebRtcSignallingDataEventStreamProvider,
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
      Provider channelsMonitoringProvider = interactionChannelsMonitoringProvider = DoubleCheck.provider(InteractionChannelsMonitoring_Factory.create((Provider) this.interactionEventAggregatorProvider,
          (Provider) this.interactionObjectProvider, provideMediaRepositoryProvider,
          (Provider) livebankWebRtcControllerProvider));
      this.livebankMediaChannelsAggregatorProvider = DoubleCheck.provider(LivebankMediaChannelsAggregator_Factory.create((Provider) clientChannelFactoryProvider,
          channelsMonitoringProvider));
      this.provideDataContractSerializerProvider = DoubleCheck.provider(BaseCoreModule_ProvideDataContractSerializerFactory.create(module,
          provideGsonProvider));
      // The annotation presenter provider field is assigned inline and used only by the stream
      // handler here.
      Provider streamHandlerProvider = annotationStreamHandlerProvider = DoubleCheck.provider(AnnotationStreamHandler_Factory.create(annotationPresenterProvider = DoubleCheck.provider(AnnotationPresenterProvider_Factory.create())));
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
      Provider mainHandlerProvider = androidMainHandlerProvider = DoubleCheck.provider(BaseCoreModule_AndroidMainHandlerFactory.create(module));
      mediaServicesNotifierProvider = DoubleCheck.provider(MediaServicesNotifier_Factory.create(provideMediaRepositoryProvider,
          mainHandlerProvider));
      // The IO scheduler is memoized and used only by the window state controller.
      Provider schedulerIOProvider = provideSchedulerIO$libcore_citiProdReleaseProvider = DoubleCheck.provider(BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory.create(module));
      livebankClientWindowStateControllerProvider = DoubleCheck.provider(LivebankClientWindowStateController_Factory.create(provideClientOperationRepositoryProvider,
          (Provider) this.interactionObjectProvider,
          (Provider) this.livebankLifecycleAppStateComponentProvider, schedulerIOProvider));
      provideVccMediaProvider = DoubleCheck.provider(BaseCoreModule_ProvideVccMediaProviderFactory.create(module));
      // These locals shadow the fields of the same names and only alias them; no new provider is
      // created.
      Provider<LivebankLifecycleAppStateComponent> livebankLifecycleAppStateComponentProvider = this.livebankLifecycleAppStateComponentProvider;
      Provider<RapidAdaptationStatisticsProvider> rapidAdaptationStatisticsProvider = this.rapidAdaptationStatisticsProvider;
      Provider<TimeProvider> timeProvider = this.timeProvider;
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider = this.interactionEventAggregatorProvider;
      Provider bandwidthMonitorProvider;
      // The event aggregator provider is passed twice, once for each parameter of that type. The
      // result is kept in a local so the media services controller can take it.
      livebankIncomingVideoBandwidthMonitorProvider = bandwidthMonitorProvider = DoubleCheck.provider(LivebankIncomingVideoBandwidthMonitor_Factory.create((Provider) livebankLifecycleAppStateComponentProvider,
          (Provider) rapidAdaptationStatisticsProvider, (Provider) timeProvider,
          (Provider) interactionEventAggregatorProvider, (Provider) interactionEventAggregatorProvider,
          (Provider) livebankWebRtcControllerProvider));
      // Both locals point at the same event aggregator provider; each fills a separate parameter
      // of the media services controller below.
      Provider interactionEventAggregatorProvider1;
      Provider eventAggregatorProvider = interactionEventAggregatorProvider1 = this.interactionEventAggregatorProvider;
      Provider<q_2<InteractionStateChangedEvent>> provideInteractionStateChangedEventStreamProvider = this.provideInteractionStateChangedEventStreamProvider;
      Provider<LivebankMediaChannelsAggregator> livebankMediaChannelsAggregatorProvider = this.livebankMediaChannelsAggregatorProvider;
      Provider<InteractionObject> interactionObjectProvider = this.interactionObjectProvider;
      Provider<DataContractSerializer> provideDataContractSerializerProvider = this.provideDataContractSerializerProvider;
      Provider<ThreadFactory> provideThreadFactoryProvider = this.provideThreadFactoryProvider;
      Provider<ScreenSharingPlayer> screenSharingPlayerProvider = this.screenSharingPlayerProvider;
      Provider clientApplicationConfigurationProvider1;
      Provider applicationConfigurationProvider = clientApplicationConfigurationProvider1 = this.clientApplicationConfigurationProvider;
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
      Provider synchronizationLogicProvider = videoSynchronizationLogicProvider = DoubleCheck.provider(VideoSynchronizationLogic_Factory.create());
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
            g_2 audioStreamControlFactory = c_2.c(AudioStreamControlFactory_Factory.create((Provider) this.audioEncodingSettingsFactoryProvider, this.provideDataContractSerializerProvider));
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

        // Third batch of binding setup: each provider may only depend on ones assigned before it.
        private void initialize3(final CoreModule coreModuleParam, final StreamsModule streamsModuleParam) {
            // Every service and repository pair here has the same shape. The service factory takes
            // the module, the HTTP client, the interaction config and Gson. The repository factory
            // takes the module, its own service, then session object, interaction object, event
            // aggregator, execution id generator, interaction config, Gson and session inactivity
            // monitor, in that order. Several of these slots share a type, so a new pair must keep
            // this order. The factory is kept in a local so the field and any dependent built
            // later in this method get the same factory instance.
            BaseServicesCoreModule_ProvideMeetingManagementCustomerRepositoryFactory meetingManagementCustomerRepositoryFactory = BaseServicesCoreModule_ProvideMeetingManagementCustomerRepositoryFactory.create(coreModuleParam, provideMeetingManagementCustomerServiceProvider, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideMeetingManagementCustomerRepositoryProvider = meetingManagementCustomerRepositoryFactory;
            // This must come before both the interaction initializer and the initializing error
            // component, which read liveBankMeetingInfoProvider.
            this.liveBankMeetingInfoProvider = c_2.c(LiveBankMeetingInfoProvider_Factory.create(meetingManagementCustomerRepositoryFactory, this.provideTextResourcesProvider));
            // This initializer reads liveBankMeetingInfoProvider, which is assigned on the line
            // above; swapping the two lines would hand it a null field. The fields it reads that
            // this method never assigns (interaction state, type, technical verification, hold,
            // upgrade, transfer, presentation, conference, KYC, session and similar providers)
            // must already be set before initialize3 is called, for the same reason.
            this.livebankInteractionInitializerProvider = c_2.c(LivebankInteractionInitializer_Factory.create(this.provideInitializationState$libcore_citiProdReleaseProvider, this.livebankInteractionStateProvider, this.livebankInteractionTypeProvider, this.livebankTechnicalVerificationComponentProvider, this.livebankInteractionMediaAvailabilityComponentProvider, this.livebankInteractionMediaInitializerProvider, this.clientApplicationConfigurationProvider, this.livebankInteractionCallsProvider, this.provideInteractionStateChangedEventStreamProvider, this.livebankUserInteractorProvider, this.interactionObjectProvider, this.provideClientOperationRepositoryProvider, this.livebankHoldControllerProvider, this.livebankUpgradeControllerProvider, this.livebankTransferControllerProvider, this.livebankPresentationControllerProvider, this.livebankPresentationChatControllerProvider, this.livebankConferenceComponentProvider, this.livebankOutOfWorkingHoursStateProvider, this.livebankOLPComponentProvider, this.livebankKycComponentProvider, this.applicationNavigatorProvider, this.livebankSessionProvider, this.livebankScreenSharingComponentProvider, this.livebankSessionCallbackComponentProvider, this.livebankSelectiveRecordingComponentProvider, this.provideInteractionConfigProvider, this.liveBankMeetingInfoProvider, this.interactionEventAggregatorProvider));
            // Resources are bound here because the error component on the next line reads them.
            this.provideResources$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideResources$libcore_citiProdReleaseFactory.create(coreModuleParam, this.provideContext$libcore_citiProdReleaseProvider));
            this.livebankInitializingErrorComponentProvider = c_2.c(LivebankInitializingErrorComponent_Factory.create(this.provideTextResourcesProvider, this.provideResources$libcore_citiProdReleaseProvider, this.provideContext$libcore_citiProdReleaseProvider, this.livebankOutOfWorkingHoursStateProvider, this.interactionObjectProvider, this.clientApplicationConfigurationProvider, this.livebankInteractionTypeProvider, this.liveBankMeetingInfoProvider));
            // A single core-factory provider is shared by the date-separator, multisession, WCAG
            // announcement and thanks-screen flags. It has to be assigned before the first of
            // those flags. Like those flags, it is stored without the c_2.c wrapper.
            this.provideCoreFactory$libcore_citiProdReleaseProvider = BaseCoreModule_ProvideCoreFactory$libcore_citiProdReleaseFactory.create(coreModuleParam);
            this.provideIsDateSeparatorEnabled$libcore_citiProdReleaseProvider = BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_citiProdReleaseFactory.create(coreModuleParam, this.provideCoreFactory$libcore_citiProdReleaseProvider);
            this.provideIsAccessibilityEnabled$libcore_citiProdReleaseProvider = StreamsModule_ProvideIsAccessibilityEnabled$libcore_citiProdReleaseFactory.create(streamsModuleParam, this.accessibilityProvider);
            // This reads the date-separator and accessibility flags assigned on the two lines
            // above.
            this.livebankChatMessagesListProvider = c_2.c(LivebankChatMessagesList_Factory.create(this.provideIsDateSeparatorEnabled$libcore_citiProdReleaseProvider, this.provideIsAccessibilityEnabled$libcore_citiProdReleaseProvider));
            this.richContentParserProvider = c_2.c(RichContentParser_Factory.create(provideDataContractSerializerProvider));
            // The mapper reads richContentParserProvider from the line above. Unlike the parser,
            // the mapper is not wrapped in c_2.c.
            this.livebankChatMessageMapperProvider = LivebankChatMessageMapper_Factory.create((Provider) this.richContentParserProvider);
            this.liveBankFilesReceivingComponentProvider = c_2.c(LiveBankFilesReceivingComponent_Factory.create((Provider) this.interactionEventAggregatorProvider));
            BaseServicesCoreModule_ProvideFileUploadServiceFactory fileUploadServiceFactory = BaseServicesCoreModule_ProvideFileUploadServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideFileUploadServiceProvider = fileUploadServiceFactory;
            // The local is reused later by the cobrowsing upload manager and by
            // FileUploadServiceWrapper. Both therefore get the same factory instance that
            // provideFileUploadRepositoryProvider holds.
            BaseServicesCoreModule_ProvideFileUploadRepositoryFactory fileUploadRepositoryFactory = BaseServicesCoreModule_ProvideFileUploadRepositoryFactory.create(coreModuleParam, fileUploadServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideFileUploadRepositoryProvider = fileUploadRepositoryFactory;
            BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory onlineLegitimationServiceFactory = BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideOnlineLegitimationServiceProvider = onlineLegitimationServiceFactory;
            BaseServicesCoreModule_ProvideOnlineLegitimationRepositoryFactory onlineLegitimationRepositoryFactory = BaseServicesCoreModule_ProvideOnlineLegitimationRepositoryFactory.create(coreModuleParam, onlineLegitimationServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideOnlineLegitimationRepositoryProvider = onlineLegitimationRepositoryFactory;
            // These locals copy the fields at this moment, so the files-dir and aggregator fields
            // must already be assigned.
            Provider<File> filesDirProvider = this.provideFilesDirProvider;
            Provider<InteractionEventAggregator> cobrowsingEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The aggregator fills both the second and third parameters from the same binding.
            // Both repositories are the locals built above, so the manager shares the factory
            // instances held in the upload and legitimation fields. This manager must exist before
            // the files sending component and the customer file manager, which read it.
            g_2 cobrowsingFileUploadManagerProvider = c_2.c(VccCobrowsingFileUploadManager_Factory.create(filesDirProvider, (Provider) cobrowsingEventAggregatorProvider, (Provider) cobrowsingEventAggregatorProvider, this.provideInteractionClosingEventStreamProvider, fileUploadRepositoryFactory, onlineLegitimationRepositoryFactory));
            this.vccCobrowsingFileUploadManagerProvider = cobrowsingFileUploadManagerProvider;
            this.liveBankFilesSendingComponentProvider = c_2.c(LiveBankFilesSendingComponent_Factory.create((Provider) this.interactionEventAggregatorProvider, cobrowsingFileUploadManagerProvider));
            BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory customerFileDownloadServiceFactory = BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideCustomerFileDownloadServiceProvider = customerFileDownloadServiceFactory;
            BaseServicesCoreModule_ProvideCustomerFileDownloadRepositoryFactory customerFileDownloadRepositoryFactory = BaseServicesCoreModule_ProvideCustomerFileDownloadRepositoryFactory.create(coreModuleParam, customerFileDownloadServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideCustomerFileDownloadRepositoryProvider = customerFileDownloadRepositoryFactory;
            // The files manager reads the receiving component, the sending component and the
            // download repository assigned above. Chat history, the receiving component, the
            // download manager and several interactors read liveBankFilesManagerProvider later, so
            // it must stay above them.
            this.liveBankFilesManagerProvider = c_2.c(LiveBankFilesManager_Factory.create(this.liveBankFilesReceivingComponentProvider, this.liveBankFilesSendingComponentProvider, this.provideInteractionClosingEventStreamProvider, customerFileDownloadRepositoryFactory, this.timeProvider));
            // A single preview cache factory is shared by the preview file repository, the link
            // preview repository and the interaction terminator. It is stored without the c_2.c
            // wrapper.
            this.previewCacheManagerProvider = PreviewCacheManager_Factory.create(this.provideContext$libcore_citiProdReleaseProvider);
            // This reads the download repository through its field, which holds the same instance
            // as the local used by the files manager.
            this.livebankChatPreviewFileRepositoryProvider = c_2.c(LivebankChatPreviewFileRepository_Factory.create(this.previewCacheManagerProvider, this.provideCustomerFileDownloadRepositoryProvider, this.provideClientOperationRepositoryProvider));
            BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory hyperLinkWithImageOperationServiceFactory = BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideHyperLinkWithImageOperationServiceProvider = hyperLinkWithImageOperationServiceFactory;
            BaseServicesCoreModule_ProvideHyperLinkWithImageOperationRepositoryFactory hyperLinkWithImageOperationRepositoryFactory = BaseServicesCoreModule_ProvideHyperLinkWithImageOperationRepositoryFactory.create(coreModuleParam, hyperLinkWithImageOperationServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideHyperLinkWithImageOperationRepositoryProvider = hyperLinkWithImageOperationRepositoryFactory;
            // The link preview repository takes the hyperlink repository local and the shared
            // preview cache factory.
            this.provideChatLinkPreviewRepositoryProvider = c_2.c(BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory.create(coreModuleParam, hyperLinkWithImageOperationRepositoryFactory, this.previewCacheManagerProvider));
            this.linkFinderProvider = c_2.c(LinkFinder_Factory.create());
            BaseServicesCoreModule_ProvideCustomerChatServiceFactory customerChatServiceFactory = BaseServicesCoreModule_ProvideCustomerChatServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideCustomerChatServiceProvider = customerChatServiceFactory;
            BaseServicesCoreModule_ProvideCustomerChatRepositoryFactory customerChatRepositoryFactory = BaseServicesCoreModule_ProvideCustomerChatRepositoryFactory.create(coreModuleParam, customerChatServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideCustomerChatRepositoryProvider = customerChatRepositoryFactory;
            ServicesCoreModule_ProvideRMEngagementModelServiceFactory rmEngagementModelServiceFactory = ServicesCoreModule_ProvideRMEngagementModelServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideRMEngagementModelServiceProvider = rmEngagementModelServiceFactory;
            ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory rmEngagementModelRepositoryFactory = ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory.create(coreModuleParam, rmEngagementModelServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideRMEngagementModelRepositoryProvider = rmEngagementModelRepositoryFactory;
            // Chat history reads the message list, mapper, files manager, preview file repository,
            // link preview repository, link finder, customer chat repository and RM engagement
            // repository, all set above. It must exist before the supplementary session resources,
            // the flow controller, the receiving component and the chat component, which all read
            // citiLivebankChatHistoryProvider.
            this.citiLivebankChatHistoryProvider = c_2.c(CitiLivebankChatHistory_Factory.create(this.livebankChatMessagesListProvider, this.livebankChatMessageMapperProvider, this.liveBankFilesManagerProvider, this.livebankChatPreviewFileRepositoryProvider, this.provideChatLinkPreviewRepositoryProvider, this.linkFinderProvider, this.clientApplicationConfigurationProvider, customerChatRepositoryFactory, this.provideIsDateSeparatorEnabled$libcore_citiProdReleaseProvider, this.timeProvider, this.livebankAvatarProvider, this.livebankSessionProvider, rmEngagementModelRepositoryFactory));
            this.provideIsMultisessionCheckedInChat$libcore_citiProdReleaseProvider = BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_citiProdReleaseFactory.create(coreModuleParam, this.provideCoreFactory$libcore_citiProdReleaseProvider);
            this.liveBankChatSurveyComponentProvider = c_2.c(LiveBankChatSurveyComponent_Factory.create(this.provideDisplaySurveyEventStreamProvider, this.clientApplicationConfigurationProvider, this.provideSurveyOperationRepositoryProvider, this.livebankChatMessagesListProvider, this.timeProvider, this.livebankSessionProvider));
            // One supplementary-resources factory is shared by all three session flows below. It
            // reads chat history, the chat survey component and the meeting info provider, so it
            // must follow them.
            LivebankSupplementarySessionResourcesProvider_Factory supplementarySessionResourcesFactory = LivebankSupplementarySessionResourcesProvider_Factory.create(this.livebankOutOfWorkingHoursStateProvider, this.citiLivebankChatHistoryProvider, this.sessionObjectProvider, this.liveBankChatSurveyComponentProvider, this.liveBankMeetingInfoProvider, this.provideInteractionConfigProvider);
            this.livebankSupplementarySessionResourcesProvider = supplementarySessionResourcesFactory;
            this.continuousChatSessionFlowProvider = ContinuousChatSessionFlow_Factory.create(supplementarySessionResourcesFactory);
            this.continuousChatAVSessionFlowProvider = ContinuousChatAVSessionFlow_Factory.create(supplementarySessionResourcesFactory);
            NoWaitingChatSessionFlow_Factory noWaitingChatSessionFlowFactory = NoWaitingChatSessionFlow_Factory.create(supplementarySessionResourcesFactory);
            this.noWaitingChatSessionFlowProvider = noWaitingChatSessionFlowFactory;
            // The three flow factories must be assigned before this line. The no-waiting flow is
            // passed from its local, which holds the same instance as the field.
            this.livebankSessionFlowProvider = c_2.c(LivebankSessionFlowProvider_Factory.create(this.continuousChatSessionFlowProvider, this.continuousChatAVSessionFlowProvider, noWaitingChatSessionFlowFactory));
            this.livebankStartupModeProvider = c_2.c(LivebankStartupModeProvider_Factory.create());
            // The flow controller reads the interaction initializer, error component, chat
            // history, multisession flag, session flow provider and startup mode provider, which
            // are all assigned above. It must itself be assigned before the initializing component
            // and the interaction terminator that read it.
            this.livebankInitializingFlowControllerProvider = c_2.c(LivebankInitializingFlowController_Factory.create(this.provideInitializationState$libcore_citiProdReleaseProvider, this.livebankSessionInitializerProvider, this.livebankInteractionInitializerProvider, this.livebankInteractionCallsProvider, this.livebankInitializingErrorComponentProvider, this.livebankInteractionTypeProvider, this.livebankUserInteractorProvider, this.applicationNavigatorProvider, this.livebankSessionProvider, this.citiLivebankChatHistoryProvider, this.provideIsMultisessionCheckedInChat$libcore_citiProdReleaseProvider, this.livebankSessionFlowProvider, this.livebankDefaultExternalAppCommunicationApiProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, this.interactionStatsAggregatorProvider, this.clientApplicationConfigurationProvider, this.livebankOutOfWorkingHoursStateProvider, this.livebankStartupModeProvider));
            this.mediaStreamingAggregatorProvider = c_2.c(MediaStreamingAggregator_Factory.create());
            this.liveBankAudioFocusProvider = c_2.c(LiveBankAudioFocus_Factory.create(this.provideAudioManager$libcore_citiProdReleaseProvider, (Provider) this.interactionObjectProvider));
            this.liveBankAudioSinkProvider = c_2.c(LiveBankAudioSink_Factory.create(this.provideAudioManager$libcore_citiProdReleaseProvider));
            // The audio component reads the focus and sink providers from the two lines above.
            this.liveBankAudioComponentProvider = c_2.c(LiveBankAudioComponent_Factory.create(this.vccMediaServicesControllerProvider, (Provider) this.liveBankAudioFocusProvider, this.liveBankAudioSinkProvider));
            // The media terminator reads the streaming aggregator and the audio component assigned
            // just above. It must precede the interaction terminator and the exit actions
            // controller.
            this.livebankInteractionMediaTerminatorProvider = c_2.c(LivebankInteractionMediaTerminator_Factory.create(this.interactionCallbackEventsProvider, this.vccMediaServicesControllerProvider, this.mediaStreamingAggregatorProvider, this.livebankMediaChannelsAggregatorProvider, this.interactionChannelsMonitoringProvider, this.livebankWebRtcControllerProvider, this.liveBankAudioComponentProvider, this.livebankScreenDebugManagerProvider));
            this.provideCustomerPartyInitializedEventStreamProvider = c_2.c(StreamsModule_ProvideCustomerPartyInitializedEventStreamFactory.create(streamsModuleParam, this.interactionEventAggregatorProvider));
            // The initializing component reads the flow controller and the
            // customer-party-initialized stream assigned just above. The sending component, the
            // interaction component and the interaction terminator read it later.
            this.livebankInitializingComponentProvider = c_2.c(LivebankInitializingComponent_Factory.create(this.livebankInitializingFlowControllerProvider, this.provideInitializationState$libcore_citiProdReleaseProvider, this.livebankInteractionStateProvider, this.provideInteractionClosingEventStreamProvider, this.provideCustomerPartyInitializedEventStreamProvider, this.interactionEventAggregatorProvider, this.provideNotifyRoutingResultEventStreamProvider, this.provideInteractionInitializedEventStreamProvider, this.livebankInteractionMediaAvailabilityComponentProvider, this.livebankInitializingErrorComponentProvider, this.interactionObjectProvider));
            // This notification sound factory is stored without the c_2.c wrapper. The receiving
            // component and the session terminator both read this same field.
            this.livebankNotificationSoundProvider = LivebankNotificationSound_Factory.create(this.provideContext$libcore_citiProdReleaseProvider, this.clientApplicationConfigurationProvider);
            this.provideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseProvider = BaseCoreModule_ProvideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseFactory.create(coreModuleParam, this.provideCoreFactory$libcore_citiProdReleaseProvider);
            // The receiving component reads the notification sound and WCAG flag assigned just
            // above. It also reads chat history and the files manager.
            this.livebankChatReceivingComponentProvider = c_2.c(LivebankChatReceivingComponent_Factory.create(this.provideContext$libcore_citiProdReleaseProvider, this.livebankChatMessagesListProvider, this.livebankChatMessageMapperProvider, this.liveBankFilesReceivingComponentProvider, this.livebankChatPreviewFileRepositoryProvider, this.liveBankChatSurveyComponentProvider, this.interactionEventAggregatorProvider, this.provideTextResourcesProvider, this.interactionObjectProvider, this.provideCustomerChatRepositoryProvider, this.provideChatLinkPreviewRepositoryProvider, this.linkFinderProvider, this.clientApplicationConfigurationProvider, this.livebankConferenceComponentProvider, this.liveBankFilesManagerProvider, this.citiLivebankChatHistoryProvider, this.livebankClientWindowStateControllerProvider, this.livebankNotificationSoundProvider, this.provideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseProvider));
            BaseServicesCoreModule_ProvideChatServiceFactory chatServiceFactory = BaseServicesCoreModule_ProvideChatServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideChatServiceProvider = chatServiceFactory;
            this.provideChatRepositoryProvider = BaseServicesCoreModule_ProvideChatRepositoryFactory.create(coreModuleParam, chatServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideContentResolverProvider = c_2.c(BaseCoreModule_ProvideContentResolverFactory.create(coreModuleParam, this.provideContext$libcore_citiProdReleaseProvider));
            this.provideConsultantFileEventStreamProvider = c_2.c(StreamsModule_ProvideConsultantFileEventStreamFactory.create(streamsModuleParam, this.interactionEventAggregatorProvider));
            Provider<ContentResolver> contentResolverProvider = this.provideContentResolverProvider;
            Provider<InteractionEventAggregator> customerFileEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The event aggregator fills the third and fourth arguments. This binding needs the
            // content resolver, the consultant file stream and the cobrowsing upload manager
            // assigned above.
            this.livebankCustomerFileManagerProvider = c_2.c(LivebankCustomerFileManager_Factory.create(contentResolverProvider, this.provideConsultantFileEventStreamProvider, customerFileEventAggregatorProvider, customerFileEventAggregatorProvider, this.interactionObjectProvider, this.vccCobrowsingFileUploadManagerProvider, this.clientApplicationConfigurationProvider));
            this.provideConnectivityProvider$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideConnectivityProvider$libcore_citiProdReleaseFactory.create(coreModuleParam));
            this.provideCheckPendingMessagesEventStreamProvider = c_2.c(StreamsModule_ProvideCheckPendingMessagesEventStreamFactory.create(streamsModuleParam, this.interactionEventAggregatorProvider));
            // The event aggregator is passed twice, as the first and fourteenth arguments, because
            // two parameters are filled from the same binding. This component reads the
            // initializing component, customer file manager, chat repository, connectivity
            // provider and pending-messages stream, so it must stay below them.
            this.citiChatSendingComponentProvider = c_2.c(CitiChatSendingComponent_Factory.create(this.interactionEventAggregatorProvider, this.livebankChatMessagesListProvider, this.livebankChatMessageMapperProvider, this.liveBankFilesSendingComponentProvider, this.provideChatRepositoryProvider, this.provideTextResourcesProvider, this.livebankCustomerFileManagerProvider, this.interactionObjectProvider, this.livebankInitializingComponentProvider, this.liveBankChatSurveyComponentProvider, this.timeProvider, this.provideConnectivityProvider$libcore_citiProdReleaseProvider, this.sessionObjectProvider, this.interactionEventAggregatorProvider, this.provideCheckPendingMessagesEventStreamProvider, this.livebankAvatarProvider));
            // The chat component reads the receiving and sending components assigned just above.
            // The activity monitor, download manager, send-message enabler and every interactor
            // below read livebankChatComponentProvider, so it must stay ahead of them.
            this.livebankChatComponentProvider = c_2.c(LivebankChatComponent_Factory.create(this.livebankChatMessagesListProvider, this.citiLivebankChatHistoryProvider, this.interactionObjectProvider, this.livebankOutOfWorkingHoursStateProvider, this.provideIsDateSeparatorEnabled$libcore_citiProdReleaseProvider, this.provideCustomerChatRepositoryProvider, this.livebankChatReceivingComponentProvider, this.citiChatSendingComponentProvider, this.livebankConferenceComponentProvider, this.provideTextResourcesProvider));
            ServicesCoreModule_ProvideCitiAliveSessionServiceFactory citiAliveSessionServiceFactory = ServicesCoreModule_ProvideCitiAliveSessionServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideCitiAliveSessionServiceProvider = citiAliveSessionServiceFactory;
            ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory citiAliveSessionRepositoryFactory = ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory.create(coreModuleParam, citiAliveSessionServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideCitiAliveSessionRepositoryProvider = citiAliveSessionRepositoryFactory;
            // The local is passed straight to the activity monitor and matches the stored field.
            BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory interactionStateStreamFactory = BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory.create(coreModuleParam, this.livebankInteractionStateProvider);
            this.provideInteractionStateStream$libcore_citiProdReleaseProvider = interactionStateStreamFactory;
            this.provideCitiSpecificClientSettings$libcore_citiProdReleaseProvider = c_2.c(CoreModule_ProvideCitiSpecificClientSettings$libcore_citiProdReleaseFactory.create(coreModuleParam, this.clientApplicationConfigurationProvider));
            // The activity monitor reads the chat component, the alive-session repository, the
            // interaction state stream and the client-specific settings, all assigned above. The
            // repository and state stream are passed from locals that match their fields.
            this.enhancedCitiInteractionActivityMonitorProvider = c_2.c(EnhancedCitiInteractionActivityMonitor_Factory.create(this.livebankChatComponentProvider, this.livebankSessionProvider, this.provideClientOperationRepositoryProvider, this.livebankLifecycleAppStateComponentProvider, this.interactionObjectProvider, citiAliveSessionRepositoryFactory, interactionStateStreamFactory, this.provideCitiSpecificClientSettings$libcore_citiProdReleaseProvider, this.timeProvider, this.clientApplicationConfigurationProvider));
            // The session terminator is stored without the c_2.c wrapper. The interaction
            // terminator and the exit actions controller both read this field, so it must be
            // assigned before either of them.
            this.livebankSessionTerminatorProvider = LivebankSessionTerminator_Factory.create(this.provideVccClientSessionRepositoryProvider, this.sessionObjectProvider, this.provideInitializationState$libcore_citiProdReleaseProvider, this.livebankChatMessagesListProvider, this.liveBankSurveyManagementComponentProvider, this.livebankNotificationSoundProvider, this.livebankSessionCallbackComponentProvider);
            BaseCoreModule_ProvideIsThanksScreenEnabled$libcore_citiProdReleaseFactory thanksScreenEnabledFactory = BaseCoreModule_ProvideIsThanksScreenEnabled$libcore_citiProdReleaseFactory.create(coreModuleParam, this.provideCoreFactory$libcore_citiProdReleaseProvider);
            this.provideIsThanksScreenEnabled$libcore_citiProdReleaseProvider = thanksScreenEnabledFactory;
            // The interaction terminator depends on bindings spread through this method: the media
            // terminator, the initializing flow controller and component, the preview cache, the
            // activity monitor, the session terminator and the thanks-screen flag. All of them
            // must stay above this line. The event aggregator fills two separate slots, the fourth
            // and tenth arguments, and both must stay in place.
            this.livebankInteractionTerminatorProvider = c_2.c(LivebankInteractionTerminator_Factory.create(this.livebankInteractionCallsProvider, this.interactionObjectProvider, this.provideSafeThreadFactoryProvider, this.interactionEventAggregatorProvider, this.provideExternalSessionTerminatedEventStreamProvider, this.provideInteractionClosingEventStreamProvider, this.provideChannelErrorEventStreamProvider, this.provideDisplaySurveyEventStreamProvider, this.provideInitializationState$libcore_citiProdReleaseProvider, this.interactionEventAggregatorProvider, this.livebankInteractionStateProvider, this.livebankInteractionTypeProvider, this.livebankInitializingFlowControllerProvider, this.livebankInteractionMediaTerminatorProvider, this.sessionObjectProvider, this.applicationNavigatorProvider, this.livebankHoldControllerProvider, this.livebankUpgradeControllerProvider, this.livebankTransferControllerProvider, this.livebankPresentationControllerProvider, this.livebankPresentationChatControllerProvider, this.livebankConferenceComponentProvider, this.livebankInitializingComponentProvider, this.previewCacheManagerProvider, this.enhancedCitiInteractionActivityMonitorProvider, this.livebankOLPComponentProvider, this.livebankKycComponentProvider, this.livebankSessionProvider, this.livebankSessionTerminatorProvider, this.livebankDefaultExternalAppCommunicationApiProvider, this.livebankScreenSharingComponentProvider, this.livebankSessionCallbackComponentProvider, this.livebankSelectiveRecordingComponentProvider, this.interactionStatsAggregatorProvider, this.clientApplicationConfigurationProvider, thanksScreenEnabledFactory, this.liveBankSurveyManagementComponentProvider));
            // The exit actions controller reads the interaction terminator and session terminator.
            // The chat, audio and presentation interactors read this provider, so it has to be
            // assigned before them.
            this.provideUserExitActionsController$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideUserExitActionsController$libcore_citiProdReleaseFactory.create(coreModuleParam, this.clientApplicationConfigurationProvider, this.livebankInteractionNavigatorProvider, this.applicationNavigatorProvider, this.livebankSessionProvider, this.livebankInteractionTerminatorProvider, this.livebankInteractionStateProvider, this.interactionObjectProvider, this.livebankSessionTerminatorProvider, this.livebankInteractionMediaTerminatorProvider, this.livebankDefaultExternalAppCommunicationApiProvider));
            this.provideVibrator$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideVibrator$libcore_citiProdReleaseFactory.create(coreModuleParam, this.provideContext$libcore_citiProdReleaseProvider));
            this.logbackLoggingManagerProvider = c_2.c(LogbackLoggingManager_Factory.create(this.provideContext$libcore_citiProdReleaseProvider, this.clientApplicationConfigurationProvider, this.provideLogRepositoryProvider, this.provideConnectivityProvider$libcore_citiProdReleaseProvider, this.provideInteractionConfigProvider, this.interactionEventAggregatorProvider));
            this.cleanupManagerProvider = c_2.c(CleanupManager_Factory.create(this.nioClientProvider2, this.interactionEventAggregatorProvider, this.vccStatisticsAggregatorProvider, this.vccMediaServicesControllerProvider, this.interactionCallbackEventsProvider));
            Provider<ClientOperationRepository> authenticationOperationRepositoryProvider = this.provideClientOperationRepositoryProvider;
            Provider<InteractionEventAggregator> authenticationEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The same aggregator provider fills three consecutive parameters.
            this.authenticationManagerProvider = c_2.c(AuthenticationManager_Factory.create(authenticationOperationRepositoryProvider, authenticationEventAggregatorProvider, authenticationEventAggregatorProvider, authenticationEventAggregatorProvider, this.interactionObjectProvider));
            Provider<ClientOperationRepository> authorizationOperationRepositoryProvider = this.provideClientOperationRepositoryProvider;
            Provider<InteractionEventAggregator> authorizationEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The same aggregator provider fills two consecutive parameters.
            this.authorizationManagerProvider = c_2.c(AuthorizationManager_Factory.create(authorizationOperationRepositoryProvider, authorizationEventAggregatorProvider, authorizationEventAggregatorProvider));
            this.provideSendFileStartedDTOStreamProvider = c_2.c(StreamsModule_ProvideSendFileStartedDTOStreamFactory.create(streamsModuleParam, this.interactionEventAggregatorProvider));
            this.provideUploadFileFinishedEventStreamProvider = c_2.c(StreamsModule_ProvideUploadFileFinishedEventStreamFactory.create(streamsModuleParam, this.interactionEventAggregatorProvider));
            Provider<Context> contextProvider = this.provideContext$libcore_citiProdReleaseProvider;
            Provider<InteractionEventAggregator> downloadEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The event aggregator fills the second and ninth arguments. This binding reads the
            // chat component, the send-file-started and upload-finished streams, the files manager
            // and the download repository. The chat and files interactors read it later.
            this.vccFileDownloadManagerProvider = c_2.c(VccFileDownloadManager_Factory.create(contextProvider, downloadEventAggregatorProvider, this.clientApplicationConfigurationProvider, this.provideClientOperationRepositoryProvider, this.livebankChatComponentProvider, this.provideInteractionConfigProvider, this.provideSendFileStartedDTOStreamProvider, this.provideUploadFileFinishedEventStreamProvider, downloadEventAggregatorProvider, this.liveBankFilesManagerProvider, this.provideCustomerFileDownloadRepositoryProvider));
            this.waitForNotificationEventFactoryProvider = c_2.c(WaitForNotificationEventFactory_Factory.create((Provider) this.interactionEventAggregatorProvider));
            this.providePresentationArrowTranslator$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvidePresentationArrowTranslator$libcore_citiProdReleaseFactory.create(coreModuleParam));
            this.livebankNotificationDisplayingLogicProvider = c_2.c(LivebankNotificationDisplayingLogic_Factory.create(this.livebankInteractionStateProvider, this.livebankInteractionTypeProvider, this.livebankSessionProvider));
            // The interaction component reads the notification displaying logic from the line
            // above and the initializing component.
            this.livebankInteractionComponentProvider = c_2.c(LivebankInteractionComponent_Factory.create(this.livebankInitializingComponentProvider, this.livebankUserInteractorProvider, this.livebankNotificationDisplayingLogicProvider));
            this.livebankUploadListenerProvider = c_2.c(LivebankUploadListenerProvider_Factory.create());
            this.citiChatMessagesInteractorProvider = c_2.c(CitiChatMessagesInteractor_Factory.create(this.provideTextResourcesProvider, this.livebankChatComponentProvider, this.liveBankChatSurveyComponentProvider, this.clientApplicationConfigurationProvider, this.interactionObjectProvider, this.livebankSessionProvider, this.enhancedCitiInteractionActivityMonitorProvider, this.livebankOutOfWorkingHoursStateProvider, this.sessionObjectProvider, this.provideCitiSpecificClientSettings$libcore_citiProdReleaseProvider, this.livebankSessionCallbackComponentProvider, this.provideInteractionClosingEventStreamProvider, this.interactionEventAggregatorProvider, this.livebankConferenceComponentProvider));
            BaseServicesCoreModule_ProvideAgentInfoServiceFactory agentInfoServiceFactory = BaseServicesCoreModule_ProvideAgentInfoServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideAgentInfoServiceProvider = agentInfoServiceFactory;
            BaseServicesCoreModule_ProvideAgentInfoRepositoryFactory agentInfoRepositoryFactory = BaseServicesCoreModule_ProvideAgentInfoRepositoryFactory.create(coreModuleParam, agentInfoServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideAgentInfoRepositoryProvider = agentInfoRepositoryFactory;
            this.livebankSendMessageEnablerProvider = LivebankSendMessageEnabler_Factory.create(this.livebankChatComponentProvider, this.interactionEventAggregatorProvider, this.provideConnectivityProvider$libcore_citiProdReleaseProvider, this.livebankSessionProvider, this.clientApplicationConfigurationProvider, this.livebankStartupModeProvider);
            this.livebankDisclaimerManagerProvider = c_2.c(LivebankDisclaimerManager_Factory.create((Provider) this.sessionObjectProvider));
            // vccFileDownloadManagerProvider is passed twice, as the second and eighteenth
            // arguments, because two parameters take the same binding. The agent info repository
            // comes from the local built just above. The exit actions controller, send-message
            // enabler, disclaimer manager and chat messages interactor must all be assigned before
            // this line.
            this.citiChatInteractorProvider = c_2.c(CitiChatInteractor_Factory.create(this.livebankInteractionNavigatorProvider, this.vccFileDownloadManagerProvider, this.liveBankFilesManagerProvider, this.livebankUploadListenerProvider, this.livebankSessionProvider, this.interactionObjectProvider, this.citiChatMessagesInteractorProvider, this.livebankConferenceComponentProvider, this.provideTextResourcesProvider, this.livebankTransferControllerProvider, this.interactionEventAggregatorProvider, this.livebankPresentationControllerProvider, this.livebankPresentationChatControllerProvider, agentInfoRepositoryFactory, this.livebankAvatarProvider, this.liveBankChatSurveyComponentProvider, this.provideUserExitActionsController$libcore_citiProdReleaseProvider, this.vccFileDownloadManagerProvider, this.livebankSendMessageEnablerProvider, this.livebankDisclaimerManagerProvider, this.livebankDefaultExternalAppCommunicationApiProvider));
            this.citiAudioInteractorProvider = c_2.c(CitiAudioInteractor_Factory.create(this.livebankInteractionNavigatorProvider, this.provideUserExitActionsController$libcore_citiProdReleaseProvider, this.livebankUserInteractorProvider, this.liveBankAudioComponentProvider, this.livebankVideoComponentProvider, this.interactionEventAggregatorProvider, this.livebankAvatarProvider, this.livebankChatComponentProvider, this.livebankConferenceComponentProvider, this.provideTextResourcesProvider, this.interactionObjectProvider, this.liveBankFilesManagerProvider, this.liveBankFilesReceivingComponentProvider, this.livebankSelectiveRecordingComponentProvider));
            this.livebankPresentationInteractorProvider = c_2.c(LivebankPresentationInteractor_Factory.create(this.livebankInteractionNavigatorProvider, this.livebankChatComponentProvider, this.liveBankAudioComponentProvider, this.interactionEventAggregatorProvider, this.interactionObjectProvider, this.provideUserExitActionsController$libcore_citiProdReleaseProvider, this.liveBankFilesManagerProvider, this.liveBankFilesReceivingComponentProvider, this.livebankPresentationControllerProvider, this.livebankSelectiveRecordingComponentProvider));
            this.livebankPresentationChatInteractorProvider = c_2.c(LivebankPresentationChatInteractor_Factory.create(this.livebankInteractionNavigatorProvider, this.interactionEventAggregatorProvider, this.livebankPresentationChatControllerProvider, this.livebankChatComponentProvider, this.liveBankFilesManagerProvider, this.liveBankFilesReceivingComponentProvider, this.livebankSelectiveRecordingComponentProvider));
            this.livebankPresentationChatModelToStateMapperProvider = c_2.c(LivebankPresentationChatModelToStateMapper_Factory.create());
            this.livebankUpgradeInteractorProvider = c_2.c(LivebankUpgradeInteractor_Factory.create(this.livebankInteractionNavigatorProvider, this.livebankUpgradeControllerProvider));
            g_2 filesInteractorProvider = c_2.c(LivebankFilesInteractor_Factory.create(this.livebankInteractionNavigatorProvider, this.liveBankFilesManagerProvider, this.vccFileDownloadManagerProvider, this.interactionEventAggregatorProvider));
            this.livebankFilesInteractorProvider = filesInteractorProvider;
            // The presenter gets the same interactor provider instance that was just stored in
            // livebankFilesInteractorProvider.
            this.livebankFilesPresenterProvider = c_2.c(LivebankFilesPresenter_Factory.create(filesInteractorProvider));
            BaseServicesCoreModule_ProvideTermsServiceFactory termsServiceFactory = BaseServicesCoreModule_ProvideTermsServiceFactory.create(coreModuleParam, provideOkHttpClientProvider, provideInteractionConfigProvider, provideGsonProvider);
            this.provideTermsServiceProvider = termsServiceFactory;
            BaseServicesCoreModule_ProvideTermsRepositoryFactory termsRepositoryFactory = BaseServicesCoreModule_ProvideTermsRepositoryFactory.create(coreModuleParam, termsServiceFactory, sessionObjectProvider, this.interactionObjectProvider, this.interactionEventAggregatorProvider, provideExecutionIdGeneratorProvider, provideInteractionConfigProvider, provideGsonProvider, sessionInactivityMonitorProvider);
            this.provideTermsRepositoryProvider = termsRepositoryFactory;
            this.provideIFileTransmissionConfiguration$libcore_citiProdReleaseProvider = c_2.c(BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_citiProdReleaseFactory.create(coreModuleParam, this.clientApplicationConfigurationProvider));
            // The wrapper reuses the upload repository local from earlier in this method, so it
            // shares that instance with the cobrowsing upload manager.
            this.fileUploadServiceWrapperProvider = c_2.c(FileUploadServiceWrapper_Factory.create(fileUploadRepositoryFactory));
            // The uploader reads the transmission configuration and the wrapper from the two lines
            // above.
            this.livebankFileUploaderProvider = c_2.c(LivebankFileUploader_Factory.create(this.provideIFileTransmissionConfiguration$libcore_citiProdReleaseProvider, this.fileUploadServiceWrapperProvider));
        }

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

    private InteractionCallbackEventsFakeEmitter interactionCallbackEventsFakeEmitter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new InteractionCallbackEventsFakeEmitter(coreComponentImpl.interactionCallbackEventsProvider.get());
    }

    /**
     * Runs the module factory on every call and stores nothing, and it also builds its service
     * anew through interactionSummaryService(). The argument order is service, session,
     * interaction, event aggregator, execution id generator, interaction config, Gson, inactivity
     * monitor. The survey and engagement-model repositories use the same order, so keep the three
     * in step when one changes.
     */
    private InteractionSummaryRepository interactionSummaryRepository() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return BaseServicesCoreModule_ProvideInteractionSummaryRepositoryFactory.provideInteractionSummaryRepository(coreComponentImpl.coreModule, coreComponentImpl.interactionSummaryService(), coreComponentImpl.sessionObjectProvider.get(), coreComponentImpl.interactionObjectProvider.get(), coreComponentImpl.interactionEventAggregatorProvider.get(), coreComponentImpl.provideExecutionIdGeneratorProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreComponentImpl.coreModule), coreComponentImpl.provideGsonProvider.get(), coreComponentImpl.sessionInactivityMonitorProvider.get());
    }

    /**
     * The summary, survey and engagement-model services all take the same three inputs: the shared
     * OkHttpClient, the interaction config from the module, and the shared Gson. Changing one of
     * them usually means changing all three.
     */
    private InteractionSummaryService interactionSummaryService() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory.provideInteractionSummaryService(coreComponentImpl.coreModule, coreComponentImpl.provideOkHttpClientProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreComponentImpl.coreModule), coreComponentImpl.provideGsonProvider.get());
    }

    /**
     * Each call constructs a new presenter, but it wraps the survey management component read from
     * its field, so all presenters built here share that component's source.
     */
    private LivebankAllQuestionsEndingSurveyPresenter livebankAllQuestionsEndingSurveyPresenter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankAllQuestionsEndingSurveyPresenter(coreComponentImpl.liveBankSurveyManagementComponentProvider.get());
    }

    /**
     * Built from the module's context and the client configuration field; a new wrapper is
     * constructed on every call.
     */
    private LivebankAndroidBroadcastManagerWrapper livebankAndroidBroadcastManagerWrapper() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankAndroidBroadcastManagerWrapper(BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory.provideContext$libcore_citiProdRelease(coreComponentImpl.coreModule), coreComponentImpl.clientApplicationConfigurationProvider.get());
    }

    /**
     * Each call constructs a new launch flow. The constructor takes initialization state, session
     * provider and interaction state in that order.
     */
    private LivebankAppLaunchFlow livebankAppLaunchFlow() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankAppLaunchFlow(coreComponentImpl.provideInitializationState$libcore_citiProdReleaseProvider.get(), coreComponentImpl.livebankSessionProvider.get(), coreComponentImpl.livebankInteractionStateProvider.get());
    }

    /**
     * New mapper on each call, sharing the rich content parser read from its field.
     */
    private LivebankChatMessageMapper livebankChatMessageMapper() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankChatMessageMapper(coreComponentImpl.richContentParserProvider.get());
    }

    /**
     * Each call constructs a new downloader, which pulls in a new summary repository and service
     * through interactionSummaryRepository(). The files manager is the shared field value, and the
     * last argument is the summary directory from namedFile().
     */
    private LivebankChatSummaryDownloader livebankChatSummaryDownloader() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankChatSummaryDownloader(coreComponentImpl.interactionSummaryRepository(), coreComponentImpl.interactionObjectProvider.get(), coreComponentImpl.liveBankFilesManagerProvider.get(), coreComponentImpl.namedFile());
    }

    /**
     * Each call constructs a new API object around a new broadcast manager wrapper from
     * livebankAndroidBroadcastManagerWrapper().
     */
    private LivebankDefaultExternalAppCommunicationApi livebankDefaultExternalAppCommunicationApi() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankDefaultExternalAppCommunicationApi(coreComponentImpl.livebankAndroidBroadcastManagerWrapper());
    }

    /**
     * Each call constructs a new ending-survey component. Its repository and service are rebuilt
     * each time, while the client configuration and interaction object come from fields.
     */
    private LivebankEndingSurveyComponent livebankEndingSurveyComponent() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankEndingSurveyComponent(coreComponentImpl.surveyOperationRepository(), coreComponentImpl.clientApplicationConfigurationProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreComponentImpl.coreModule), coreComponentImpl.interactionObjectProvider.get());
    }

    /**
     * New presenter on each call, built over the interactor and the model-to-state mapper read
     * from their fields.
     */
    private LivebankPresentationChatPresenter livebankPresentationChatPresenter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankPresentationChatPresenter(coreComponentImpl.livebankPresentationChatInteractorProvider.get(), coreComponentImpl.livebankPresentationChatModelToStateMapperProvider.get());
    }

    /**
     * Same construction as the all-questions presenter; only the presenter class differs.
     */
    private LivebankSingleQuestionEndingSurveyPresenter livebankSingleQuestionEndingSurveyPresenter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankSingleQuestionEndingSurveyPresenter(coreComponentImpl.liveBankSurveyManagementComponentProvider.get());
    }

    private LivebankSummarySurveyPresenter livebankSummarySurveyPresenter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankSummarySurveyPresenter(coreComponentImpl.citiChatSurveyPresenter(), coreComponentImpl.livebankSingleQuestionEndingSurveyPresenter());
    }

    private LivebankUpgradePresenter livebankUpgradePresenter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankUpgradePresenter(coreComponentImpl.livebankUpgradeInteractorProvider.get());
    }

    /**
     * Each call constructs a new video interactor from fifteen arguments, every one read through
     * get() at the moment of the call. The files manager and audio component passed here come from
     * the same fields that FilesManager() and audioComponent() return.
     */
    private LivebankVideoInteractor livebankVideoInteractor() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return new LivebankVideoInteractor(coreComponentImpl.livebankInteractionNavigatorProvider.get(), coreComponentImpl.livebankUserInteractorProvider.get(), coreComponentImpl.livebankChatComponentProvider.get(), coreComponentImpl.liveBankAudioComponentProvider.get(), coreComponentImpl.livebankVideoComponentProvider.get(), coreComponentImpl.livebankConferenceComponentProvider.get(), coreComponentImpl.livebankAvatarProvider.get(), coreComponentImpl.livebankUploadListenerProvider.get(), coreComponentImpl.livebankOLPComponentProvider.get(), coreComponentImpl.interactionObjectProvider.get(), coreComponentImpl.provideUserExitActionsController$libcore_citiProdReleaseProvider.get(), coreComponentImpl.liveBankFilesManagerProvider.get(), coreComponentImpl.livebankScreenSharingComponentProvider.get(), coreComponentImpl.liveBankFilesReceivingComponentProvider.get(), coreComponentImpl.livebankSelectiveRecordingComponentProvider.get());
    }

    /**
     * Summary directory, derived from the module's context by the module factory. It is recomputed
     * on every call rather than stored.
     */
    private File namedFile() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return BaseCoreModule_ProviderSummaryDirFactory.providerSummaryDir(coreComponentImpl.coreModule, BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory.provideContext$libcore_citiProdRelease(coreComponentImpl.coreModule));
    }

    private RMEngagementModelService rMEngagementModelService() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return ServicesCoreModule_ProvideRMEngagementModelServiceFactory.provideRMEngagementModelService(coreComponentImpl.coreModule, coreComponentImpl.provideOkHttpClientProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreComponentImpl.coreModule), coreComponentImpl.provideGsonProvider.get());
    }

    /**
     * Same argument shape as the summary repository. The service comes from
     * surveyOperationService() and is rebuilt on every call, and the interaction config is fetched
     * from the module again each time.
     */
    private SurveyOperationRepository surveyOperationRepository() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory.provideSurveyOperationRepository(coreComponentImpl.coreModule, coreComponentImpl.surveyOperationService(), coreComponentImpl.sessionObjectProvider.get(), coreComponentImpl.interactionObjectProvider.get(), coreComponentImpl.interactionEventAggregatorProvider.get(), coreComponentImpl.provideExecutionIdGeneratorProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreComponentImpl.coreModule), coreComponentImpl.provideGsonProvider.get(), coreComponentImpl.sessionInactivityMonitorProvider.get());
    }

    private SurveyOperationService surveyOperationService() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return BaseServicesCoreModule_ProvideSurveyOperationServiceFactory.provideSurveyOperationService(coreComponentImpl.coreModule, coreComponentImpl.provideOkHttpClientProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreComponentImpl.coreModule), coreComponentImpl.provideGsonProvider.get());
    }

    /**
     * Hands out the LiveBankFilesManager field under the FilesManager interface. The same field
     * feeds the video interactor and the summary downloader.
     */
    @Override
    public FilesManager FilesManager() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.liveBankFilesManagerProvider.get();
    }

    /**
     * Unlike most getters, this reads no field. Every call reruns the module factory with a
     * service newly obtained from rMEngagementModelService(), using the same argument order as the
     * summary and survey repositories.
     */
    @Override
    public RMEngagementModelRepository RMEngagementModelRepository() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory.provideRMEngagementModelRepository(coreComponentImpl.coreModule, coreComponentImpl.rMEngagementModelService(), coreComponentImpl.sessionObjectProvider.get(), coreComponentImpl.interactionObjectProvider.get(), coreComponentImpl.interactionEventAggregatorProvider.get(), coreComponentImpl.provideExecutionIdGeneratorProvider.get(), BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreComponentImpl.coreModule), coreComponentImpl.provideGsonProvider.get(), coreComponentImpl.sessionInactivityMonitorProvider.get());
    }

    @Override
    public IAccessibilityProvider accessibilityProvider() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.accessibilityProvider2();
    }

    /**
     * Hands out the file-based statistics monitor under the IAdaptationStatisticsMonitor
     * interface.
     */
    @Override
    public IAdaptationStatisticsMonitor adaptationStatisticsMonitor() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.fileAdaptationStatisticsMonitorProvider.get();
    }

    /**
     * Returns a presenter constructed on this call, not a stored one.
     */
    @Override
    public AllQuestionsSurveyPresenter allQuestionsEndingSurveyPresenter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.livebankAllQuestionsEndingSurveyPresenter();
    }

    @Override
    public IAnnotationPresenterProvider annotationPresenterProvider() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.annotationPresenterProvider.get();
    }

    @Override
    public IAnnotationStreamHandler annotationStreamHandler() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.annotationStreamHandlerProvider.get();
    }

    /**
     * Returns a launch flow constructed on this call, not a stored one.
     */
    @Override
    public AppLaunchFlow appLaunchFlow() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.livebankAppLaunchFlow();
    }

    /**
     * Stream of application error events, read from its field on each call.
     */
    @Override
    public q_2<ApplicationErrorEvent> applicationErrorEvent() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.provideApplicationErrorEventStreamProvider.get();
    }

    /**
     * The setter view comes from the ApplicationNavigatorProvider field. Whoever sets a navigator
     * through this getter works on an object obtained from that same field.
     */
    @Override
    public ApplicationNavigatorSetter applicationNavigatorSetter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.applicationNavigatorProvider.get();
    }

    /**
     * The guest and host players are two separate fields of the same IAudioPlayer type. Swapping
     * the fields between these getters would still compile, so each getter must stay bound to its
     * own field.
     */
    @Override
    public IAudioPlayer audioAgentGuestPlayer() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.provideAudioAgentGuestPlayer$libcore_citiProdReleaseProvider.get();
    }

    /**
     * Host counterpart of audioAgentGuestPlayer(); it reads only the host field.
     */
    @Override
    public IAudioPlayer audioAgentHostPlayer() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.provideAudioAgentHostPlayer$libcore_citiProdReleaseProvider.get();
    }

    /**
     * The LiveBankAudioComponent field, seen through the AudioComponent interface. The video
     * interactor receives its value from the same field.
     */
    @Override
    public AudioComponent audioComponent() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.liveBankAudioComponentProvider.get();
    }

    @Override
    public IAudioDecoderFactory audioDecoderFactory() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.audioDecoderFactoryProvider.get();
    }

    @Override
    public IAudioEncodingSettingsFactory audioEncodingSettingsFactory() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.audioEncodingSettingsFactoryProvider.get();
    }

    /**
     * The LiveBankAudioFocus field, exposed as AudioFocus.
     */
    @Override
    public AudioFocus audioFocus() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.liveBankAudioFocusProvider.get();
    }

    @Override
    public AudioManager audioManager() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.provideAudioManager$libcore_citiProdReleaseProvider.get();
    }

    /**
     * Stream of audio output change events, read from its field on each call.
     */
    @Override
    public q_2<AudioOutputChangedEvent> audioOutputChangedEventStream() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.provideAudioOutputChangedEventStreamProvider.get();
    }

    @Override
    public AudioPresenter audioPresenter() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.citiAudioPresenter();
    }

    /**
     * The LiveBankAudioSink field, exposed as AudioSink.
     */
    @Override
    public AudioSink audioSink() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.liveBankAudioSinkProvider.get();
    }

    @Override
    public IAudioStreamControlFactory audioStreamControlFactory() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.audioStreamControlFactoryProvider.get();
    }

    /**
     * Authentication events and authorization events are both served from the interaction event
     * aggregator field. The same field also feeds the repositories above, so replacing it affects
     * all of these consumers at once.
     */
    @Override
    public AuthenticationEventsProvider authenticationEventsProvider() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.interactionEventAggregatorProvider.get();
    }

    @Override
    public AuthenticationManager authenticationManager() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.authenticationManagerProvider.get();
    }

    /**
     * Reads the same aggregator field as authenticationEventsProvider().
     */
    @Override
    public AuthorizationEventsProvider authorizationEventsProvider() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.interactionEventAggregatorProvider.get();
    }

    @Override
    public AuthorizationManager authorizationManager() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.authorizationManagerProvider.get();
    }

    /**
     * The LivebankAvatarProvider field, exposed as AvatarProvider; the video interactor uses the
     * same field.
     */
    @Override
    public AvatarProvider avatarProvider() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.livebankAvatarProvider.get();
    }

    /**
     * Stream of chat listener binding events, read from its field on each call.
     */
    @Override
    public q_2<BindChatListenersEvent> bindChatListenersEventStream() {
      DaggerCoreComponent.CoreComponentImpl coreComponentImpl = this;

      return coreComponentImpl.provideBindChatListenersEventStreamProvider.get();
    }

        /**
         * Built anew on every call; no field keeps the result. The arguments go in this order:
         * module, service, session, interaction, aggregator, id generator, interaction config,
         * Gson, inactivity monitor. That order must match the factory's parameter list. The chat
         * and alive-session repositories use the same list, so a dependency added to one usually
         * has to be added to all three.
         */
        @Override
        public CallReasonRepository callReasonRepository() {
            return BaseServicesCoreModule_ProvideCallReasonRepositoryFactory.provideCallReasonRepository(coreModule,
                    callReasonService(), sessionObjectProvider.get(), interactionObjectProvider.get(),
                    interactionEventAggregatorProvider.get(), provideExecutionIdGeneratorProvider.get(),
                    BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreModule),
                    provideGsonProvider.get(), sessionInactivityMonitorProvider.get());
        }

        @Override
        public IInteractionCallbackEventsFakeEmitter callbackEventsFakeEmitter() {
            return interactionCallbackEventsFakeEmitter();
        }

        @Override
        public ICallbackEventsProvider callbacksEventsProvider() {
            return interactionCallbackEventsProvider.get();
        }

        /**
         * A new CameraAppManager is created on each call, wrapping the output of the same provider
         * that cameraProvider() returns. Two calls give two managers.
         */
        @Override
        public CameraAppManager cameraAppManager() {
            return new CameraAppManager(cameraProvider.get());
        }

        @Override
        public q_2<CameraChangedEvent> cameraChangedEventStream() {
            return provideCameraChangedEventStreamProvider.get();
        }

        @Override
        public ICameraProvider cameraProvider() {
            return cameraProvider.get();
        }

        @Override
        public q_2<CancelInitializationEvent> cancelInitializationEventStream() {
            return provideCancelInitializationEventStreamProvider.get();
        }

        @Override
        public q_2<ChangeInteractionTypeEvent> changeInteractionTypeEventStream() {
            return provideChangeInteractionTypeEventStreamProvider.get();
        }

        @Override
        public q_2<ChangeInteractionTypePermissionRequestedEvent> changeInteractionTypePermissionRequestedEventStream() {
            return provideChangeInteractionTypePermissionRequestedEventStreamProvider.get();
        }

        @Override
        public q_2<ChannelErrorEvent> channelErrorEventStream() {
            return provideChannelErrorEventStreamProvider.get();
        }

        @Override
        public IChannelFactory channelFactory() {
            return clientChannelFactoryProvider.get();
        }

        /**
         * Returns the aggregator under its reconnect-events interface. See the note on the
         * aggregator provider field for what this shares.
         */
        @Override
        public ChannelsReconnectEventsProvider channelsReconnectEventsProvider() {
            return interactionEventAggregatorProvider.get();
        }

        @Override
        public ChatComponent chatComponent() {
            return livebankChatComponentProvider.get();
        }

        @Override
        public ChatConfig chatConfig() {
            // Nothing is cached here; every call goes back to the module for the chat config.
            return BaseCoreModule_ProvideChatConfig$libcore_citiProdReleaseFactory.provideChatConfig$libcore_citiProdRelease(coreModule);
        }

        @Override
        public ChatMessageMapper chatMessageMapper() {
            return livebankChatMessageMapper();
        }

        @Override
        public ChatMessagesList chatMessagesList() {
            return livebankChatMessagesListProvider.get();
        }

        @Override
        public ChatPresenter chatPresenter() {
            return citiChatPresenter();
        }

        /**
         * Same argument list and order as callReasonRepository(); only the service argument
         * differs. Also built fresh on every call.
         */
        @Override
        public ChatRepository chatRepository() {
            return BaseServicesCoreModule_ProvideChatRepositoryFactory.provideChatRepository(coreModule, chatService(),
                    sessionObjectProvider.get(), interactionObjectProvider.get(),
                    interactionEventAggregatorProvider.get(), provideExecutionIdGeneratorProvider.get(),
                    BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreModule),
                    provideGsonProvider.get(), sessionInactivityMonitorProvider.get());
        }

        @Override
        public ChatSurveyComponent chatSurveyComponent() {
            return liveBankChatSurveyComponentProvider.get();
        }

        @Override
        public ChatSurveyPresenter chatSurveyPresenter() {
            return citiChatSurveyPresenter();
        }

        /**
         * Built fresh on every call with the shared argument list. The main presenter accessor
         * below calls this method directly, so each of its calls produces a new repository as
         * well.
         */
        @Override
        public CitiAliveSessionRepository citiAliveSessionRepository() {
            return ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory.provideCitiAliveSessionRepository(coreModule,
                    citiAliveSessionService(), sessionObjectProvider.get(), interactionObjectProvider.get(),
                    interactionEventAggregatorProvider.get(), provideExecutionIdGeneratorProvider.get(),
                    BaseCoreModule_ProvideInteractionConfigFactory.provideInteractionConfig(coreModule),
                    provideGsonProvider.get(), sessionInactivityMonitorProvider.get());
        }

        /**
         * Takes the repository from the accessor above, not from a provider field. Each call
         * therefore builds a new repository for the presenter. The extend-session and keep-alive
         * streams and the activity monitor come from providers shared with their own accessors.
         */
        @Override
        public CitiMainPresenter citiMainPresenter() {
            return CoreModule_ProvideCitiMainPresenter$libcore_citiProdReleaseFactory.provideCitiMainPresenter$libcore_citiProdRelease(coreModule,
                    citiAliveSessionRepository(), provideExtendSessionEventStreamProvider.get(),
                    provideExtendKeepAliveEventStreamProvider.get(),
                    enhancedCitiInteractionActivityMonitorProvider.get(),
                    provideUserExitActionsController$libcore_citiProdReleaseProvider.get());
        }

        @Override
        public DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> citiSpecificSettingProvider() {
            return provideCitiSpecificClientSettings$libcore_citiProdReleaseProvider.get();
        }

        @Override
        public ICleanupManager cleanupManager() {
            return cleanupManagerProvider.get();
        }

        @Override
        public q_2<ClientAppSettingsEvent> clientAppSettingsEventStream() {
            return provideClientAppSettingsEventStreamProvider.get();
        }

        @Override
        public IClientApplicationConfigurationProvider clientApplicationConfigurationProvider() {
            return clientApplicationConfigurationProvider.get();
        }

        @Override
        public q_2<ClientScreenSharingEvent> clientScreenSharingEventStream() {
            return provideClientScreenSharingEventStreamProvider.get();
        }

        @Override
        public IClientSystemInfoProvider clientSystemInfoProvider() {
            return clientSystemInfoProvider.get();
        }

        @Override
        public ClientUpgradeService clientUpgradeService() {
            return clientUpgradeServiceProvider.get();
        }

        @Override
        public ClientWindowStateController clientWindowStateController() {
            return livebankClientWindowStateControllerProvider.get();
        }

        @Override
        public IColorProvider colorProvider() {
            return citiColorProvider.get();
        }

        @Override
        public ConferenceComponent conferenceComponent() {
            return livebankConferenceComponentProvider.get();
        }

        /**
         * A new ConnectionInfo is made on every call. It is built on the same module context that
         * context() returns.
         */
        @Override
        public ConnectionInfo connectionInfo() {
            return new ConnectionInfo(BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory.provideContext$libcore_citiProdRelease(coreModule));
        }

        @Override
        public ConnectivityProvider connectivityProvider() {
            return provideConnectivityProvider$libcore_citiProdReleaseProvider.get();
        }

        @Override
        public q_2<ConsultantFileEvent> consultantFileEventStream() {
            return provideConsultantFileEventStreamProvider.get();
        }

        /**
         * Fetched from the module on each call, not cached in this class.
         */
        @Override
        public Context context() {
            return BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory.provideContext$libcore_citiProdRelease(coreModule);
        }

        @Override
        public q_2<CustomerPartyInitializedEvent> customerPartyInitializedEventStream() {
            return provideCustomerPartyInitializedEventStreamProvider.get();
        }

        @Override
        public DataContractSerializer dataContractSerializer() {
            return provideDataContractSerializerProvider.get();
        }

        @Override
        public q_2<DisplaySurveyEvent> displaySurveyEventStream() {
            return provideDisplaySurveyEventStreamProvider.get();
        }

        @Override
        public EndingSurveyComponent endingSurveyComponent() {
            return livebankEndingSurveyComponent();
        }

        @Override
        public q_2<ExtendKeepAliveEvent> extendKeepAliveEventStream() {
            return provideExtendKeepAliveEventStreamProvider.get();
        }

        @Override
        public q_2<ExtendSessionEvent> extendSessionEventStream() {
            return provideExtendSessionEventStreamProvider.get();
        }

        @Override
        public ExternalAppCommunicationApi externalAppCommunicationApi() {
            return livebankDefaultExternalAppCommunicationApi();
        }

        @Override
        public q_2<ExternalSessionTerminatedEvent> externalSessionTerminatedEventStream() {
            return provideExternalSessionTerminatedEventStreamProvider.get();
        }

        /**
         * Returns the same aggregator as channelsReconnectEventsProvider() and the two file-event
         * accessors below. InteractionEventAggregator has to keep implementing every one of these
         * interfaces for these returns to compile.
         */
        @Override
        public FileDownloadEventsProvider fileDownloadEventsProvider() {
            return interactionEventAggregatorProvider.get();
        }

        @Override
        public FileDownloadManager fileDownloadManager() {
            return vccFileDownloadManagerProvider.get();
        }

        @Override
        public FileTransmissionEventsProvider fileTransmissionEventsProvider() {
            return interactionEventAggregatorProvider.get();
        }

        @Override
        public FileUploadEventsProvider fileUploadEventsProvider() {
            return interactionEventAggregatorProvider.get();
        }

        @Override
        public FilesPresenter filesPresenter() {
            return livebankFilesPresenterProvider.get();
        }

        @Override
        public FilesReceivingComponent filesReceivingComponent() {
            return liveBankFilesReceivingComponentProvider.get();
        }

        @Override
        public FilesSendingComponent filesSendingComponent() {
            return liveBankFilesSendingComponentProvider.get();
        }

        @Override
        public FlavorChecker flavorChecker() {
            return livebankFlavorCheckerProvider.get();
        }

        @Override
        public HoldController holdController() {
            return livebankHoldControllerProvider.get();
        }

        @Override
        public IGlYuvRenderer iGlYuvRenderer() {
            return glYuvRenderer();
        }

        /**
         * Returns the same provider's monitor that the main presenter receives, exposed here
         * through the UserInactivityMonitor interface.
         */
        @Override
        public UserInactivityMonitor inactivityMonitor() {
            return enhancedCitiInteractionActivityMonitorProvider.get();
        }

        @Override
        public IncomingVideoBandwidthMonitor incomingVideoBandwidthMonitor() {
            return livebankIncomingVideoBandwidthMonitorProvider.get();
        }

        @Override
        public q_2<InitializationLogicEvent> initializationLogicEventStream() {
            return provideInitializationLogicEventStreamProvider.get();
        }

        @Override
        public InitializingComponent initializingComponent() {
            return livebankInitializingComponentProvider.get();
        }

        // NioClient has nothing to inject
        @Override
        public void inject(NioClient client) {}

        @Override
        public q_2<InteractionBeginTransferEvent> interactionBeginTransferEventStream() {
            return provideInteractionBeginTransferEventStreamProvider.get();
        }

        @Override
        public InteractionCallsProvider interactionCallsProvider() {
            return livebankInteractionCallsProvider.get();
        }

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
