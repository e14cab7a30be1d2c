/*
 * Supplies a FeatureRuleManager by passing a RulesManager from its provider to
 * RulesModule.provideTransferRules; each get repeats both steps, and nothing is stored beyond the
 * module and provider.
 */
package app.payment.di;

import app.config.FeatureRuleManager;
import rules.RulesManager;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ProfileServiceFactory implements Factory<FeatureRuleManager> {
  private final RulesModule module;

  private final Provider<RulesManager> rulesManagerProvider;

  public ProfileServiceFactory(RulesModule module, Provider<RulesManager> rulesManagerProvider) {
    this.module = module;
    this.rulesManagerProvider = rulesManagerProvider;
  }

  public static ProfileServiceFactory create(RulesModule module, Provider<RulesManager> rulesManagerProvider) {
    return new ProfileServiceFactory(module, rulesManagerProvider);
  }

  public static FeatureRuleManager proxyProvideTransferRules(RulesModule instance,
      RulesManager rulesManager) {
    // The module's result is handed to Preconditions.checkNotNull with a message that forbids a
    // null return.
    return Preconditions.checkNotNull(instance.provideTransferRules(rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeatureRuleManager get() {
    return proxyProvideTransferRules(module, rulesManagerProvider.get());
  }
}
