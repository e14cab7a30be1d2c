/*
 * Supplies the Observable of ChannelErrorEvent for injection. On each get(), it takes an
 * InteractionEventAggregator from its provider and calls
 * StreamsModule.provideChannelErrorEventStream with it. The stream returned goes through
 * Preconditions.ensureNotNull; this class caches no result.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideChannelErrorEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideChannelErrorEventStreamFactory implements Factory<Observable<ChannelErrorEvent>> {
  private final StreamsModule module;

  /**
   * Queried on every get() rather than once at construction.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideChannelErrorEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Equivalent to the constructor, offered as a static builder.
   */
  public static StreamsModule_ProvideChannelErrorEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideChannelErrorEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static form used by get(), callable directly with an aggregator already in hand.
   */
  public static Observable<ChannelErrorEvent> provideChannelErrorEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideChannelErrorEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ChannelErrorEvent> get() {
    // Any scoping of the aggregator is decided by the provider, not by this factory.
    return provideChannelErrorEventStream(module, interactionEventAggregatorProvider.get());
  }
}
