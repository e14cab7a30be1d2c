/*
 * Supplies FeatureRules by resolving a RulesManager and an IdentityCache from their providers on
 * every get() call and passing them to AppModule.provideDbRepository. The static
 * provideMfaRepository does the delegation and the non-null check, so it can be called directly
 * with ready instances. Nothing is cached between calls.
 */
package app.di7;

import javax.inject.Provider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.identity2.IdentityCache;
import app.prelogin.store.FeatureRules;

import rules.RulesManager;

public final class MfaRepositoryFactory implements Factory<FeatureRules> {
  private final AppModule module;

  private final Provider<RulesManager> environmentProvider;

  /**
   * The field named challengeProvider holds the IdentityCache provider.
   */
  private final Provider<IdentityCache> challengeProvider;

  public MfaRepositoryFactory(AppModule module, Provider<RulesManager> environmentProvider,
      Provider<IdentityCache> challengeProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.challengeProvider = challengeProvider;
  }

  @Override
  public FeatureRules get() {
    return provideMfaRepository(module, environmentProvider.get(), challengeProvider.get());
  }

  public static MfaRepositoryFactory create(AppModule module,
      Provider<RulesManager> environmentProvider, Provider<IdentityCache> challengeProvider) {
    return new MfaRepositoryFactory(module, environmentProvider, challengeProvider);
  }

  public static FeatureRules provideMfaRepository(AppModule instance, RulesManager environment,
      IdentityCache challenge) {
    // A null from the module is rejected here with the message shown.
    return Preconditions.checkNotNull(instance.provideDbRepository(environment, challenge), "Cannot return null from a non-@Nullable @Provides method");
  }
}
