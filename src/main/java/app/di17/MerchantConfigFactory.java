/*
 * Pairs the RulesProviders module with providers for a RulesManager and a Gson instance and turns
 * them into a ServiceLocator only when asked; construction just stores the three references, so
 * nothing is resolved until get() runs.
 */
package app.di17;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;

import core.services.ServiceLocator;

import rules.RulesManager;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

/**
 * Provides ServiceLocator through provideElvaVelRules. Each get() resolves RulesManager first,
 * then Gson, and builds a new result.
 */
public final class MerchantConfigFactory implements Factory<ServiceLocator> {
    private final RulesProviders module;

    /**
     * Resolves the RulesManager passed to provideElvaVelRules as its first argument.
     */
    private final Provider<RulesManager> provider;

    private final Provider<Gson> gsonProvider;

    public MerchantConfigFactory(RulesProviders module, Provider<RulesManager> provider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.provider = provider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ServiceLocator get() {
        return provideMerchantConfig(module, provider.get(), gsonProvider.get());
    }

    public static MerchantConfigFactory create(RulesProviders module,
            Provider<RulesManager> provider, Provider<Gson> gsonProvider) {
        return new MerchantConfigFactory(module, provider, gsonProvider);
    }

    /**
     * Static so a caller holding the module and both resolved dependencies can get the result
     * without building a factory; the module's return value then goes through checkNotNull with a
     * StringIndexer-keyed message.
     */
    public static ServiceLocator provideMerchantConfig(RulesProviders instance,
            RulesManager merchantService, Gson gson) {
        return Preconditions.checkNotNull(instance.provideElvaVelRules(merchantService, gson),StringIndexer._getString("3703"));
    }
}
