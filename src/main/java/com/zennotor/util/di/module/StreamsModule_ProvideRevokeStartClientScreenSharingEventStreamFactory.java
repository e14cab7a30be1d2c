/*
 * Wraps StreamsModule.provideRevokeStartClientScreenSharingEventStream as a Factory: the
 * constructor stores the module and an aggregator Provider, and each get() fetches an
 * InteractionEventAggregator, passes both to the static method and returns the resulting
 * Observable after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.screensharing.RevokeStartClientScreenSharingEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideRevokeStartClientScreenSharingEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideRevokeStartClientScreenSharingEventStreamFactory implements Factory<Observable<RevokeStartClientScreenSharingEvent>> {
  /**
   * The single module every get() call goes through; final, so fixed after construction.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Stores both arguments only; no aggregator is fetched and no stream is built until get().
   */
  public StreamsModule_ProvideRevokeStartClientScreenSharingEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideRevokeStartClientScreenSharingEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideRevokeStartClientScreenSharingEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Usable without a factory instance when a module and an aggregator are already at hand.
   */
  public static Observable<RevokeStartClientScreenSharingEvent> provideRevokeStartClientScreenSharingEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideRevokeStartClientScreenSharingEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<RevokeStartClientScreenSharingEvent> get() {
    // The provider and the module method run again on every call; no stream is kept here.
    return provideRevokeStartClientScreenSharingEventStream(module, interactionEventAggregatorProvider.get());
  }
}
