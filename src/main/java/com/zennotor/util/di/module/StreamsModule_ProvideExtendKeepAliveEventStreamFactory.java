/*
 * Wraps StreamsModule.provideExtendKeepAliveEventStream behind the Factory interface: the module
 * and an aggregator Provider are kept from construction, and each get() fetches an
 * InteractionEventAggregator, passes both to the static method and returns the resulting
 * Observable after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideExtendKeepAliveEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideExtendKeepAliveEventStreamFactory implements Factory<Observable<ExtendKeepAliveEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Only stores its arguments; no aggregator is requested and no stream is built until get().
   */
  public StreamsModule_ProvideExtendKeepAliveEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideExtendKeepAliveEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideExtendKeepAliveEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Takes an aggregator directly, so a caller can skip the provider and the factory instance
   * altogether.
   */
  public static Observable<ExtendKeepAliveEvent> provideExtendKeepAliveEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideExtendKeepAliveEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ExtendKeepAliveEvent> get() {
    // Calls the provider and then the module on every invocation; the stream is not cached.
    return provideExtendKeepAliveEventStream(module, interactionEventAggregatorProvider.get());
  }
}
