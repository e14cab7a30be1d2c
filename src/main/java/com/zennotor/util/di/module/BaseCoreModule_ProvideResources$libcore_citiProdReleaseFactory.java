/*
 * Supplies the Android Resources that BaseCoreModule.provideResources$libcore_citiProdRelease
 * obtains from a Context. The Context comes from the held provider each time get() runs. get()
 * passes it, with the stored module, to the static helper, which returns the module's result after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import android.content.Context;
import android.content.res.Resources;

import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideResources$libcore_citiProdReleaseFactory implements d_2<Resources> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideResources$libcore_citiProdReleaseFactory(
      BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BaseCoreModule_ProvideResources$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideResources$libcore_citiProdReleaseFactory(module, contextProvider);
  }

  /**
   * Static form of the same lookup, usable with a module and Context already in hand and applying
   * the same ensureNotNull step.
   */
  public static Resources provideResources$libcore_citiProdRelease(BaseCoreModule instance,
      Context context) {
    return Preconditions.ensureNotNull(instance.provideResources$libcore_citiProdRelease(context));
  }

  @Override
  public Resources get() {
    return provideResources$libcore_citiProdRelease(module, contextProvider.get());
  }
}
