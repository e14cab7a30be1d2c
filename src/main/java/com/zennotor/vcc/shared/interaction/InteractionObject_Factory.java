/*
 * Builds InteractionObject instances for the dependency-injection framework from four providers:
 * time, text resources, interaction state and interaction type. get does not resolve them
 * directly. It passes each provider through DoubleCheck.b and hands the results to newInstance,
 * whose parameters are dagger Lazy handles, so InteractionObject receives deferred handles rather
 * than resolved values. The factory itself only stores the four providers.
 */
package com.zennotor.vcc.shared.interaction;

import dagger.Lazy;

import app.di8.DoubleCheck;
import app.di8.Factory;

import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class InteractionObject_Factory implements Factory<InteractionObject> {
  private final Provider<ITimeProvider> timeProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<InteractionStateProvider> interactionStateProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  public InteractionObject_Factory(
      Provider<ITimeProvider> timeProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider) {
    this.timeProvider = timeProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.interactionTypeProvider = interactionTypeProvider;
  }

  @Override
  public InteractionObject get() {
    // The arguments must follow newInstance's order of time, text resources, state and type; the
    // four types differ, so a swap fails to compile.
    return newInstance(
        DoubleCheck.b(timeProvider),
        DoubleCheck.b(textResourcesProvider),
        DoubleCheck.b(interactionStateProvider),
        DoubleCheck.b(interactionTypeProvider));
  }

  public static InteractionObject_Factory create(
      Provider<ITimeProvider> timeProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider) {
    return new InteractionObject_Factory(
        timeProvider, textResourcesProvider, interactionStateProvider, interactionTypeProvider);
  }

  /**
   * Code that already holds Lazy handles can build an InteractionObject here without going through
   * any Provider.
   */
  public static InteractionObject newInstance(
      Lazy<ITimeProvider> timeProvider,
      Lazy<ITextResourcesProvider> textResourcesProvider,
      Lazy<InteractionStateProvider> interactionStateProvider,
      Lazy<InteractionTypeProvider> interactionTypeProvider) {
    return new InteractionObject(
        timeProvider, textResourcesProvider, interactionStateProvider, interactionTypeProvider);
  }
}
