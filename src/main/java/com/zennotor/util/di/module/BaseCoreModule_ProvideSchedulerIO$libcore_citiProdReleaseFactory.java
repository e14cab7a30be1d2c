/*
 * Yields the RxJava Scheduler returned by
 * BaseCoreModule.provideSchedulerIO$libcore_citiProdRelease. The module method takes no arguments,
 * so this factory stores just the module.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import io.reactivex.Scheduler;

public final class BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory implements d_2<Scheduler> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideSchedulerIO$libcore_citiProdReleaseFactory(module);
  }

  /**
   * A fresh module call is made each time, with its result passing through
   * Preconditions.ensureNotNull before it is returned.
   */
  public static Scheduler provideSchedulerIO$libcore_citiProdRelease(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideSchedulerIO$libcore_citiProdRelease());
  }

  @Override
  public Scheduler get() {
    return provideSchedulerIO$libcore_citiProdRelease(module);
  }
}
