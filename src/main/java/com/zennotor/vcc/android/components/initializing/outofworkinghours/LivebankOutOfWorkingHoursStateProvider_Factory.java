/*
 * Builds LivebankOutOfWorkingHoursStateProvider instances from a single ConfigurationRepository
 * dependency. The constructor, or create, stores the repository provider. Each get call asks that
 * provider for a repository and passes it to newInstance, which calls the target constructor.
 */
package com.zennotor.vcc.android.components.initializing.outofworkinghours;

import app.di8.d_2;

import com.zennotor.vcc.android.repository.ConfigurationRepository;

import javax.inject.Provider;

public final class LivebankOutOfWorkingHoursStateProvider_Factory implements d_2<LivebankOutOfWorkingHoursStateProvider> {
  /**
   * The repository is fetched only inside get, so it is resolved each time an instance is built,
   * not when the factory is made.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public LivebankOutOfWorkingHoursStateProvider_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public LivebankOutOfWorkingHoursStateProvider get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static LivebankOutOfWorkingHoursStateProvider_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new LivebankOutOfWorkingHoursStateProvider_Factory(configurationRepositoryProvider);
  }

  public static LivebankOutOfWorkingHoursStateProvider newInstance(
      ConfigurationRepository configurationRepository) {
    return new LivebankOutOfWorkingHoursStateProvider(configurationRepository);
  }
}
