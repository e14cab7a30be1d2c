/*
 * Provides the KnowYourCustomerEvent Observable. get() pulls an InteractionEventAggregator from
 * the Provider and passes it, with the stored StreamsModule, to the static helper. That helper
 * calls provideKnowYourCustomerEventStream on the module and returns the result through
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideKnowYourCustomerEventStreamFactory implements d_2<Observable<KnowYourCustomerEvent>> {
  private final StreamsModule module;

  /**
   * Shared input for the module method, resolved lazily on each call.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideKnowYourCustomerEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Equivalent to calling the constructor directly with the same two arguments.
   */
  public static StreamsModule_ProvideKnowYourCustomerEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideKnowYourCustomerEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<KnowYourCustomerEvent> provideKnowYourCustomerEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideKnowYourCustomerEventStream(interactionEventAggregator));
  }

  /**
   * No memoisation: repeated calls repeat both the provider lookup and the module call.
   */
  @Override
  public Observable<KnowYourCustomerEvent> get() {
    return provideKnowYourCustomerEventStream(module, interactionEventAggregatorProvider.get());
  }
}
