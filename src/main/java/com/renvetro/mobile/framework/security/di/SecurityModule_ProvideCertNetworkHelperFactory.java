/*
 * Exposes SecurityModule.provideCertNetworkHelper through the Factory interface. The constructor
 * only stores the module and five providers. Each get() resolves two dependencies at once, wraps
 * the other three as Lazy, and passes them through the static proxy method, which rejects a null
 * result. The factory keeps no instance, so each get() builds a new helper.
 */
package com.renvetro.mobile.framework.security.di;

import rules.RulesManager;

import app.cgw.store.CgwStore;

import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.logger.base.IOpenShiftLoggerService;
import com.renvetro.mobile.framework.security.certs.CertNetworkHelper;
import com.renvetro.mobile.framework.security.service.CertQueryService;

import javax.inject.Provider;

import app.interdiction.ApiService2;

import dagger.Lazy;

public final class SecurityModule_ProvideCertNetworkHelperFactory implements Factory<CertNetworkHelper> {
    private final SecurityModule module;

    /**
     * The Retrofit-backed query service; it is handed to the helper as Lazy, so it is not created
     * when the helper is built.
     */
    private final Provider<CertQueryService> certQueryServiceProvider;

    private final Provider<ApiService2> serviceControllerProvider;

    private final Provider<RulesManager> rulesManagerProvider;

    private final Provider<IOpenShiftLoggerService> openShiftCertQueryServiceProvider;

    private final Provider<CgwStore> cgwStoreProvider;

    public SecurityModule_ProvideCertNetworkHelperFactory(SecurityModule module, Provider<CertQueryService> certQueryServiceProvider, Provider<ApiService2> serviceControllerProvider, Provider<RulesManager> rulesManagerProvider, Provider<IOpenShiftLoggerService> openShiftCertQueryServiceProvider, Provider<CgwStore> cgwStoreProvider) {
        this.module = module;
        this.certQueryServiceProvider = certQueryServiceProvider;
        this.serviceControllerProvider = serviceControllerProvider;
        this.rulesManagerProvider = rulesManagerProvider;
        this.openShiftCertQueryServiceProvider = openShiftCertQueryServiceProvider;
        this.cgwStoreProvider = cgwStoreProvider;
    }

    public static SecurityModule_ProvideCertNetworkHelperFactory create(SecurityModule module, Provider<CertQueryService> certQueryServiceProvider, Provider<ApiService2> serviceControllerProvider, Provider<RulesManager> rulesManagerProvider, Provider<IOpenShiftLoggerService> openShiftCertQueryServiceProvider, Provider<CgwStore> cgwStoreProvider) {
        return new SecurityModule_ProvideCertNetworkHelperFactory(module, certQueryServiceProvider, serviceControllerProvider, rulesManagerProvider, openShiftCertQueryServiceProvider, cgwStoreProvider);
    }

    /**
     * Usable without a factory instance; callers that already hold the values can build the helper
     * directly, with the same null check.
     */
    public static CertNetworkHelper proxyProvideCertNetworkHelper(SecurityModule instance, Lazy<CertQueryService> certQueryService, ApiService2 serviceController, Lazy<RulesManager> rulesManager, Lazy<IOpenShiftLoggerService> openShiftCertQueryService, CgwStore cgwStore) {
        return Preconditions.checkNotNull(instance.provideCertNetworkHelper(certQueryService, serviceController, rulesManager, openShiftCertQueryService, cgwStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CertNetworkHelper get() {
        // ApiService2 and CgwStore are fetched at once, so any failure to build them surfaces
        // here; the query service, rules manager and logger are wrapped with
        // DoubleCheck.lazyFromProvider and created only when the helper first calls get() on them.
        return proxyProvideCertNetworkHelper(module, DoubleCheck.lazyFromProvider(certQueryServiceProvider), serviceControllerProvider.get(), DoubleCheck.lazyFromProvider(rulesManagerProvider), DoubleCheck.lazyFromProvider(openShiftCertQueryServiceProvider), cgwStoreProvider.get());
    }
}
