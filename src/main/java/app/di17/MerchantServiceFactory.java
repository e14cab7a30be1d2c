/*
 * Supplies FeatureFlags for injection by passing a RulesManager, fetched from its Provider on each
 * get(), to RulesProviders.provideRuleEvaluator.
 */
package app.di17;

import app.di8.Factory;
import app.di8.Preconditions;

import core.services.FeatureFlags;

import rules.RulesManager;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

public final class MerchantServiceFactory implements Factory<FeatureFlags> {
    private final RulesProviders module;

    private final Provider<RulesManager> provider;

    public MerchantServiceFactory(RulesProviders module, Provider<RulesManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public FeatureFlags get() {
        return provideMerchantService(module, provider.get());
    }

    public static MerchantServiceFactory create(RulesProviders module,
            Provider<RulesManager> provider) {
        return new MerchantServiceFactory(module, provider);
    }

    /**
     * Usable without a factory instance; the module's return value is passed through checkNotNull
     * along with a message fetched by key from StringIndexer, then returned as is.
     */
    public static FeatureFlags provideMerchantService(RulesProviders instance,
            RulesManager ruleEvaluator) {
        return Preconditions.checkNotNull(instance.provideRuleEvaluator(ruleEvaluator),StringIndexer._getString("4049"));
    }
}
