package com.zennotor.util.di.component;

import android.content.ContentResolver;
import android.content.Context;

import app.di8.c_2;
import app.di8.g_2;
import com.zennotor.android.components.chat.history.CitiLivebankChatHistory;
import com.zennotor.android.components.chat.history.CitiLivebankChatHistory_Factory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideConnectivityProvider$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideContentResolverFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideCoreFactory$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInteractionStateStream$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideIsThanksScreenEnabled$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvidePresentationArrowTranslator$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideResources$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideUserExitActionsController$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideVibrator$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideAgentInfoRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideAgentInfoServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideChatRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideChatServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerChatRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerChatServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerFileDownloadRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideFileUploadRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideFileUploadServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideHyperLinkWithImageOperationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideMeetingManagementCustomerRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideOnlineLegitimationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideTermsRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideTermsServiceFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.CoreModule_ProvideCitiSpecificClientSettings$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideCitiAliveSessionServiceFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideRMEngagementModelServiceFactory;
import com.zennotor.util.di.module.StreamsModule;
import com.zennotor.util.di.module.StreamsModule_ProvideCheckPendingMessagesEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideConsultantFileEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideCustomerPartyInitializedEventStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideIsAccessibilityEnabled$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideSendFileStartedDTOStreamFactory;
import com.zennotor.util.di.module.StreamsModule_ProvideUploadFileFinishedEventStreamFactory;
import com.zennotor.vcc.android.CleanupManager;
import com.zennotor.vcc.android.CleanupManager_Factory;
import com.zennotor.vcc.android.EnhancedCitiInteractionActivityMonitor;
import com.zennotor.vcc.android.EnhancedCitiInteractionActivityMonitor_Factory;
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi;
import com.zennotor.vcc.android.component.chat.sending.CitiChatSendingComponent;
import com.zennotor.vcc.android.component.chat.sending.CitiChatSendingComponent_Factory;
import com.zennotor.vcc.android.components.audio.LiveBankAudioComponent;
import com.zennotor.vcc.android.components.audio.LiveBankAudioComponent_Factory;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioFocus_Factory;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioSink;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioSink_Factory;
import com.zennotor.vcc.android.components.chat.LivebankChatComponent;
import com.zennotor.vcc.android.components.chat.LivebankChatComponent_Factory;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager_Factory;
import com.zennotor.vcc.android.components.chat.list.LivebankChatMessagesList;
import com.zennotor.vcc.android.components.chat.list.LivebankChatMessagesList_Factory;
import com.zennotor.vcc.android.components.chat.mappers.LivebankChatMessageMapper;
import com.zennotor.vcc.android.components.chat.mappers.LivebankChatMessageMapper_Factory;
import com.zennotor.vcc.android.components.chat.receiving.LiveBankFilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.LiveBankFilesReceivingComponent_Factory;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatPreviewFileRepository;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatPreviewFileRepository_Factory;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.LivebankChatReceivingComponent_Factory;
import com.zennotor.vcc.android.components.chat.sending.LiveBankFilesSendingComponent;
import com.zennotor.vcc.android.components.chat.sending.LiveBankFilesSendingComponent_Factory;
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent;
import com.zennotor.vcc.android.components.initializing.LivebankInitializingComponent;
import com.zennotor.vcc.android.components.initializing.LivebankInitializingComponent_Factory;
import com.zennotor.vcc.android.components.initializing.error.LivebankInitializingErrorComponent;
import com.zennotor.vcc.android.components.initializing.error.LivebankInitializingErrorComponent_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.LivebankInitializingFlowController;
import com.zennotor.vcc.android.components.initializing.flowcontrol.LivebankInitializingFlowController_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.LivebankInteractionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.LivebankInteractionInitializer_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.LivebankSessionTerminator_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionFlowProvider_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow_Factory;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.NoWaitingChatSessionFlow_Factory;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.LivebankInteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.meeting.LiveBankMeetingInfoProvider;
import com.zennotor.vcc.android.components.initializing.meeting.LiveBankMeetingInfoProvider_Factory;
import com.zennotor.vcc.android.components.initializing.networking.LivebankSupplementarySessionResourcesProvider_Factory;
import com.zennotor.vcc.android.components.initializing.startupmode.LivebankStartupModeProvider_Factory;
import com.zennotor.vcc.android.components.interaction.LivebankInteractionComponent;
import com.zennotor.vcc.android.components.interaction.LivebankInteractionComponent_Factory;
import com.zennotor.vcc.android.components.interaction.closing.LivebankInteractionTerminator_Factory;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionCallsProvider;
import com.zennotor.vcc.android.components.interaction.notificationstate.LivebankNotificationDisplayingLogic_Factory;
import com.zennotor.vcc.android.components.sound.LivebankNotificationSound_Factory;
import com.zennotor.vcc.android.components.survey.chat.LiveBankChatSurveyComponent;
import com.zennotor.vcc.android.components.survey.chat.LiveBankChatSurveyComponent_Factory;
import com.zennotor.vcc.android.components.survey.ending.LiveBankSurveyManagementComponent;
import com.zennotor.vcc.android.feature.fileupload.FileUploadServiceWrapper;
import com.zennotor.vcc.android.feature.fileupload.FileUploadServiceWrapper_Factory;
import com.zennotor.vcc.android.feature.fileupload.LivebankFileUploader;
import com.zennotor.vcc.android.feature.fileupload.LivebankFileUploader_Factory;
import com.zennotor.vcc.android.feature.interactionView.LivebankUploadListenerProvider_Factory;
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioInteractor;
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatMessagesInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatMessagesInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.LivebankSendMessageEnabler_Factory;
import com.zennotor.vcc.android.feature.interactionView.files.interactor.LivebankFilesInteractor;
import com.zennotor.vcc.android.feature.interactionView.files.interactor.LivebankFilesInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.LivebankFilesPresenter;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.LivebankFilesPresenter_Factory;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.LivebankPresentationInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.LivebankPresentationChatInteractor_Factory;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper.LivebankPresentationChatModelToStateMapper_Factory;
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.LivebankUpgradeInteractor_Factory;
import com.zennotor.vcc.android.feature.kyc.component.LivebankKycComponent;
import com.zennotor.vcc.android.feature.richContent.RichContentParser_Factory;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.helpers.LinkFinder_Factory;
import com.zennotor.vcc.android.interaction.hold.LivebankHoldController;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaTerminator;
import com.zennotor.vcc.android.interaction.mediacontrol.LivebankInteractionMediaTerminator_Factory;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.business.authentication.AuthenticationManager;
import com.zennotor.vcc.business.authentication.AuthenticationManager_Factory;
import com.zennotor.vcc.business.authentication.AuthorizationManager;
import com.zennotor.vcc.business.authentication.AuthorizationManager_Factory;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.customerfile.LivebankCustomerFileManager;
import com.zennotor.vcc.business.customerfile.LivebankCustomerFileManager_Factory;
import com.zennotor.vcc.shared.business.WaitForNotificationEventFactory_Factory;
import com.zennotor.vcc.shared.business.disclaimer.LivebankDisclaimerManager;
import com.zennotor.vcc.shared.business.disclaimer.LivebankDisclaimerManager_Factory;
import com.zennotor.vcc.shared.business.file.LiveBankFilesManager;
import com.zennotor.vcc.shared.business.file.LiveBankFilesManager_Factory;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager_Factory;
import com.zennotor.vcc.shared.business.file.VccFileDownloadManager_Factory;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarProvider;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController;
import com.zennotor.vcc.shared.logging.LogbackLoggingManager_Factory;
import com.zennotor.vcc.shared.media.MediaStreamingAggregator_Factory;

