/*
 * Provides the ParticipantInfoUpdatedEvent Observable. Each get() pulls an
 * InteractionEventAggregator from the injected Provider and lets the static helper call
 * StreamsModule.provideParticipantInfoUpdatedEventStream with it. The module's result is returned
 * after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory implements d_2<Observable<ParticipantInfoUpdatedEvent>> {
  private final StreamsModule module;

  /**
   * The only dependency the module method takes. It is looked up lazily rather than when the
   * factory is built.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<ParticipantInfoUpdatedEvent> provideParticipantInfoUpdatedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideParticipantInfoUpdatedEventStream(interactionEventAggregator));
  }

  /**
   * Two calls mean two lookups and two module calls; no stream is stored here.
   */
  @Override
  public Observable<ParticipantInfoUpdatedEvent> get() {
    return provideParticipantInfoUpdatedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
