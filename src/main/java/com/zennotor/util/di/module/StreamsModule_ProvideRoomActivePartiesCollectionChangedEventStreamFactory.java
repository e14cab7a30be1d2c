/*
 * Exposes StreamsModule.provideRoomActivePartiesCollectionChangedEventStream through the Factory
 * interface: get() resolves an InteractionEventAggregator from the held Provider, forwards it and
 * the held module to the static method, and returns the
 * Observable<RoomActivePartiesCollectionChangedEvent> after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideRoomActivePartiesCollectionChangedEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory implements Factory<Observable<RoomActivePartiesCollectionChangedEvent>> {
  private final StreamsModule module;

  /**
   * Resolved lazily; the aggregator is looked up on each get() rather than when the factory is
   * made.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static creation path that only forwards both arguments to the constructor.
   */
  public static StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so a caller that already holds an aggregator can build the stream without the provider.
   */
  public static Observable<RoomActivePartiesCollectionChangedEvent> provideRoomActivePartiesCollectionChangedEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideRoomActivePartiesCollectionChangedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<RoomActivePartiesCollectionChangedEvent> get() {
    // Every call reaches the provider and the module again, so no Observable is cached between
    // calls.
    return provideRoomActivePartiesCollectionChangedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
