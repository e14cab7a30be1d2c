/*
 * Builds LivebankSessionInitializationNetworking from five collaborators: the client session
 * repository, the InteractionConfig, client system info, client application configuration and the
 * ConfigurationRepository. Each one is held behind a javax.inject Provider and resolved only when
 * get runs. get forwards the five values by position to newInstance and from there to the
 * constructor. create and the public constructor both just capture the providers.
 */
package com.zennotor.vcc.android.components.initializing.networking;

import app.di8.Factory;

import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.ConfigurationRepository;
import com.zennotor.vcc.android.repository.VccClientSessionRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;

import javax.inject.Provider;

public final class LivebankSessionInitializationNetworking_Factory implements Factory<LivebankSessionInitializationNetworking> {
  private final Provider<VccClientSessionRepository> vccClientSessionRepositoryProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  /**
   * Although its name ends in Provider, the value this field yields is itself an
   * IClientSystemInfoProvider, and the same holds for applicationConfigurationProvider below. get
   * calls get once on each javax.inject wrapper and passes the inner object along.
   */
  private final Provider<IClientSystemInfoProvider> clientSystemInfoProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public LivebankSessionInitializationNetworking_Factory(
      Provider<VccClientSessionRepository> vccClientSessionRepositoryProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IClientSystemInfoProvider> clientSystemInfoProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.vccClientSessionRepositoryProvider = vccClientSessionRepositoryProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.clientSystemInfoProvider = clientSystemInfoProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static LivebankSessionInitializationNetworking_Factory create(
      Provider<VccClientSessionRepository> vccClientSessionRepositoryProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IClientSystemInfoProvider> clientSystemInfoProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new LivebankSessionInitializationNetworking_Factory(vccClientSessionRepositoryProvider, interactionConfigProvider, clientSystemInfoProvider, applicationConfigurationProvider, configurationRepositoryProvider);
  }

  /**
   * get calls this, and code that already holds the five resolved values can call it directly.
   * Each call constructs a new networking object.
   */
  public static LivebankSessionInitializationNetworking newInstance(
      VccClientSessionRepository vccClientSessionRepository,
      InteractionConfig interactionConfig,
      IClientSystemInfoProvider clientSystemInfoProvider,
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      ConfigurationRepository configurationRepository) {
    return new LivebankSessionInitializationNetworking(vccClientSessionRepository, interactionConfig, clientSystemInfoProvider, applicationConfigurationProvider, configurationRepository);
  }

  @Override
  public LivebankSessionInitializationNetworking get() {
    // The providers are queried left to right in constructor order. If any of them throws, the
    // call stops before the later providers run and before any object is built.
    return newInstance(vccClientSessionRepositoryProvider.get(), interactionConfigProvider.get(), clientSystemInfoProvider.get(), applicationConfigurationProvider.get(), configurationRepositoryProvider.get());
  }
}
