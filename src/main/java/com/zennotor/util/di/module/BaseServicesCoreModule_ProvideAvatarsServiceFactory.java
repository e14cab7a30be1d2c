/*
 * Produces an AvatarsService from a held BaseServicesCoreModule using an OkHttpClient, an
 * InteractionConfig and a Gson instance, each taken from its Provider only inside get(). The
 * static provideAvatarsService forwards these to the module and returns the result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.AvatarsService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideAvatarsServiceFactory implements Factory<AvatarsService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * No provider is invoked here, so the factory can be built before the HTTP client, config or
   * Gson instance exists.
   */
  public BaseServicesCoreModule_ProvideAvatarsServiceFactory(
      BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider
  ) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideAvatarsServiceFactory create(
      BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider
  ) {
    return new BaseServicesCoreModule_ProvideAvatarsServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  public static AvatarsService provideAvatarsService(
      BaseServicesCoreModule instance,
      OkHttpClient okHttpClient,
      InteractionConfig interactionConfig,
      Gson gson
  ) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvatarsService(okHttpClient, interactionConfig, gson));
  }

  /**
   * The providers are queried left to right, client, then config, then Gson. Each call reaches the
   * module afresh because nothing is stored.
   */
  @Override
  public AvatarsService get() {
    return provideAvatarsService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
