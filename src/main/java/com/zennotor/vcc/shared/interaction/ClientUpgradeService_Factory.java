/*
 * Builds ClientUpgradeService instances for the dependency-injection framework from a provider of
 * InteractionOperationsRepository. create wraps the provider, and get pulls a repository from it
 * on each call and hands it to newInstance. Code that already holds a repository can call
 * newInstance directly.
 */
package com.zennotor.vcc.shared.interaction;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.InteractionOperationsRepository;

import javax.inject.Provider;

public final class ClientUpgradeService_Factory implements Factory<ClientUpgradeService> {
  private final Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider;

  public ClientUpgradeService_Factory(
      Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider) {
    this.interactionOperationsRepositoryProvider = interactionOperationsRepositoryProvider;
  }

  @Override
  public ClientUpgradeService get() {
    return newInstance(interactionOperationsRepositoryProvider.get());
  }

  public static ClientUpgradeService_Factory create(
      Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider) {
    return new ClientUpgradeService_Factory(interactionOperationsRepositoryProvider);
  }

  public static ClientUpgradeService newInstance(InteractionOperationsRepository repository) {
    return new ClientUpgradeService(repository);
  }
}
