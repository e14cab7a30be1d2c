package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.KnowYourCustomerService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideKnowYourCustomerServiceFactory implements d_2<KnowYourCustomerService> {
  /**
   * The module that performs the construction; it is never checked here, so a null shows up as a
   * NullPointerException inside get().
   */
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideKnowYourCustomerServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public KnowYourCustomerService get() {
    // Argument evaluation runs client, config, then Gson; a provider that throws prevents the
    // later ones and the module call.
    return provideKnowYourCustomerService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }

  public static BaseServicesCoreModule_ProvideKnowYourCustomerServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideKnowYourCustomerServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * A direct route for callers with ready dependencies, which are handed to the module unchecked.
   */
  public static KnowYourCustomerService provideKnowYourCustomerService(
      BaseServicesCoreModule instance, OkHttpClient okHttpClient,
      InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(instance.provideKnowYourCustomerService(okHttpClient, interactionConfig, gson));
  }
}
