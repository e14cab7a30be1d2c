/*
 * Builds a TimeSynchronizationService on request from an OkHttpClient, an InteractionConfig and a
 * Gson taken from providers, passing them to
 * BaseServicesCoreModule.provideTimeSynchronizationService. The constructor and create store
 * references only. get() resolves the three dependencies and delegates to the static
 * provideTimeSynchronizationService, so direct callers and the provider path share one return
 * check.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.TimeSynchronizationService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory implements 
    d_2<TimeSynchronizationService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    // References are stored without calling any provider, so no HTTP client, config or Gson is
    // requested at construction time.
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold the HTTP client, config and Gson. The module's
   * result goes through Preconditions.ensureNotNull first.
   */
  public static TimeSynchronizationService provideTimeSynchronizationService(BaseServicesCoreModule instance, OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    // The three values reach the module in the order given; this method builds nothing else.
    return Preconditions.ensureNotNull(instance.provideTimeSynchronizationService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public TimeSynchronizationService get() {
    // The providers are read left to right on every call with no caching here, so each call's
    // instance reuse depends on the module and the providers.
    return provideTimeSynchronizationService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
