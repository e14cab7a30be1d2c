/*
 * Produces CertsManager for injection by forwarding sixteen dependencies to
 * SecurityModule.provideCertsManager. The constructor and create() only store the providers. get()
 * resolves most of them at once, including the storage and network helpers, so building a certs
 * manager also runs those helpers' providers. Three dependencies (session, logger, rules) are
 * passed on as Lazy. The static proxy calls the module and rejects a null result.
 */
package com.renvetro.mobile.framework.security.di;

import rules.RulesManager;

import app.bridge.StorageSession;

import dagger.Lazy;

import android.content.Context;

import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.certs.CertNetworkHelper;
import com.renvetro.mobile.framework.security.certs.CertStorageHelper;
import com.renvetro.mobile.framework.security.certs.CertsManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Provider;

import app.context2.LoggerSink;

import events.EventBus;

public final class SecurityModule_ProvideCertsManagerFactory implements Factory<CertsManager> {
    private final SecurityModule module;

    private final Provider<CertConfig> certConfigProvider;

    private final Provider<Context> contextProvider;

    private final Provider<String> baseurlProvider;

    private final Provider<CertStorageHelper> certStorageHelperProvider;

    private final Provider<CertNetworkHelper> certNetworkHelperProvider;

    private final Provider<StorageSession> sessionManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<String> varProvider;

    private final Provider<LoggerSink> loggerManagerProvider;

    private final Provider<RulesManager> rulesManagerProvider;

    /**
     * Supplies the value the module receives as flavourId, bound under the FLAVOR_ID qualifier.
     */
    private final Provider<String> flavorIdProvider;

    private final Provider<String> business_codeProvider;

    private final Provider<String> channel_idProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<String> certPinVersionProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    /**
     * The argument order here is the order get() relies on; inserting or reordering a provider
     * requires the same change in create(), the proxy and get().
     */
    public SecurityModule_ProvideCertsManagerFactory(SecurityModule module,
            Provider<CertConfig> certConfigProvider, Provider<Context> contextProvider,
            Provider<String> baseurlProvider, Provider<CertStorageHelper> certStorageHelperProvider,
            Provider<CertNetworkHelper> certNetworkHelperProvider,
            Provider<StorageSession> sessionManagerProvider, Provider<Gson> gsonProvider,
            Provider<String> varProvider, Provider<LoggerSink> loggerManagerProvider,
            Provider<RulesManager> rulesManagerProvider, Provider<String> flavorIdProvider,
            Provider<String> business_codeProvider, Provider<String> channel_idProvider,
            Provider<EventBus> eventBusProvider, Provider<String> certPinVersionProvider,
            Provider<IKeyValueStore> keyValueStoreProvider) {
        this.module = module;
        this.certConfigProvider = certConfigProvider;
        this.contextProvider = contextProvider;
        this.baseurlProvider = baseurlProvider;
        this.certStorageHelperProvider = certStorageHelperProvider;
        this.certNetworkHelperProvider = certNetworkHelperProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.gsonProvider = gsonProvider;
        this.varProvider = varProvider;
        this.loggerManagerProvider = loggerManagerProvider;
        this.rulesManagerProvider = rulesManagerProvider;
        this.flavorIdProvider = flavorIdProvider;
        this.business_codeProvider = business_codeProvider;
        this.channel_idProvider = channel_idProvider;
        this.eventBusProvider = eventBusProvider;
        this.certPinVersionProvider = certPinVersionProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
    }

    public static SecurityModule_ProvideCertsManagerFactory create(SecurityModule module,
            Provider<CertConfig> certConfigProvider, Provider<Context> contextProvider,
            Provider<String> baseurlProvider, Provider<CertStorageHelper> certStorageHelperProvider,
            Provider<CertNetworkHelper> certNetworkHelperProvider,
            Provider<StorageSession> sessionManagerProvider, Provider<Gson> gsonProvider,
            Provider<String> varProvider, Provider<LoggerSink> loggerManagerProvider,
            Provider<RulesManager> rulesManagerProvider, Provider<String> flavorIdProvider,
            Provider<String> business_codeProvider, Provider<String> channel_idProvider,
            Provider<EventBus> eventBusProvider, Provider<String> certPinVersionProvider,
            Provider<IKeyValueStore> keyValueStoreProvider) {
        return new SecurityModule_ProvideCertsManagerFactory(module, certConfigProvider, contextProvider, baseurlProvider, certStorageHelperProvider, certNetworkHelperProvider, sessionManagerProvider, gsonProvider, varProvider, loggerManagerProvider, rulesManagerProvider, flavorIdProvider, business_codeProvider, channel_idProvider, eventBusProvider, certPinVersionProvider, keyValueStoreProvider);
    }

    /**
     * Static entry that takes already-resolved values; it performs no resolution itself, and it is
     * the single point where the non-null rule for CertsManager is enforced.
     */
    public static CertsManager proxyProvideCertsManager(SecurityModule instance,
            CertConfig certConfig, Context context, String baseurl,
            CertStorageHelper certStorageHelper, CertNetworkHelper certNetworkHelper,
            Lazy<StorageSession> sessionManager, Gson gson, String var,
            Lazy<LoggerSink> loggerManager, Lazy<RulesManager> rulesManager, String flavourId,
            String business_code, String channel_id, EventBus eventBus, String certPinVersion,
            IKeyValueStore keyValueStore) {
        return Preconditions.checkNotNull(instance.provideCertsManager(certConfig, context, baseurl, certStorageHelper, certNetworkHelper, sessionManager, gson, var, loggerManager, rulesManager, flavourId, business_code, channel_id, eventBus, certPinVersion, keyValueStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CertsManager get() {
        // Each call resolves the certificate config, context, URL and id strings, both helpers,
        // Gson, event bus and key-value store, and wraps only the session, logger and rules
        // manager with DoubleCheck.lazyFromProvider; the providers are consumed in constructor
        // order, which must line up with the proxy's parameters.
        return proxyProvideCertsManager(module, certConfigProvider.get(), contextProvider.get(), baseurlProvider.get(), certStorageHelperProvider.get(), certNetworkHelperProvider.get(), DoubleCheck.lazyFromProvider(sessionManagerProvider), gsonProvider.get(), varProvider.get(), DoubleCheck.lazyFromProvider(loggerManagerProvider), DoubleCheck.lazyFromProvider(rulesManagerProvider), flavorIdProvider.get(), business_codeProvider.get(), channel_idProvider.get(), eventBusProvider.get(), certPinVersionProvider.get(), keyValueStoreProvider.get());
    }
}
