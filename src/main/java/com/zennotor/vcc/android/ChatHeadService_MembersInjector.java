/*
 * Fills the interactionEventAggregator field of a ChatHeadService from a Provider, implementing
 * b_2<ChatHeadService>. create wraps a provider in a new injector. injectMembers calls the
 * provider's get on every call and passes the result to the static setter.
 */
package com.zennotor.vcc.android;

import Yn.b_2;

import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

public final class ChatHeadService_MembersInjector implements b_2<ChatHeadService> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public ChatHeadService_MembersInjector(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static b_2<ChatHeadService> create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new ChatHeadService_MembersInjector(interactionEventAggregatorProvider);
  }

  @Override
  public void injectMembers(ChatHeadService instance) {
    injectInteractionEventAggregator(instance, interactionEventAggregatorProvider.get());
  }

  public static void injectInteractionEventAggregator(
      ChatHeadService instance, IInteractionEventAggregator interactionEventAggregator) {
    // Assigns the package-private field directly, which works only because this class is in the
    // same package as ChatHeadService.
    instance.interactionEventAggregator = interactionEventAggregator;
  }
}
