/*
 * Builds a TermsService on request by resolving an OkHttpClient, an InteractionConfig and a Gson
 * from their providers and passing them to BaseServicesCoreModule.provideTermsService. The
 * constructor and create only record references. get() does the resolving and then delegates to
 * the static provideTermsService, so both entry points share one return path.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.TermsService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServicesCoreModule_ProvideTermsServiceFactory implements d_2<TermsService> {
  private final BaseServicesCoreModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  public BaseServicesCoreModule_ProvideTermsServiceFactory(BaseServicesCoreModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    // Assignment only; no provider is called until get().
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseServicesCoreModule_ProvideTermsServiceFactory create(
      BaseServicesCoreModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider) {
    return new BaseServicesCoreModule_ProvideTermsServiceFactory(module, okHttpClientProvider, interactionConfigProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. The module's result goes
   * through Preconditions.ensureNotNull before it is returned.
   */
  public static TermsService provideTermsService(BaseServicesCoreModule instance, OkHttpClient okHttpClient, InteractionConfig interactionConfig, Gson gson) {
    // The three dependencies reach the module method in the order received, and nothing else is
    // built here.
    return Preconditions.ensureNotNull(instance.provideTermsService(okHttpClient, interactionConfig, gson));
  }

  @Override
  public TermsService get() {
    // Each provider is asked again, left to right, on every call, and nothing is cached here, so
    // instance reuse depends on the module and the providers.
    return provideTermsService(module, okHttpClientProvider.get(), interactionConfigProvider.get(), gsonProvider.get());
  }
}
