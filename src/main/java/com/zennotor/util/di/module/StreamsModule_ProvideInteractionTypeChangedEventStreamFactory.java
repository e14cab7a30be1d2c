/*
 * Supplies the InteractionTypeChangedEvent stream. get() reads an InteractionEventAggregator from
 * the injected Provider, and the static helper asks StreamsModule to turn it into the Observable,
 * passing that through Preconditions.ensureNotNull. The module and provider are final and fixed
 * when the factory is created.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideInteractionTypeChangedEventStreamFactory implements d_2<Observable<InteractionTypeChangedEvent>> {
  private final StreamsModule module;

  /**
   * Read once per get(). The factory holds on to the provider, never to an aggregator.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideInteractionTypeChangedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideInteractionTypeChangedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInteractionTypeChangedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Callable on its own with any module and aggregator pair. All stream logic sits in the module
   * method.
   */
  public static Observable<InteractionTypeChangedEvent> provideInteractionTypeChangedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideInteractionTypeChangedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<InteractionTypeChangedEvent> get() {
    return provideInteractionTypeChangedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
