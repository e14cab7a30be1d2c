/*
 * Adapts RulesModule.provideElvaVelRules to the Factory interface: the constructor, or create,
 * stores the module and two providers, and get hands one RulesManager and one Gson from them to
 * the static proxy, which returns the module's ModelProvider.
 */
package app.payment.di;

import app.config.ModelProvider;
import rules.RulesManager;

import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Builds ModelProvider through RulesModule.provideElvaVelRules. Both the RulesManager and the
 * Gson are pulled from their providers on every get, and nothing is cached here.
 */
public final class CardServiceFactory implements Factory<ModelProvider> {
  private final RulesModule module;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CardServiceFactory(RulesModule module, Provider<RulesManager> rulesManagerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.rulesManagerProvider = rulesManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static CardServiceFactory create(RulesModule module,
      Provider<RulesManager> rulesManagerProvider, Provider<Gson> gsonProvider) {
    return new CardServiceFactory(module, rulesManagerProvider, gsonProvider);
  }

  /**
   * Usable without a factory instance; a null from provideElvaVelRules is handed to
   * Preconditions.checkNotNull, whose message forbids it.
   */
  public static ModelProvider proxyProvideElvaVelRules(RulesModule instance,
      RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideElvaVelRules(rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ModelProvider get() {
    // Arguments are evaluated left to right, so the RulesManager is fetched before the Gson.
    return proxyProvideElvaVelRules(module, rulesManagerProvider.get(), gsonProvider.get());
  }
}
