/*
 * Supplies LivebankAvatarServiceProxy objects built from three repositories: client operations,
 * customer avatars and avatars. The providers are stored at construction. Each get() resolves all
 * three and hands them to newInstance, which calls the proxy's constructor, so every call returns
 * a new proxy.
 */
package com.zennotor.vcc.shared.interaction.avatars;

import app.di8.d_2;

import com.zennotor.vcc.android.repository.AvatarsRepository;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.repository.CustomerAvatarRepository;

import javax.inject.Provider;

public final class LivebankAvatarServiceProxy_Factory implements d_2<LivebankAvatarServiceProxy> {
  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  private final Provider<CustomerAvatarRepository> customerAvatarRepositoryProvider;

  private final Provider<AvatarsRepository> avatarsRepositoryProvider;

  public LivebankAvatarServiceProxy_Factory(
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<CustomerAvatarRepository> customerAvatarRepositoryProvider,
      Provider<AvatarsRepository> avatarsRepositoryProvider) {
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.customerAvatarRepositoryProvider = customerAvatarRepositoryProvider;
    this.avatarsRepositoryProvider = avatarsRepositoryProvider;
  }

  public static LivebankAvatarServiceProxy_Factory create(
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<CustomerAvatarRepository> customerAvatarRepositoryProvider,
      Provider<AvatarsRepository> avatarsRepositoryProvider) {
    return new LivebankAvatarServiceProxy_Factory(clientOperationRepositoryProvider, customerAvatarRepositoryProvider, avatarsRepositoryProvider);
  }

  /**
   * Builds a proxy directly when the three repositories are already at hand, without going through
   * providers.
   */
  public static LivebankAvatarServiceProxy newInstance(
      ClientOperationRepository clientOperationRepository,
      CustomerAvatarRepository customerAvatarRepository, AvatarsRepository avatarsRepository) {
    return new LivebankAvatarServiceProxy(clientOperationRepository, customerAvatarRepository, avatarsRepository);
  }

  /**
   * Resolves the repositories in the order client operation, customer avatar, avatars, which
   * matches the proxy constructor's parameter order.
   */
  @Override
  public LivebankAvatarServiceProxy get() {
    return newInstance(clientOperationRepositoryProvider.get(), customerAvatarRepositoryProvider.get(), avatarsRepositoryProvider.get());
  }
}
