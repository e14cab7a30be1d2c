package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import jo.q_2;

/**
 * Supplies the participant info updated event stream by delegating to StreamsModule. No built
 * stream is kept, so each get() asks the module again.
 */
public final class StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory implements d_2<q_2<ParticipantInfoUpdatedEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideParticipantInfoUpdatedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static form taking the module and an aggregator directly, for use without a factory instance.
   */
  public static q_2<ParticipantInfoUpdatedEvent> provideParticipantInfoUpdatedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideParticipantInfoUpdatedEventStream(interactionEventAggregator));
  }

  /**
   * Each call asks the provider for the aggregator, so resolution happens when the stream is
   * requested.
   */
  @Override
  public q_2<ParticipantInfoUpdatedEvent> get() {
    return provideParticipantInfoUpdatedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
