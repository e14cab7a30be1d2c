/*
 * Wraps StreamsModule.provideInteractionBeginTransferEventStream as a Factory: the module and an
 * aggregator Provider are stored at construction, and each get() fetches an
 * InteractionEventAggregator, passes both to the static method and returns the Observable after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideInteractionBeginTransferEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideInteractionBeginTransferEventStreamFactory implements Factory<Observable<InteractionBeginTransferEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Stores references only; the provider is not called and no stream is built here.
   */
  public StreamsModule_ProvideInteractionBeginTransferEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideInteractionBeginTransferEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInteractionBeginTransferEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so a caller holding a module and an aggregator can build the stream without this
   * factory.
   */
  public static Observable<InteractionBeginTransferEvent> provideInteractionBeginTransferEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideInteractionBeginTransferEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<InteractionBeginTransferEvent> get() {
    // No stream is kept: each call gets an aggregator from the provider and reruns the module
    // method.
    return provideInteractionBeginTransferEventStream(module, interactionEventAggregatorProvider.get());
  }
}
