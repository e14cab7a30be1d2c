/*
 * Adapts StreamsModule.provideExternalSessionTerminatedEventStream to the Factory interface: the
 * constructor keeps the module and an aggregator Provider, and each get() pulls an
 * InteractionEventAggregator, hands both to the static method and returns the Observable after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideExternalSessionTerminatedEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideExternalSessionTerminatedEventStreamFactory implements Factory<Observable<ExternalSessionTerminatedEvent>> {
  /**
   * The one module used for every get() call; final, so it stays fixed after construction.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideExternalSessionTerminatedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideExternalSessionTerminatedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideExternalSessionTerminatedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Usable without a factory when a caller already holds both the module and an aggregator.
   */
  public static Observable<ExternalSessionTerminatedEvent> provideExternalSessionTerminatedEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideExternalSessionTerminatedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ExternalSessionTerminatedEvent> get() {
    // The provider is queried anew on each call and the module method rerun, so no stream is
    // cached here.
    return provideExternalSessionTerminatedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
