/*
 * Wraps SecurityModule.provideCertConfig behind the Factory interface, so get() asks the module
 * for CertConfig each time it is called.
 */
package com.renvetro.mobile.framework.security.di;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;

public final class SecurityModule_ProvideCertConfigFactory implements Factory<CertConfig> {
    private final SecurityModule module;

    public SecurityModule_ProvideCertConfigFactory(SecurityModule module) {
        this.module = module;
    }

    public static SecurityModule_ProvideCertConfigFactory create(SecurityModule module) {
        return new SecurityModule_ProvideCertConfigFactory(module);
    }

    public static CertConfig proxyProvideCertConfig(SecurityModule instance) {
        // A null result from the module method fails here through Preconditions.checkNotNull and
        // is not passed on to callers.
        return Preconditions.checkNotNull(instance.provideCertConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CertConfig get() {
        return proxyProvideCertConfig(module);
    }
}
