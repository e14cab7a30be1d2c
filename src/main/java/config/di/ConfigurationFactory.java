/*
 * Supplies a SamlTokenSource by reading a name, a RulesManager and an enabled flag from three
 * providers. It hands these, together with the held module instance, to
 * ConfigurationModule.provideTokenSource.
 */
package config.di;

import rules.RulesManager;

import app.talnotra.SamlTokenSource;

import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ConfigurationFactory implements d_2<SamlTokenSource> {
  /**
   * Kept because provideTokenSource is an instance method, so get() needs this module to call it.
   */
  private final ConfigurationModule module;

  private final Provider<String> nameProvider;

  private final Provider<RulesManager> configProvider;

  /**
   * Unboxed to boolean when get() passes it on, so a null Boolean from this provider throws
   * NullPointerException there.
   */
  private final Provider<Boolean> enabledProvider;

  public ConfigurationFactory(ConfigurationModule module, Provider<String> nameProvider,
      Provider<RulesManager> configProvider, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
    this.enabledProvider = enabledProvider;
  }

  public static ConfigurationFactory create(ConfigurationModule module,
      Provider<String> nameProvider, Provider<RulesManager> configProvider,
      Provider<Boolean> enabledProvider) {
    return new ConfigurationFactory(module, nameProvider, configProvider, enabledProvider);
  }

  /**
   * Arguments must stay in the order name, config, enabled to match provideTokenSource; the result
   * passes through Preconditions.checkNotNull.
   */
  public static SamlTokenSource provideConfiguration(ConfigurationModule instance, String name,
      RulesManager config, boolean enabled) {
    return Preconditions.checkNotNull(instance.provideTokenSource(name, config, enabled), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SamlTokenSource get() {
    // Providers are read on each call, in the order name, config, enabled. Nothing is cached here,
    // so every get() asks the module again.
    return provideConfiguration(module, nameProvider.get(), configProvider.get(), enabledProvider.get());
  }
}
