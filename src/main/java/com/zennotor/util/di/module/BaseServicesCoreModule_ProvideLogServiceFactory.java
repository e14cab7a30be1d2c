/*
 * Produces a LogService by passing an OkHttpClient, the InteractionConfig and a Gson to
 * BaseServicesCoreModule.provideLogService. create or the constructor stores the module and the
 * three providers. get() resolves them and delegates to the static provideLogService, which
 * returns the module's result after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.LogService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideLogServiceFactory implements d_2<LogService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideLogServiceFactory(BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideLogServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideLogServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Lets a caller that already holds the client, config and Gson skip the providers; beyond the
   * ensureNotNull wrap it only forwards to the module.
   */
  public static LogService provideLogService(BaseServicesCoreModule module,
      OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(module.provideLogService(okHttpClient, interactionConfig, gson));
  }

  /**
   * Every call pulls the HTTP client, then the config, then Gson from the providers and runs the
   * module again, because nothing is kept between calls.
   */
  @Override
  public LogService get() {
    return provideLogService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
