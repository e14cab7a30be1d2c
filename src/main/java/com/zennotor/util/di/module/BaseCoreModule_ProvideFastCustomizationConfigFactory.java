/*
 * Supplies the FastCustomizationConfig from BaseCoreModule with no other inputs. get() delegates
 * to the static method, which calls the module's no-argument method and returns the result after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;

public final class BaseCoreModule_ProvideFastCustomizationConfigFactory implements d_2<FastCustomizationConfig> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideFastCustomizationConfigFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public FastCustomizationConfig get() {
    return provideFastCustomizationConfig(module);
  }

  public static BaseCoreModule_ProvideFastCustomizationConfigFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideFastCustomizationConfigFactory(module);
  }

  /**
   * Takes the module directly, so no factory instance is needed to obtain the config.
   */
  public static FastCustomizationConfig provideFastCustomizationConfig(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideFastCustomizationConfig());
  }
}
