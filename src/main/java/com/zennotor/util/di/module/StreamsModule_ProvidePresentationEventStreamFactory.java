/*
 * Adapts StreamsModule.providePresentationEventStream to the Factory interface: the module and an
 * aggregator Provider are kept from construction, and get() pulls an InteractionEventAggregator,
 * passes both to the static method and returns the Observable after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.providePresentationEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvidePresentationEventStreamFactory implements Factory<Observable<PresentationEvent>> {
  /**
   * Shared by every get() call and never replaced, since it is final.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvidePresentationEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvidePresentationEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvidePresentationEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Lets a caller that already has an aggregator skip the provider and the factory instance.
   */
  public static Observable<PresentationEvent> providePresentationEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.providePresentationEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<PresentationEvent> get() {
    // Provider and module method both run on each call; the factory stores no stream.
    return providePresentationEventStream(module, interactionEventAggregatorProvider.get());
  }
}
