package com.zennotor.util.di.component;
import android.content.Context;
import app.di8.InjectProvider;

import com.google.gson.Gson;
import com.zennotor.util.di.module.BaseCoreModule_ProvideChatConfig$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInteractionConfigFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideCallReasonRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideChatRepositoryFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.CoreModule_ProvideCitiMainPresenter$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory;
import com.zennotor.util.nio.NioClient;
import com.zennotor.vcc.android.CleanupManager;
import com.zennotor.vcc.android.EnhancedCitiInteractionActivityMonitor;
import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig;
import com.zennotor.vcc.android.activities.opengl.CameraAppManager;
import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.chat.LivebankChatComponent;
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.list.LivebankChatMessagesList;
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper;
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.LiveBankFilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent;
import com.zennotor.vcc.android.components.chat.sending.LiveBankFilesSendingComponent;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.InitializingComponent;
import com.zennotor.vcc.android.components.initializing.LivebankInitializingComponent;
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider;
import com.zennotor.vcc.android.components.interaction.networking.LivebankInteractionCallsProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter;
import com.zennotor.vcc.android.components.survey.chat.LiveBankChatSurveyComponent;
import com.zennotor.vcc.android.components.survey.ending.EndingSurveyComponent;
import com.zennotor.vcc.android.events.DisplaySurveyEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent;
import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.android.events.files.ConsultantFileEvent;
import com.zennotor.vcc.android.events.initialization.ClientAppSettingsEvent;
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CancelInitializationEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InitializationLogicEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent;
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent;
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingEvent;
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.FilesPresenter;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.LivebankFilesPresenter;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.android.helpers.LivebankFlavorChecker;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.interaction.hold.LivebankHoldController;
import com.zennotor.vcc.android.mvp.presenters.CitiMainPresenter;
import com.zennotor.vcc.android.repository.CallReasonRepository;
import com.zennotor.vcc.android.repository.ChatRepository;
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.business.communication.ClientChannelFactory;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.configuration.color.IColorProvider;
import com.zennotor.vcc.shared.business.file.VccFileDownloadManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.communication.IChannelFactory;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.configuration.CitiColorProvider;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.FileDownloadEventsProvider;
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider;
import com.zennotor.vcc.shared.events.FileUploadEventsProvider;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService;
import com.zennotor.vcc.shared.interaction.IInteractionCallbackEventsFakeEmitter;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.SessionObject;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankClientWindowStateController;
import com.zennotor.vcc.shared.media.video.CameraProvider;
import com.zennotor.vcc.shared.media.video.ICameraProvider;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;
import com.zennotor.vcc.shared.media.video.incoming.LivebankIncomingVideoBandwidthMonitor;

import jo.q_2;

/**
 * Holds the CoreComponent implementation; every accessor of that interface is answered by the
 * nested class below.
 */
public final class DaggerCoreComponent {

    /**
     * Answers each CoreComponent accessor in one of two ways: from an InjectProvider field, or by
     * building the object on the spot. The interface return types are bound to flavor-specific
     * classes (FlavorChecker to LivebankFlavorChecker, HoldController to LivebankHoldController,
     * and so on). Retyping a field to a class that does not implement the accessor's return type
     * will not compile.
     */
    private static final class CoreComponentImpl implements CoreComponent {
        /**
         * Passed to every static factory call below. The context, the interaction config and the
         * chat config are fetched from it on each call and are not cached in a field.
         */
        private final CoreModule coreModule;

        private InjectProvider<LivebankClientWindowStateController> livebankClientWindowStateControllerProvider;

        private InjectProvider<ConnectivityProvider> provideConnectivityProvider$libcore_citiProdReleaseProvider;

        private InjectProvider<ExitActionsNavigator> provideUserExitActionsController$libcore_citiProdReleaseProvider;

        private InjectProvider<Gson> provideGsonProvider;

        private InjectProvider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

        private InjectProvider<ClientSystemInfoProvider> clientSystemInfoProvider;

        private InjectProvider<ExecutionIdGenerator> provideExecutionIdGeneratorProvider;

        private InjectProvider<ClientChannelFactory> clientChannelFactoryProvider;

        private InjectProvider<CleanupManager> cleanupManagerProvider;

        private InjectProvider<SessionObject> sessionObjectProvider;

        private InjectProvider<InteractionObject> interactionObjectProvider;

