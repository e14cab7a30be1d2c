/*
 * Yields an android.os.Vibrator by passing a Context from the injected Provider to
 * BaseCoreModule's provideVibrator$libcore_citiProdRelease and returning the result through
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import android.content.Context;
import android.os.Vibrator;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideVibrator$libcore_citiProdReleaseFactory implements Factory<Vibrator>
{
  private final BaseCoreModule module;
  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideVibrator$libcore_citiProdReleaseFactory(BaseCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BaseCoreModule_ProvideVibrator$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideVibrator$libcore_citiProdReleaseFactory(module, contextProvider);
  }

  public static Vibrator provideVibrator$libcore_citiProdRelease(BaseCoreModule instance,
      Context context) {
    return Preconditions.ensureNotNull(instance.provideVibrator$libcore_citiProdRelease(context));
  }

  @Override
  public Vibrator get() {
    // The Context is fetched anew on every call rather than stored, so the module always sees
    // whatever Context the Provider supplies at that moment.
    return provideVibrator$libcore_citiProdRelease(module, contextProvider.get());
  }
}
