/*
 * Builds LivebankInitializingFlowController objects from nineteen providers. They span
 * initialization state, session and interaction initializers, interaction calls, the error
 * component, navigation, chat history, external app communication, event and stats aggregation,
 * client configuration, working-hours state and startup mode. The factory only keeps the
 * providers. Each get call resolves them one by one in constructor order and passes the results to
 * newInstance, which forwards them by position to the controller constructor. One input is a flag,
 * delivered through Provider<Boolean> and unboxed to a primitive boolean on the way. Because every
 * argument is positional in the constructor, create, newInstance and get, adding or moving a
 * dependency means editing all four in step.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol;

import app.di8.Factory;

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository;
import com.zennotor.vcc.android.components.initializing.error.InitializingErrorComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionFlowProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.initializing.startupmode.StartupModeProvider;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LivebankInitializingFlowController_Factory implements Factory<LivebankInitializingFlowController> {
  /**
   * The fields are kept as unresolved providers, and nothing is cached here, so each get call
   * queries every one of them again. The same kinds of providers for initialization state and
   * session also feed LivebankAppLaunchFlow_Factory. The two built objects share an instance only
   * if those providers return the same object each time.
   */
  private final Provider<InitializationStateProvider> initializationStateProvider;

  private final Provider<SessionInitializer> sessionInitializerProvider;

  private final Provider<InteractionInitializer> interactionInitializerProvider;

  private final Provider<InteractionCallsProvider> interactionCallsProvider;

  /**
   * Typed as the InitializingErrorComponent interface, so the controller receives whatever
   * implementation this provider yields.
   */
  private final Provider<InitializingErrorComponent> initializingErrorComponentProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;

  /**
   * Feeds the controller's session source, alongside sessionFlowProvider and
   * sessionInitializerProvider, which supply separate objects.
   */
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<ChatHistoryRepository> chatHistoryRepoProvider;

  /**
   * The only primitive-valued input. get unboxes its Boolean when passing it to newInstance, so a
   * provider that returns null makes get throw NullPointerException before the controller is
   * constructed.
   */
  private final Provider<Boolean> isMultisessionCheckedInChatProvider;

  private final Provider<SessionFlowProvider> sessionFlowProvider;

  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  /**
   * Supplies the resolved interaction object. The LivebankInitializingErrorComponent factory also
   * asks for an IInteractionObject.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<InteractionStatsAggregator> interactionStatsAggregatorProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider;

  private final Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider;

  private final Provider<StartupModeProvider> startupModeProvider;

  /**
   * Stores the nineteen providers without resolving or checking them. A null provider is noticed
   * only when get dereferences it.
   */
  public LivebankInitializingFlowController_Factory(
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<SessionInitializer> sessionInitializerProvider,
      Provider<InteractionInitializer> interactionInitializerProvider,
      Provider<InteractionCallsProvider> interactionCallsProvider,
      Provider<InitializingErrorComponent> initializingErrorComponentProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<ChatHistoryRepository> chatHistoryRepoProvider,
      Provider<Boolean> isMultisessionCheckedInChatProvider,
      Provider<SessionFlowProvider> sessionFlowProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<InteractionStatsAggregator> interactionStatsAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider,
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<StartupModeProvider> startupModeProvider) {
    this.initializationStateProvider = initializationStateProvider;
    this.sessionInitializerProvider = sessionInitializerProvider;
    this.interactionInitializerProvider = interactionInitializerProvider;
    this.interactionCallsProvider = interactionCallsProvider;
    this.initializingErrorComponentProvider = initializingErrorComponentProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
    this.sessionProvider = sessionProvider;
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
    this.isMultisessionCheckedInChatProvider = isMultisessionCheckedInChatProvider;
    this.sessionFlowProvider = sessionFlowProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.interactionStatsAggregatorProvider = interactionStatsAggregatorProvider;
    this.clientAppConfigProvider = clientAppConfigProvider;
    this.outOfWorkingHoursStateProvider = outOfWorkingHoursStateProvider;
    this.startupModeProvider = startupModeProvider;
  }

  /**
   * Static equivalent of the constructor, with an identical parameter list and order.
   */
  public static LivebankInitializingFlowController_Factory create(
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<SessionInitializer> sessionInitializerProvider,
      Provider<InteractionInitializer> interactionInitializerProvider,
      Provider<InteractionCallsProvider> interactionCallsProvider,
      Provider<InitializingErrorComponent> initializingErrorComponentProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<ChatHistoryRepository> chatHistoryRepoProvider,
      Provider<Boolean> isMultisessionCheckedInChatProvider,
      Provider<SessionFlowProvider> sessionFlowProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<InteractionStatsAggregator> interactionStatsAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider,
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<StartupModeProvider> startupModeProvider) {
    return new LivebankInitializingFlowController_Factory(initializationStateProvider, sessionInitializerProvider, interactionInitializerProvider, interactionCallsProvider, initializingErrorComponentProvider, interactionTypeProvider, userInteractorProvider, applicationNavigatorGetterProvider, sessionProvider, chatHistoryRepoProvider, isMultisessionCheckedInChatProvider, sessionFlowProvider, externalAppCommunicationApiProvider, interactionObjectProvider, interactionEventAggregatorProvider, interactionStatsAggregatorProvider, clientAppConfigProvider, outOfWorkingHoursStateProvider, startupModeProvider);
  }

  /**
   * Parameters named with a Provider suffix here, such as sessionInitializerProvider or
   * chatHistoryRepoProvider, hold resolved instances, not Provider objects. The multisession flag
   * arrives as a primitive boolean, so it cannot be null at this point.
   */
  public static LivebankInitializingFlowController newInstance(
      InitializationStateProvider initializationStateProvider,
      SessionInitializer sessionInitializerProvider,
      InteractionInitializer interactionInitializerProvider,
      InteractionCallsProvider interactionCallsProvider,
      InitializingErrorComponent initializingErrorComponentProvider,
      InteractionTypeProvider interactionTypeProvider,
      UserInteractorProvider userInteractorProvider,
      ApplicationNavigatorGetter applicationNavigatorGetterProvider,
      SessionProvider sessionProvider, ChatHistoryRepository chatHistoryRepoProvider,
      boolean isMultisessionCheckedInChatProvider, SessionFlowProvider sessionFlowProvider,
      ExternalAppCommunicationApi externalAppCommunicationApiProvider,
      IInteractionObject interactionObjectProvider,
      IInteractionEventAggregator interactionEventAggregatorProvider,
      InteractionStatsAggregator interactionStatsAggregatorProvider,
      IClientApplicationConfigurationProvider clientAppConfigProvider,
      OutOfWorkingHoursStateProvider outOfWorkingHoursStateProvider,
      StartupModeProvider startupModeProvider) {
    // Forwards all nineteen arguments by position, with no wrapping, defaults or checks. The
    // controller receives exactly the objects passed in.
    return new LivebankInitializingFlowController(initializationStateProvider, sessionInitializerProvider, interactionInitializerProvider, interactionCallsProvider, initializingErrorComponentProvider, interactionTypeProvider, userInteractorProvider, applicationNavigatorGetterProvider, sessionProvider, chatHistoryRepoProvider, isMultisessionCheckedInChatProvider, sessionFlowProvider, externalAppCommunicationApiProvider, interactionObjectProvider, interactionEventAggregatorProvider, interactionStatsAggregatorProvider, clientAppConfigProvider, outOfWorkingHoursStateProvider, startupModeProvider);
  }

  @Override
  public LivebankInitializingFlowController get() {
    // initializationStateProvider.get() is evaluated first and startupModeProvider.get() last, and
    // then one controller is built. A second call repeats all nineteen lookups and returns a
    // different controller object. If, for example, the tenth lookup (chatHistoryRepoProvider)
    // throws, the remaining nine are never called. If the flag provider at eleventh place returns
    // null, unboxing throws before sessionFlowProvider is reached.
    return newInstance(initializationStateProvider.get(), sessionInitializerProvider.get(), interactionInitializerProvider.get(), interactionCallsProvider.get(), initializingErrorComponentProvider.get(), interactionTypeProvider.get(), userInteractorProvider.get(), applicationNavigatorGetterProvider.get(), sessionProvider.get(), chatHistoryRepoProvider.get(), isMultisessionCheckedInChatProvider.get(), sessionFlowProvider.get(), externalAppCommunicationApiProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), interactionStatsAggregatorProvider.get(), clientAppConfigProvider.get(), outOfWorkingHoursStateProvider.get(), startupModeProvider.get());
  }
}
