/*
 * Supplies the Boolean from BaseCoreModule.provideIsThanksScreenEnabled$libcore_citiProdRelease on
 * demand. The BaseCoreFactory is fetched from its provider inside get(), not when the wrapper is
 * built. That factory goes with the stored module to the static helper, which returns the module's
 * result as is.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;

import com.zennotor.util.di.factory.BaseCoreFactory;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideIsThanksScreenEnabled$libcore_citiProdReleaseFactory implements d_2<Boolean> {
  private final BaseCoreModule module;

  private final Provider<BaseCoreFactory> coreFactoryProvider;

  public BaseCoreModule_ProvideIsThanksScreenEnabled$libcore_citiProdReleaseFactory(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    this.module = module;
    this.coreFactoryProvider = coreFactoryProvider;
  }

  public static BaseCoreModule_ProvideIsThanksScreenEnabled$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    return new BaseCoreModule_ProvideIsThanksScreenEnabled$libcore_citiProdReleaseFactory(module, coreFactoryProvider);
  }

  public static boolean provideIsThanksScreenEnabled$libcore_citiProdRelease(BaseCoreModule instance,
      BaseCoreFactory coreFactory) {
    return instance.provideIsThanksScreenEnabled$libcore_citiProdRelease(coreFactory);
  }

  @Override
  public Boolean get() {
    // coreFactoryProvider.get() is called on every get(), so whether the same BaseCoreFactory is
    // reused depends entirely on that provider.
    return provideIsThanksScreenEnabled$libcore_citiProdRelease(module, coreFactoryProvider.get());
  }
}
