/*
 * Creates AuthenticationManager objects purely through the constructor, from five dependencies: a
 * client operation repository, an interaction event aggregator, providers of authentication and
 * hold events, and the interaction object. The factory keeps a javax.inject provider for each. On
 * every get() it draws one value from each and forwards them to the static newInstance, the single
 * place the constructor is called. Unlike CitiThemeManager_Factory, no field is set after
 * construction.
 */
package com.zennotor.vcc.business.authentication;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class AuthenticationManager_Factory implements Factory<AuthenticationManager> {
  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<AuthenticationEventsProvider> authenticationEventsProvider;

  private final Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider;

  /**
   * Supplies the interaction object passed as the last constructor argument, so the manager is
   * tied to whichever object this provider returns at get() time.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  public AuthenticationManager_Factory(Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<AuthenticationEventsProvider> authenticationEventsProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider, Provider<IInteractionObject> interactionObjectProvider) {
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.authenticationEventsProvider = authenticationEventsProvider;
    this.interactionHoldEventsProvider = interactionHoldEventsProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  /**
   * Providers are read in constructor argument order. Each call yields a new AuthenticationManager
   * because newInstance always uses new, so any singleton behaviour has to come from whatever
   * wraps this factory.
   */
  @Override
  public AuthenticationManager get() {
    return newInstance(
        clientOperationRepositoryProvider.get(),
        interactionEventAggregatorProvider.get(),
        authenticationEventsProvider.get(),
        interactionHoldEventsProvider.get(),
        interactionObjectProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static AuthenticationManager_Factory create(
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<AuthenticationEventsProvider> authenticationEventsProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new AuthenticationManager_Factory(
        clientOperationRepositoryProvider,
        interactionEventAggregatorProvider,
        authenticationEventsProvider,
        interactionHoldEventsProvider,
        interactionObjectProvider);
  }

  public static AuthenticationManager newInstance(
      ClientOperationRepository clientOperationRepository,
      IInteractionEventAggregator interactionEventAggregator,
      AuthenticationEventsProvider authenticationEventsProvider,
      InteractionHoldEventsProvider interactionHoldEventsProvider,
      IInteractionObject interactionObject) {
    return new AuthenticationManager(
        clientOperationRepository,
        interactionEventAggregator,
        authenticationEventsProvider,
        interactionHoldEventsProvider,
        interactionObject);
  }
}
