/*
 * Supplies FingerprintViewModel instances from seven Providers and FingerAuthModule. The
 * constructor stores the Providers. get() resolves each one once per call and passes the values to
 * the static provideViewModel. That method calls provideFingerAuthViewModel and returns its result
 * after Preconditions.checkNotNull with a message fetched through StringIndexer._getString.
 */
package authflow;

import app.bridge.StorageSession;
import events.EventBus;
import app.content.ContentApi;
import app.fingerprint.FingerprintViewModel;
import rules.RulesManager;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

public final class FingerAuthViewModelProvider implements Factory<FingerprintViewModel> {

    /**
     * Module whose method builds a new view model on each call.
     */
    private final FingerAuthModule module;

    /**
     * EventBus Provider, resolved first; the module later moves it to fifth place in the
     * constructor call.
     */
    private final Provider<EventBus> eventBusProvider;

    private final Provider<StorageSession> storageSessionProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    private final Provider<ContentApi> contentApiProvider;

    private final Provider<SecureStorageManager> secureStorageManagerProvider;

    private final Provider<RulesManager> rulesManagerProvider;

    public FingerAuthViewModelProvider(FingerAuthModule module, Provider<EventBus> eventBusProvider, Provider<StorageSession> storageSessionProvider, Provider<Gson> gsonProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<ContentApi> contentApiProvider, Provider<SecureStorageManager> secureStorageManagerProvider, Provider<RulesManager> rulesManagerProvider) {
        this.module = module;
        this.eventBusProvider = eventBusProvider;
        this.storageSessionProvider = storageSessionProvider;
        this.gsonProvider = gsonProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.contentApiProvider = contentApiProvider;
        this.secureStorageManagerProvider = secureStorageManagerProvider;
        this.rulesManagerProvider = rulesManagerProvider;
    }

    @Override
    public FingerprintViewModel get() {
        // The order is EventBus, storage session, Gson, key-value store, content API, secure
        // storage manager, rules manager. It matches provideViewModel and the module method's
        // parameters, not the view model constructor's order.
        return provideViewModel(module, eventBusProvider.get(),
                storageSessionProvider.get(),
                gsonProvider.get(),
                keyValueStoreProvider.get(),
                contentApiProvider.get(),
                secureStorageManagerProvider.get(),
                rulesManagerProvider.get());
    }

    /**
     * Static path for callers holding all seven values; the inputs reach the module unchanged.
     */
    public static FingerprintViewModel provideViewModel(FingerAuthModule module, EventBus eventBus, StorageSession storageSession,
                                                        Gson gson, IKeyValueStore keyValueStore,
                                                        ContentApi contentApi,
                                                        SecureStorageManager secureStorageManager,
                                                        RulesManager rulesManager) {
        // Only the module's return value is checked, and the message key is resolved through
        // StringIndexer on each call.
        return Preconditions.checkNotNull(module.provideFingerAuthViewModel(eventBus,
                storageSession,
                gson,
                keyValueStore,
                contentApi,
                secureStorageManager,
                rulesManager),
                StringIndexer._getString("1374"));
    }

}
