/*
 * Holds one javax.inject Provider per dependency of LivebankInteractionInitializer and turns them
 * into a new initializer on each get(). The constructor and create only store the providers. get()
 * resolves all 29 of them in field order and passes the results to newInstance, which calls the
 * initializer's constructor. newInstance can also be called directly with dependencies already in
 * hand, bypassing the providers. The factory keeps no instance of its own, so two get() calls give
 * two separate initializers; whether their dependencies are shared is up to each provider.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.interaction;

import dagger.Lazy;
import app.di8.d_2;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionCallbackComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.meeting.MeetingInfoProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationComponent;
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.feature.kyc.component.KycComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Builds a LivebankInteractionInitializer from the providers of its constructor's dependencies. */
public final class LivebankInteractionInitializer_Factory implements d_2<LivebankInteractionInitializer> {
  /**
   * All 29 fields are final and set once by the constructor. Their order matches the parameter
   * order of newInstance, and get() relies on that when it passes each resolved value by position.
   */
  private final Provider<InitializationStateProvider> initializationStateProviderProvider;
  private final Provider<InteractionStateProvider> interactionStateProviderProvider;
  private final Provider<InteractionTypeProvider> interactionTypeProviderProvider;
  private final Provider<TechnicalVerificationComponent> technicalVerificationComponentProvider;
  private final Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider;
  /**
   * This provider yields a dagger Lazy rather than the media initializer itself. get() therefore
   * hands the initializer an unresolved handle, and the InteractionMediaInitializer is built only
   * when that Lazy's get() is first called. After that, the Lazy returns the same instance.
   */
  private final Provider<Lazy<InteractionMediaInitializer>> mediaInitializerProvider;
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProviderProvider;
  private final Provider<InteractionCallsProvider> interactionCallsProviderProvider;
  /**
   * The provider gives an RxJava Observable of interaction state change events. Nothing in this
   * factory subscribes to it; the initializer receives the stream object as is.
   */
  private final Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider;
  private final Provider<UserInteractorProvider> userInteractorProviderProvider;
  private final Provider<IInteractionObject> interactionObjectProvider;
  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;
  private final Provider<HoldController> holdControllerProvider;
  private final Provider<UpgradeController> upgradeControllerProvider;
  private final Provider<TransferController> transferControllerProvider;
  private final Provider<PresentationController> presentationControllerProvider;
  private final Provider<PresentationChatController> presentationChatControllerProvider;
  private final Provider<ConferenceComponent> conferenceComponentProvider;
  private final Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProviderProvider;
  private final Provider<OLPComponent> olpComponentProvider;
  private final Provider<KycComponent> kycComponentProvider;
  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;
  private final Provider<SessionProvider> sessionProviderProvider;
  private final Provider<ScreenSharingComponent> screenSharingComponentProvider;
  private final Provider<SessionCallbackComponent> sessionCallbackComponentProvider;
  private final Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider;
  private final Provider<InteractionConfig> interactionConfigProvider;
  private final Provider<MeetingInfoProvider> meetingInfoProviderProvider;
  /**
   * Last of the dependencies, and also the last argument in the constructor, create, newInstance
   * and get(). A new dependency must go at the same position in every one of these lists.
   */
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory creates no
   * dependency. Null providers are not rejected here; they fail with a NullPointerException only
   * when get() calls them.
   */
  public LivebankInteractionInitializer_Factory(Provider<InitializationStateProvider> initializationStateProviderProvider, Provider<InteractionStateProvider> interactionStateProviderProvider, Provider<InteractionTypeProvider> interactionTypeProviderProvider, Provider<TechnicalVerificationComponent> technicalVerificationComponentProvider, Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider, Provider<Lazy<InteractionMediaInitializer>> mediaInitializerProvider, Provider<IClientApplicationConfigurationProvider> applicationConfigurationProviderProvider, Provider<InteractionCallsProvider> interactionCallsProviderProvider, Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider, Provider<UserInteractorProvider> userInteractorProviderProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<ClientOperationRepository> clientOperationRepositoryProvider, Provider<HoldController> holdControllerProvider, Provider<UpgradeController> upgradeControllerProvider, Provider<TransferController> transferControllerProvider, Provider<PresentationController> presentationControllerProvider, Provider<PresentationChatController> presentationChatControllerProvider, Provider<ConferenceComponent> conferenceComponentProvider, Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProviderProvider, Provider<OLPComponent> olpComponentProvider, Provider<KycComponent> kycComponentProvider, Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider, Provider<SessionProvider> sessionProviderProvider, Provider<ScreenSharingComponent> screenSharingComponentProvider, Provider<SessionCallbackComponent> sessionCallbackComponentProvider, Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<MeetingInfoProvider> meetingInfoProviderProvider, Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    // Each field keeps the provider itself, not its value, so every later get() call asks the
    // provider again.
    this.initializationStateProviderProvider = initializationStateProviderProvider;
    this.interactionStateProviderProvider = interactionStateProviderProvider;
    this.interactionTypeProviderProvider = interactionTypeProviderProvider;
    this.technicalVerificationComponentProvider = technicalVerificationComponentProvider;
    this.mediaAvailabilityComponentProvider = mediaAvailabilityComponentProvider;
    this.mediaInitializerProvider = mediaInitializerProvider;
    this.applicationConfigurationProviderProvider = applicationConfigurationProviderProvider;
    this.interactionCallsProviderProvider = interactionCallsProviderProvider;
    this.interactionStateChangedEventStreamProvider = interactionStateChangedEventStreamProvider;
    this.userInteractorProviderProvider = userInteractorProviderProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.holdControllerProvider = holdControllerProvider;
    this.upgradeControllerProvider = upgradeControllerProvider;
    this.transferControllerProvider = transferControllerProvider;
    this.presentationControllerProvider = presentationControllerProvider;
    this.presentationChatControllerProvider = presentationChatControllerProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.outOfWorkingHoursStateProviderProvider = outOfWorkingHoursStateProviderProvider;
    this.olpComponentProvider = olpComponentProvider;
    this.kycComponentProvider = kycComponentProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
    this.sessionProviderProvider = sessionProviderProvider;
    this.screenSharingComponentProvider = screenSharingComponentProvider;
    this.sessionCallbackComponentProvider = sessionCallbackComponentProvider;
    this.selectiveRecordingComponentProvider = selectiveRecordingComponentProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.meetingInfoProviderProvider = meetingInfoProviderProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order. It adds no
   * checks or caching and returns a new factory on every call.
   */
  public static LivebankInteractionInitializer_Factory create(Provider<InitializationStateProvider> initializationStateProviderProvider, Provider<InteractionStateProvider> interactionStateProviderProvider, Provider<InteractionTypeProvider> interactionTypeProviderProvider, Provider<TechnicalVerificationComponent> technicalVerificationComponentProvider, Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider, Provider<Lazy<InteractionMediaInitializer>> mediaInitializerProvider, Provider<IClientApplicationConfigurationProvider> applicationConfigurationProviderProvider, Provider<InteractionCallsProvider> interactionCallsProviderProvider, Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider, Provider<UserInteractorProvider> userInteractorProviderProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<ClientOperationRepository> clientOperationRepositoryProvider, Provider<HoldController> holdControllerProvider, Provider<UpgradeController> upgradeControllerProvider, Provider<TransferController> transferControllerProvider, Provider<PresentationController> presentationControllerProvider, Provider<PresentationChatController> presentationChatControllerProvider, Provider<ConferenceComponent> conferenceComponentProvider, Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProviderProvider, Provider<OLPComponent> olpComponentProvider, Provider<KycComponent> kycComponentProvider, Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider, Provider<SessionProvider> sessionProviderProvider, Provider<ScreenSharingComponent> screenSharingComponentProvider, Provider<SessionCallbackComponent> sessionCallbackComponentProvider, Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<MeetingInfoProvider> meetingInfoProviderProvider, Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    // Every provider has a different element type, so passing two arguments in the wrong order
    // here is caught by the compiler.
    return new LivebankInteractionInitializer_Factory(initializationStateProviderProvider, interactionStateProviderProvider, interactionTypeProviderProvider, technicalVerificationComponentProvider, mediaAvailabilityComponentProvider, mediaInitializerProvider, applicationConfigurationProviderProvider, interactionCallsProviderProvider, interactionStateChangedEventStreamProvider, userInteractorProviderProvider, interactionObjectProvider, clientOperationRepositoryProvider, holdControllerProvider, upgradeControllerProvider, transferControllerProvider, presentationControllerProvider, presentationChatControllerProvider, conferenceComponentProvider, outOfWorkingHoursStateProviderProvider, olpComponentProvider, kycComponentProvider, applicationNavigatorGetterProvider, sessionProviderProvider, screenSharingComponentProvider, sessionCallbackComponentProvider, selectiveRecordingComponentProvider, interactionConfigProvider, meetingInfoProviderProvider, interactionEventAggregatorProvider);
  }

  /**
   * Builds the initializer from already-resolved dependencies with a plain constructor call. It
   * performs no injection of its own and can create an initializer by hand, given the same 29
   * arguments in the same order.
   */
  public static LivebankInteractionInitializer newInstance(InitializationStateProvider initializationStateProvider, InteractionStateProvider interactionStateProvider, InteractionTypeProvider interactionTypeProvider, TechnicalVerificationComponent technicalVerificationComponent, InteractionMediaAvailabilityComponent mediaAvailabilityComponent, Lazy<InteractionMediaInitializer> mediaInitializer, IClientApplicationConfigurationProvider applicationConfigurationProvider, InteractionCallsProvider interactionCallsProvider, Observable<InteractionStateChangedEvent> interactionStateChangedEventStream, UserInteractorProvider userInteractorProvider, IInteractionObject interactionObject, ClientOperationRepository clientOperationRepository, HoldController holdController, UpgradeController upgradeController, TransferController transferController, PresentationController presentationController, PresentationChatController presentationChatController, ConferenceComponent conferenceComponent, OutOfWorkingHoursStateProvider outOfWorkingHoursStateProvider, OLPComponent olpComponent, KycComponent kycComponent, ApplicationNavigatorGetter applicationNavigatorGetter, SessionProvider sessionProvider, ScreenSharingComponent screenSharingComponent, SessionCallbackComponent sessionCallbackComponent, SelectiveRecordingComponent selectiveRecordingComponent, InteractionConfig interactionConfig, MeetingInfoProvider meetingInfoProvider, IInteractionEventAggregator interactionEventAggregator) {
    // Always a new object: nothing is cached, and mediaInitializer is passed on as the unresolved
    // Lazy handle.
    return new LivebankInteractionInitializer(initializationStateProvider, interactionStateProvider, interactionTypeProvider, technicalVerificationComponent, mediaAvailabilityComponent, mediaInitializer, applicationConfigurationProvider, interactionCallsProvider, interactionStateChangedEventStream, userInteractorProvider, interactionObject, clientOperationRepository, holdController, upgradeController, transferController, presentationController, presentationChatController, conferenceComponent, outOfWorkingHoursStateProvider, olpComponent, kycComponent, applicationNavigatorGetter, sessionProvider, screenSharingComponent, sessionCallbackComponent, selectiveRecordingComponent, interactionConfig, meetingInfoProvider, interactionEventAggregator);
  }

  /**
   * Each call builds a separate LivebankInteractionInitializer. A caller that needs one shared
   * instance has to keep the first result itself.
   */
  @Override
  public LivebankInteractionInitializer get() {
    // Java evaluates the arguments left to right, so the providers are resolved in field order,
    // from the initialization state provider to the event aggregator. If one throws, the providers
    // after it are never called and no initializer is created; values already produced by the
    // earlier providers are not used.
    return newInstance(initializationStateProviderProvider.get(), interactionStateProviderProvider.get(), interactionTypeProviderProvider.get(), technicalVerificationComponentProvider.get(), mediaAvailabilityComponentProvider.get(), mediaInitializerProvider.get(), applicationConfigurationProviderProvider.get(), interactionCallsProviderProvider.get(), interactionStateChangedEventStreamProvider.get(), userInteractorProviderProvider.get(), interactionObjectProvider.get(), clientOperationRepositoryProvider.get(), holdControllerProvider.get(), upgradeControllerProvider.get(), transferControllerProvider.get(), presentationControllerProvider.get(), presentationChatControllerProvider.get(), conferenceComponentProvider.get(), outOfWorkingHoursStateProviderProvider.get(), olpComponentProvider.get(), kycComponentProvider.get(), applicationNavigatorGetterProvider.get(), sessionProviderProvider.get(), screenSharingComponentProvider.get(), sessionCallbackComponentProvider.get(), selectiveRecordingComponentProvider.get(), interactionConfigProvider.get(), meetingInfoProviderProvider.get(), interactionEventAggregatorProvider.get());
  }
}
