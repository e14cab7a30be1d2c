/*
 * Turns StreamsModule.provideSecondInteractionConnectedEventStream into a Factory: get() asks the
 * stored Provider for an InteractionEventAggregator, gives it with the stored module to the static
 * method, and returns the Observable<SecondInteractionConnectedEvent> after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideSecondInteractionConnectedEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideSecondInteractionConnectedEventStreamFactory implements Factory<Observable<SecondInteractionConnectedEvent>> {
  private final StreamsModule module;

  /**
   * Held as a Provider, so the aggregator is requested only when get() runs and never in the
   * constructor.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSecondInteractionConnectedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Same effect as the constructor; both arguments are forwarded as given.
   */
  public static StreamsModule_ProvideSecondInteractionConnectedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSecondInteractionConnectedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so callers already holding a module and an aggregator can skip the factory and the
   * provider.
   */
  public static Observable<SecondInteractionConnectedEvent> provideSecondInteractionConnectedEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideSecondInteractionConnectedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<SecondInteractionConnectedEvent> get() {
    // Each call resolves the provider again and reruns the module method; nothing is cached.
    return provideSecondInteractionConnectedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
