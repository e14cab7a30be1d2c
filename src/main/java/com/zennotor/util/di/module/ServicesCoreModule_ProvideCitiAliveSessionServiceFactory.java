/*
 * Builds a CitiAliveSessionService from an OkHttpClient, an InteractionConfig and a Gson by
 * delegating to ServicesCoreModule. get() resolves the three providers and calls the static
 * provideCitiAliveSessionService. That method runs the module method and passes its result through
 * Preconditions.ensureNotNull. Nothing is cached, so every get() repeats the whole path.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.CitiAliveSessionService;

import okhttp3.OkHttpClient;

public final class ServicesCoreModule_ProvideCitiAliveSessionServiceFactory implements Factory<CitiAliveSessionService> {
  private final ServicesCoreModule module;

  /**
   * Read only inside get(), so the HTTP client is resolved when the service is requested rather
   * than when the factory is constructed.
   */
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<InteractionConfig> interactionConfigProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public ServicesCoreModule_ProvideCitiAliveSessionServiceFactory(ServicesCoreModule module,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<InteractionConfig> interactionConfigProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ServicesCoreModule_ProvideCitiAliveSessionServiceFactory create(ServicesCoreModule module,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<InteractionConfig> interactionConfigProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new ServicesCoreModule_ProvideCitiAliveSessionServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Usable without a factory instance when the three arguments are already at hand; all three are
   * forwarded unchanged.
   */
  public static CitiAliveSessionService provideCitiAliveSessionService(ServicesCoreModule module,
      OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(module.provideCitiAliveSessionService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public CitiAliveSessionService get() {
    // Providers are asked in the order client, config, Gson, matching the module method's
    // parameters.
    return provideCitiAliveSessionService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
