/*
 * Turns StreamsModule.provideInitializationLogicEventStream into a Factory: get() asks the stored
 * Provider for an InteractionEventAggregator, gives it with the stored module to the static
 * method, and returns the Observable<InitializationLogicEvent> after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.interaction.initialization.InitializationLogicEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideInitializationLogicEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideInitializationLogicEventStreamFactory implements Factory<Observable<InitializationLogicEvent>> {
  private final StreamsModule module;

  /**
   * Held as a Provider so the aggregator is requested only when get() runs, never at construction.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideInitializationLogicEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Does the same as the constructor and nothing more.
   */
  public static StreamsModule_ProvideInitializationLogicEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInitializationLogicEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so the stream can be built straight from a module and an aggregator, with no factory
   * instance.
   */
  public static Observable<InitializationLogicEvent> provideInitializationLogicEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideInitializationLogicEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<InitializationLogicEvent> get() {
    // Every call resolves the provider again; this factory keeps no stream of its own.
    return provideInitializationLogicEventStream(module, interactionEventAggregatorProvider.get());
  }
}
