/*
 * Binds the rules components: two Retrofit service interfaces created from the Retrofit named
 * CR_RETROFIT, a CommonRuleManagerImpl exposed as FeatureFlagManager, and a RuleManager exposed as
 * RulesManager. The services feed the managers, and the FeatureFlagManager feeds the RulesManager.
 * Resolution therefore runs services first, then feature flags, then the engine.
 */
package app.rules.di;

import android.content.Context;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import rules.FeatureFlagManager;
import rules.RulesManager;

import com.renvetro.mobile.framework.rules.base.CommonRulesAPIService;
import com.renvetro.mobile.framework.rules.base.RulesAPIService;
import com.renvetro.mobile.framework.rules.impl.CommonRuleManagerImpl;
import com.renvetro.mobile.framework.rules.impl.RuleManager;
import com.renvetro.mobile.framework.storage.base.IContentStorage;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

public class RulesModule {
  /**
   * The CommonRulesAPIService arrives as apiService2 and the ApiService2 as apiService; the
   * constructor receives context first and then those two in that order.
   */
  @Singleton
  FeatureFlagManager provideRuleManager(final Context context,
      final CommonRulesAPIService apiService2,
      final ApiService2 apiService,
      @Named("ruleContentVersion") final String ruleContentVersion,
      @Named("roomContentStorage") IContentStorage contentStorage,
      final StorageSession storageSession,
      final IKeyValueStore keyValueStore,
      final CitiDbProvider citiDbProvider) {
    return new CommonRuleManagerImpl(context, apiService2, apiService,
        ruleContentVersion,contentStorage,storageSession,keyValueStore,citiDbProvider);
  }
  
  @Singleton
  RulesManager provideRuleEngine(final Context context,
      final RulesAPIService apiService2,
      final ApiService2 apiService,
      final CitiDbProvider cp,
      @Named("ruleContentVersion") final String ruleContentVersion, final FeatureFlagManager crm) {
    // The engine takes the FeatureFlagManager, so that binding must resolve before this one. Both
    // managers receive the same ruleContentVersion string.
    return new RuleManager(context, apiService2, apiService, cp,ruleContentVersion,crm);
  }
  
  /**
   * Retrofit.create builds a proxy implementing the interface, so its requests use the base URL
   * and converters of the CR_RETROFIT instance.
   */
  @Singleton
  RulesAPIService provideRulesApiService(@Named("CR_RETROFIT") final Retrofit retrofit) {
    return retrofit.create(RulesAPIService.class);
  }
  
  /**
   * Uses the same Retrofit as provideRulesApiService, so both services share one configuration.
   */
  @Singleton
  CommonRulesAPIService provideCommonRulesApiService(
      @Named("CR_RETROFIT") final Retrofit retrofit) {
    return retrofit.create(CommonRulesAPIService.class);
  }
}
