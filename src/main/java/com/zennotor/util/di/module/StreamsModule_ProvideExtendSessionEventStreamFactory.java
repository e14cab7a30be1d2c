/*
 * Exposes StreamsModule.provideExtendSessionEventStream as a Factory: get() resolves an
 * InteractionEventAggregator from the held Provider, forwards it and the held module to the static
 * method, and returns its Observable<ExtendSessionEvent> after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideExtendSessionEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideExtendSessionEventStreamFactory implements Factory<Observable<ExtendSessionEvent>> {
  private final StreamsModule module;

  /**
   * Resolved lazily: the aggregator is looked up on each get(), not when the factory is made.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideExtendSessionEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static creation path that just forwards both arguments to the constructor.
   */
  public static StreamsModule_ProvideExtendSessionEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideExtendSessionEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<ExtendSessionEvent> provideExtendSessionEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideExtendSessionEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ExtendSessionEvent> get() {
    // Each call runs the provider and the module method again; nothing keeps the previous stream.
    return provideExtendSessionEventStream(module, interactionEventAggregatorProvider.get());
  }
}
