/*
 * Resolves the Observable that emits InteractionInitializationWithInitialMessageFinished values.
 * The factory keeps a StreamsModule and a Provider of InteractionEventAggregator. get() draws one
 * aggregator and routes both into the static method, which forwards to the module method of the
 * same name and returns its result after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializationWithInitialMessageFinished;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideInteractionInitializationWithInitialMessageFinishedFactory implements d_2<Observable<InteractionInitializationWithInitialMessageFinished>> {
  private final StreamsModule module;

  /**
   * The only input the module method needs. It is read lazily in get(), not when the factory is
   * built.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideInteractionInitializationWithInitialMessageFinishedFactory(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideInteractionInitializationWithInitialMessageFinishedFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInteractionInitializationWithInitialMessageFinishedFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds both arguments. The module,
   * not this class, builds the stream.
   */
  public static Observable<InteractionInitializationWithInitialMessageFinished> provideInteractionInitializationWithInitialMessageFinished(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideInteractionInitializationWithInitialMessageFinished(interactionEventAggregator));
  }

  @Override
  public Observable<InteractionInitializationWithInitialMessageFinished> get() {
    return provideInteractionInitializationWithInitialMessageFinished(module, interactionEventAggregatorProvider.get());
  }
}
