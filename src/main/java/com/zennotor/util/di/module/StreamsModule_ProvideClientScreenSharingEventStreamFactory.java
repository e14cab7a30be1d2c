/*
 * Supplies the Observable of ClientScreenSharingEvent for injection. Each get() obtains an
 * InteractionEventAggregator from the provider and calls
 * StreamsModule.provideClientScreenSharingEventStream with it. The returned stream passes through
 * Preconditions.ensureNotNull. No result is cached here.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideClientScreenSharingEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideClientScreenSharingEventStreamFactory implements Factory<Observable<ClientScreenSharingEvent>> {
  private final StreamsModule module;

  /**
   * Asked for an aggregator on each get(), not at construction time.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideClientScreenSharingEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Builds the factory from the module and the provider, just as the constructor does.
   */
  public static StreamsModule_ProvideClientScreenSharingEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideClientScreenSharingEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static form for callers that already hold an aggregator and need no Provider.
   */
  public static Observable<ClientScreenSharingEvent> provideClientScreenSharingEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideClientScreenSharingEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ClientScreenSharingEvent> get() {
    // Repeated calls reach the module again each time, with whatever aggregator the provider
    // returns then.
    return provideClientScreenSharingEventStream(module, interactionEventAggregatorProvider.get());
  }
}
