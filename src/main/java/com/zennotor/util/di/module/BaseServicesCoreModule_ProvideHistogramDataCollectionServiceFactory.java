/*
 * Supplies HistogramDataCollectionService objects by resolving an OkHttpClient, an
 * InteractionConfig and a Gson from their providers on every get(). It then calls
 * BaseServicesCoreModule.provideHistogramDataCollectionService with them and returns the value
 * after Preconditions.ensureNotNull. Construction through create or the constructor just records
 * the module and the three providers.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.HistogramDataCollectionService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideHistogramDataCollectionServiceFactory implements Factory<HistogramDataCollectionService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * No provider is touched here, so building this object never triggers dependency creation.
   */
  public BaseServicesCoreModule_ProvideHistogramDataCollectionServiceFactory(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideHistogramDataCollectionServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideHistogramDataCollectionServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Skips the providers for callers already holding the three values; the module gets them in this
   * order.
   */
  public static HistogramDataCollectionService provideHistogramDataCollectionService(
      BaseServicesCoreModule module, OkHttpClient okHttpClient, InteractionConfig interactionConfig,
      Gson gson) {
    return Preconditions.ensureNotNull(module.provideHistogramDataCollectionService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public HistogramDataCollectionService get() {
    // Client, config and Gson are requested in that order each time; nothing is stored, so every
    // call reaches the module afresh.
    return provideHistogramDataCollectionService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
