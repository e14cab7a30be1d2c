/*
 * Yields the MemoryUtils returned by BaseCoreModule.provideMemoryUtils$libcore_citiProdRelease.
 * That method takes no arguments, so this factory holds only the module and needs no Provider.
 * Each get() calls the module again and routes its result through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.util.device.MemoryUtils;

public final class BaseCoreModule_ProvideMemoryUtils$libcore_citiProdReleaseFactory implements d_2<MemoryUtils> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideMemoryUtils$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideMemoryUtils$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideMemoryUtils$libcore_citiProdReleaseFactory(module);
  }

  public static MemoryUtils provideMemoryUtils$libcore_citiProdRelease(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideMemoryUtils$libcore_citiProdRelease());
  }

  @Override
  public MemoryUtils get() {
    return provideMemoryUtils$libcore_citiProdRelease(module);
  }
}
