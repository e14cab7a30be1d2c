/*
 * Supplies a Boolean flag that BaseCoreModule computes from a BaseCoreFactory. get() resolves the
 * core factory from its provider and hands it, with the module, to the static method. That method
 * returns the module's primitive boolean unchanged.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;

import com.zennotor.util.di.factory.BaseCoreFactory;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideIsBzwbkFeaturesEnabled$libcore_citiProdReleaseFactory implements d_2<Boolean> {
  private final BaseCoreModule module;

  private final Provider<BaseCoreFactory> coreFactoryProvider;

  public BaseCoreModule_ProvideIsBzwbkFeaturesEnabled$libcore_citiProdReleaseFactory(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    this.module = module;
    this.coreFactoryProvider = coreFactoryProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from the static method is autoboxed here to match the Boolean return
    // type.
    return provideIsBzwbkFeaturesEnabled$libcore_citiProdRelease(module, coreFactoryProvider.get());
  }

  public static BaseCoreModule_ProvideIsBzwbkFeaturesEnabled$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    return new BaseCoreModule_ProvideIsBzwbkFeaturesEnabled$libcore_citiProdReleaseFactory(module, coreFactoryProvider);
  }

  /**
   * Returns a primitive, so unlike the other factories it makes no Preconditions.ensureNotNull
   * call; a boolean cannot be null.
   */
  public static boolean provideIsBzwbkFeaturesEnabled$libcore_citiProdRelease(
      BaseCoreModule instance, BaseCoreFactory coreFactory) {
    return instance.provideIsBzwbkFeaturesEnabled$libcore_citiProdRelease(coreFactory);
  }
}
