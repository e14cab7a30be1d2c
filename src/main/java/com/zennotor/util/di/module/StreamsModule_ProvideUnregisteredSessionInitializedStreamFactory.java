/*
 * Provides the Observable of InteractionWillNotBeCreatedEvent through
 * StreamsModule.provideUnregisteredSessionInitializedStream; the element type comes from the
 * module method's signature. get() asks the aggregator Provider, then passes the aggregator and
 * the stored module to the static provide method. The module's result is returned after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideUnregisteredSessionInitializedStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideUnregisteredSessionInitializedStreamFactory implements Factory<Observable<InteractionWillNotBeCreatedEvent>> {
  private final StreamsModule module;

  /**
   * This Provider is resolved on each get(), never in the constructor.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideUnregisteredSessionInitializedStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideUnregisteredSessionInitializedStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideUnregisteredSessionInitializedStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * This is the only place the module method is called; get() and outside callers both go through
   * it.
   */
  public static Observable<InteractionWillNotBeCreatedEvent> provideUnregisteredSessionInitializedStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideUnregisteredSessionInitializedStream(interactionEventAggregator));
  }

  @Override
  public Observable<InteractionWillNotBeCreatedEvent> get() {
    return provideUnregisteredSessionInitializedStream(module, interactionEventAggregatorProvider.get());
  }
}
