/*
 * Builds the FeatureFlagManager by resolving eight providers and handing them to
 * RulesModule.provideRuleManager, which constructs a CommonRuleManagerImpl. The inputs are
 * context, the common rules service, ApiService2, a version string, content storage, a storage
 * session, a key-value store and a database provider. get resolves all eight on every call. The
 * static helper rejects a null module result.
 */
package app.rules.di;

import android.content.Context;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import rules.FeatureFlagManager;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.rules.base.CommonRulesAPIService;
import com.renvetro.mobile.framework.storage.base.IContentStorage;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import javax.inject.Provider;

public final class RuleManagerFactory implements d_2<FeatureFlagManager> {
  private final RulesModule module;

  private final Provider<Context> dep1;

  private final Provider<CommonRulesAPIService> dep2;

  private final Provider<ApiService2> dep3;

  private final Provider<String> dep4;

  private final Provider<IContentStorage> dep5;

  private final Provider<StorageSession> dep6;

  private final Provider<IKeyValueStore> dep7;

  private final Provider<CitiDbProvider> dep8;

  public RuleManagerFactory(
      RulesModule module,
      Provider<Context> dep1,
      Provider<CommonRulesAPIService> dep2,
      Provider<ApiService2> dep3,
      Provider<String> dep4,
      Provider<IContentStorage> dep5,
      Provider<StorageSession> dep6,
      Provider<IKeyValueStore> dep7,
      Provider<CitiDbProvider> dep8) {
    this.module = module;
    this.dep1 = dep1;
    this.dep2 = dep2;
    this.dep3 = dep3;
    this.dep4 = dep4;
    this.dep5 = dep5;
    this.dep6 = dep6;
    this.dep7 = dep7;
    this.dep8 = dep8;
  }

  /**
   * Static counterpart of the constructor, with the providers in the module method's parameter
   * order.
   */
  public static RuleManagerFactory create(
      RulesModule module,
      Provider<Context> dep1,
      Provider<CommonRulesAPIService> dep2,
      Provider<ApiService2> dep3,
      Provider<String> dep4,
      Provider<IContentStorage> dep5,
      Provider<StorageSession> dep6,
      Provider<IKeyValueStore> dep7,
      Provider<CitiDbProvider> dep8) {
    return new RuleManagerFactory(module, dep1, dep2, dep3, dep4, dep5, dep6, dep7, dep8);
  }

  public static FeatureFlagManager provideRuleManager(
      RulesModule instance,
      Context dep1,
      CommonRulesAPIService dep2,
      ApiService2 dep3,
      String dep4,
      IContentStorage dep5,
      StorageSession dep6,
      IKeyValueStore dep7,
      CitiDbProvider dep8) {
    return Preconditions.checkNotNull(instance.provideRuleManager(dep1, dep2, dep3, dep4, dep5, dep6, dep7, dep8), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns whatever the module returns, which is a new CommonRuleManagerImpl every
   * time, since nothing in this factory caches it.
   */
  @Override
  public FeatureFlagManager get() {
    return provideRuleManager(
        module,
        dep1.get(),
        dep2.get(),
        dep3.get(),
        dep4.get(),
        dep5.get(),
        dep6.get(),
        dep7.get(),
        dep8.get());
  }
}
