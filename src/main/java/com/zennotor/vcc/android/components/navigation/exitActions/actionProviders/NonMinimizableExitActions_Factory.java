/*
 * Builds a NonMinimizableExitActions from four injected providers: the interaction navigator, the
 * application navigator getter, the interaction terminator and the session terminator. The factory
 * holds only the providers. Each get resolves them in field order and hands the values to
 * newInstance, which calls the NonMinimizableExitActions constructor. Compared with
 * MinimizableExitActions_Factory, no media terminator, interaction object, configuration or
 * external app communication is passed in.
 */
package com.zennotor.vcc.android.components.navigation.exitActions.actionProviders;

import app.di8.Factory;

import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator;
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;

import javax.inject.Provider;

public final class NonMinimizableExitActions_Factory implements Factory<NonMinimizableExitActions> {
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;

  private final Provider<InteractionTerminator> interactionTerminatorProvider;

  private final Provider<SessionTerminator> sessionTerminatorProvider;

  /**
   * Keeps the four providers unresolved, so nothing is fetched until get is called.
   */
  public NonMinimizableExitActions_Factory(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<InteractionTerminator> interactionTerminatorProvider,
      Provider<SessionTerminator> sessionTerminatorProvider) {
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
    this.interactionTerminatorProvider = interactionTerminatorProvider;
    this.sessionTerminatorProvider = sessionTerminatorProvider;
  }

  public static NonMinimizableExitActions_Factory create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<InteractionTerminator> interactionTerminatorProvider,
      Provider<SessionTerminator> sessionTerminatorProvider) {
    return new NonMinimizableExitActions_Factory(interactionNavigatorProvider, applicationNavigatorGetterProvider, interactionTerminatorProvider, sessionTerminatorProvider);
  }

  /**
   * Builds directly from four resolved values, with parameters in the same order as the
   * NonMinimizableExitActions constructor.
   */
  public static NonMinimizableExitActions newInstance(
      InteractionNavigatorProvider interactionNavigatorProvider,
      ApplicationNavigatorGetter applicationNavigatorGetter,
      InteractionTerminator interactionTerminator, SessionTerminator sessionTerminator) {
    return new NonMinimizableExitActions(interactionNavigatorProvider, applicationNavigatorGetter, interactionTerminator, sessionTerminator);
  }

  @Override
  public NonMinimizableExitActions get() {
    return newInstance(interactionNavigatorProvider.get(), applicationNavigatorGetterProvider.get(), interactionTerminatorProvider.get(), sessionTerminatorProvider.get());
  }
}
