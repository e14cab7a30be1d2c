/*
 * Produces LivebankNotificationDisplayingLogic instances wired to three sources: interaction
 * state, interaction type and the session provider. The providers are kept as fields and only
 * resolved inside get(). get() then goes through newInstance, so it and direct callers share one
 * construction path.
 */
package com.zennotor.vcc.android.components.interaction.notificationstate;

import app.di8.d_2;

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;

import javax.inject.Provider;

public final class LivebankNotificationDisplayingLogic_Factory implements d_2<LivebankNotificationDisplayingLogic> {
  private final Provider<InteractionStateProvider> interactionStateProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  /**
   * SessionProvider is held as a Provider like the other two, so it is not requested until get()
   * runs.
   */
  private final Provider<SessionProvider> sessionProvider;

  public LivebankNotificationDisplayingLogic_Factory(
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<SessionProvider> sessionProvider) {
    this.interactionStateProvider = interactionStateProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LivebankNotificationDisplayingLogic get() {
    // Resolves the state, type and session providers in that order and returns a new object on
    // each call.
    return newInstance(interactionStateProvider.get(), interactionTypeProvider.get(), sessionProvider.get());
  }

  public static LivebankNotificationDisplayingLogic_Factory create(
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<SessionProvider> sessionProvider) {
    return new LivebankNotificationDisplayingLogic_Factory(interactionStateProvider, interactionTypeProvider, sessionProvider);
  }

  /**
   * Builds directly from dependencies that are already resolved, without any provider lookup.
   */
  public static LivebankNotificationDisplayingLogic newInstance(
      InteractionStateProvider interactionStateProvider,
      InteractionTypeProvider interactionTypeProvider, SessionProvider sessionProvider) {
    return new LivebankNotificationDisplayingLogic(interactionStateProvider, interactionTypeProvider, sessionProvider);
  }
}
