/*
 * Produces EncryptionAES256Manager for injection through
 * SecurityModule.provideEncryptionAES256Manager. The constructor stores six providers alongside
 * the module. Each get() resolves the config, encryption type, demo flag and key-value store at
 * once. The session and logger are wrapped as Lazy. The static proxy then calls the module and
 * rejects a null result.
 */
package com.renvetro.mobile.framework.security.di;

import app.bridge.StorageSession;

import dagger.Lazy;

import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.encryption.EncryptionAES256Manager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

import app.context2.LoggerSink;

public final class SecurityModule_ProvideEncryptionAES256ManagerFactory implements Factory<EncryptionAES256Manager> {
    private final SecurityModule module;

    private final Provider<CertConfig> certConfigProvider;

    private final Provider<StorageSession> sessionManagerProvider;

    private final Provider<String> doubleEncryptionTypeProvider;

    /**
     * Supplies a boxed Boolean, while the proxy parameter is a primitive boolean; the value is
     * unboxed in get(), so a null from this provider would raise NullPointerException there.
     */
    private final Provider<Boolean> isDemoAppProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    private final Provider<LoggerSink> loggerManagerProvider;

    public SecurityModule_ProvideEncryptionAES256ManagerFactory(SecurityModule module,
            Provider<CertConfig> certConfigProvider,
            Provider<StorageSession> sessionManagerProvider,
            Provider<String> doubleEncryptionTypeProvider, Provider<Boolean> isDemoAppProvider,
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<LoggerSink> loggerManagerProvider) {
        this.module = module;
        this.certConfigProvider = certConfigProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.doubleEncryptionTypeProvider = doubleEncryptionTypeProvider;
        this.isDemoAppProvider = isDemoAppProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.loggerManagerProvider = loggerManagerProvider;
    }

    public static SecurityModule_ProvideEncryptionAES256ManagerFactory create(SecurityModule module,
            Provider<CertConfig> certConfigProvider,
            Provider<StorageSession> sessionManagerProvider,
            Provider<String> doubleEncryptionTypeProvider, Provider<Boolean> isDemoAppProvider,
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<LoggerSink> loggerManagerProvider) {
        return new SecurityModule_ProvideEncryptionAES256ManagerFactory(module, certConfigProvider, sessionManagerProvider, doubleEncryptionTypeProvider, isDemoAppProvider, keyValueStoreProvider, loggerManagerProvider);
    }

    /**
     * Takes the demo flag as a primitive, so callers pass true or false and never null; the
     * module's return value still goes through the null check.
     */
    public static EncryptionAES256Manager proxyProvideEncryptionAES256Manager(
            SecurityModule instance, CertConfig certConfig, Lazy<StorageSession> sessionManager,
            String doubleEncryptionType, boolean isDemoApp, IKeyValueStore keyValueStore,
            Lazy<LoggerSink> loggerManager) {
        return Preconditions.checkNotNull(instance.provideEncryptionAES256Manager(certConfig, sessionManager, doubleEncryptionType, isDemoApp, keyValueStore, loggerManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EncryptionAES256Manager get() {
        // The session and logger go through DoubleCheck.lazyFromProvider and are created only on
        // first use by the manager; the config, encryption-type string, unboxed demo flag and
        // key-value store are resolved on every call.
        return proxyProvideEncryptionAES256Manager(module, certConfigProvider.get(), DoubleCheck.lazyFromProvider(sessionManagerProvider), doubleEncryptionTypeProvider.get(), isDemoAppProvider.get(), keyValueStoreProvider.get(), DoubleCheck.lazyFromProvider(loggerManagerProvider));
    }
}
