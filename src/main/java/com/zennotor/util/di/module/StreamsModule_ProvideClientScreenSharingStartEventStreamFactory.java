/*
 * Bridges StreamsModule.provideClientScreenSharingStartEventStream to the Factory interface: get()
 * asks the stored Provider for an InteractionEventAggregator, hands it with the stored module to
 * the static provide method, and returns the resulting Observable after it passes through
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingStartEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideClientScreenSharingStartEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideClientScreenSharingStartEventStreamFactory implements Factory<Observable<ClientScreenSharingStartEvent>> {
  private final StreamsModule module;

  /**
   * Kept as a Provider rather than an aggregator, so the constructor requests nothing and an
   * aggregator is obtained only when get() runs.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideClientScreenSharingStartEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideClientScreenSharingStartEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideClientScreenSharingStartEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so that a caller already holding an aggregator can build the stream without a factory
   * instance.
   */
  public static Observable<ClientScreenSharingStartEvent> provideClientScreenSharingStartEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideClientScreenSharingStartEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ClientScreenSharingStartEvent> get() {
    // Nothing is cached: each call asks the provider again and reruns the module method.
    return provideClientScreenSharingStartEventStream(module, interactionEventAggregatorProvider.get());
  }
}
