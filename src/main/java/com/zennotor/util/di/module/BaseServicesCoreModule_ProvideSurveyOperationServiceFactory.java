/*
 * Builds a SurveyOperationService by passing an OkHttpClient, an InteractionConfig and a Gson to
 * BaseServicesCoreModule.provideSurveyOperationService. The factory stores the module and three
 * Providers; get resolves them on each call and routes the values through the static provide
 * method. The result is the service type that
 * BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory takes as its first dependency.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.SurveyOperationService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideSurveyOperationServiceFactory implements d_2<SurveyOperationService> {
  /**
   * Same module instance is used for every get call.
   */
  private final BaseServicesCoreModule module;

  /**
   * Providers are kept unresolved, so building the factory fetches no client, config or Gson.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideSurveyOperationServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static counterpart of the constructor; returns a new factory and calls no Provider.
   */
  public static BaseServicesCoreModule_ProvideSurveyOperationServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideSurveyOperationServiceFactory(
        module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Shared construction path for get and for callers that already hold the three values.
   */
  public static SurveyOperationService provideSurveyOperationService(
      BaseServicesCoreModule instance, OkHttpClient okHttpClient, InteractionConfig interactionConfig,
      Gson gson) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideSurveyOperationService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public SurveyOperationService get() {
    // Fetches all three values on each call and asks the module for a new result; sharing between
    // calls is decided by the Providers passed in.
    return provideSurveyOperationService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
