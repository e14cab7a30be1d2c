/*
 * Builds a DeploymentSpecificSettingsProvider typed to CitiDeploymentSpecificClientSettings by
 * passing one ClientApplicationConfigurationProvider, taken from a javax.inject provider, to
 * CoreModule.provideCitiSpecificClientSettings$libcore_citiProdRelease. The constructor and create
 * only store references. get() resolves the single dependency and delegates to the static method,
 * so both entry points share one return check.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;

import javax.inject.Provider;

public final class CoreModule_ProvideCitiSpecificClientSettings$libcore_citiProdReleaseFactory implements 
    d_2<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> {
  private final CoreModule module;

  /**
   * The only dependency. It is set once in the constructor and read only in get(), once per call.
   */
  private final Provider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public CoreModule_ProvideCitiSpecificClientSettings$libcore_citiProdReleaseFactory(
      CoreModule module,
      Provider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    // Stores references only; the configuration provider is not asked for a value until get().
    this.module = module;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static CoreModule_ProvideCitiSpecificClientSettings$libcore_citiProdReleaseFactory create(
      CoreModule module,
      Provider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new CoreModule_ProvideCitiSpecificClientSettings$libcore_citiProdReleaseFactory(module, clientApplicationConfigurationProvider);
  }

  /**
   * Static path for callers that already hold a ClientApplicationConfigurationProvider. The
   * module's result goes through Preconditions.ensureNotNull before it is returned.
   */
  public static DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> provideCitiSpecificClientSettings$libcore_citiProdRelease(CoreModule instance, ClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    // The module receives the configuration provider as is; this wrapper does no other work.
    return Preconditions.ensureNotNull(instance.provideCitiSpecificClientSettings$libcore_citiProdRelease(clientApplicationConfigurationProvider));
  }

  @Override
  public DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> get() {
    // The configuration is requested afresh on every call and nothing is cached here, so reuse of
    // the returned settings provider depends on the module and the provider.
    return provideCitiSpecificClientSettings$libcore_citiProdRelease(module, clientApplicationConfigurationProvider.get());
  }
}
