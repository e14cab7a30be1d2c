/*
 * Yields the PresentationArrowTranslator from
 * BaseCoreModule.providePresentationArrowTranslator$libcore_citiProdRelease. That method takes no
 * arguments, so the factory keeps only the module.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;

public final class BaseCoreModule_ProvidePresentationArrowTranslator$libcore_citiProdReleaseFactory implements d_2<PresentationArrowTranslator> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvidePresentationArrowTranslator$libcore_citiProdReleaseFactory(
      BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvidePresentationArrowTranslator$libcore_citiProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvidePresentationArrowTranslator$libcore_citiProdReleaseFactory(module);
  }

  public static PresentationArrowTranslator providePresentationArrowTranslator$libcore_citiProdRelease(
      BaseCoreModule instance) {
    // The module is invoked anew on each call, and its result goes through
    // Preconditions.ensureNotNull before being returned from here and from get().
    return Preconditions.ensureNotNull(instance.providePresentationArrowTranslator$libcore_citiProdRelease());
  }

  @Override
  public PresentationArrowTranslator get() {
    return providePresentationArrowTranslator$libcore_citiProdRelease(module);
  }
}
