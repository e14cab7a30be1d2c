/*
 * Creates a BrandingService from a held BaseServicesCoreModule with an OkHttpClient, an
 * InteractionConfig and a Gson instance, each resolved from its Provider only when get() is
 * called. The static provideBrandingService passes them to the module and returns its result
 * through Preconditions.checkNotNullFromProvides.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.BrandingService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideBrandingServiceFactory implements Factory<BrandingService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only the references are stored here, so the factory can exist before the client, config or
   * Gson instance can be produced.
   */
  public BaseServicesCoreModule_ProvideBrandingServiceFactory(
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

  public static BaseServicesCoreModule_ProvideBrandingServiceFactory create(
      BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider
  ) {
    return new BaseServicesCoreModule_ProvideBrandingServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  public static BrandingService provideBrandingService(
      BaseServicesCoreModule instance,
      OkHttpClient okHttpClient,
      InteractionConfig interactionConfig,
      Gson gson
  ) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrandingService(okHttpClient, interactionConfig, gson));
  }

  /**
   * The providers run in argument order, client first and Gson last. No result is stored, so each
   * call invokes the module again.
   */
  @Override
  public BrandingService get() {
    return provideBrandingService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
