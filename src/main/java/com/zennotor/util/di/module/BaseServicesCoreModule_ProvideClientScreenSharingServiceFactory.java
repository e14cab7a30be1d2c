/*
 * Builds a ClientScreenSharingService by resolving an OkHttpClient, an InteractionConfig and a
 * Gson from stored providers and passing them to
 * BaseServicesCoreModule.provideClientScreenSharingService. Construction or create only stores
 * references. Resolution waits until get, which shares the static method's path and keeps no
 * result, so every call asks the three providers and the module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ClientScreenSharingService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideClientScreenSharingServiceFactory implements d_2<ClientScreenSharingService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideClientScreenSharingServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    // Stored without null checks; a null provider fails with a NullPointerException only when get
    // calls it.
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ClientScreenSharingService get() {
    // Providers are asked left to right, OkHttpClient first and Gson last; an exception from one
    // skips the rest and the module call.
    return provideClientScreenSharingService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }

  public static BaseServicesCoreModule_ProvideClientScreenSharingServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideClientScreenSharingServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  public static ClientScreenSharingService provideClientScreenSharingService(
      BaseServicesCoreModule instance, OkHttpClient okHttpClient,
      InteractionConfig interactionConfig, Gson gson) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideClientScreenSharingService(okHttpClient, interactionConfig, gson));
  }
}
