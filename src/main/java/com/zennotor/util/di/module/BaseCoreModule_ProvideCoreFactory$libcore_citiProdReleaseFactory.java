/*
 * Supplies a BaseCoreFactory from BaseCoreModule. get() routes to the static method, which calls
 * the module and passes the result through Preconditions.ensureNotNull. BaseCoreFactory is also
 * the input type of the IsBzwbkFeaturesEnabled factory in this package.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.util.di.factory.BaseCoreFactory;

public final class BaseCoreModule_ProvideCoreFactory$libcore_citiProdReleaseFactory implements d_2<BaseCoreFactory> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideCoreFactory$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so each call reaches the module again.
   */
  @Override
  public BaseCoreFactory get() {
    return provideCoreFactory$libcore_citiProdRelease(module);
  }

  public static BaseCoreModule_ProvideCoreFactory$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideCoreFactory$libcore_citiProdReleaseFactory(module);
  }

  public static BaseCoreFactory provideCoreFactory$libcore_citiProdRelease(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideCoreFactory$libcore_citiProdRelease());
  }
}
