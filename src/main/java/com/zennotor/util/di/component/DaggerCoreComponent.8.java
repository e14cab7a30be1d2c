package com.zennotor.util.di.component;

import android.media.AudioManager;

import app.di8.g_2;

import com.google.gson.Gson;
import com.zennotor.util.di.module.BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProvideInteractionConfigFactory;
import com.zennotor.util.di.module.BaseCoreModule_ProviderSummaryDirFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionSummaryRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory;
import com.zennotor.util.di.module.BaseServicesCoreModule_ProvideSurveyOperationServiceFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory;
import com.zennotor.util.di.module.ServicesCoreModule_ProvideRMEngagementModelServiceFactory;
import com.zennotor.vcc.android.communication.LivebankAndroidBroadcastManagerWrapper;
import com.zennotor.vcc.android.communication.LivebankDefaultExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.audio.LiveBankAudioComponent;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.LiveBankAudioSink;
import com.zennotor.vcc.android.components.chat.LivebankChatComponent;
import com.zennotor.vcc.android.components.chat.mappers.LivebankChatMessageMapper;
import com.zennotor.vcc.android.components.chat.receiving.LiveBankFilesReceivingComponent;
import com.zennotor.vcc.android.components.conference.LivebankConferenceComponent;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow;
import com.zennotor.vcc.android.components.initializing.applaunchflow.LivebankAppLaunchFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.LivebankSessionProvider;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.navigation.LivebankUserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.survey.LivebankSummarySurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.LiveBankSurveyManagementComponent;
import com.zennotor.vcc.android.components.survey.ending.LivebankAllQuestionsEndingSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.LivebankEndingSurveyComponent;
import com.zennotor.vcc.android.components.survey.ending.LivebankSingleQuestionEndingSurveyPresenter;
import com.zennotor.vcc.android.components.video.LivebankVideoComponent;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.android.feature.interactionView.LivebankUploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter;
import com.zennotor.vcc.android.feature.interactionView.navigation.LivebankInteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.LivebankPresentationChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper.LivebankPresentationChatModelToStateMapper;
import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.LivebankPresentationChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.LivebankUpgradeInteractor;
import com.zennotor.vcc.android.feature.interactionView.upgrade.presenter.LivebankUpgradePresenter;
import com.zennotor.vcc.android.feature.interactionView.video.interactor.LivebankVideoInteractor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.LivebankOLPComponent;
import com.zennotor.vcc.android.feature.richContent.RichContentParser;
import com.zennotor.vcc.android.feature.screensharing.LivebankScreenSharingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.LivebankSelectiveRecordingComponent;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.LivebankInteractionStateProvider;
import com.zennotor.vcc.android.repository.InteractionSummaryRepository;
import com.zennotor.vcc.android.repository.RMEngagementModelRepository;
import com.zennotor.vcc.android.repository.SurveyOperationRepository;
import com.zennotor.vcc.business.authentication.AuthenticationManager;
import com.zennotor.vcc.business.authentication.AuthorizationManager;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.LiveBankFilesManager;
import com.zennotor.vcc.shared.business.file.summary.LivebankChatSummaryDownloader;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.InteractionSummaryService;
import com.zennotor.vcc.shared.communication.service.RMEngagementModelService;
import com.zennotor.vcc.shared.communication.service.SurveyOperationService;
import com.zennotor.vcc.shared.configuration.AccessibilityProvider;
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider;
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider;
import com.zennotor.vcc.shared.events.AuthorizationEventsProvider;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsFakeEmitter;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.SessionObject;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;
import com.zennotor.vcc.shared.interaction.avatars.LivebankAvatarProvider;
import com.zennotor.vcc.shared.media.adaptation.IAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.audio.AudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.AudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.AudioStreamControlFactory;
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationStreamHandler;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationStreamHandler;
import com.zennotor.vcc.shared.media.video.incoming.FileAdaptationStatisticsMonitor;

import java.io.File;

import jo.q_2;

import okhttp3.OkHttpClient;

/**
 * Holder for the CoreComponent implementation below. It has no members of its own; all wiring
 * lives in the nested class.
 */
public final class DaggerCoreComponent {
  /**
   * Implementation of CoreComponent. Each public getter either reads one of the fields below
   * through get() or assembles an object from the module's factory methods. Private helpers build
   * the objects that have no field of their own, and they run again on every call.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    /**
     * Only coreModule is final. The fields below are dereferenced without a null check, so each
     * must be assigned before any method that reads it is called. Otherwise that call fails with
     * NullPointerException.
     */
    private final CoreModule coreModule;

