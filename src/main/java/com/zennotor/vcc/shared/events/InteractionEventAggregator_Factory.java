/*
 * Builds interaction event aggregators in two steps. newInstance calls the no-argument
 * constructor. Then the members injector's static method stores the interaction object into the
 * instance's field.
 */
package com.zennotor.vcc.shared.events;

import app.di8.Factory;

import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class InteractionEventAggregator_Factory implements Factory<InteractionEventAggregator> {
  private final Provider<IInteractionObject> interactionObjectProvider;

  public InteractionEventAggregator_Factory(
      Provider<IInteractionObject> interactionObjectProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
  }

  @Override
  public InteractionEventAggregator get() {
    // Construction must come before injection, because the field can only be set on an existing
    // instance.
    InteractionEventAggregator instance = newInstance();
    InteractionEventAggregator_MembersInjector.injectInteractionObject(instance, interactionObjectProvider.get());
    return instance;
  }

  public static InteractionEventAggregator_Factory create(
      Provider<IInteractionObject> interactionObjectProvider) {
    return new InteractionEventAggregator_Factory(interactionObjectProvider);
  }

  /**
   * The instance returned here has no interaction object assigned by this code; only get() sets
   * it.
   */
  public static InteractionEventAggregator newInstance() {
    return new InteractionEventAggregator();
  }
}
