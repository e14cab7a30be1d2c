/*
 * Creates FingerprintViewModel instances for injection. The four providers given to create or the
 * constructor are stored in order, and each get() resolves all four and builds a new view model
 * from them.
 */
package app.login.di2;

import rules.RulesManager;

import app.api.ServiceApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;

import app.di8.d_2;

import javax.inject.Provider;

public final class ProvidedServiceFactory implements d_2<FingerprintViewModel>
{
    /**
     * Go by the Provider types, not the names: accountProvider yields a ServiceApi,
     * networkConfigProvider a RulesManager, dispatcherProvider a ContentApi.
     */
    private final Provider<IdentityServiceApi> appRepositoryProvider;

    private final Provider<ServiceApi> accountProvider;

    private final Provider<RulesManager> networkConfigProvider;

    private final Provider<ContentApi> dispatcherProvider;

    public ProvidedServiceFactory(Provider<IdentityServiceApi> provider, Provider<ServiceApi> provider2, Provider<RulesManager> provider3, Provider<ContentApi> provider4)
    {
        this.appRepositoryProvider = provider;

        this.accountProvider = provider2;

        this.networkConfigProvider = provider3;

        this.dispatcherProvider = provider4;
    }

    public static ProvidedServiceFactory create(Provider<IdentityServiceApi> provider, Provider<ServiceApi> provider2, Provider<RulesManager> provider3, Provider<ContentApi> provider4)
    {
        return new ProvidedServiceFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Resolves per call, so provider scoping decides whether two view models share a dependency.
     */
    @Override
    public FingerprintViewModel get()
    {
        return new FingerprintViewModel(this.appRepositoryProvider.get(), this.accountProvider.get(), this.networkConfigProvider.get(), this.dispatcherProvider.get());
    }
}
