/*
 * Builds an InteractionOperationsService on demand from an OkHttpClient, an InteractionConfig and
 * a Gson instance, and leaves the actual construction to BaseServicesCoreModule. The constructor
 * or create stores the module and three providers once. Each get() then pulls a fresh value from
 * every provider and routes them through the static provideInteractionOperationsService, which
 * calls the module and passes its result to Preconditions.ensureNotNull. Nothing is cached here,
 * so whether callers share one service depends on the module and the providers.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.InteractionOperationsService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory implements d_2<InteractionOperationsService> {
  /**
   * The module whose provideInteractionOperationsService does the building; if it is null, nothing
   * fails until get() runs, and then the call on it throws a NullPointerException.
   */
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public InteractionOperationsService get() {
    // Java evaluates these arguments left to right, so the client is fetched before the config and
    // the Gson; if the config provider throws, the Gson provider and the module are never reached.
    return provideInteractionOperationsService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }

  public static BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Static so code that already holds the three dependencies can build the service without a
   * factory instance; it checks none of its arguments and only forwards them to the module.
   */
  public static InteractionOperationsService provideInteractionOperationsService(
      BaseServicesCoreModule instance, OkHttpClient okHttpClient,
      InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(instance.provideInteractionOperationsService(okHttpClient, interactionConfig, gson));
  }
}
