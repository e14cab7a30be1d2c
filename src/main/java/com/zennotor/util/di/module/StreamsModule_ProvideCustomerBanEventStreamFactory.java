/*
 * Exposes StreamsModule.provideCustomerBanEventStream through the Factory interface; get()
 * resolves an InteractionEventAggregator from the held Provider, passes it and the held module to
 * the static method, and returns the Observable<CustomerBanEvent> after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideCustomerBanEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideCustomerBanEventStreamFactory implements Factory<Observable<CustomerBanEvent>> {
  private final StreamsModule module;

  /**
   * A Provider defers the aggregator lookup until get(); the constructor only stores it.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideCustomerBanEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideCustomerBanEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideCustomerBanEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Callable directly with a module and an aggregator, skipping both the factory instance and the
   * provider.
   */
  public static Observable<CustomerBanEvent> provideCustomerBanEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideCustomerBanEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<CustomerBanEvent> get() {
    // Each call resolves the provider and invokes the module method again; no result is kept
    // between calls.
    return provideCustomerBanEventStream(module, interactionEventAggregatorProvider.get());
  }
}
