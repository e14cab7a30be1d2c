/*
 * Hands out the InteractionStateChangedEvent Observable, which StreamsModule builds from an
 * InteractionEventAggregator. get() resolves the aggregator through its Provider, then calls the
 * static helper. The helper checks the module call's result with Preconditions.ensureNotNull
 * before returning it.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideInteractionStateChangedEventStreamFactory implements d_2<Observable<InteractionStateChangedEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideInteractionStateChangedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Has the same effect as the public constructor. It is a static entry point and keeps no
   * registry of factories.
   */
  public static StreamsModule_ProvideInteractionStateChangedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInteractionStateChangedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<InteractionStateChangedEvent> provideInteractionStateChangedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideInteractionStateChangedEventStream(interactionEventAggregator));
  }

  /**
   * The provider is read before the module is invoked, since the aggregator is the module method's
   * argument.
   */
  @Override
  public Observable<InteractionStateChangedEvent> get() {
    return provideInteractionStateChangedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