    private g_2<ApplicationNavigatorProvider> applicationNavigatorProvider;

    private g_2<InteractionCallbackEventsProvider> interactionCallbackEventsProvider;

    private g_2<InteractionEventAggregator> interactionEventAggregatorProvider;

    private g_2<q_2<ApplicationErrorEvent>> provideApplicationErrorEventStreamProvider;

    private g_2<q_2<BindChatListenersEvent>> provideBindChatListenersEventStreamProvider;

    private g_2<InteractionObject> interactionObjectProvider;

    private g_2<SessionObject> sessionObjectProvider;

    private g_2<ExecutionIdGenerator> provideExecutionIdGeneratorProvider;

    private g_2<Gson> provideGsonProvider;

    private g_2<OkHttpClient> provideOkHttpClientProvider;

    private g_2<RichContentParser> richContentParserProvider;

    private g_2<q_2<AudioOutputChangedEvent>> provideAudioOutputChangedEventStreamProvider;

    private g_2<LiveBankFilesManager> liveBankFilesManagerProvider;

    private g_2<InitializationStateProvider> provideInitializationState$libcore_citiProdReleaseProvider;

    private g_2<LivebankSessionProvider> livebankSessionProvider;

    private g_2<LivebankInteractionStateProvider> livebankInteractionStateProvider;

    private g_2<LivebankUpgradeInteractor> livebankUpgradeInteractorProvider;

    private g_2<LivebankUploadListenerProvider> livebankUploadListenerProvider;

    private g_2<LivebankUserInteractorProvider> livebankUserInteractorProvider;

    private g_2<LivebankScreenSharingComponent> livebankScreenSharingComponentProvider;

    private g_2<LiveBankFilesReceivingComponent> liveBankFilesReceivingComponentProvider;

    private g_2<LivebankSelectiveRecordingComponent> livebankSelectiveRecordingComponentProvider;

    private g_2<LivebankInteractionNavigatorProvider> livebankInteractionNavigatorProvider;

    private g_2<AudioManager> provideAudioManager$libcore_citiProdReleaseProvider;

    private g_2<LiveBankAudioComponent> liveBankAudioComponentProvider;

    private g_2<LivebankChatComponent> livebankChatComponentProvider;

    private g_2<LivebankVideoComponent> livebankVideoComponentProvider;

    private g_2<LivebankConferenceComponent> livebankConferenceComponentProvider;

    private g_2<ExitActionsNavigator> provideUserExitActionsController$libcore_citiProdReleaseProvider;

    private g_2<LivebankAvatarProvider> livebankAvatarProvider;

    private g_2<FileAdaptationStatisticsMonitor> fileAdaptationStatisticsMonitorProvider;

    private g_2<LivebankOLPComponent> livebankOLPComponentProvider;

    private g_2<AuthenticationManager> authenticationManagerProvider;

    private g_2<AuthorizationManager> authorizationManagerProvider;

    private g_2<AnnotationPresenterProvider> annotationPresenterProvider;

    private g_2<AnnotationStreamHandler> annotationStreamHandlerProvider;

    private g_2<IAudioPlayer> provideAudioAgentGuestPlayer$libcore_citiProdReleaseProvider;

    private g_2<IAudioPlayer> provideAudioAgentHostPlayer$libcore_citiProdReleaseProvider;

    private g_2<LiveBankSurveyManagementComponent> liveBankSurveyManagementComponentProvider;

    private g_2<AccessibilityProvider> accessibilityProvider;

    private g_2<AudioDecoderFactory> audioDecoderFactoryProvider;

    private g_2<AudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider;

    private g_2<AudioStreamControlFactory> audioStreamControlFactoryProvider;

    private g_2<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

    private g_2<LivebankPresentationChatModelToStateMapper> livebankPresentationChatModelToStateMapperProvider;

    private g_2<LivebankPresentationChatInteractor> livebankPresentationChatInteractorProvider;

    private g_2<LiveBankAudioFocus> liveBankAudioFocusProvider;

    private g_2<LiveBankAudioSink> liveBankAudioSinkProvider;

    private g_2<SessionInactivityMonitor> sessionInactivityMonitorProvider;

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
  }
}
