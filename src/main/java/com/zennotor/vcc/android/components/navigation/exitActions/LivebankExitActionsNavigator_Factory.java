/*
 * Builds LivebankExitActionsNavigator from seven providers: application configuration, interaction
 * navigation, the session, exit actions, interaction state, the concrete InteractionObject and an
 * external-app communication API. None of them is touched when the factory is created. get()
 * resolves all seven in declaration order and passes them to newInstance, the single call site of
 * the navigator's constructor. Adding or reordering a dependency needs matching changes in the
 * fields, the constructor, create, get and newInstance.
 */
package com.zennotor.vcc.android.components.navigation.exitActions;

import app.di8.d_2;

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.InteractionObject;

import javax.inject.Provider;

public final class LivebankExitActionsNavigator_Factory implements d_2<LivebankExitActionsNavigator> {
  /**
   * Wraps an IClientApplicationConfigurationProvider, which is only obtained when get() runs.
   */
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<ExitActionsProvider> exitActionsProvider;

  private final Provider<InteractionStateProvider> interactionStateProvider;

  /**
   * The networking factory takes the IInteractionObject interface, but this factory asks for the
   * concrete InteractionObject type, so its provider must supply that exact class.
   */
  private final Provider<InteractionObject> interactionObjectProvider;

  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  public LivebankExitActionsNavigator_Factory(
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<ExitActionsProvider> exitActionsProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionObject> interactionObjectProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.exitActionsProvider = exitActionsProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
  }

  @Override
  public LivebankExitActionsNavigator get() {
    // Seven provider lookups happen on every call, left to right. A failure in any one stops
    // construction and skips the lookups after it.
    return newInstance(applicationConfigurationProvider.get(), navigatorProvider.get(), sessionProvider.get(), exitActionsProvider.get(), interactionStateProvider.get(), interactionObjectProvider.get(), externalAppCommunicationApiProvider.get());
  }

  /**
   * Only stores the seven providers; nothing is resolved until get().
   */
  public static LivebankExitActionsNavigator_Factory create(
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<ExitActionsProvider> exitActionsProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionObject> interactionObjectProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    return new LivebankExitActionsNavigator_Factory(applicationConfigurationProvider, navigatorProvider, sessionProvider, exitActionsProvider, interactionStateProvider, interactionObjectProvider, externalAppCommunicationApiProvider);
  }

  /**
   * Accepts dependencies that are already resolved, in constructor order. Here navigatorProvider
   * is an InteractionNavigatorProvider object, not a javax.inject.Provider.
   */
  public static LivebankExitActionsNavigator newInstance(
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      InteractionNavigatorProvider navigatorProvider, SessionProvider sessionProvider,
      ExitActionsProvider exitActionsProvider, InteractionStateProvider interactionStateProvider,
      InteractionObject interactionObject,
      ExternalAppCommunicationApi externalAppCommunicationApi) {
    return new LivebankExitActionsNavigator(applicationConfigurationProvider, navigatorProvider, sessionProvider, exitActionsProvider, interactionStateProvider, interactionObject, externalAppCommunicationApi);
  }
}
