/*
 * Yields a CryptoKeysService by resolving an OkHttpClient, an InteractionConfig and a Gson from
 * stored providers and handing them to BaseServicesCoreModule.provideCryptoKeysService. Nothing is
 * resolved when the factory is built. get runs through the static method with no caching, so each
 * call queries all three providers and the module anew.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.CryptoKeysService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideCryptoKeysServiceFactory implements d_2<CryptoKeysService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideCryptoKeysServiceFactory(BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    // Assigned without null checks; a null provider shows up as a NullPointerException once get
    // calls it.
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CryptoKeysService get() {
    // Order is OkHttpClient, InteractionConfig, Gson; an exception from one provider means later
    // providers and the module are not called.
    return provideCryptoKeysService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }

  public static BaseServicesCoreModule_ProvideCryptoKeysServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideCryptoKeysServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  public static CryptoKeysService provideCryptoKeysService(BaseServicesCoreModule instance,
      OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideCryptoKeysService(okHttpClient, interactionConfig, gson));
  }
}
