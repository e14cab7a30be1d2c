/*
 * Builds the InteractionCreationFailedEvent stream on demand. get() reads an
 * InteractionEventAggregator from its Provider, then the static helper passes the module and
 * aggregator to StreamsModule.provideInteractionCreationFailedEventStream. Both fields are final
 * and set once at construction.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideInteractionCreationFailedEventStreamFactory implements d_2<Observable<InteractionCreationFailedEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideInteractionCreationFailedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static counterpart to the constructor that does no more than call it, so either path stores
   * the same two references.
   */
  public static StreamsModule_ProvideInteractionCreationFailedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInteractionCreationFailedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<InteractionCreationFailedEvent> provideInteractionCreationFailedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideInteractionCreationFailedEventStream(interactionEventAggregator));
  }

  /**
   * Calls the provider first and then the module, on every invocation. Nothing is kept between
   * calls.
   */
  @Override
  public Observable<InteractionCreationFailedEvent> get() {
    return provideInteractionCreationFailedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
