/*
 * Supplies the Context from BaseCoreModule. get() delegates to the static method, which calls the
 * module's no-argument method and wraps the result in Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

public final class BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory implements d_2<Context> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$libcore_citiProdRelease(module);
  }

  public static BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideContext$libcore_citiProdReleaseFactory(module);
  }

  /**
   * Static, so it can be called without a factory instance; it takes the module directly.
   */
  public static Context provideContext$libcore_citiProdRelease(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideContext$libcore_citiProdRelease());
  }
}
