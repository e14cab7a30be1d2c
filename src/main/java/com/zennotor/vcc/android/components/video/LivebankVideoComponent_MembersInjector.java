/*
 * Sets the interactionEventAggregator field of an existing LivebankVideoComponent, either through
 * the MembersInjector interface method injectMembers, which pulls a value from its stored
 * provider, or through a static helper that takes the value directly. The video component factory
 * uses the static helper right after constructing each instance.
 */
package com.zennotor.vcc.android.components.video;

import dagger.MembersInjector;

import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

public final class LivebankVideoComponent_MembersInjector implements MembersInjector<LivebankVideoComponent> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public LivebankVideoComponent_MembersInjector(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Declared to return the Dagger MembersInjector interface rather than this concrete class, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<LivebankVideoComponent> create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new LivebankVideoComponent_MembersInjector(interactionEventAggregatorProvider);
  }

  @Override
  public void injectMembers(LivebankVideoComponent instance) {
    // Asks the provider for an aggregator on each call, so injecting the same instance twice
    // overwrites the field with whatever the provider returns the second time.
    injectInteractionEventAggregator(instance, interactionEventAggregatorProvider.get());
  }

  public static void injectInteractionEventAggregator(LivebankVideoComponent instance,
      IInteractionEventAggregator interactionEventAggregator) {
    // This is a direct field write, so the field must not be private and must be visible from this
    // package. A null argument is stored as is.
    instance.interactionEventAggregator = interactionEventAggregator;
  }
}
