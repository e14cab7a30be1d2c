/*
 * Supplies the Boolean from
 * BaseCoreModule.provideIsMultisessionCheckedInChat$libcore_citiProdRelease on demand. get() takes
 * a BaseCoreFactory from the held provider at call time and passes it, with the stored module, to
 * the static helper. That helper delegates straight to the module with no null check, because a
 * primitive boolean cannot be null.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;

import com.zennotor.util.di.factory.BaseCoreFactory;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_citiProdReleaseFactory implements d_2<Boolean> {
  private final BaseCoreModule module;

  private final Provider<BaseCoreFactory> coreFactoryProvider;

  public BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_citiProdReleaseFactory(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    this.module = module;
    this.coreFactoryProvider = coreFactoryProvider;
  }

  public static BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    return new BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_citiProdReleaseFactory(module, coreFactoryProvider);
  }

  /**
   * Being public and static, this lets code that already holds a module and a factory read the
   * flag without building this wrapper.
   */
  public static boolean provideIsMultisessionCheckedInChat$libcore_citiProdRelease(BaseCoreModule instance,
      BaseCoreFactory coreFactory) {
    return instance.provideIsMultisessionCheckedInChat$libcore_citiProdRelease(coreFactory);
  }

  @Override
  public Boolean get() {
    return provideIsMultisessionCheckedInChat$libcore_citiProdRelease(module, coreFactoryProvider.get());
  }
}
