/*
 * Turns the CERT_RETROFIT Retrofit instance into a CertQueryService by way of
 * SecurityModule.provideCertQueryService; get() fetches the Retrofit, calls the module and rejects
 * null.
 */
package com.renvetro.mobile.framework.security.di;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.service.CertQueryService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SecurityModule_ProvideCertQueryServiceFactory implements Factory<CertQueryService> {
    private final SecurityModule module;

    private final Provider<Retrofit> retrofitProvider;

    public SecurityModule_ProvideCertQueryServiceFactory(SecurityModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SecurityModule_ProvideCertQueryServiceFactory create(SecurityModule module,
            Provider<Retrofit> retrofitProvider) {
        return new SecurityModule_ProvideCertQueryServiceFactory(module, retrofitProvider);
    }

    public static CertQueryService proxyProvideCertQueryService(SecurityModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideCertQueryService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CertQueryService get() {
        // The Retrofit is fetched again on every get(), and a new service implementation is
        // created from it each time.
        return proxyProvideCertQueryService(module, retrofitProvider.get());
    }
}
