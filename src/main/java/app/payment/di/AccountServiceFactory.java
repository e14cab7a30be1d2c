/*
 * Supplies an AppSettings by handing a RulesManager from its provider to
 * RulesModule.provideReceiveRules on every get; nothing is kept between calls.
 */
package app.payment.di;

import app.config.AppSettings;
import rules.RulesManager;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class AccountServiceFactory implements Factory<AppSettings> {
  private final RulesModule module;

  private final Provider<RulesManager> rulesManagerProvider;

  public AccountServiceFactory(RulesModule module, Provider<RulesManager> rulesManagerProvider) {
    this.module = module;
    this.rulesManagerProvider = rulesManagerProvider;
  }

  public static AccountServiceFactory create(RulesModule module,
      Provider<RulesManager> rulesManagerProvider) {
    return new AccountServiceFactory(module, rulesManagerProvider);
  }

  /**
   * Static form of the provision, usable without a factory instance; the module's result goes
   * through Preconditions.checkNotNull with a message forbidding null.
   */
  public static AppSettings proxyProvideReceiveRules(RulesModule instance,
      RulesManager rulesManager) {
    return Preconditions.checkNotNull(instance.provideReceiveRules(rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppSettings get() {
    return proxyProvideReceiveRules(module, rulesManagerProvider.get());
  }
}
