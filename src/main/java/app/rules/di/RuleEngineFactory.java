/*
 * Builds the RulesManager by resolving six providers and passing them to
 * RulesModule.provideRuleEngine: context, RulesAPIService, ApiService2, a database provider, a
 * version string and a FeatureFlagManager. The static helper makes the null-checked module call,
 * and get only resolves the providers and delegates to it.
 */
package app.rules.di;

import android.content.Context;

import app.interdiction.ApiService2;
import rules.FeatureFlagManager;
import rules.RulesManager;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.rules.base.RulesAPIService;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import javax.inject.Provider;

public final class RuleEngineFactory implements d_2<RulesManager> {
  private final RulesModule module;

  private final Provider<Context> dep1;

  private final Provider<RulesAPIService> dep2;

  private final Provider<ApiService2> dep3;

  private final Provider<CitiDbProvider> dep4;

  private final Provider<String> dep5;

  private final Provider<FeatureFlagManager> dep6;

  public RuleEngineFactory(
      RulesModule module,
      Provider<Context> dep1,
      Provider<RulesAPIService> dep2,
      Provider<ApiService2> dep3,
      Provider<CitiDbProvider> dep4,
      Provider<String> dep5,
      Provider<FeatureFlagManager> dep6) {
    this.module = module;
    this.dep1 = dep1;
    this.dep2 = dep2;
    this.dep3 = dep3;
    this.dep4 = dep4;
    this.dep5 = dep5;
    this.dep6 = dep6;
  }

  /**
   * Static entry point equivalent to the constructor, taking the module and the six providers in
   * the same order.
   */
  public static RuleEngineFactory create(
      RulesModule module,
      Provider<Context> dep1,
      Provider<RulesAPIService> dep2,
      Provider<ApiService2> dep3,
      Provider<CitiDbProvider> dep4,
      Provider<String> dep5,
      Provider<FeatureFlagManager> dep6) {
    return new RuleEngineFactory(module, dep1, dep2, dep3, dep4, dep5, dep6);
  }

  /**
   * Arguments pass straight through in the module method's parameter order; a null result is
   * rejected by checkNotNull with the given message.
   */
  public static RulesManager provideRuleEngine(
      RulesModule instance,
      Context dep1,
      RulesAPIService dep2,
      ApiService2 dep3,
      CitiDbProvider dep4,
      String dep5,
      FeatureFlagManager dep6) {
    return Preconditions.checkNotNull(instance.provideRuleEngine(dep1, dep2, dep3, dep4, dep5, dep6), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RulesManager get() {
    // Each call also resolves dep6, so a new FeatureFlagManager is used unless its provider returns
    // a shared one.
    return provideRuleEngine(
        module, dep1.get(), dep2.get(), dep3.get(), dep4.get(), dep5.get(), dep6.get());
  }
}