import java.io.File;

public final class DaggerCoreComponent {

    /**
     * Each g_2 field holds the provider for one binding and stays null until an initialization
     * method such as initialize3 assigns it. A factory built from a field that has not been
     * assigned yet receives null, so the order of assignments across these methods is part of the
     * graph's correctness, not style.
     */
    private static final class CoreComponentImpl implements CoreComponent {
        private g_2<AccessibilityProvider> accessibilityProvider;
        private g_2<ApplicationNavigatorProvider> applicationNavigatorProvider;
        private g_2<AuthenticationManager> authenticationManagerProvider;
        private g_2<AuthorizationManager> authorizationManagerProvider;
        private g_2<CitiAudioInteractor> citiAudioInteractorProvider;
        private g_2<CitiChatInteractor> citiChatInteractorProvider;
        private g_2<CitiChatMessagesInteractor> citiChatMessagesInteractorProvider;
        private g_2<CitiChatSendingComponent> citiChatSendingComponentProvider;
        private g_2<CitiLivebankChatHistory> citiLivebankChatHistoryProvider;
        private g_2<CleanupManager> cleanupManagerProvider;
        private g_2<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;
        private g_2<ContinuousChatAVSessionFlow> continuousChatAVSessionFlowProvider;
        private g_2<ContinuousChatSessionFlow> continuousChatSessionFlowProvider;
        private g_2<EnhancedCitiInteractionActivityMonitor> enhancedCitiInteractionActivityMonitorProvider;
        private g_2<FileUploadServiceWrapper> fileUploadServiceWrapperProvider;
        private g_2<InteractionCallbackEventsProvider> interactionCallbackEventsProvider;
        private g_2<InteractionChannelsMonitoring> interactionChannelsMonitoringProvider;
        private g_2<InteractionEventAggregator> interactionEventAggregatorProvider;
        private g_2<InteractionObject> interactionObjectProvider;
        private g_2<InteractionStatsAggregator> interactionStatsAggregatorProvider;
        private g_2<LinkFinder> linkFinderProvider;
        private g_2<LiveBankAudioComponent> liveBankAudioComponentProvider;
        private g_2<LiveBankAudioFocus> liveBankAudioFocusProvider;
        private g_2<LiveBankAudioSink> liveBankAudioSinkProvider;
        private g_2<LiveBankChatSurveyComponent> liveBankChatSurveyComponentProvider;
        private g_2<LiveBankFilesManager> liveBankFilesManagerProvider;
        private g_2<LiveBankFilesReceivingComponent> liveBankFilesReceivingComponentProvider;
        private g_2<LiveBankFilesSendingComponent> liveBankFilesSendingComponentProvider;
        private g_2<LiveBankMeetingInfoProvider> liveBankMeetingInfoProvider;
        private g_2<LiveBankSurveyManagementComponent> liveBankSurveyManagementComponentProvider;
        private g_2<LivebankAvatarProvider> livebankAvatarProvider;
        private g_2<LivebankChatComponent> livebankChatComponentProvider;
        private g_2<LivebankChatMessageMapper> livebankChatMessageMapperProvider;
        private g_2<LivebankChatMessagesList> livebankChatMessagesListProvider;
        private g_2<LivebankChatPreviewFileRepository> livebankChatPreviewFileRepositoryProvider;
        private g_2<LivebankChatReceivingComponent> livebankChatReceivingComponentProvider;
        private g_2<LivebankClientWindowStateController> livebankClientWindowStateControllerProvider;
        private g_2<LivebankConferenceComponent> livebankConferenceComponentProvider;
        private g_2<LivebankCustomerFileManager> livebankCustomerFileManagerProvider;
        private g_2<LivebankDefaultExternalAppCommunicationApi> livebankDefaultExternalAppCommunicationApiProvider;
        private g_2<LivebankDisclaimerManager> livebankDisclaimerManagerProvider;
        private g_2<LivebankFileUploader> livebankFileUploaderProvider;
        private g_2<LivebankFilesInteractor> livebankFilesInteractorProvider;
        private g_2<LivebankFilesPresenter> livebankFilesPresenterProvider;
        private g_2<LivebankHoldController> livebankHoldControllerProvider;
        private g_2<LivebankInitializingComponent> livebankInitializingComponentProvider;
        private g_2<LivebankInitializingErrorComponent> livebankInitializingErrorComponentProvider;
        private g_2<LivebankInitializingFlowController> livebankInitializingFlowControllerProvider;
        private g_2<LivebankInteractionCallsProvider> livebankInteractionCallsProvider;
        private g_2<LivebankInteractionComponent> livebankInteractionComponentProvider;
        private g_2<LivebankInteractionInitializer> livebankInteractionInitializerProvider;
        private g_2<LivebankInteractionMediaAvailabilityComponent> livebankInteractionMediaAvailabilityComponentProvider;
        private g_2<LivebankInteractionMediaInitializer> livebankInteractionMediaInitializerProvider;
        private g_2<LivebankInteractionMediaTerminator> livebankInteractionMediaTerminatorProvider;
        private g_2<LivebankInteractionNavigatorProvider> livebankInteractionNavigatorProvider;
        private g_2<LivebankInteractionStateProvider> livebankInteractionStateProvider;
        private g_2<LivebankKycComponent> livebankKycComponentProvider;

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
            this.livebankChatMessageMapperProvider = LivebankChatMessageMapper_Factory.create(this.richContentParserProvider);
            this.liveBankFilesReceivingComponentProvider = c_2.c(LiveBankFilesReceivingComponent_Factory.create(this.interactionEventAggregatorProvider));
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
            g_2<File> filesDirProvider = this.provideFilesDirProvider;
            g_2<InteractionEventAggregator> cobrowsingEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The aggregator fills both the second and third parameters from the same binding.
            // Both repositories are the locals built above, so the manager shares the factory
            // instances held in the upload and legitimation fields. This manager must exist before
            // the files sending component and the customer file manager, which read it.
            g_2 cobrowsingFileUploadManagerProvider = c_2.c(VccCobrowsingFileUploadManager_Factory.create(filesDirProvider, cobrowsingEventAggregatorProvider, cobrowsingEventAggregatorProvider, this.provideInteractionClosingEventStreamProvider, fileUploadRepositoryFactory, onlineLegitimationRepositoryFactory));
            this.vccCobrowsingFileUploadManagerProvider = cobrowsingFileUploadManagerProvider;
            this.liveBankFilesSendingComponentProvider = c_2.c(LiveBankFilesSendingComponent_Factory.create(this.interactionEventAggregatorProvider, cobrowsingFileUploadManagerProvider));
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
            this.liveBankAudioFocusProvider = c_2.c(LiveBankAudioFocus_Factory.create(this.provideAudioManager$libcore_citiProdReleaseProvider, this.interactionObjectProvider));
            this.liveBankAudioSinkProvider = c_2.c(LiveBankAudioSink_Factory.create(this.provideAudioManager$libcore_citiProdReleaseProvider));
            // The audio component reads the focus and sink providers from the two lines above.
            this.liveBankAudioComponentProvider = c_2.c(LiveBankAudioComponent_Factory.create(this.vccMediaServicesControllerProvider, this.liveBankAudioFocusProvider, this.liveBankAudioSinkProvider));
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
            g_2<ContentResolver> contentResolverProvider = this.provideContentResolverProvider;
            g_2<InteractionEventAggregator> customerFileEventAggregatorProvider = this.interactionEventAggregatorProvider;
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
            g_2<ClientOperationRepository> authenticationOperationRepositoryProvider = this.provideClientOperationRepositoryProvider;
            g_2<InteractionEventAggregator> authenticationEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The same aggregator provider fills three consecutive parameters.
            this.authenticationManagerProvider = c_2.c(AuthenticationManager_Factory.create(authenticationOperationRepositoryProvider, authenticationEventAggregatorProvider, authenticationEventAggregatorProvider, authenticationEventAggregatorProvider, this.interactionObjectProvider));
            g_2<ClientOperationRepository> authorizationOperationRepositoryProvider = this.provideClientOperationRepositoryProvider;
            g_2<InteractionEventAggregator> authorizationEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The same aggregator provider fills two consecutive parameters.
            this.authorizationManagerProvider = c_2.c(AuthorizationManager_Factory.create(authorizationOperationRepositoryProvider, authorizationEventAggregatorProvider, authorizationEventAggregatorProvider));
            this.provideSendFileStartedDTOStreamProvider = c_2.c(StreamsModule_ProvideSendFileStartedDTOStreamFactory.create(streamsModuleParam, this.interactionEventAggregatorProvider));
            this.provideUploadFileFinishedEventStreamProvider = c_2.c(StreamsModule_ProvideUploadFileFinishedEventStreamFactory.create(streamsModuleParam, this.interactionEventAggregatorProvider));
            g_2<Context> contextProvider = this.provideContext$libcore_citiProdReleaseProvider;
            g_2<InteractionEventAggregator> downloadEventAggregatorProvider = this.interactionEventAggregatorProvider;
            // The event aggregator fills the second and ninth arguments. This binding reads the
            // chat component, the send-file-started and upload-finished streams, the files manager
            // and the download repository. The chat and files interactors read it later.
            this.vccFileDownloadManagerProvider = c_2.c(VccFileDownloadManager_Factory.create(contextProvider, downloadEventAggregatorProvider, this.clientApplicationConfigurationProvider, this.provideClientOperationRepositoryProvider, this.livebankChatComponentProvider, this.provideInteractionConfigProvider, this.provideSendFileStartedDTOStreamProvider, this.provideUploadFileFinishedEventStreamProvider, downloadEventAggregatorProvider, this.liveBankFilesManagerProvider, this.provideCustomerFileDownloadRepositoryProvider));
            this.waitForNotificationEventFactoryProvider = c_2.c(WaitForNotificationEventFactory_Factory.create(this.interactionEventAggregatorProvider));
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
            this.livebankDisclaimerManagerProvider = c_2.c(LivebankDisclaimerManager_Factory.create(this.sessionObjectProvider));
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

    }
}
