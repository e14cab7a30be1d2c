package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import jo.t_2;

/**
 * Supplies whatever the module returns from provideSchedulerIO, with no other inputs. Each get
 * calls the module again.
 */
public final class BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory implements d_2<t_2> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory(module);
  }

  public static t_2 provideSchedulerIO$libcore_citiProdRelease(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideSchedulerIO$libcore_citiProdRelease());
  }

  @Override
  public t_2 get() {
    return provideSchedulerIO$libcore_citiProdRelease(module);
  }
}
