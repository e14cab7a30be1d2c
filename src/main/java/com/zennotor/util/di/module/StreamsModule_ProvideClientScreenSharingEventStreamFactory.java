package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import jo.q_2;

/** Provides the stream that StreamsModule.provideClientScreenSharingEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideClientScreenSharingEventStreamFactory implements Factory<q_2<ClientScreenSharingEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideClientScreenSharingEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideClientScreenSharingEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideClientScreenSharingEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static q_2<ClientScreenSharingEvent> provideClientScreenSharingEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideClientScreenSharingEventStream(interactionEventAggregator));
  }

  @Override
  public q_2<ClientScreenSharingEvent> get() {
    return provideClientScreenSharingEventStream(module, interactionEventAggregatorProvider.get());
  }
}
