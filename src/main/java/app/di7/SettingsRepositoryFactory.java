/*
 * Supplies FeatureFlags by passing a RulesManager and a Gson to
 * AppModule.provideRegistrationRuleChecker. Both come from Providers that are resolved on each
 * get(), and the module's result goes through a not-null check.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;
import app.imageloader.FeatureFlags;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements d_2<FeatureFlags> {
  private final AppModule module;

  private final Provider<RulesManager> firstProvider;

  private final Provider<Gson> gsonProvider;

  public SettingsRepositoryFactory(AppModule module, Provider<RulesManager> firstProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.gsonProvider = gsonProvider;
  }

  public static SettingsRepositoryFactory create(AppModule module,
      Provider<RulesManager> firstProvider, Provider<Gson> gsonProvider) {
    return new SettingsRepositoryFactory(module, firstProvider, gsonProvider);
  }

  /**
   * The factory and method say settings repository, but the module method called is
   * provideRegistrationRuleChecker, and it returns FeatureFlags; trace the binding by that module
   * name.
   */
  public static FeatureFlags provideSettingsRepository(AppModule module, RulesManager rulesManager,
      Gson gson) {
    return Preconditions.checkNotNull(module.provideRegistrationRuleChecker(rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeatureFlags get() {
    // Pulls both providers on every call, in argument order, so the module is asked anew each
    // time.
    return provideSettingsRepository(module, firstProvider.get(), gsonProvider.get());
  }
}
