/*
 * Exposes the OnlineLegitimationEvent Observable for injection. get() asks its Provider for an
 * InteractionEventAggregator, then the static helper passes it to
 * StreamsModule.provideOnlineLegitimationEventStream and returns the result after
 * Preconditions.ensureNotNull. Both fields are final and never reassigned.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideOnlineLegitimationEventStreamFactory implements d_2<Observable<OnlineLegitimationEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideOnlineLegitimationEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Only wraps the constructor, so either can be used.
   */
  public static StreamsModule_ProvideOnlineLegitimationEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideOnlineLegitimationEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Callable directly with a module and an aggregator when no factory is at hand.
   */
  public static Observable<OnlineLegitimationEvent> provideOnlineLegitimationEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideOnlineLegitimationEventStream(interactionEventAggregator));
  }

  /**
   * Nothing is kept between calls, so each one repeats the lookup and the module call.
   */
  @Override
  public Observable<OnlineLegitimationEvent> get() {
    return provideOnlineLegitimationEventStream(module, interactionEventAggregatorProvider.get());
  }
}
