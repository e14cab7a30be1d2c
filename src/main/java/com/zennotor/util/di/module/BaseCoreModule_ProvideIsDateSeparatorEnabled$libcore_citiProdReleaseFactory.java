/*
 * Supplies the Boolean from BaseCoreModule.provideIsDateSeparatorEnabled$libcore_citiProdRelease
 * on demand. The static create method and the constructor only store the module and the
 * BaseCoreFactory provider, so nothing is computed until get() runs. get() then pulls a
 * BaseCoreFactory and hands it, with the module, to the static helper, which returns the module's
 * answer unchanged.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;

import com.zennotor.util.di.factory.BaseCoreFactory;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_citiProdReleaseFactory implements d_2<Boolean> {
  private final BaseCoreModule module;

  private final Provider<BaseCoreFactory> coreFactoryProvider;

  public BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_citiProdReleaseFactory(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    this.module = module;
    this.coreFactoryProvider = coreFactoryProvider;
  }

  public static BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    return new BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_citiProdReleaseFactory(module, coreFactoryProvider);
  }

  public static boolean provideIsDateSeparatorEnabled$libcore_citiProdRelease(BaseCoreModule instance,
      BaseCoreFactory coreFactory) {
    return instance.provideIsDateSeparatorEnabled$libcore_citiProdRelease(coreFactory);
  }

  @Override
  public Boolean get() {
    // The helper returns a primitive boolean, which is boxed to Boolean here to match the declared
    // return type.
    return provideIsDateSeparatorEnabled$libcore_citiProdRelease(module, coreFactoryProvider.get());
  }
}
