/*
 * Yields the String from BaseCoreModule.provideModelId$libcore_citiProdRelease, which needs no
 * inputs, so only the module is stored.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

public final class BaseCoreModule_ProvideModelId$libcore_citiProdReleaseFactory implements d_2<String> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideModelId$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideModelId$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideModelId$libcore_citiProdReleaseFactory(module);
  }

  /**
   * get() calls the module on every request, and the value then passes through
   * Preconditions.ensureNotNull before reaching the caller.
   */
  public static String provideModelId$libcore_citiProdRelease(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideModelId$libcore_citiProdRelease());
  }

  @Override
  public String get() {
    return provideModelId$libcore_citiProdRelease(module);
  }
}
