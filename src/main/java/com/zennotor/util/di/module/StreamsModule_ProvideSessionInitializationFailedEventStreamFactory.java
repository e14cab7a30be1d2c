/*
 * Connects StreamsModule.provideSessionInitializationFailedEventStream to the injection graph as a
 * Factory. The caller passes the module and a Provider of the aggregator to create or to the
 * constructor. Each get() then resolves the aggregator, calls the module through the static
 * provide method and returns the stream after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideSessionInitializationFailedEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideSessionInitializationFailedEventStreamFactory implements Factory<Observable<SessionInitializationFailedEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSessionInitializationFailedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * This is the same as calling the constructor: it stores both arguments and calls neither of
   * them.
   */
  public static StreamsModule_ProvideSessionInitializationFailedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSessionInitializationFailedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<SessionInitializationFailedEvent> provideSessionInitializationFailedEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideSessionInitializationFailedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<SessionInitializationFailedEvent> get() {
    // No result is kept, so two get() calls mean two Provider lookups and two module calls.
    return provideSessionInitializationFailedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
