/*
 * Builds a ParticipantsInfoService by passing an OkHttpClient, an InteractionConfig and a Gson to
 * BaseServicesCoreModule.provideParticipantsInfoService. A factory instance stores the module and
 * three Providers; get resolves them on each call and routes the values through the static provide
 * method. The service type made here is the one
 * BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory takes as its first dependency.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ParticipantsInfoService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory implements d_2<ParticipantsInfoService> {
  /**
   * Same module instance is used by every get call.
   */
  private final BaseServicesCoreModule module;

  /**
   * Providers are kept unresolved, so constructing the factory fetches nothing.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory(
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
  public static BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory(
        module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Shared construction path for get and for callers that already hold the three values.
   */
  public static ParticipantsInfoService provideParticipantsInfoService(
      BaseServicesCoreModule instance, OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideParticipantsInfoService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public ParticipantsInfoService get() {
    // Fetches all three values on each call and asks the module for a new result; sharing across
    // calls is decided by the Providers passed in.
    return provideParticipantsInfoService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
