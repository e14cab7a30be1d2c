/*
 * Builds CertStorageHelper instances for injection by forwarding to
 * SecurityModule.provideCertStorageHelper. The constructor stores the module and five providers.
 * On each get() the session is wrapped as Lazy and the other four dependencies are resolved at
 * once. The static proxy then calls the module and rejects a null result.
 */
package com.renvetro.mobile.framework.security.di;

import app.bridge.StorageSession;

import events.EventBus;

import dagger.Lazy;

import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.certs.CertStorageHelper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class SecurityModule_ProvideCertStorageHelperFactory implements Factory<CertStorageHelper> {
    private final SecurityModule module;

    /**
     * The only dependency here passed on as Lazy; the storage helper receives a Lazy wrapper, not
     * a resolved session.
     */
    private final Provider<StorageSession> sessionManagerProvider;

    private final Provider<IRoomKeyValueStore> roomKeyValueStoreProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    public SecurityModule_ProvideCertStorageHelperFactory(SecurityModule module,
            Provider<StorageSession> sessionManagerProvider,
            Provider<IRoomKeyValueStore> roomKeyValueStoreProvider, Provider<Gson> gsonProvider,
            Provider<EventBus> eventBusProvider, Provider<IKeyValueStore> keyValueStoreProvider) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
        this.roomKeyValueStoreProvider = roomKeyValueStoreProvider;
        this.gsonProvider = gsonProvider;
        this.eventBusProvider = eventBusProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
    }

    public static SecurityModule_ProvideCertStorageHelperFactory create(SecurityModule module,
            Provider<StorageSession> sessionManagerProvider,
            Provider<IRoomKeyValueStore> roomKeyValueStoreProvider, Provider<Gson> gsonProvider,
            Provider<EventBus> eventBusProvider, Provider<IKeyValueStore> keyValueStoreProvider) {
        return new SecurityModule_ProvideCertStorageHelperFactory(module, sessionManagerProvider, roomKeyValueStoreProvider, gsonProvider, eventBusProvider, keyValueStoreProvider);
    }

    public static CertStorageHelper proxyProvideCertStorageHelper(SecurityModule instance,
            Lazy<StorageSession> sessionManager, IRoomKeyValueStore roomKeyValueStore, Gson gson,
            EventBus eventBus, IKeyValueStore keyValue) {
        // A null return from the module method stops here with the message about non-@Nullable
        // providers.
        return Preconditions.checkNotNull(instance.provideCertStorageHelper(sessionManager, roomKeyValueStore, gson, eventBus, keyValue), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CertStorageHelper get() {
        // The Room store, Gson, event bus and key-value store are resolved on every call, so
        // building a helper requires all of them to be available; the session is deferred through
        // DoubleCheck.lazyFromProvider.
        return proxyProvideCertStorageHelper(module, DoubleCheck.lazyFromProvider(sessionManagerProvider), roomKeyValueStoreProvider.get(), gsonProvider.get(), eventBusProvider.get(), keyValueStoreProvider.get());
    }
}
