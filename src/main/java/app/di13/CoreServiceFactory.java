/*
 * Supplies an IdentityManager by passing eight provided dependencies to
 * LoginFlowFactory.createLoginFlow. The constructor and create only store the module and
 * providers, and nothing is resolved until get is called. get reads each provider once per call
 * and forwards the values through provideService. provideService is static, so code that already
 * holds the instances can build the same object without providers. It wraps the result in
 * Preconditions.checkNotNull with a message from StringIndexer.
 */
package app.di13;

import app.analytics2.AnalyticsTracker;
import ixtenex.IxteNexManager;
import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import app.profile.UserProfileManager;
import identity.IdentityManager;
import rules.RulesManager;
import app.session3.LoginSessionService;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import kdkj.strings.StringIndexer;

import javax.inject.Provider;

public final class CoreServiceFactory implements d_2<IdentityManager> {
    private final LoginFlowFactory module;
    /**
     * Field names do not follow the types. This field supplies IdentityServiceApi, cryptoProvider
     * supplies IxteNexManager, networkProvider supplies LoginSessionService and sessionProvider
     * supplies UserProfileManager.
     */
    private final Provider<IdentityServiceApi> storageProvider;
    private final Provider<LoginNavigationControllerImpl> navigatorProvider;
    private final Provider<RulesManager> configProvider;
    private final Provider<IxteNexManager> cryptoProvider;
    private final Provider<LoginSessionService> networkProvider;
    private final Provider<IKeyValueStore> keyValueStoreProvider;
    /**
     * Supplies the UserProfileManager that createLoginFlow receives as sessionStorage, just before
     * the analytics tracker.
     */
    private final Provider<UserProfileManager> sessionProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public CoreServiceFactory(LoginFlowFactory module, Provider<IdentityServiceApi> storageProvider, Provider<LoginNavigationControllerImpl> navigatorProvider, Provider<RulesManager> configProvider, Provider<IxteNexManager> cryptoProvider, Provider<LoginSessionService> networkProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<UserProfileManager> sessionProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
        this.navigatorProvider = navigatorProvider;
        this.configProvider = configProvider;
        this.cryptoProvider = cryptoProvider;
        this.networkProvider = networkProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CoreServiceFactory create(LoginFlowFactory module, Provider<IdentityServiceApi> storageProvider, Provider<LoginNavigationControllerImpl> navigatorProvider, Provider<RulesManager> configProvider, Provider<IxteNexManager> cryptoProvider, Provider<LoginSessionService> networkProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<UserProfileManager> sessionProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new CoreServiceFactory(module, storageProvider, navigatorProvider, configProvider, cryptoProvider, networkProvider, keyValueStoreProvider, sessionProvider, analyticsProvider);
    }

    public static IdentityManager provideService(LoginFlowFactory module, IdentityServiceApi storage, LoginNavigationControllerImpl navigationController, RulesManager configStore, IxteNexManager cryptoService, LoginSessionService networkService, IKeyValueStore keyValueStore, UserProfileManager sessionStorage, AnalyticsTracker analyticsService) {
        // The module is only the receiver and is not passed to createLoginFlow. The other eight
        // arguments go in the same order as provideService's parameters, from storage to
        // analyticsService.
        return Preconditions.checkNotNull(module.createLoginFlow(storage, navigationController, configStore, cryptoService, networkService, keyValueStore, sessionStorage, analyticsService), StringIndexer._getString("3587"));
    }

    @Override
    public IdentityManager get() {
        // This class caches nothing. Each call reads all eight providers and asks the module
        // again, so whether the same instance comes back depends only on the providers and the
        // module.
        return provideService(module, storageProvider.get(), navigatorProvider.get(), configProvider.get(), cryptoProvider.get(), networkProvider.get(), keyValueStoreProvider.get(), sessionProvider.get(), analyticsProvider.get());
    }
}
