/*
 * Supplies the InitializationStateProvider from BaseCoreModule's no-argument method, via the
 * static method and Preconditions.ensureNotNull. This is the same type that the
 * InitializationStepStream factory takes as input to build its Observable of InitializationStep.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;

public final class BaseCoreModule_ProvideInitializationState$libcore_citiProdReleaseFactory implements d_2<InitializationStateProvider> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideInitializationState$libcore_citiProdReleaseFactory(
      BaseCoreModule module) {
    this.module = module;
  }

  /**
   * The factory keeps no state beyond the module, so every call returns whatever the module hands
   * back at that moment.
   */
  @Override
  public InitializationStateProvider get() {
    return provideInitializationState$libcore_citiProdRelease(module);
  }

  public static BaseCoreModule_ProvideInitializationState$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideInitializationState$libcore_citiProdReleaseFactory(module);
  }

  public static InitializationStateProvider provideInitializationState$libcore_citiProdRelease(
      BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideInitializationState$libcore_citiProdRelease());
  }
}
