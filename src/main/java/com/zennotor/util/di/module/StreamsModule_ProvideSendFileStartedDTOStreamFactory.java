/*
 * Wraps one StreamsModule method as a Factory so the injection graph can ask for the Observable of
 * SendFileStartedDtoEvent. get() takes the aggregator from its Provider and passes it, with the
 * stored module, to the static provide method. That method calls the module and runs the result
 * through Preconditions.ensureNotNull. Nothing is cached, so each get() calls the module again.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideSendFileStartedDTOStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideSendFileStartedDTOStreamFactory implements Factory<Observable<SendFileStartedDtoEvent>> {
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSendFileStartedDTOStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSendFileStartedDTOStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSendFileStartedDTOStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * This works without a factory instance, and get() goes through it too, so both paths share the
   * same Preconditions.ensureNotNull step.
   */
  public static Observable<SendFileStartedDtoEvent> provideSendFileStartedDTOStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideSendFileStartedDTOStream(interactionEventAggregator));
  }

  @Override
  public Observable<SendFileStartedDtoEvent> get() {
    // The aggregator is fetched here rather than in the constructor, so it is resolved only when a
    // stream is asked for.
    return provideSendFileStartedDTOStream(module, interactionEventAggregatorProvider.get());
  }
}
