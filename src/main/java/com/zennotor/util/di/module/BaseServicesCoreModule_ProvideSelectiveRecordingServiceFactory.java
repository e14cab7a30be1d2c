/*
 * Builds a SelectiveRecordingService by passing an OkHttpClient, an InteractionConfig and a Gson
 * to BaseServicesCoreModule.provideSelectiveRecordingService. The factory stores the module and
 * three Providers and resolves them only inside get, which routes the values through the static
 * provide method. The result is the service type that
 * BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory takes first.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.SelectiveRecordingService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideSelectiveRecordingServiceFactory implements d_2<SelectiveRecordingService> {
  /**
   * Same module instance serves every get call.
   */
  private final BaseServicesCoreModule module;

  /**
   * Providers stay unresolved until get, so creating the factory fetches nothing.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideSelectiveRecordingServiceFactory(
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
  public static BaseServicesCoreModule_ProvideSelectiveRecordingServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideSelectiveRecordingServiceFactory(
        module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Common construction path used by get and by callers that already hold the client, config and
   * Gson.
   */
  public static SelectiveRecordingService provideSelectiveRecordingService(
      BaseServicesCoreModule instance, OkHttpClient okHttpClient,
      InteractionConfig interactionConfig, Gson gson) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideSelectiveRecordingService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public SelectiveRecordingService get() {
    // Fetches all three values on every call and asks the module for a new result; whether they
    // are shared between calls depends on the Providers given.
    return provideSelectiveRecordingService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
