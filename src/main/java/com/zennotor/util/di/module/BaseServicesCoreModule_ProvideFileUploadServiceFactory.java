/*
 * Supplies FileUploadService objects by asking three providers for an OkHttpClient, an
 * InteractionConfig and a Gson on each get(). It passes them to
 * BaseServicesCoreModule.provideFileUploadService and routes the result through
 * Preconditions.ensureNotNull. The constructor and create only store the providers, so no
 * dependency is resolved until get().
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.FileUploadService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideFileUploadServiceFactory implements Factory<FileUploadService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Keeps references only; nothing is resolved or null-checked here.
   */
  public BaseServicesCoreModule_ProvideFileUploadServiceFactory(BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideFileUploadServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideFileUploadServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * For callers that already hold the client, config and Gson; the providers are skipped entirely.
   */
  public static FileUploadService provideFileUploadService(BaseServicesCoreModule module,
      OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    return Preconditions.ensureNotNull(module.provideFileUploadService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public FileUploadService get() {
    // No caching: each call asks the three providers again, client first, and reruns the module
    // method.
    return provideFileUploadService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
