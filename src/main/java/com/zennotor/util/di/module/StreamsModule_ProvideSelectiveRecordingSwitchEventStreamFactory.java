/*
 * Exposes StreamsModule.provideSelectiveRecordingSwitchEventStream through the Factory interface:
 * get() resolves an InteractionEventAggregator from the held Provider, forwards it and the held
 * module to the static method, and returns the Observable<SelectiveRecordingSwitchEvent> after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideSelectiveRecordingSwitchEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory implements Factory<Observable<SelectiveRecordingSwitchEvent>> {
  private final StreamsModule module;

  /**
   * Resolved lazily; the aggregator is looked up on each get(), not when the factory is built.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static creation path that only forwards both arguments to the constructor.
   */
  public static StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSelectiveRecordingSwitchEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so the stream can be built directly from a module and an aggregator, skipping the
   * provider.
   */
  public static Observable<SelectiveRecordingSwitchEvent> provideSelectiveRecordingSwitchEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideSelectiveRecordingSwitchEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<SelectiveRecordingSwitchEvent> get() {
    // Each call reaches the provider and the module method again; no Observable is kept between
    // calls.
    return provideSelectiveRecordingSwitchEventStream(module, interactionEventAggregatorProvider.get());
  }
}
