/*
 * Builds a VccClientSessionService on request by resolving an OkHttpClient, an InteractionConfig
 * and a Gson from their providers and handing them to
 * BaseServicesCoreModule.provideVccClientSessionService. The constructor and create only keep
 * references, and get() resolves them and delegates to the static provideVccClientSessionService.
 * That way the provider path and a direct call with ready values share one return check.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.VccClientSessionService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideVccClientSessionServiceFactory implements 
    d_2<VccClientSessionService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideVccClientSessionServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    // Stores references without calling any provider, so nothing is resolved until get().
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideVccClientSessionServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideVccClientSessionServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. The module's result goes
   * through Preconditions.ensureNotNull before return.
   */
  public static VccClientSessionService provideVccClientSessionService(BaseServicesCoreModule instance, OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    // Dependencies reach the module method in the order received; nothing else is constructed.
    return Preconditions.ensureNotNull(instance.provideVccClientSessionService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public VccClientSessionService get() {
    // The three providers are called left to right on every call with no caching here, so instance
    // reuse is decided by the module and the providers.
    return provideVccClientSessionService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
