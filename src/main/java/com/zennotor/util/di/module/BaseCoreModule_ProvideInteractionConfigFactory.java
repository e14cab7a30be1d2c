/*
 * Supplies the InteractionConfig from BaseCoreModule's no-argument method. get() calls the static
 * method, which wraps the module's result in Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.interaction.model.InteractionConfig;

public final class BaseCoreModule_ProvideInteractionConfigFactory implements d_2<InteractionConfig> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideInteractionConfigFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public InteractionConfig get() {
    return provideInteractionConfig(module);
  }

  public static BaseCoreModule_ProvideInteractionConfigFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideInteractionConfigFactory(module);
  }

  /**
   * Static path for callers that hold a module; nothing is cached, so the module is asked again on
   * every call.
   */
  public static InteractionConfig provideInteractionConfig(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideInteractionConfig());
  }
}
