/*
 * Exposes the InteractionInitializedEvent Observable as an injectable value. Each get() takes the
 * current InteractionEventAggregator from the Provider and lets
 * StreamsModule.provideInteractionInitializedEventStream derive the stream from it. The result
 * passes through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideInteractionInitializedEventStreamFactory implements d_2<Observable<InteractionInitializedEvent>> {
  private final StreamsModule module;

  /**
   * Kept as a Provider rather than an aggregator, so the lookup is deferred until a stream is
   * requested.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideInteractionInitializedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideInteractionInitializedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInteractionInitializedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Takes the module as an explicit argument so it can be called statically. It adds nothing
   * beyond the delegation and the ensureNotNull step.
   */
  public static Observable<InteractionInitializedEvent> provideInteractionInitializedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideInteractionInitializedEventStream(interactionEventAggregator));
  }

  /**
   * No caching: two get() calls make two provider lookups and two module calls.
   */
  @Override
  public Observable<InteractionInitializedEvent> get() {
    return provideInteractionInitializedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
