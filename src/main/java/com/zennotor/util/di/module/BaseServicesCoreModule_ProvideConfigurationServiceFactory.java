/*
 * Creates a ConfigurationService from an OkHttpClient, an InteractionConfig and a Gson, each
 * pulled from a stored provider and handed to BaseServicesCoreModule.provideConfigurationService.
 * The constructor and create only keep references, and get routes through the static method
 * without caching. As a result, every call resolves the three providers and invokes the module
 * once more.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ConfigurationService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideConfigurationServiceFactory implements d_2<ConfigurationService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideConfigurationServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    // No null checks; a null provider surfaces as a NullPointerException when get reaches it.
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConfigurationService get() {
    // Evaluated left to right: OkHttpClient, then InteractionConfig, then Gson; if one throws, the
    // later ones and the module are skipped.
    return provideConfigurationService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }

  public static BaseServicesCoreModule_ProvideConfigurationServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideConfigurationServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  public static ConfigurationService provideConfigurationService(BaseServicesCoreModule instance,
      OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    // The result is passed through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideConfigurationService(okHttpClient, interactionConfig, gson));
  }
}
