/*
 * Supplies an IFileTransmissionConfiguration that BaseCoreModule derives from an
 * IClientApplicationConfigurationProvider. On each get(), the configuration provider is pulled
 * from its Provider and handed, with the module, to the static method. That method calls the
 * module's matching method and returns the value after Preconditions.ensureNotNull. The factory
 * caches neither the input nor the output.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_citiProdReleaseFactory implements d_2<IFileTransmissionConfiguration> {
  private final BaseCoreModule module;

  /**
   * Resolved only inside get(), so constructing the factory never calls this provider.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_citiProdReleaseFactory(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.module = module;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  @Override
  public IFileTransmissionConfiguration get() {
    return provideIFileTransmissionConfiguration$libcore_citiProdRelease(module, clientApplicationConfigurationProvider.get());
  }

  /**
   * Equivalent to the constructor; both arguments are stored as given.
   */
  public static BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_citiProdReleaseFactory create(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_citiProdReleaseFactory(module, clientApplicationConfigurationProvider);
  }

  /**
   * Takes an already-resolved configuration provider, so callers can skip the Provider step
   * entirely.
   */
  public static IFileTransmissionConfiguration provideIFileTransmissionConfiguration$libcore_citiProdRelease(
      BaseCoreModule instance,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    return Preconditions.ensureNotNull(instance.provideIFileTransmissionConfiguration$libcore_citiProdRelease(clientApplicationConfigurationProvider));
  }
}
