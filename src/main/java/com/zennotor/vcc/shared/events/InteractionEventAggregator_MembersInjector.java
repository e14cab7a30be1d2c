/*
 * Sets the interaction object on an existing event aggregator by writing straight into its field.
 * injectMembers reads the value from the stored provider once per call. The static
 * injectInteractionObject does the write, and the factory also calls it.
 */
package com.zennotor.vcc.shared.events;

import dagger.MembersInjector;

import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class InteractionEventAggregator_MembersInjector implements MembersInjector<InteractionEventAggregator> {
  private final Provider<IInteractionObject> interactionObjectProvider;

  public InteractionEventAggregator_MembersInjector(
      Provider<IInteractionObject> interactionObjectProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
  }

  @Override
  public void injectMembers(InteractionEventAggregator instance) {
    injectInteractionObject(instance, interactionObjectProvider.get());
  }

  public static MembersInjector<InteractionEventAggregator> create(
      Provider<IInteractionObject> interactionObjectProvider) {
    return new InteractionEventAggregator_MembersInjector(interactionObjectProvider);
  }

  /**
   * Direct field access from this package means the field must not be private.
   */
  public static void injectInteractionObject(InteractionEventAggregator instance,
      IInteractionObject interactionObject) {
    instance.interactionObject = interactionObject;
  }
}
