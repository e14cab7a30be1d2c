package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.InteractionService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideInteractionServiceFactory implements d_2<InteractionService> {
  /**
   * Holds the module whose method performs the construction; a null module surfaces only on the
   * first get().
   */
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideInteractionServiceFactory(BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public InteractionService get() {
    // The client is read first, then the config, then the Gson; an exception from any provider
    // stops the call before the module runs.
    return provideInteractionService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }

  public static BaseServicesCoreModule_ProvideInteractionServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideInteractionServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Usable without providers when the dependencies are already at hand; the arguments go to the
   * module unchecked.
   */
  public static InteractionService provideInteractionService(BaseServicesCoreModule instance,
      OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(instance.provideInteractionService(okHttpClient, interactionConfig, gson));
  }
}
