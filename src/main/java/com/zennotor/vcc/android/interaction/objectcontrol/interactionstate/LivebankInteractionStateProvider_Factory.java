/*
 * Builds LivebankInteractionStateProvider objects from an injected supplier of the interaction
 * event aggregator. create wraps the supplier in a factory, and get pulls an aggregator from it
 * and hands it to newInstance. newInstance constructs the provider directly, so callers that
 * already hold an aggregator can skip the supplier.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactionstate;

import app.di8.d_2;

import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

public final class LivebankInteractionStateProvider_Factory implements d_2<LivebankInteractionStateProvider> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public LivebankInteractionStateProvider_Factory(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static LivebankInteractionStateProvider_Factory create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new LivebankInteractionStateProvider_Factory(interactionEventAggregatorProvider);
  }

  public static LivebankInteractionStateProvider newInstance(
      IInteractionEventAggregator interactionEventAggregator) {
    return new LivebankInteractionStateProvider(interactionEventAggregator);
  }

  /**
   * Each call constructs a new state provider; whether the aggregator is shared between them
   * depends on the supplier.
   */
  @Override
  public LivebankInteractionStateProvider get() {
    return newInstance(interactionEventAggregatorProvider.get());
  }
}
