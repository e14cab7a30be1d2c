/*
 * Wraps StreamsModule.provideConsultantFileEventStream as a Factory: the module and an aggregator
 * Provider are fixed at construction, and each get() fetches an InteractionEventAggregator, feeds
 * both to the static method and returns the Observable it yields after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.files.ConsultantFileEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideConsultantFileEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideConsultantFileEventStreamFactory implements Factory<Observable<ConsultantFileEvent>> {
  /**
   * Shared by every get() call; final, so it cannot be swapped after construction.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideConsultantFileEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static creation path that only forwards both arguments to the constructor.
   */
  public static StreamsModule_ProvideConsultantFileEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideConsultantFileEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<ConsultantFileEvent> provideConsultantFileEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideConsultantFileEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ConsultantFileEvent> get() {
    // The aggregator is taken from the provider on every call and the module method runs again
    // each time; no Observable is stored here.
    return provideConsultantFileEventStream(module, interactionEventAggregatorProvider.get());
  }
}
