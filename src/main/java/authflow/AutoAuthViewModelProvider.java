/*
 * Supplies AutoAuthViewModel instances from eight Providers and AutoAuthFlowModule. The
 * constructor only stores the Providers. get() resolves each one once per call and passes the
 * values to the static provideViewModel, which calls provideAutoAuthViewModel and returns its
 * result after Preconditions.checkNotNull. The null-check message is fetched through
 * StringIndexer._getString with a key, not written as a literal.
 */
package authflow;

import app.bridge.StorageSession;
import events.EventBus;
import app.content.ContentApi;
import app.fingerprint.AutoAuthViewModel;
import rules.RulesManager;
import autoauth.api.AutoAuthApi;
import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class AutoAuthViewModelProvider implements Factory<AutoAuthViewModel> {
    /**
     * Module whose method builds a new view model on each call.
     */
    private final AutoAuthFlowModule module;

    /**
     * EventBus Provider, resolved first.
     */
    private final Provider<EventBus> eventBusProvider;

    private final Provider<AutoAuthApi> autoAuthApiProvider;

    private final Provider<StorageSession> storageSessionProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    private final Provider<ContentApi> contentApiProvider;

    private final Provider<SecureStorageManager> secureStorageManagerProvider;

    /**
     * Rules manager Provider, the final argument.
     */
    private final Provider<RulesManager> rulesManagerProvider;

    public AutoAuthViewModelProvider(AutoAuthFlowModule module, Provider<EventBus> eventBusProvider, Provider<AutoAuthApi> autoAuthApiProvider, Provider<StorageSession> storageSessionProvider, Provider<Gson> gsonProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<ContentApi> contentApiProvider, Provider<SecureStorageManager> secureStorageManagerProvider, Provider<RulesManager> rulesManagerProvider) {
        this.module = module;
        this.eventBusProvider = eventBusProvider;
        this.autoAuthApiProvider = autoAuthApiProvider;
        this.storageSessionProvider = storageSessionProvider;
        this.gsonProvider = gsonProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.contentApiProvider = contentApiProvider;
        this.secureStorageManagerProvider = secureStorageManagerProvider;
        this.rulesManagerProvider = rulesManagerProvider;
    }

    @Override
    public AutoAuthViewModel get() {
        // The order is EventBus, AutoAuthApi, storage session, Gson, key-value store, content API,
        // secure storage manager, rules manager, matching provideViewModel and the module. A
        // Provider that throws stops the call before any view model is built.
        return provideViewModel(module, eventBusProvider.get(),
                autoAuthApiProvider.get(),
                storageSessionProvider.get(),
                gsonProvider.get(),
                keyValueStoreProvider.get(),
                contentApiProvider.get(),
                secureStorageManagerProvider.get(),
                rulesManagerProvider.get());
    }

    /**
     * Static path for callers holding all eight values; the inputs reach the module unchanged.
     */
    public static AutoAuthViewModel provideViewModel(AutoAuthFlowModule module,
                                                     EventBus eventBus,
                                                     AutoAuthApi autoAuthApi,
                                                     StorageSession storageSession,
                                                     Gson gson, IKeyValueStore keyValueStore,
                                                     ContentApi contentApi,
                                                     SecureStorageManager secureStorageManager,
                                                     RulesManager rulesManager) {
        // Only the module's return value passes through the check, and the message is looked up by
        // key each time the call runs.
        return Preconditions.checkNotNull(module.provideAutoAuthViewModel(eventBus,
                autoAuthApi,
                storageSession,
                gson,
                keyValueStore,
                contentApi,
                secureStorageManager,
                rulesManager),
                StringIndexer._getString("1277"));
    }


}
