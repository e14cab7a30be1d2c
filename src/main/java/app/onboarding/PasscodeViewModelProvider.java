/*
 * Resolves the nine Providers only inside get(), passes the values to the static provideViewModel,
 * and returns the module's result after Preconditions.checkNotNull with a message about null
 * returns. The constructor, get(), provideViewModel and the module method all share one order:
 * Context, storage session, content API, secure storage manager, login service, key-value store,
 * GmAndM63StorageUtils, performance logger, identity service API. A new dependency must be
 * inserted at the same spot in all four.
 */
package app.onboarding;

import android.content.Context;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.onboarding2.ObnezaOnboardingViewModel;
import login.service.LoginService;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Builds ObnezaOnboardingViewModel through PasscodeModule from nine Providers that stay
 * unresolved until get().
 */
public final class PasscodeViewModelProvider implements Factory<ObnezaOnboardingViewModel> {
    /**
     * Module whose providePasscodeViewModel constructs the view model with new, so each get()
     * yields a distinct instance from the module.
     */
    private final PasscodeModule module;

    /**
     * Context Provider, resolved first on every call.
     */
    private final Provider<Context> contextProvider;

    private final Provider<StorageSession> storageSessionProvider;

    private final Provider<ContentApi> contentApiProvider;

    /**
     * Secure storage manager Provider; like the rest, it is called once per get().
     */
    private final Provider<SecureStorageManager> secureStorageManagerProvider;

    private final Provider<LoginService> loginServiceProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    private final Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider;

    /**
     * Performance logger Provider, passed second to last.
     */
    private final Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider;

    /**
     * Identity service API Provider, the final argument.
     */
    private final Provider<IdentityServiceApi> identityServiceApiProvider;

    public PasscodeViewModelProvider(PasscodeModule module, Provider<Context> contextProvider, Provider<StorageSession> storageSessionProvider, Provider<ContentApi> contentApiProvider, Provider<SecureStorageManager> secureStorageManagerProvider, Provider<LoginService> loginServiceProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider, Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider, Provider<IdentityServiceApi> identityServiceApiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageSessionProvider = storageSessionProvider;
        this.contentApiProvider = contentApiProvider;
        this.secureStorageManagerProvider = secureStorageManagerProvider;
        this.loginServiceProvider = loginServiceProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.gmAndM63StorageUtilsProvider = gmAndM63StorageUtilsProvider;
        this.appFlowPerfLoggerProvider = appFlowPerfLoggerProvider;
        this.identityServiceApiProvider = identityServiceApiProvider;
    }

    @Override
    public ObnezaOnboardingViewModel get() {
        // Every call reads each Provider again; if one throws, the later ones are not called, no
        // view model is built and the exception leaves get().
        return provideViewModel(module, contextProvider.get(), storageSessionProvider.get(),
                contentApiProvider.get(),
                secureStorageManagerProvider.get(),
                loginServiceProvider.get(),
                keyValueStoreProvider.get(),
                gmAndM63StorageUtilsProvider.get(),
                appFlowPerfLoggerProvider.get(),
                identityServiceApiProvider.get());
    }

    /**
     * Static path for callers that already hold the nine values; the inputs go to the module
     * unchanged and only its return is checked.
     */
    public static ObnezaOnboardingViewModel provideViewModel(PasscodeModule module,
            Context context,
            StorageSession storageSession,
            ContentApi contentApi,
            SecureStorageManager secureStorageManager,
            LoginService loginService,
            IKeyValueStore keyValueStore,
            GmAndM63StorageUtils gmAndM63StorageUtils,
            AppFlowPerfLogger appFlowPerfLogger, IdentityServiceApi identityServiceApi) {
        return Preconditions.checkNotNull(module.providePasscodeViewModel(context,
                storageSession,
                contentApi,
                secureStorageManager, loginService,
                keyValueStore,
                gmAndM63StorageUtils,
                appFlowPerfLogger,identityServiceApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
