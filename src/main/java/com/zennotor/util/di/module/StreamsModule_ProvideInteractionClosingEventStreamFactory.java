/*
 * Supplies the Observable of InteractionClosingEvent by pulling an InteractionEventAggregator from
 * its Provider and handing it to StreamsModule.provideInteractionClosingEventStream. Nothing is
 * cached, so each get() asks the module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideInteractionClosingEventStreamFactory implements d_2<Observable<InteractionClosingEvent>> {
  private final StreamsModule module;

  /**
   * Queried on every get(), so whether the same aggregator is reused is up to this provider, not
   * this class.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideInteractionClosingEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideInteractionClosingEventStreamFactory create(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInteractionClosingEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * The static form lets a caller that already holds a module and an aggregator get the stream
   * without building the factory. The module's result goes through Preconditions.ensureNotNull
   * before it is returned.
   */
  public static Observable<InteractionClosingEvent> provideInteractionClosingEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideInteractionClosingEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<InteractionClosingEvent> get() {
    return provideInteractionClosingEventStream(module, interactionEventAggregatorProvider.get());
  }
}
