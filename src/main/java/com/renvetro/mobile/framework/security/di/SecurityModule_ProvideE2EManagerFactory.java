/*
 * Feeds SecurityModule.provideE2EManager, which returns an EncryptionManager, through the Factory
 * interface. The constructor stores the module and three providers. Each get() resolves the
 * certificate config and key-value store, wraps the logger as Lazy, and passes all three to the
 * static proxy. The proxy rejects a null result.
 */
package com.renvetro.mobile.framework.security.di;

import dagger.Lazy;

import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.encryption.EncryptionManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

import app.context2.LoggerSink;

public final class SecurityModule_ProvideE2EManagerFactory implements Factory<EncryptionManager> {
    private final SecurityModule module;

    private final Provider<CertConfig> certConfigProvider;

    /**
     * Resolved on each get() and passed to the module as its keyValueStore parameter.
     */
    private final Provider<IKeyValueStore> iKeyValueStoreProvider;

    private final Provider<LoggerSink> loggerManagerProvider;

    public SecurityModule_ProvideE2EManagerFactory(SecurityModule module,
            Provider<CertConfig> certConfigProvider,
            Provider<IKeyValueStore> iKeyValueStoreProvider,
            Provider<LoggerSink> loggerManagerProvider) {
        this.module = module;
        this.certConfigProvider = certConfigProvider;
        this.iKeyValueStoreProvider = iKeyValueStoreProvider;
        this.loggerManagerProvider = loggerManagerProvider;
    }

    public static SecurityModule_ProvideE2EManagerFactory create(SecurityModule module,
            Provider<CertConfig> certConfigProvider,
            Provider<IKeyValueStore> iKeyValueStoreProvider,
            Provider<LoggerSink> loggerManagerProvider) {
        return new SecurityModule_ProvideE2EManagerFactory(module, certConfigProvider, iKeyValueStoreProvider, loggerManagerProvider);
    }

    public static EncryptionManager proxyProvideE2EManager(SecurityModule instance,
            CertConfig certConfig, IKeyValueStore keyValueStore, Lazy<LoggerSink> loggerManager) {
        return Preconditions.checkNotNull(instance.provideE2EManager(certConfig, keyValueStore, loggerManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EncryptionManager get() {
        // The logger provider is wrapped with DoubleCheck.lazyFromProvider, so building the
        // encryption manager does not create a LoggerSink; the config and store are fetched at
        // once.
        return proxyProvideE2EManager(module, certConfigProvider.get(), iKeyValueStoreProvider.get(), DoubleCheck.lazyFromProvider(loggerManagerProvider));
    }
}
