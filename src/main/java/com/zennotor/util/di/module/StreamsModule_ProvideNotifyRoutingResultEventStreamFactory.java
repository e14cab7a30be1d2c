/*
 * Makes the NotifyRoutingResultEvent Observable available through get(). get() takes an
 * InteractionEventAggregator from its Provider and delegates to
 * StreamsModule.provideNotifyRoutingResultEventStream through the static helper. The module's
 * return value is passed through Preconditions.ensureNotNull before the caller sees it.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideNotifyRoutingResultEventStreamFactory implements d_2<Observable<NotifyRoutingResultEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideNotifyRoutingResultEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideNotifyRoutingResultEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideNotifyRoutingResultEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so it can be invoked with any module and aggregator, without a factory. It holds no
   * state of its own.
   */
  public static Observable<NotifyRoutingResultEvent> provideNotifyRoutingResultEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideNotifyRoutingResultEventStream(interactionEventAggregator));
  }

  /**
   * The aggregator lookup runs first because its result is the module method's sole argument.
   */
  @Override
  public Observable<NotifyRoutingResultEvent> get() {
    return provideNotifyRoutingResultEventStream(module, interactionEventAggregatorProvider.get());
  }
}
