/*
 * Supplies WaitForNotificationEventFactory instances through d_2. The constructor or create stores
 * the aggregator Provider, and get() resolves it and hands the value to newInstance. create only
 * forwards to the constructor, and newInstance lets a caller that already holds an aggregator skip
 * the Provider.
 */
package com.zennotor.vcc.shared.business;

import app.di8.d_2;

import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

public final class WaitForNotificationEventFactory_Factory implements d_2<WaitForNotificationEventFactory> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public WaitForNotificationEventFactory_Factory(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static WaitForNotificationEventFactory_Factory create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new WaitForNotificationEventFactory_Factory(interactionEventAggregatorProvider);
  }

  public static WaitForNotificationEventFactory newInstance(
      IInteractionEventAggregator interactionEventAggregator) {
    return new WaitForNotificationEventFactory(interactionEventAggregator);
  }

  @Override
  public WaitForNotificationEventFactory get() {
    // The Provider is queried again on every call and a new object is built, so this class caches
    // nothing.
    return newInstance(interactionEventAggregatorProvider.get());
  }
}
