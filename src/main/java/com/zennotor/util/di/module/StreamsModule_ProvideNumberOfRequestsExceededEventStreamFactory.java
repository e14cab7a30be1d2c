/*
 * Delivers the NumberOfRequestsExceededEvent Observable. The factory stores a StreamsModule and a
 * Provider of InteractionEventAggregator at construction. get() fetches an aggregator and forwards
 * both to the static method, which calls the module's provideNumberOfRequestsExceededEventStream
 * and applies Preconditions.ensureNotNull to the result.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideNumberOfRequestsExceededEventStreamFactory implements d_2<Observable<NumberOfRequestsExceededEvent>> {
  private final StreamsModule module;

  /**
   * Held as a Provider, so building the factory performs no aggregator lookup.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideNumberOfRequestsExceededEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static alternative to the constructor with identical arguments.
   */
  public static StreamsModule_ProvideNumberOfRequestsExceededEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideNumberOfRequestsExceededEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<NumberOfRequestsExceededEvent> provideNumberOfRequestsExceededEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideNumberOfRequestsExceededEventStream(interactionEventAggregator));
  }

  /**
   * Each call makes a fresh lookup and module call; nothing is cached.
   */
  @Override
  public Observable<NumberOfRequestsExceededEvent> get() {
    return provideNumberOfRequestsExceededEventStream(module, interactionEventAggregatorProvider.get());
  }
}
