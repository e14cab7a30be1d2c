/*
 * Resolves the OnlineLegitimationStartRequestEvent Observable. The factory pairs a StreamsModule
 * with a Provider of InteractionEventAggregator. get() reads the aggregator and hands both to the
 * static method, which calls the module's provideOnlineLegitimationStartRequestEventStream and
 * returns its result through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideOnlineLegitimationStartRequestEventStreamFactory implements d_2<Observable<OnlineLegitimationStartRequestEvent>> {
  private final StreamsModule module;

  /**
   * Read on each get(), never at construction, so the factory holds no aggregator.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideOnlineLegitimationStartRequestEventStreamFactory(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideOnlineLegitimationStartRequestEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideOnlineLegitimationStartRequestEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so callers with both arguments can skip the factory. The module owns all stream
   * construction.
   */
  public static Observable<OnlineLegitimationStartRequestEvent> provideOnlineLegitimationStartRequestEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideOnlineLegitimationStartRequestEventStream(interactionEventAggregator));
  }

  /**
   * Provider first, module second, on every call.
   */
  @Override
  public Observable<OnlineLegitimationStartRequestEvent> get() {
    return provideOnlineLegitimationStartRequestEventStream(module, interactionEventAggregatorProvider.get());
  }
}
