/*
 * Wraps StreamsModule.provideSelectiveRecordingStateEventStream as a Factory: the constructor
 * keeps the module and an aggregator Provider, and each get() fetches an
 * InteractionEventAggregator, passes both to the static method and returns the Observable after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingStateEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideSelectiveRecordingStateEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideSelectiveRecordingStateEventStreamFactory implements Factory<Observable<SelectiveRecordingStateEvent>> {
  /**
   * The module every get() call uses; final, so it stays fixed after construction.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Stores both arguments only; no aggregator is fetched until get().
   */
  public StreamsModule_ProvideSelectiveRecordingStateEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSelectiveRecordingStateEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSelectiveRecordingStateEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Callable without a factory instance once a module and an aggregator are at hand.
   */
  public static Observable<SelectiveRecordingStateEvent> provideSelectiveRecordingStateEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideSelectiveRecordingStateEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<SelectiveRecordingStateEvent> get() {
    // The provider and the module method run on each call, so this factory caches no stream.
    return provideSelectiveRecordingStateEventStream(module, interactionEventAggregatorProvider.get());
  }
}
