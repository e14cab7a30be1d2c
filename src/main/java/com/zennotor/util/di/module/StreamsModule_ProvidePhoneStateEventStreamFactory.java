/*
 * Exposes StreamsModule.providePhoneStateEventStream through the Factory interface: get() resolves
 * an InteractionEventAggregator from the held Provider, hands it and the held module to the static
 * method, and returns the Observable<PhoneStateEvent> after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.providePhoneStateEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvidePhoneStateEventStreamFactory implements Factory<Observable<PhoneStateEvent>> {
  private final StreamsModule module;

  /**
   * Not resolved in the constructor; its get() is called only from this factory's get().
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvidePhoneStateEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static creation path that only forwards both arguments to the constructor.
   */
  public static StreamsModule_ProvidePhoneStateEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvidePhoneStateEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Callable without a factory instance once a module and an aggregator are at hand.
   */
  public static Observable<PhoneStateEvent> providePhoneStateEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.providePhoneStateEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<PhoneStateEvent> get() {
    // Each call asks the provider and the module again, so nothing here is cached.
    return providePhoneStateEventStream(module, interactionEventAggregatorProvider.get());
  }
}
