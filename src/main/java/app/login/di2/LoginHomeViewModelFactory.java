/*
 * Supplies LoginHomeFragmentViewModel instances for dependency injection. Twenty-six javax.inject
 * Providers are stored at construction, and every get() call asks each one for its value and
 * passes all of them, in one fixed order, to a new view model. Nothing is resolved until get()
 * runs, so the providers' own scoping decides whether view models share dependencies or receive
 * fresh ones. The static create method and the constructor take the same parameters in the same
 * order, the fields keep that order, and get() reads them back in it.
 */
package app.login.di2;

import rules.RulesManager;

import android.content.SharedPreferences;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.biometric.api.EnrollmentLoginApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.session3.LoginSessionService;
import auth.api.AuthService;
import auth.api.SessionState;
import biometrics.BiometricLoginManager;
import app.di8.d_2;
import ixtenex.IxteNexManager;
import accounts.AccountDataSource;
import login.service.LoginService;
import features.FeatureFlags;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey4.login.viewmodel.LoginHomeFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Holds nothing but the providers, so one factory can serve any number of get() calls, each
 * returning a distinct view model.
 */
public final class LoginHomeViewModelFactory implements d_2<LoginHomeFragmentViewModel>
{
    /**
     * Go by each field's Provider type rather than its name. This one yields an
     * IdentityServiceApi, cryptoHelperProvider yields a StorageSession, storageProvider an
     * AuthService, and navigationProvider a LoginSessionService.
     */
    private final Provider<IdentityServiceApi> appRepositoryProvider;

    private final Provider<RulesManager> networkConfigProvider;

    private final Provider<StorageSession> cryptoHelperProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    private final Provider<SessionState> cacheProvider;

    private final Provider<PreLoginQuaviTroHelper> sessionProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<AuthService> storageProvider;

    private final Provider<FingerprintAuthenticator> tokenProvider;

    /**
     * Named in full because no import covers this type.
     */
    private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider;

    private final Provider<FingerprintDBHelper> fingerprintDbHelperProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<IxteNexManager> featureFlagProvider;

    private final Provider<FeatureFlags> sessionTimeoutProvider;

    private final Provider<LoginService> localeProvider;

    /**
     * IKeyValueStore and IRoomKeyValueStore are different types; both are passed to the view model
     * and neither stands in for the other.
     */
    private final Provider<IRoomKeyValueStore> roomKeyValueStoreProvider;

    private final Provider<IdentityCache> remoteConfigProvider;

    private final Provider<AppFlowPerfLogger> appFlowPerfLoggerProvider;

    private final Provider<LoginSessionService> navigationProvider;

    private final Provider<EnrollmentLoginApi> deviceInfoProvider;

    private final Provider<BiometricLoginManager> otpProvider;

    private final Provider<AccountDataSource> biometricProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ContentApi> dispatcherProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<MasAuthManager> eventBusProvider;

