/*
 * Creates a MeetingManagementCustomerService by feeding an OkHttpClient, the InteractionConfig and
 * a Gson to BaseServicesCoreModule.provideMeetingManagementCustomerService. The module and three
 * providers are fixed at construction or through create. get() resolves the providers and passes
 * the values to the static provideMeetingManagementCustomerService, which applies
 * Preconditions.ensureNotNull to what the module returns.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.MeetingManagementCustomerService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideMeetingManagementCustomerServiceFactory implements d_2<MeetingManagementCustomerService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Assigns fields only; the providers are not called until get().
   */
  public BaseServicesCoreModule_ProvideMeetingManagementCustomerServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideMeetingManagementCustomerServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideMeetingManagementCustomerServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Callers holding the client, config and Gson can use this directly; it forwards them unchanged
   * and returns the module's result after the ensureNotNull wrap.
   */
  public static MeetingManagementCustomerService provideMeetingManagementCustomerService(
      BaseServicesCoreModule module, OkHttpClient okHttpClient, InteractionConfig interactionConfig,
      Gson gson) {
    return Preconditions.ensureNotNull(module.provideMeetingManagementCustomerService(okHttpClient, interactionConfig, gson));
  }

  /**
   * Asks the client, config and Gson providers in that order on each call, so the module runs once
   * per get() with whatever those providers hand back at that moment.
   */
  @Override
  public MeetingManagementCustomerService get() {
    return provideMeetingManagementCustomerService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
