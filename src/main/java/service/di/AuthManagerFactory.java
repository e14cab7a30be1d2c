/*
 * Builds the LoginRepository binding from ten injected providers plus the service module. On each
 * get(), every provider except the IdentityServiceApi one is resolved at once; that one is passed
 * through bo.c_2.b to fill the dagger.Lazy parameter. The static provideAuthManager then forwards
 * everything to the module. The factory holds no instance of its own, so every get() asks the
 * module again.
 */
package service.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import login.flow.LoginRepository;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.data.service.IdentityApiService;

import javax.inject.Provider;

public final class AuthManagerFactory implements d_2<LoginRepository> {
    private final ServiceModule module;
    private final Provider<StorageSession> configProvider;
    private final Provider<ApiService2> networkProvider;
    private final Provider<IdentityApiService> identityServiceProvider;
    private final Provider<MfaPresenter> validatorProvider;
    private final Provider<IKeyValueStore> storeProvider;
    /**
     * Field names do not match the declared types (loggerProvider holds a RulesManager,
     * cryptoProvider an IxteNexManager); the type decides what is injected.
     */
    private final Provider<RulesManager> loggerProvider;
    private final Provider<IxteNexManager> cryptoProvider;
    private final Provider<IdentityCache> deviceProvider;
    private final Provider<SecureStorageManager> secureStorageProvider;
    private final Provider<IdentityServiceApi> repositoryProvider;


    /**
     * Only stores references; no provider is called until get().
     */
    public AuthManagerFactory(ServiceModule module, Provider<StorageSession> configProvider, Provider<ApiService2> networkProvider, Provider<IdentityApiService> identityServiceProvider, Provider<MfaPresenter> validatorProvider, Provider<IKeyValueStore> storeProvider, Provider<RulesManager> loggerProvider, Provider<IxteNexManager> cryptoProvider, Provider<IdentityCache> deviceProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<IdentityServiceApi> repositoryProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.identityServiceProvider = identityServiceProvider;
        this.validatorProvider = validatorProvider;
        this.storeProvider = storeProvider;
        this.loggerProvider = loggerProvider;
        this.cryptoProvider = cryptoProvider;
        this.deviceProvider = deviceProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static creator, equivalent to the constructor.
     */
    public static AuthManagerFactory create(ServiceModule module, Provider<StorageSession> configProvider, Provider<ApiService2> networkProvider, Provider<IdentityApiService> identityServiceProvider, Provider<MfaPresenter> validatorProvider, Provider<IKeyValueStore> storeProvider, Provider<RulesManager> loggerProvider, Provider<IxteNexManager> cryptoProvider, Provider<IdentityCache> deviceProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<IdentityServiceApi> repositoryProvider) {
        return new AuthManagerFactory(module, configProvider, networkProvider, identityServiceProvider, validatorProvider, storeProvider, loggerProvider, cryptoProvider, deviceProvider, secureStorageProvider, repositoryProvider);
    }

    public static LoginRepository provideAuthManager(
        ServiceModule instance, StorageSession config, ApiService2 network, IdentityApiService validator, MfaPresenter store, IKeyValueStore logger, RulesManager crypto, IxteNexManager device, IdentityCache secureStorageManager, SecureStorageManager secureStorageManager2, dagger.Lazy<IdentityServiceApi> storage) {
        return Preconditions.checkNotNull(instance.provideAuthManager(config, network, validator, store, logger, crypto, device, secureStorageManager, secureStorageManager2, storage), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Arguments are evaluated left to right, so providers are resolved in parameter order. Each
     * field feeds the parameter at its position even though the names differ, e.g.
     * identityServiceProvider fills validator and validatorProvider fills store.
     */
    @Override
    public LoginRepository get() {
        return provideAuthManager(module, configProvider.get(), networkProvider.get(), identityServiceProvider.get(), validatorProvider.get(), storeProvider.get(), loggerProvider.get(), cryptoProvider.get(), deviceProvider.get(), secureStorageProvider.get(), bo.c_2.b(repositoryProvider));
    }
}
