/*
 * Supplies HyperLinkWithImageOperationService objects by pulling an OkHttpClient, an
 * InteractionConfig and a Gson from their providers on each get(). The values go to
 * BaseServicesCoreModule.provideHyperLinkWithImageOperationService, and the result is returned
 * after Preconditions.ensureNotNull. The constructor and create store references without resolving
 * anything.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.HyperLinkWithImageOperationService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory implements Factory<HyperLinkWithImageOperationService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Records references only; no dependency is built and none is null-checked.
   */
  public BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * For callers holding the client, config and Gson already; the providers are bypassed.
   */
  public static HyperLinkWithImageOperationService provideHyperLinkWithImageOperationService(
      BaseServicesCoreModule module, OkHttpClient okHttpClient,
      InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(module.provideHyperLinkWithImageOperationService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public HyperLinkWithImageOperationService get() {
    // Each call asks the three providers again in order and calls the module again, since nothing
    // is remembered between calls.
    return provideHyperLinkWithImageOperationService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
