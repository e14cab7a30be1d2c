package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.InteractionSummaryService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies an InteractionSummaryService by delegating to the module. The result is not kept, so
 * each get() goes back to the module.
 */
public final class BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory implements d_2<InteractionSummaryService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The three providers are resolved anew on each call, in argument order.
   */
  @Override
  public InteractionSummaryService get() {
    return provideInteractionSummaryService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }

  public static BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Static entry for callers holding the resolved OkHttpClient, InteractionConfig and Gson,
   * bypassing the providers.
   */
  public static InteractionSummaryService provideInteractionSummaryService(
      BaseServicesCoreModule instance, OkHttpClient okHttpClient,
      InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(instance.provideInteractionSummaryService(okHttpClient, interactionConfig, gson));
  }
}
