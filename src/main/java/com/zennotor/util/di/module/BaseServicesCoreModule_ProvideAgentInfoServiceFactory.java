/*
 * Builds an AgentInfoService from a held BaseServicesCoreModule plus an OkHttpClient, an
 * InteractionConfig and a Gson instance. Each of the three is fetched from its Provider only when
 * get() runs. get() hands the resolved values to the static provideAgentInfoService, which calls
 * the module and passes the result through Preconditions.checkNotNullFromProvides.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.AgentInfoService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideAgentInfoServiceFactory implements Factory<AgentInfoService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The constructor stores the providers without calling them, so construction succeeds even
   * before the client, config or Gson can be produced.
   */
  public BaseServicesCoreModule_ProvideAgentInfoServiceFactory(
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

  public static BaseServicesCoreModule_ProvideAgentInfoServiceFactory create(
      BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider
  ) {
    return new BaseServicesCoreModule_ProvideAgentInfoServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  public static AgentInfoService provideAgentInfoService(
      BaseServicesCoreModule instance,
      OkHttpClient okHttpClient,
      InteractionConfig interactionConfig,
      Gson gson
  ) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgentInfoService(okHttpClient, interactionConfig, gson));
  }

  /**
   * The providers are called in argument order, client first and Gson last. Nothing is cached, so
   * each call asks the module again.
   */
  @Override
  public AgentInfoService get() {
    return provideAgentInfoService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
