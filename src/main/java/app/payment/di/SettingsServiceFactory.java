/*
 * Supplies a SimpleModelProvider from RulesModule.provideShareTransactionRules, which takes a
 * RulesManager and a Gson; get pulls both from their providers on every call and caches nothing.
 */
package app.payment.di;

import app.config.SimpleModelProvider;
import rules.RulesManager;

import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class SettingsServiceFactory implements Factory<SimpleModelProvider> {
  private final RulesModule module;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SettingsServiceFactory(RulesModule module, Provider<RulesManager> rulesManagerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.rulesManagerProvider = rulesManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static SettingsServiceFactory create(RulesModule module,
      Provider<RulesManager> rulesManagerProvider, Provider<Gson> gsonProvider) {
    return new SettingsServiceFactory(module, rulesManagerProvider, gsonProvider);
  }

  /**
   * Static form of the provision for callers without a factory instance; a null from the module is
   * passed to Preconditions.checkNotNull, whose message forbids it.
   */
  public static SimpleModelProvider proxyProvideShareTransactionRules(RulesModule instance,
      RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideShareTransactionRules(rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SimpleModelProvider get() {
    // The RulesManager provider runs before the Gson provider, by Java's left-to-right argument
    // order.
    return proxyProvideShareTransactionRules(module, rulesManagerProvider.get(), gsonProvider.get());
  }
}
