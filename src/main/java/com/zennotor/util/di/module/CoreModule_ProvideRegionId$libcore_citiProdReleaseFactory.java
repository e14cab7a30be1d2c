/*
 * Supplies a RegionID by delegating to the CoreModule held since construction. Both get() and the
 * static provideRegionId$libcore_citiProdRelease follow one path: they return whatever the module
 * yields after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.shared.configuration.RegionID;

public final class CoreModule_ProvideRegionId$libcore_citiProdReleaseFactory implements Factory<RegionID> {
  private final CoreModule module;

  public CoreModule_ProvideRegionId$libcore_citiProdReleaseFactory(CoreModule module) {
    this.module = module;
  }

  public static CoreModule_ProvideRegionId$libcore_citiProdReleaseFactory create(CoreModule module) {
    return new CoreModule_ProvideRegionId$libcore_citiProdReleaseFactory(module);
  }

  /**
   * Static so a caller holding a module can get the value without building a factory.
   */
  public static RegionID provideRegionId$libcore_citiProdRelease(CoreModule module) {
    return Preconditions.ensureNotNull(module.provideRegionId$libcore_citiProdRelease());
  }

  @Override
  public RegionID get() {
    return provideRegionId$libcore_citiProdRelease(module);
  }
}
