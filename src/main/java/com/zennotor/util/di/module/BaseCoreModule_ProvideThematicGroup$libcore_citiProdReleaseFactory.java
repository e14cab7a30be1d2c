/*
 * Supplies the survey ThematicGroup that
 * BaseCoreModule.provideThematicGroup$libcore_citiProdRelease derives from an InteractionConfig.
 * The InteractionConfig is read from its provider only when get() runs, not at construction. get()
 * passes it, with the stored module, to the static helper. The helper returns the module's result
 * after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.components.survey.ThematicGroup;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideThematicGroup$libcore_citiProdReleaseFactory implements d_2<ThematicGroup> {
  private final BaseCoreModule module;

  /**
   * Queried on every get(), so the InteractionConfig used is whatever this provider yields at the
   * time of the request.
   */
  private final Provider<InteractionConfig> interactionConfigProvider;

  public BaseCoreModule_ProvideThematicGroup$libcore_citiProdReleaseFactory(BaseCoreModule module,
      Provider<InteractionConfig> interactionConfigProvider) {
    this.module = module;
    this.interactionConfigProvider = interactionConfigProvider;
  }

  public static BaseCoreModule_ProvideThematicGroup$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<InteractionConfig> interactionConfigProvider) {
    return new BaseCoreModule_ProvideThematicGroup$libcore_citiProdReleaseFactory(module, interactionConfigProvider);
  }

  public static ThematicGroup provideThematicGroup$libcore_citiProdRelease(BaseCoreModule instance,
      InteractionConfig interactionConfig) {
    return Preconditions.ensureNotNull(instance.provideThematicGroup$libcore_citiProdRelease(interactionConfig));
  }

  @Override
  public ThematicGroup get() {
    return provideThematicGroup$libcore_citiProdRelease(module, interactionConfigProvider.get());
  }
}
