/*
 * Builds a LivebankInteractionTerminator from thirty-seven injected dependencies, covering
 * interaction networking, session control, media controllers, feature components, event streams
 * and configuration. The constructor, or create, stores one javax Provider per dependency without
 * resolving any of them. Each get call then resolves every provider once, left to right in field
 * order, and passes the results to newInstance, which calls the terminator constructor. The
 * constructor, create, get and newInstance all list the dependencies in the same sequence, and
 * that shared order is what places each value in the right terminator parameter.
 */
package com.zennotor.vcc.android.components.interaction.closing;

import app.di8.d_2;

import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.InitializingComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.InitializingFlowController;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionCallbackComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider;
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent;
import com.zennotor.vcc.android.events.DisplaySurveyEvent;
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.feature.kyc.component.KycComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankInteractionTerminator_Factory implements d_2<LivebankInteractionTerminator> {
  /**
   * This provides an InteractionCallsProvider object, not a javax Provider. get hands that inner
   * object to newInstance, where the parameter is named interactionCalls rather than keeping the
   * Provider suffix.
   */
  private final Provider<InteractionCallsProvider> interactionCallsProvider;

  /**
   * The IInteractionObject from this provider is passed unchanged as the terminator's second
   * constructor argument.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * The thread factory is only forwarded. This class starts no threads and calls nothing on the
   * resolved instance.
   */
  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  /**
   * There are two layers here: a javax Provider whose value is itself a
   * ChannelsReconnectEventsProvider. newInstance keeps the same name,
   * channelsReconnectEventsProvider, for the inner object.
   */
  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  /**
   * These four fields provide RxJava Observables. get only fetches the Observable objects and
   * never subscribes, so no events reach the terminator through this class; any subscription
   * happens inside the terminator.
   */
  private final Provider<Observable<ExternalSessionTerminatedEvent>> externalSessionTerminatedEventStreamProvider;

  private final Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider;

  private final Provider<Observable<ChannelErrorEvent>> channelErrorEventStreamProvider;

  /**
   * Display-survey events arrive as their own Observable, separate from the
   * SurveyManagementComponent at the end of the list. Both are passed in independently.
   */
  private final Provider<Observable<DisplaySurveyEvent>> displaySurveyEventStreamProvider;

  /**
   * This provides the InitializationStateProvider object itself. It is distinct from
   * initializingComponentProvider further down, which supplies an InitializingComponent, and from
   * initializationFlowControllerProvider, which supplies the flow controller.
   */
  private final Provider<InitializationStateProvider> initializationStateProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * The value from this provider reaches newInstance as the parameter interactionState, and the
   * value from interactionTypeProvider reaches it as interactionType. Only the names change; the
   * objects pass through untouched.
   */
  private final Provider<InteractionStateProvider> interactionStateProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  /**
   * The field and parameter names say initialization while the type is InitializingFlowController.
   * The value is still the thirteenth argument in get, newInstance and the terminator constructor.
   */
  private final Provider<InitializingFlowController> initializationFlowControllerProvider;

  private final Provider<InteractionMediaTerminator> interactionMediaTerminatorProvider;

  /**
   * This supplies the ISessionObject value. It is distinct from sessionProvider below, which
   * yields a SessionProvider, and from sessionTerminatorProvider, which yields a
   * SessionTerminator; the three are resolved separately.
   */
  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;

  /**
   * The hold, upgrade, transfer, presentation and presentation-chat controllers form a block of
   * five consecutive dependencies, and they keep that relative order in every parameter list here.
   */
  private final Provider<HoldController> holdControllerProvider;

  private final Provider<UpgradeController> upgradeControllerProvider;

  private final Provider<TransferController> transferControllerProvider;

  private final Provider<PresentationController> presentationControllerProvider;

  private final Provider<PresentationChatController> presentationChatControllerProvider;

  /**
   * Each component from conference through survey management is fetched once per get call. Whether
   * two terminators share an instance is decided by the bindings behind these providers, not by
   * this factory.
   */
  private final Provider<ConferenceComponent> conferenceComponentProvider;

  private final Provider<InitializingComponent> initializingComponentProvider;

  private final Provider<PreviewCacheManager> previewCacheManagerProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<OLPComponent> olpComponentProvider;

  private final Provider<KycComponent> kycComponentProvider;

  /**
   * The field name matches the inner type, so sessionProvider.get() returns the SessionProvider
   * object rather than a session. newInstance receives that object under the same name.
   */
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<SessionTerminator> sessionTerminatorProvider;

  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  private final Provider<ScreenSharingComponent> screenSharingComponentProvider;

  private final Provider<SessionCallbackComponent> sessionCallbackComponentProvider;

  private final Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider;

  private final Provider<InteractionStatsAggregator> interactionStatsAggregatorProvider;

  /**
   * This provides an IClientApplicationConfigurationProvider, which newInstance receives under the
   * same name, clientApplicationConfigurationProvider, so the terminator gets the configuration
   * provider object.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  /**
   * This is a boxed Boolean provider, while newInstance takes a primitive boolean. The value from
   * get is auto-unboxed at the newInstance call, so a null from this provider throws
   * NullPointerException before any terminator is created.
   */
  private final Provider<Boolean> isThanksScreenEnabledProvider;

  private final Provider<SurveyManagementComponent> surveyManagementComponentProvider;

  /**
   * The constructor only stores references and calls no provider. A dependency that cannot be
   * resolved yet therefore matters only when get runs, not when the factory is created.
   */
  public LivebankInteractionTerminator_Factory(
      Provider<InteractionCallsProvider> interactionCallsProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<Observable<ExternalSessionTerminatedEvent>> externalSessionTerminatedEventStreamProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<Observable<ChannelErrorEvent>> channelErrorEventStreamProvider,
      Provider<Observable<DisplaySurveyEvent>> displaySurveyEventStreamProvider,
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<InitializingFlowController> initializationFlowControllerProvider,
      Provider<InteractionMediaTerminator> interactionMediaTerminatorProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<HoldController> holdControllerProvider,
      Provider<UpgradeController> upgradeControllerProvider,
      Provider<TransferController> transferControllerProvider,
      Provider<PresentationController> presentationControllerProvider,
      Provider<PresentationChatController> presentationChatControllerProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<InitializingComponent> initializingComponentProvider,
      Provider<PreviewCacheManager> previewCacheManagerProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<OLPComponent> olpComponentProvider, Provider<KycComponent> kycComponentProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SessionTerminator> sessionTerminatorProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<ScreenSharingComponent> screenSharingComponentProvider,
      Provider<SessionCallbackComponent> sessionCallbackComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider,
      Provider<InteractionStatsAggregator> interactionStatsAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<Boolean> isThanksScreenEnabledProvider,
      Provider<SurveyManagementComponent> surveyManagementComponentProvider) {
    // Each provider is assigned to the field of the same name, keeping the shared order that get
    // reads from.
    this.interactionCallsProvider = interactionCallsProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.safeThreadFactoryProvider = safeThreadFactoryProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.externalSessionTerminatedEventStreamProvider = externalSessionTerminatedEventStreamProvider;
    this.interactionClosingEventStreamProvider = interactionClosingEventStreamProvider;
    this.channelErrorEventStreamProvider = channelErrorEventStreamProvider;
    this.displaySurveyEventStreamProvider = displaySurveyEventStreamProvider;
    this.initializationStateProvider = initializationStateProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.initializationFlowControllerProvider = initializationFlowControllerProvider;
    this.interactionMediaTerminatorProvider = interactionMediaTerminatorProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
    this.holdControllerProvider = holdControllerProvider;
    this.upgradeControllerProvider = upgradeControllerProvider;
    this.transferControllerProvider = transferControllerProvider;
    this.presentationControllerProvider = presentationControllerProvider;
    this.presentationChatControllerProvider = presentationChatControllerProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.initializingComponentProvider = initializingComponentProvider;
    this.previewCacheManagerProvider = previewCacheManagerProvider;
    this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    this.olpComponentProvider = olpComponentProvider;
    this.kycComponentProvider = kycComponentProvider;
    this.sessionProvider = sessionProvider;
    this.sessionTerminatorProvider = sessionTerminatorProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
    this.screenSharingComponentProvider = screenSharingComponentProvider;
    this.sessionCallbackComponentProvider = sessionCallbackComponentProvider;
    this.selectiveRecordingComponentProvider = selectiveRecordingComponentProvider;
    this.interactionStatsAggregatorProvider = interactionStatsAggregatorProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.isThanksScreenEnabledProvider = isThanksScreenEnabledProvider;
    this.surveyManagementComponentProvider = surveyManagementComponentProvider;
  }

  @Override
  public LivebankInteractionTerminator get() {
    // All 37 providers are resolved left to right, then a new terminator is constructed. If one
    // provider throws, the providers before it have already been queried and no terminator is
    // returned.
    return newInstance(
        interactionCallsProvider.get(), interactionObjectProvider.get(), safeThreadFactoryProvider.get(), channelsReconnectEventsProvider.get(), externalSessionTerminatedEventStreamProvider.get(), interactionClosingEventStreamProvider.get(), channelErrorEventStreamProvider.get(), displaySurveyEventStreamProvider.get(), initializationStateProvider.get(), interactionEventAggregatorProvider.get(), interactionStateProvider.get(), interactionTypeProvider.get(), initializationFlowControllerProvider.get(), interactionMediaTerminatorProvider.get(), sessionObjectProvider.get(), applicationNavigatorGetterProvider.get(), holdControllerProvider.get(), upgradeControllerProvider.get(), transferControllerProvider.get(), presentationControllerProvider.get(), presentationChatControllerProvider.get(), conferenceComponentProvider.get(), initializingComponentProvider.get(), previewCacheManagerProvider.get(), userInactivityMonitorProvider.get(), olpComponentProvider.get(), kycComponentProvider.get(), sessionProvider.get(), sessionTerminatorProvider.get(), externalAppCommunicationApiProvider.get(), screenSharingComponentProvider.get(), sessionCallbackComponentProvider.get(), selectiveRecordingComponentProvider.get(), interactionStatsAggregatorProvider.get(), clientApplicationConfigurationProvider.get(), isThanksScreenEnabledProvider.get(), surveyManagementComponentProvider.get());
  }

  /**
   * This static entry point is equivalent to the constructor, and its parameter list must stay in
   * the same order as the constructor's.
   */
  public static LivebankInteractionTerminator_Factory create(
      Provider<InteractionCallsProvider> interactionCallsProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<Observable<ExternalSessionTerminatedEvent>> externalSessionTerminatedEventStreamProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<Observable<ChannelErrorEvent>> channelErrorEventStreamProvider,
      Provider<Observable<DisplaySurveyEvent>> displaySurveyEventStreamProvider,
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<InitializingFlowController> initializationFlowControllerProvider,
      Provider<InteractionMediaTerminator> interactionMediaTerminatorProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<HoldController> holdControllerProvider,
      Provider<UpgradeController> upgradeControllerProvider,
      Provider<TransferController> transferControllerProvider,
      Provider<PresentationController> presentationControllerProvider,
      Provider<PresentationChatController> presentationChatControllerProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<InitializingComponent> initializingComponentProvider,
      Provider<PreviewCacheManager> previewCacheManagerProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<OLPComponent> olpComponentProvider, Provider<KycComponent> kycComponentProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SessionTerminator> sessionTerminatorProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<ScreenSharingComponent> screenSharingComponentProvider,
      Provider<SessionCallbackComponent> sessionCallbackComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider,
      Provider<InteractionStatsAggregator> interactionStatsAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<Boolean> isThanksScreenEnabledProvider,
      Provider<SurveyManagementComponent> surveyManagementComponentProvider) {
    // The argument list mirrors the constructor signature one to one.
    return new LivebankInteractionTerminator_Factory(interactionCallsProvider, interactionObjectProvider, safeThreadFactoryProvider, channelsReconnectEventsProvider, externalSessionTerminatedEventStreamProvider, interactionClosingEventStreamProvider, channelErrorEventStreamProvider, displaySurveyEventStreamProvider, initializationStateProvider, interactionEventAggregatorProvider, interactionStateProvider, interactionTypeProvider, initializationFlowControllerProvider, interactionMediaTerminatorProvider, sessionObjectProvider, applicationNavigatorGetterProvider, holdControllerProvider, upgradeControllerProvider, transferControllerProvider, presentationControllerProvider, presentationChatControllerProvider, conferenceComponentProvider, initializingComponentProvider, previewCacheManagerProvider, userInactivityMonitorProvider, olpComponentProvider, kycComponentProvider, sessionProvider, sessionTerminatorProvider, externalAppCommunicationApiProvider, screenSharingComponentProvider, sessionCallbackComponentProvider, selectiveRecordingComponentProvider, interactionStatsAggregatorProvider, clientApplicationConfigurationProvider, isThanksScreenEnabledProvider, surveyManagementComponentProvider);
  }

  /**
   * This takes resolved values rather than providers, so a caller that already holds the
   * dependencies can build a terminator without a factory. Unlike the Provider<Boolean> field,
   * isThanksScreenEnabled is primitive here.
   */
  public static LivebankInteractionTerminator newInstance(
      InteractionCallsProvider interactionCalls, IInteractionObject interactionObject,
      ISafeThreadFactory safeThreadFactory,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
      Observable<ExternalSessionTerminatedEvent> externalSessionTerminatedEventStream,
      Observable<InteractionClosingEvent> interactionClosingEventStream,
      Observable<ChannelErrorEvent> channelErrorEventStream,
      Observable<DisplaySurveyEvent> displaySurveyEventStream,
      InitializationStateProvider initializationStateProvider,
      IInteractionEventAggregator interactionEventAggregator,
      InteractionStateProvider interactionState, InteractionTypeProvider interactionType,
      InitializingFlowController initializationFlowController,
      InteractionMediaTerminator interactionMediaTerminator, ISessionObject sessionObject,
      ApplicationNavigatorGetter applicationNavigatorGetter, HoldController holdController,
      UpgradeController upgradeController, TransferController transferController,
      PresentationController presentationController,
      PresentationChatController presentationChatController,
      ConferenceComponent conferenceComponent, InitializingComponent initializingComponent,
      PreviewCacheManager previewCacheManager, UserInactivityMonitor userInactivityMonitor,
      OLPComponent olpComponent, KycComponent kycComponent, SessionProvider sessionProvider,
      SessionTerminator sessionTerminator,
      ExternalAppCommunicationApi externalAppCommunicationApi,
      ScreenSharingComponent screenSharingComponent,
      SessionCallbackComponent sessionCallbackComponent,
      SelectiveRecordingComponent selectiveRecordingComponent,
      InteractionStatsAggregator interactionStatsAggregator,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      boolean isThanksScreenEnabled, SurveyManagementComponent surveyManagementComponent) {
    // Parameters go to the terminator constructor in the order received. No two parameters share a
    // type, so reordering one side without the other fails to compile instead of silently swapping
    // values.
    return new LivebankInteractionTerminator(interactionCalls, interactionObject, safeThreadFactory, channelsReconnectEventsProvider, externalSessionTerminatedEventStream, interactionClosingEventStream, channelErrorEventStream, displaySurveyEventStream, initializationStateProvider, interactionEventAggregator, interactionState, interactionType, initializationFlowController, interactionMediaTerminator, sessionObject, applicationNavigatorGetter, holdController, upgradeController, transferController, presentationController, presentationChatController, conferenceComponent, initializingComponent, previewCacheManager, userInactivityMonitor, olpComponent, kycComponent, sessionProvider, sessionTerminator, externalAppCommunicationApi, screenSharingComponent, sessionCallbackComponent, selectiveRecordingComponent, interactionStatsAggregator, clientApplicationConfigurationProvider, isThanksScreenEnabled, surveyManagementComponent);
  }
}
