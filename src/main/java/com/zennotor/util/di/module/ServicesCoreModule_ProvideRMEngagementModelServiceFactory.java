/*
 * Builds an RMEngagementModelService from an OkHttpClient, an InteractionConfig and a Gson by
 * delegating to ServicesCoreModule. get() resolves the three providers and passes the values to
 * the static provideRMEngagementModelService. That method calls the module and runs the result
 * through Preconditions.ensureNotNull. No instance is kept, so each get() goes through the full
 * path again.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.RMEngagementModelService;

import okhttp3.OkHttpClient;

public final class ServicesCoreModule_ProvideRMEngagementModelServiceFactory implements Factory<RMEngagementModelService> {
  private final ServicesCoreModule module;

  /**
   * Read only in get(), so the client is obtained when the service is requested, not when the
   * factory is built.
   */
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<InteractionConfig> interactionConfigProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public ServicesCoreModule_ProvideRMEngagementModelServiceFactory(ServicesCoreModule module,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<InteractionConfig> interactionConfigProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ServicesCoreModule_ProvideRMEngagementModelServiceFactory create(ServicesCoreModule module,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<InteractionConfig> interactionConfigProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new ServicesCoreModule_ProvideRMEngagementModelServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Callable without a factory when the client, config and Gson are already available; they are
   * forwarded unchanged.
   */
  public static RMEngagementModelService provideRMEngagementModelService(ServicesCoreModule module,
      OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(module.provideRMEngagementModelService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public RMEngagementModelService get() {
    // Providers are queried in the order client, config, Gson, which is the module method's
    // parameter order.
    return provideRMEngagementModelService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
