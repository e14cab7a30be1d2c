/*
 * Builds the Observable of SessionExpiredEvent for the injection graph from a StreamsModule and a
 * Provider of the InteractionEventAggregator. Construction does no work. get() fetches the
 * aggregator, calls the module method through the static helper and returns its result after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideSessionExpiredEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideSessionExpiredEventStreamFactory implements Factory<Observable<SessionExpiredEvent>> {
  /**
   * This is the module instance whose provideSessionExpiredEventStream builds the stream; it is
   * fixed for the factory's whole life.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSessionExpiredEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSessionExpiredEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSessionExpiredEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * get() and any caller holding both arguments share this method, so the module call and its
   * ensureNotNull step are written only once.
   */
  public static Observable<SessionExpiredEvent> provideSessionExpiredEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideSessionExpiredEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<SessionExpiredEvent> get() {
    return provideSessionExpiredEventStream(module, interactionEventAggregatorProvider.get());
  }
}
