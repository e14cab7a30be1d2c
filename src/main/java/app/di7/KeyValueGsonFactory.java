/*
 * Produces a LoginListener by passing a key-value store, a RulesManager, a StorageSession and a
 * Gson to AppModule.provideSessionRepository. The four Providers stay untouched until get(), which
 * resolves each once and forwards the instances through the static provideKeyValueGson.
 */
package app.di7;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import auth.api.LoginListener;
import rules.RulesManager;
import javax.inject.Provider;

public final class KeyValueGsonFactory implements Factory<LoginListener> {
    private final AppModule module;
    private final Provider<IKeyValueStore> keyValueStoreProvider;
    private final Provider<RulesManager> rulesManagerProvider;
    private final Provider<StorageSession> storageSessionProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Only assigns; constructing the factory resolves none of the four inputs.
     */
    public KeyValueGsonFactory(AppModule module, Provider<IKeyValueStore> provider, Provider<RulesManager> provider2, Provider<StorageSession> provider3, Provider<Gson> provider4) {
        this.module = module;
        this.keyValueStoreProvider = provider;
        this.rulesManagerProvider = provider2;
        this.storageSessionProvider = provider3;
        this.gsonProvider = provider4;
    }

    public static KeyValueGsonFactory create(AppModule module, Provider<IKeyValueStore> provider, Provider<RulesManager> provider2, Provider<StorageSession> provider3, Provider<Gson> provider4) {
        return new KeyValueGsonFactory(module, provider, provider2, provider3, provider4);
    }

    /**
     * The static name, the module method it calls and the returned type all carry different names;
     * the module's provideSessionRepository determines the result. Its return value is checked
     * with Preconditions.checkNotNull.
     */
    public static LoginListener provideKeyValueGson(AppModule module, IKeyValueStore keyValueStore, RulesManager rulesManager, StorageSession storageSession, Gson gson) {
        return Preconditions.checkNotNull(module.provideSessionRepository(keyValueStore, rulesManager, storageSession, gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginListener get() {
        // Resolves the Providers in parameter order on every call and keeps nothing between calls.
        return provideKeyValueGson(module, keyValueStoreProvider.get(), rulesManagerProvider.get(), storageSessionProvider.get(), gsonProvider.get());
    }
}
