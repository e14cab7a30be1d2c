/*
 * Supplies the Observable of CheckPendingMessagesEvent for injection. Its get() fetches an
 * InteractionEventAggregator from the provider and passes it to
 * StreamsModule.provideCheckPendingMessagesEventStream. The module's result then goes through
 * Preconditions.ensureNotNull before it is returned. No value is kept between calls.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.interaction.initialization.CheckPendingMessagesEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideCheckPendingMessagesEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideCheckPendingMessagesEventStreamFactory implements Factory<Observable<CheckPendingMessagesEvent>> {
  private final StreamsModule module;

  /**
   * Consulted each time get() runs; construction only stores the reference.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideCheckPendingMessagesEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static builder with the same effect as the constructor.
   */
  public static StreamsModule_ProvideCheckPendingMessagesEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideCheckPendingMessagesEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static variant that skips the Provider when an aggregator is already available.
   */
  public static Observable<CheckPendingMessagesEvent> provideCheckPendingMessagesEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideCheckPendingMessagesEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<CheckPendingMessagesEvent> get() {
    // A new module call happens on every get(), so repeated calls do not share a cached stream
    // here.
    return provideCheckPendingMessagesEventStream(module, interactionEventAggregatorProvider.get());
  }
}