    /**
     * Positional: parameter n is stored in the field declared nth above. All twenty-six type
     * arguments differ, so passing two providers in swapped positions fails to compile instead of
     * wiring the wrong dependency. No null checks are made, so a null provider surfaces only as a
     * NullPointerException on the first get().
     */
    public LoginHomeViewModelFactory(Provider<IdentityServiceApi> provider, Provider<RulesManager> provider2, Provider<StorageSession> provider3, Provider<IKeyValueStore> provider4, Provider<SessionState> provider5,
                                     Provider<PreLoginQuaviTroHelper> provider6, Provider<AnalyticsTracker> provider7, Provider<AuthService> provider8, Provider<FingerprintAuthenticator> provider9,
                                     Provider<com.renvetro.mobile.framework.security.base.SecurityManager> provider10, Provider<FingerprintDBHelper> provider11, Provider<ErrorHandler> provider12, Provider<IxteNexManager> provider13,
                                     Provider<FeatureFlags> provider14, Provider<LoginService> provider15, Provider<IRoomKeyValueStore> provider16, Provider<IdentityCache> provider17,
                                     Provider<AppFlowPerfLogger> provider18, Provider<LoginSessionService> provider19, Provider<EnrollmentLoginApi> provider20, Provider<BiometricLoginManager> provider21,
                                     Provider<AccountDataSource> provider22, Provider<Gson> provider23, Provider<ContentApi> provider24, Provider<SharedPreferences> provider25, Provider<MasAuthManager> provider26)
    {
        // Only stores the provider; calling get() here would resolve dependencies when the factory
        // is built rather than when each view model is built.
        this.appRepositoryProvider = provider;

        this.networkConfigProvider = provider2;

        this.cryptoHelperProvider = provider3;

        this.keyValueStoreProvider = provider4;

        this.cacheProvider = provider5;

        this.sessionProvider = provider6;

        this.analyticsProvider = provider7;

        this.storageProvider = provider8;

        this.tokenProvider = provider9;

        this.securityManagerProvider = provider10;

        this.fingerprintDbHelperProvider = provider11;

        this.errorHandlerProvider = provider12;

        this.featureFlagProvider = provider13;

        this.sessionTimeoutProvider = provider14;

        this.localeProvider = provider15;

        this.roomKeyValueStoreProvider = provider16;

        this.remoteConfigProvider = provider17;

        this.appFlowPerfLoggerProvider = provider18;

        this.navigationProvider = provider19;

        this.deviceInfoProvider = provider20;

        this.otpProvider = provider21;

        this.biometricProvider = provider22;

        this.gsonProvider = provider23;

        this.dispatcherProvider = provider24;

        this.sharedPreferencesProvider = provider25;

        this.eventBusProvider = provider26;
    }

    /**
     * Equivalent to the constructor with identical parameters; each call returns a new factory,
     * not a cached one.
     */
    public static LoginHomeViewModelFactory create(Provider<IdentityServiceApi> provider, Provider<RulesManager> provider2,
            Provider<StorageSession> provider3, Provider<IKeyValueStore> provider4, Provider<SessionState> provider5, Provider<PreLoginQuaviTroHelper> provider6,
            Provider<AnalyticsTracker> provider7, Provider<AuthService> provider8, Provider<FingerprintAuthenticator> provider9, Provider<com.renvetro.mobile.framework.security.base.SecurityManager> provider10,
            Provider<FingerprintDBHelper> provider11, Provider<ErrorHandler> provider12, Provider<IxteNexManager> provider13, Provider<FeatureFlags> provider14,
            Provider<LoginService> provider15, Provider<IRoomKeyValueStore> provider16, Provider<IdentityCache> provider17, Provider<AppFlowPerfLogger> provider18,
            Provider<LoginSessionService> provider19, Provider<EnrollmentLoginApi> provider20, Provider<BiometricLoginManager> provider21, Provider<AccountDataSource> provider22,
            Provider<Gson> provider23, Provider<ContentApi> provider24, Provider<SharedPreferences> provider25, Provider<MasAuthManager> provider26)
    {
        return new LoginHomeViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14,
                provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26);
    }

    /**
     * Each call invokes every provider's get(), so any provider that throws aborts creation and no
     * view model is returned.
     */
    @Override
    public LoginHomeFragmentViewModel get()
    {
        // Arguments are evaluated left to right in field order and must line up with the view
        // model constructor's parameters. Adding a dependency means adding it at the same position
        // in the fields, the constructor, create and this call.
        return new LoginHomeFragmentViewModel(this.appRepositoryProvider.get(), this.networkConfigProvider.get(), this.cryptoHelperProvider.get(), this.keyValueStoreProvider.get(), this.cacheProvider.get(),
                this.sessionProvider.get(), this.analyticsProvider.get(), this.storageProvider.get(), this.tokenProvider.get(), this.securityManagerProvider.get(), this.fingerprintDbHelperProvider.get(),
                this.errorHandlerProvider.get(), this.featureFlagProvider.get(), this.sessionTimeoutProvider.get(), this.localeProvider.get(), this.roomKeyValueStoreProvider.get(),
                this.remoteConfigProvider.get(), this.appFlowPerfLoggerProvider.get(), this.navigationProvider.get(), this.deviceInfoProvider.get(), this.otpProvider.get(),
                this.biometricProvider.get(), this.gsonProvider.get(), this.dispatcherProvider.get(), this.sharedPreferencesProvider.get(), this.eventBusProvider.get());
    }
}