        private InjectProvider<CitiColorProvider> citiColorProvider;

        private InjectProvider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> provideCitiSpecificClientSettings$libcore_citiProdReleaseProvider;

        private InjectProvider<DataContractSerializer> provideDataContractSerializerProvider;

        private InjectProvider<ClientUpgradeService> clientUpgradeServiceProvider;

        private InjectProvider<q_2<CameraChangedEvent>> provideCameraChangedEventStreamProvider;

        private InjectProvider<CameraProvider> cameraProvider;

        private InjectProvider<q_2<ClientScreenSharingEvent>> provideClientScreenSharingEventStreamProvider;

        private InjectProvider<LivebankChatMessagesList> livebankChatMessagesListProvider;

        /**
         * One provider backs the channel-reconnect, file-download, file-transmission and
         * file-upload event accessors, and feeds every repository. All of them therefore share
         * whatever this provider yields. Binding one of those accessors to a different source
         * would stop it sharing that instance.
         */
        private InjectProvider<InteractionEventAggregator> interactionEventAggregatorProvider;

        /**
         * Handed to all three repositories built below, alongside the aggregator, the execution id
         * generator and Gson.
         */
        private InjectProvider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

        private InjectProvider<q_2<ChannelErrorEvent>> provideChannelErrorEventStreamProvider;

        private InjectProvider<q_2<ConsultantFileEvent>> provideConsultantFileEventStreamProvider;

        private InjectProvider<LivebankHoldController> livebankHoldControllerProvider;

        private InjectProvider<LivebankIncomingVideoBandwidthMonitor> livebankIncomingVideoBandwidthMonitorProvider;

        private InjectProvider<q_2<ClientAppSettingsEvent>> provideClientAppSettingsEventStreamProvider;

        private InjectProvider<q_2<InteractionBeginTransferEvent>> provideInteractionBeginTransferEventStreamProvider;

        private InjectProvider<LivebankChatComponent> livebankChatComponentProvider;

        private InjectProvider<q_2<DisplaySurveyEvent>> provideDisplaySurveyEventStreamProvider;

        private InjectProvider<LiveBankChatSurveyComponent> liveBankChatSurveyComponentProvider;

        private InjectProvider<LiveBankFilesSendingComponent> liveBankFilesSendingComponentProvider;

        private InjectProvider<LiveBankFilesReceivingComponent> liveBankFilesReceivingComponentProvider;

        private InjectProvider<q_2<CustomerPartyInitializedEvent>> provideCustomerPartyInitializedEventStreamProvider;

        private InjectProvider<LivebankFilesPresenter> livebankFilesPresenterProvider;

        private InjectProvider<q_2<InitializationLogicEvent>> provideInitializationLogicEventStreamProvider;

        private InjectProvider<q_2<CancelInitializationEvent>> provideCancelInitializationEventStreamProvider;

        private InjectProvider<LivebankInitializingComponent> livebankInitializingComponentProvider;

        private InjectProvider<q_2<ChangeInteractionTypeEvent>> provideChangeInteractionTypeEventStreamProvider;

        private InjectProvider<q_2<ChangeInteractionTypePermissionRequestedEvent>> provideChangeInteractionTypePermissionRequestedEventStreamProvider;

        private InjectProvider<LivebankConferenceComponent> livebankConferenceComponentProvider;

        private InjectProvider<LivebankFlavorChecker> livebankFlavorCheckerProvider;

        private InjectProvider<q_2<ExtendSessionEvent>> provideExtendSessionEventStreamProvider;

        private InjectProvider<q_2<ExtendKeepAliveEvent>> provideExtendKeepAliveEventStreamProvider;

        /**
         * Serves both inactivityMonitor() and the main presenter's factory. Both receive the
         * output of this one provider.
         */
        private InjectProvider<EnhancedCitiInteractionActivityMonitor> enhancedCitiInteractionActivityMonitorProvider;

        private InjectProvider<q_2<ExternalSessionTerminatedEvent>> provideExternalSessionTerminatedEventStreamProvider;

        private InjectProvider<InteractionCallbackEventsProvider> interactionCallbackEventsProvider;

        private InjectProvider<LivebankInteractionCallsProvider> livebankInteractionCallsProvider;

        private InjectProvider<VccFileDownloadManager> vccFileDownloadManagerProvider;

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
    }
}
