/*
 * Adapts StreamsModule.provideCustomerPartyInitializedEventStream to the Factory interface: the
 * constructor stores the module and an aggregator Provider, and get() pulls an
 * InteractionEventAggregator, hands both to the static method and returns the Observable through
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideCustomerPartyInitializedEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideCustomerPartyInitializedEventStreamFactory implements Factory<Observable<CustomerPartyInitializedEvent>> {
  /**
   * Final reference used by every get() call; the factory never creates a module of its own.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideCustomerPartyInitializedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Equivalent to the constructor; it adds no checks of its own before forwarding both arguments.
   */
  public static StreamsModule_ProvideCustomerPartyInitializedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideCustomerPartyInitializedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<CustomerPartyInitializedEvent> provideCustomerPartyInitializedEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideCustomerPartyInitializedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<CustomerPartyInitializedEvent> get() {
    // The provider is asked on every call, so nothing is cached here between calls.
    return provideCustomerPartyInitializedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
