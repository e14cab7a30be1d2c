/*
 * Stores the module and five Providers, resolves them only inside get(), and forwards the
 * instances through the static provideKeyValueStoreHelper, which callers holding instances can
 * invoke directly.
 */
package app.di7;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import auth.api.SessionState;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import javax.inject.Provider;
import events.EventBus;

/**
 * Produces SessionState through the module's provideSessionStore from five inputs: key-value
 * store, rules, event bus, storage session and IxteNexManager.
 */
public final class KeyValueStoreHelperFactory implements Factory<SessionState> {
    private final AppModule module;
    private final Provider<IKeyValueStore> keyValueStoreProvider;
    private final Provider<RulesManager> rulesManagerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<StorageSession> storageSessionProvider;
    private final Provider<IxteNexManager> ixteNexManagerProvider;

    /**
     * Only assigns fields, so the key-value store, the event bus and the other inputs are not
     * created when this factory is.
     */
    public KeyValueStoreHelperFactory(AppModule module, Provider<IKeyValueStore> provider, Provider<RulesManager> provider2, Provider<EventBus> provider3, Provider<StorageSession> provider4, Provider<IxteNexManager> provider5) {
        this.module = module;
        this.keyValueStoreProvider = provider;
        this.rulesManagerProvider = provider2;
        this.eventBusProvider = provider3;
        this.storageSessionProvider = provider4;
        this.ixteNexManagerProvider = provider5;
    }

    /**
     * Mirrors the constructor; the distinct type arguments of the five Providers make a call with
     * the arguments out of order fail to compile.
     */
    public static KeyValueStoreHelperFactory create(AppModule module, Provider<IKeyValueStore> provider, Provider<RulesManager> provider2, Provider<EventBus> provider3, Provider<StorageSession> provider4, Provider<IxteNexManager> provider5) {
        return new KeyValueStoreHelperFactory(module, provider, provider2, provider3, provider4, provider5);
    }

    public static SessionState provideKeyValueStoreHelper(AppModule module, IKeyValueStore iKeyValueStore, RulesManager rulesManager, EventBus eventBus, StorageSession storageSession, IxteNexManager ixteNexManager) {
        // Forwards to provideSessionStore, not a method named after this static, and passes the
        // result through Preconditions.checkNotNull with the non-@Nullable message.
        return Preconditions.checkNotNull(module.provideSessionStore(iKeyValueStore, rulesManager, eventBus, storageSession, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionState get() {
        // Each call resolves all five Providers in parameter order and reaches the module again;
        // no SessionState is cached in this factory.
        return provideKeyValueStoreHelper(module, keyValueStoreProvider.get(), rulesManagerProvider.get(), eventBusProvider.get(), storageSessionProvider.get(), ixteNexManagerProvider.get());
    }
}
