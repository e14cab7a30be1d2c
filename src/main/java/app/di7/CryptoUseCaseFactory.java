/*
 * Supplies BnplFeatureChecker from AppModule.provideBnplFeatureChecker, which takes a single
 * RulesManager. get() resolves that provider on each call, and the static provide method returns
 * the module's result after checkNotNull. The class is a Factory of BnplFeatureChecker, whatever
 * its name suggests.
 */
package app.di7;

import javax.inject.Provider;

import rules.RulesManager;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.imageloader.BnplFeatureChecker;

public final class CryptoUseCaseFactory implements Factory<BnplFeatureChecker> {
  private final AppModule module;

  /**
   * Holds a RulesManager provider, resolved only inside get().
   */
  private final Provider<RulesManager> environmentProvider;

  public CryptoUseCaseFactory(AppModule module, Provider<RulesManager> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  public static CryptoUseCaseFactory create(AppModule module,
      Provider<RulesManager> environmentProvider) {
    return new CryptoUseCaseFactory(module, environmentProvider);
  }

  public static BnplFeatureChecker provideCryptoUseCase(AppModule module,
      RulesManager environment) {
    return checkNotNull(module.provideBnplFeatureChecker(environment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BnplFeatureChecker get() {
    return provideCryptoUseCase(module, environmentProvider.get());
  }
}
