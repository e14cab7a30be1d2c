/*
 * Creates AuthorizationManager objects from three dependencies: a client operation repository, an
 * authorization events provider and an interaction hold events provider. get() pulls one value
 * from each stored javax.inject provider and forwards them in constructor order to newInstance,
 * the only place the constructor is invoked here. A change to that constructor's parameters
 * therefore needs matching edits to the fields, this factory's constructor, create and
 * newInstance.
 */
package com.zennotor.vcc.business.authentication;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.shared.events.AuthorizationEventsProvider;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;

import javax.inject.Provider;

public final class AuthorizationManager_Factory implements Factory<AuthorizationManager> {
  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  private final Provider<AuthorizationEventsProvider> authorizationEventsProvider;

  private final Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider;

  public AuthorizationManager_Factory(Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<AuthorizationEventsProvider> authorizationEventsProvider, Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider) {
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.authorizationEventsProvider = authorizationEventsProvider;
    this.interactionHoldEventsProvider = interactionHoldEventsProvider;
  }

  /**
   * Each call constructs a separate manager. Repeated calls share dependency instances only if the
   * underlying providers return the same objects.
   */
  @Override
  public AuthorizationManager get() {
    return newInstance(
        clientOperationRepositoryProvider.get(),
        authorizationEventsProvider.get(),
        interactionHoldEventsProvider.get());
  }

  public static AuthorizationManager_Factory create(
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<AuthorizationEventsProvider> authorizationEventsProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider) {
    return new AuthorizationManager_Factory(
        clientOperationRepositoryProvider, authorizationEventsProvider, interactionHoldEventsProvider);
  }

  public static AuthorizationManager newInstance(
      ClientOperationRepository clientOperationRepository,
      AuthorizationEventsProvider authorizationEventsProvider,
      InteractionHoldEventsProvider interactionHoldEventsProvider) {
    return new AuthorizationManager(clientOperationRepository, authorizationEventsProvider, interactionHoldEventsProvider);
  }
}
