/*
 * Supplies LivebankColorProvider instances for dependency injection. get() pulls a
 * BrandingRepository from its single Provider and hands it to the constructor through newInstance,
 * producing a new colour provider on each call. create and newInstance build the factory or the
 * object directly.
 */
package com.zennotor.vcc.business.configuration.color;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.BrandingRepository;

import javax.inject.Provider;

public final class LivebankColorProvider_Factory implements Factory<LivebankColorProvider> {
  private final Provider<BrandingRepository> brandingRepositoryProvider;

  public LivebankColorProvider_Factory(
      Provider<BrandingRepository> brandingRepositoryProvider) {
    this.brandingRepositoryProvider = brandingRepositoryProvider;
  }

  @Override
  public LivebankColorProvider get() {
    return newInstance(brandingRepositoryProvider.get());
  }

  public static LivebankColorProvider_Factory create(
      Provider<BrandingRepository> brandingRepositoryProvider) {
    return new LivebankColorProvider_Factory(brandingRepositoryProvider);
  }

  public static LivebankColorProvider newInstance(BrandingRepository brandingRepository) {
    return new LivebankColorProvider(brandingRepository);
  }
}
