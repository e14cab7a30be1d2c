/*
 * Produces a MediaService from an OkHttpClient, the InteractionConfig and a Gson via
 * BaseServicesCoreModule.provideMediaService. The constructor or create stores the module and
 * three providers. get() resolves those providers and hands the values to the static
 * provideMediaService, which returns the module's result after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.MediaService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideMediaServiceFactory implements d_2<MediaService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideMediaServiceFactory(BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideMediaServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideMediaServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Serves callers that already hold the client, config and Gson; it forwards them in the same
   * order and only adds the ensureNotNull wrap.
   */
  public static MediaService provideMediaService(BaseServicesCoreModule module,
      OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(module.provideMediaService(okHttpClient, interactionConfig, gson));
  }

  /**
   * Pulls client, config and Gson from their providers in that order on each call and invokes the
   * module anew, since no result is stored.
   */
  @Override
  public MediaService get() {
    return provideMediaService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
