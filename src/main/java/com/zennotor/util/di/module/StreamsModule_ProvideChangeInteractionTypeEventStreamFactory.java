/*
 * Exposes an Observable of ChangeInteractionTypeEvent that StreamsModule derives from an
 * InteractionEventAggregator. get() resolves the aggregator from its provider and calls the static
 * provideChangeInteractionTypeEventStream. That method requests the stream from the module and
 * passes it through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideChangeInteractionTypeEventStreamFactory implements Factory<Observable<ChangeInteractionTypeEvent>> {
  private final StreamsModule module;

  /**
   * Looked up on every get() rather than at construction, so the aggregator is resolved at request
   * time.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideChangeInteractionTypeEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideChangeInteractionTypeEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideChangeInteractionTypeEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<ChangeInteractionTypeEvent> provideChangeInteractionTypeEventStream(
      StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideChangeInteractionTypeEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ChangeInteractionTypeEvent> get() {
    // The factory stores no stream, so each call repeats the provider lookup and the module call;
    // sharing of one Observable depends on those.
    return provideChangeInteractionTypeEventStream(module, interactionEventAggregatorProvider.get());
  }
}
