/*
 * Builds color provider instances from a provider of an Android Context and a provider of the
 * branding repository. get() asks each provider once per call and passes the Context first, then
 * the repository, to newInstance. create is a static form of the constructor. newInstance builds
 * from dependencies already in hand without touching any provider.
 */
package com.zennotor.vcc.shared.configuration;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.BrandingRepository;

import javax.inject.Provider;

public final class CitiColorProvider_Factory implements Factory<CitiColorProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<BrandingRepository> brandingRepositoryProvider;

  public CitiColorProvider_Factory(Provider<Context> contextProvider,
      Provider<BrandingRepository> brandingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.brandingRepositoryProvider = brandingRepositoryProvider;
  }

  /**
   * Every call yields a new color provider; only the providers decide whether the Context or
   * repository is shared.
   */
  @Override
  public CitiColorProvider get() {
    return newInstance(contextProvider.get(), brandingRepositoryProvider.get());
  }

  public static CitiColorProvider_Factory create(Provider<Context> contextProvider,
      Provider<BrandingRepository> brandingRepositoryProvider) {
    return new CitiColorProvider_Factory(contextProvider, brandingRepositoryProvider);
  }

  public static CitiColorProvider newInstance(Context context,
      BrandingRepository brandingRepository) {
    return new CitiColorProvider(context, brandingRepository);
  }
}
