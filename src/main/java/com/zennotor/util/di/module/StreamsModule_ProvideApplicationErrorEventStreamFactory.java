/*
 * Exposes an Observable of ApplicationErrorEvent obtained from StreamsModule using an
 * InteractionEventAggregator. get() resolves the aggregator from its provider and calls the static
 * provideApplicationErrorEventStream. That method asks the module for the stream and passes it
 * through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideApplicationErrorEventStreamFactory implements Factory<Observable<ApplicationErrorEvent>> {
  private final StreamsModule module;

  /**
   * Queried on every get(), so the aggregator is looked up when the stream is requested.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideApplicationErrorEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideApplicationErrorEventStreamFactory create(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideApplicationErrorEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<ApplicationErrorEvent> provideApplicationErrorEventStream(
      StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideApplicationErrorEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ApplicationErrorEvent> get() {
    // No Observable is cached here; whether repeated calls share one stream depends on the module
    // and the aggregator's provider.
    return provideApplicationErrorEventStream(module, interactionEventAggregatorProvider.get());
  }
}
