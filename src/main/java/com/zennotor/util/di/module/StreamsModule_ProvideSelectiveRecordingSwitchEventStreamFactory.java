package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import jo.q_2;

/** Provides the stream that StreamsModule.provideSelectiveRecordingSwitchEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory implements Factory<q_2<SelectiveRecordingSwitchEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static q_2<SelectiveRecordingSwitchEvent> provideSelectiveRecordingSwitchEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideSelectiveRecordingSwitchEventStream(interactionEventAggregator));
  }

  @Override
  public q_2<SelectiveRecordingSwitchEvent> get() {
    return provideSelectiveRecordingSwitchEventStream(module, interactionEventAggregatorProvider.get());
  }
}
