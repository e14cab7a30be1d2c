/*
 * Exposes an Observable of CancelInitializationEvent obtained from StreamsModule using an
 * InteractionEventAggregator. get() pulls the aggregator from its provider and calls the static
 * provideCancelInitializationEventStream. That method asks the module for the stream and passes
 * the result through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.interaction.initialization.CancelInitializationEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideCancelInitializationEventStreamFactory implements Factory<Observable<CancelInitializationEvent>> {
  private final StreamsModule module;

  /**
   * Read only in get(), so building this factory does not resolve the aggregator.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideCancelInitializationEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideCancelInitializationEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideCancelInitializationEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<CancelInitializationEvent> provideCancelInitializationEventStream(
      StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideCancelInitializationEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<CancelInitializationEvent> get() {
    // Nothing is kept between calls; whether each get() yields the same Observable is decided by
    // the module and the aggregator's provider.
    return provideCancelInitializationEventStream(module, interactionEventAggregatorProvider.get());
  }
}
