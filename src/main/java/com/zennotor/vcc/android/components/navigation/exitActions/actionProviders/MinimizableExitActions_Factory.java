/*
 * Builds a MinimizableExitActions from eight injected providers. The constructor, or the static
 * create, only stores the providers. Each call to get resolves every provider once, in declared
 * order, and passes the values to newInstance. newInstance calls the MinimizableExitActions
 * constructor with the same argument order. Nothing is cached here, so every get returns a new
 * MinimizableExitActions, and newInstance can also be called directly with values that are already
 * resolved.
 */
package com.zennotor.vcc.android.components.navigation.exitActions.actionProviders;

import app.di8.Factory;

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator;
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

/**
 * Implementing Factory lets any holder of a Factory<MinimizableExitActions> build instances on
 * demand without knowing the eight dependencies.
 */
public final class MinimizableExitActions_Factory implements Factory<MinimizableExitActions> {
  /**
   * Each field holds a provider rather than a value, so a dependency is resolved only when get
   * runs, not when the factory is built.
   */
  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;

  private final Provider<InteractionTerminator> interactionTerminatorProvider;

  private final Provider<InteractionMediaTerminator> interactionMediaTerminatorProvider;

  /**
   * Resolved again on every get, so each new MinimizableExitActions receives whatever interaction
   * object this provider returns at that moment.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<SessionTerminator> sessionTerminatorProvider;

  /**
   * The field and parameter names drop the Provider suffix of the type: this supplies an
   * IClientApplicationConfigurationProvider, which newInstance receives as
   * applicationConfiguration.
   */
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  /**
   * Stores the providers without calling any of them, so building the factory fetches no
   * dependency.
   */
  public MinimizableExitActions_Factory(
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<InteractionTerminator> interactionTerminatorProvider,
      Provider<InteractionMediaTerminator> interactionMediaTerminatorProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<SessionTerminator> sessionTerminatorProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    this.navigatorProvider = navigatorProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
    this.interactionTerminatorProvider = interactionTerminatorProvider;
    this.interactionMediaTerminatorProvider = interactionMediaTerminatorProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.sessionTerminatorProvider = sessionTerminatorProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same arguments in the same order.
   * Each call returns a separate factory that shares no state with other factories.
   */
  public static MinimizableExitActions_Factory create(
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<InteractionTerminator> interactionTerminatorProvider,
      Provider<InteractionMediaTerminator> interactionMediaTerminatorProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<SessionTerminator> sessionTerminatorProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    return new MinimizableExitActions_Factory(navigatorProvider, applicationNavigatorGetterProvider, interactionTerminatorProvider, interactionMediaTerminatorProvider, interactionObjectProvider, sessionTerminatorProvider, applicationConfigurationProvider, externalAppCommunicationApiProvider);
  }

  /**
   * Works from values that are already resolved, so it needs no provider at all. Its parameter
   * order matches the MinimizableExitActions constructor one to one.
   */
  public static MinimizableExitActions newInstance(InteractionNavigatorProvider navigatorProvider,
      ApplicationNavigatorGetter applicationNavigatorGetter,
      InteractionTerminator interactionTerminator,
      InteractionMediaTerminator interactionMediaTerminator,
      IInteractionObject interactionObject, SessionTerminator sessionTerminator,
      IClientApplicationConfigurationProvider applicationConfiguration,
      ExternalAppCommunicationApi externalAppCommunicationApi) {
    return new MinimizableExitActions(navigatorProvider, applicationNavigatorGetter, interactionTerminator, interactionMediaTerminator, interactionObject, sessionTerminator, applicationConfiguration, externalAppCommunicationApi);
  }

  @Override
  public MinimizableExitActions get() {
    return newInstance(navigatorProvider.get(), applicationNavigatorGetterProvider.get(), interactionTerminatorProvider.get(), interactionMediaTerminatorProvider.get(), interactionObjectProvider.get(), sessionTerminatorProvider.get(), applicationConfigurationProvider.get(), externalAppCommunicationApiProvider.get());
  }
}
