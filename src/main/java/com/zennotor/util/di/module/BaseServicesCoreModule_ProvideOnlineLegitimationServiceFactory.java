/*
 * Builds an OnlineLegitimationService by handing an OkHttpClient, an InteractionConfig and a Gson
 * instance to BaseServicesCoreModule.provideOnlineLegitimationService. An instance keeps the
 * module plus one Provider per argument and resolves none of them until get runs. get then pulls
 * each value and routes them through the static provide method, which forwards them to the module
 * in the same order.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.OnlineLegitimationService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory implements d_2<OnlineLegitimationService> {
  /**
   * Module that does the actual construction; every get call on this factory uses this same module
   * instance.
   */
  private final BaseServicesCoreModule module;

  /**
   * Providers are stored rather than resolved here, so building the factory fetches no client,
   * config or Gson.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static counterpart of the constructor; returns a new factory on each call and resolves no
   * Provider.
   */
  public static BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory(
        module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Callers that already hold the three values can use this without a factory; get delegates here,
   * so both paths build the service the same way.
   */
  public static OnlineLegitimationService provideOnlineLegitimationService(
      BaseServicesCoreModule instance, OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideOnlineLegitimationService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public OnlineLegitimationService get() {
    // Each call fetches from all three Providers and asks the module for a new result; whether the
    // client, config or Gson are shared between calls depends on the Providers supplied.
    return provideOnlineLegitimationService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
