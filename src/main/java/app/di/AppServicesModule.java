/*
 * Dagger bindings that build one shared instance per component for each authentication service.
 * The three HTTP API interfaces all come from one named Retrofit, and the repositories and flows
 * take them as constructor arguments along with the session storage and other collaborators. Two
 * SharedPreferences bindings are told apart only by the @Named qualifier, so an unqualified
 * SharedPreferences request gets the store file. Some providers take a dagger Lazy and pass its
 * get method on as a supplier, so the wrapped service is built on first use rather than when the
 * dependent object is built.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey4.auth.service.ApiService;
import com.renvetro.mobile.pt3.odyssey4.syroTra.service.TransmitEFRAPIService;
import com.renvetro.mobile.pt3.odyssey4.telletro.service.TelletroAPIService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import javax.inject.Named;
import javax.inject.Singleton;

import app.api.ServiceApi;
import app.auth.AuthFlowServiceImpl;
import app.auth.DeviceSecurityChecker;
import app.auth.MasEligibilityChecker;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.cyvera.TelletroRepository;
import app.cyvera.TelletroSplunkLogger;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.login.LoginSessionServiceImpl;
import app.mfa.MfaPresenter;
import app.prelogin.store.CustomerPrefs;
import app.prelogin.store.FeatureRules;
import app.prelogin.store.PreloginCache;
import app.profile.UserProfileManager;
import app.servicing.ServicingEventRepository;
import app.session3.LoginSessionService;
import app.telletro.TelletroApi;
import app.telletro.TelletroListener;
import auth.api.AuthService;
import auth.api.SessionState;
import biometrics.BiometricLoginManager;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import identity.service.IdentityService;
import ixtenex.IxteNexManager;
import retrofit2.Retrofit;
import syrotra.repository.SyroTraEnrollmentRepository;
import transmit.flow.TransmitFlow;

/**
 * The app's authentication services: the MAS, Telletro and SyroTra repositories, the login
 * session, the biometric login flow, and the two preference files ("citi_store" unnamed,
 * "citiLaunch" by name).
 */
@Module
public class AppServicesModule {

    @Provides
    @Singleton
    ApiService provideApiService(@Named("NGA_RETROFIT") Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Built from the same qualified Retrofit as ApiService, so both share its base URL, client and
     * converters; the result feeds provideTelletroManager.
     */
    @Provides
    @Singleton
    TelletroAPIService provideTelletroApiService(@Named("NGA_RETROFIT") Retrofit retrofit) {
        return retrofit.create(TelletroAPIService.class);
    }

    /**
     * Binds TransmitEFRAPIService, which only provideSyroTraManager in this module consumes.
     */
    @Provides
    @Singleton
    TransmitEFRAPIService provideSyroTraApiService(@Named("NGA_RETROFIT") Retrofit retrofit) {
        return retrofit.create(TransmitEFRAPIService.class);
    }

    @Provides
    @Singleton
    SharedPreferences provideStorePreferences(Context context) {
        return context.getSharedPreferences("citi_store", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Named("citiLaunch")
    SharedPreferences provideLaunchPreferences(Context context) {
        return context.getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
    }

    /**
     * The return type is written out in full because the imported AuthService is a different type
     * from auth.api, and this provider takes that type as an input.
     */
    @Provides
    @Singleton
    app.auth.api.AuthService provideSessionService(StorageSession sessionManager, ApiService2 serviceController,
                                                   MfaPresenter interdictionManager, MasAuthManager masManager,
                                                   AuthService authenticationManager, ApiService apiService) {
        return new AuthFlowServiceImpl(sessionManager, serviceController, interdictionManager, masManager,
                authenticationManager, apiService);
    }

    /**
     * LoginSessionService arrives as a Lazy, so building this checker does not build the login
     * service.
     */
    @Provides
    @Singleton
    MasAuthManager provideMasManager(ServiceApi e2EManager, StorageSession sessionManager,
                                     IxteNexManager ixteNexManager, IdentityCache identityServiceStorage,
                                     Lazy<LoginSessionService> loginManager) {
        // The method reference defers Lazy.get until the checker first asks for the login service;
        // Lazy returns the same instance on every call.
        return new MasEligibilityChecker(e2EManager, sessionManager, ixteNexManager, identityServiceStorage,
                loginManager::get);
    }

    /**
     * Binds DeviceSecurityChecker as AuthSessionState; its SharedPreferences is the unqualified
     * store file, not the launch file.
     */
    @Provides
    @Singleton
    AuthSessionState provideObdeVikStore(SecureStorageManager secureStorageManager, SharedPreferences sharedPreferences,
                                         IdentityServiceApi identityService, Lazy<AuthService> authenticationManager,
                                         StorageSession sessionManager, Context context) {
        // authenticationManager::get postpones creating the auth.api AuthService until the checker
        // calls the supplier.
        return new DeviceSecurityChecker(secureStorageManager, sharedPreferences, identityService,
                authenticationManager::get, sessionManager, context);
    }

    /**
     * A singleton login service that MasAuthManager reaches lazily and BiometricLoginManager takes
     * directly; it reads the unqualified store preferences.
     */
    @Provides
    @Singleton
    LoginSessionService provideLoginManager(ServiceApi e2eManager, AuthService authenticationManager,
                                            IdentityServiceApi identityService, StorageSession sessionManager,
                                            FingerprintDBHelper fingerprintDBHelper, ErrorHandler errorHandler,
                                            SessionState loginEligibilityManager, IKeyValueStore keyValueStore,
                                            ServicingEventRepository moEngageManager, SharedPreferences sharedPreferences,
                                            Gson gson, UserProfileManager userProfileManager) {
        return new LoginSessionServiceImpl(e2eManager, authenticationManager, identityService, sessionManager,
                fingerprintDBHelper, errorHandler, loginEligibilityManager, keyValueStore, moEngageManager,
                sharedPreferences, gson, userProfileManager);
    }

    /**
     * Takes LoginSessionService directly, so resolving BiometricLoginManager first builds the
     * login service and everything it needs.
     */
    @Provides
    @Singleton
    BiometricLoginManager provideBiometricLoginManager(StorageSession sessionManager, IdentityServiceApi identityService,
                                                       AppFlowPerfLogger appFlowPerfLogger, Context context,
                                                       FingerprintDBHelper fingerprintDBHelper,
                                                       FingerprintAuthenticator deviceCapabilityManager,
                                                       IdentityCache identityServiceStorage, IKeyValueStore iKeyValueStore,
                                                       LoginSessionService loginManager) {
        return new TransmitFlow(sessionManager, identityService, appFlowPerfLogger, context, fingerprintDBHelper,
                deviceCapabilityManager, identityServiceStorage, iKeyValueStore, loginManager);
    }

    /**
     * Binds the IdentityService type to SyroTraEnrollmentRepository, wired to the
     * TransmitEFRAPIService singleton from provideSyroTraApiService and to the shared MfaPresenter
     * and ApiService2.
     */
    @Provides
    @Singleton
    IdentityService provideSyroTraManager(StorageSession sessionManager, MfaPresenter weltetecManager,
                                          ApiService2 serviceController, TransmitEFRAPIService transmitEFRAPIService,
                                          FeatureRules appRulesProvider, PreloginCache appSessionProvider) {
        return new SyroTraEnrollmentRepository(sessionManager, weltetecManager, serviceController,
                transmitEFRAPIService, appRulesProvider, appSessionProvider);
    }

    /**
     * The repository gets the same StorageSession, MfaPresenter and ApiService2 instances as
     * provideSyroTraManager, so both work on one shared instance of each.
     */
    @Provides
    @Singleton
    TelletroApi provideTelletroManager(StorageSession sessionManager, MfaPresenter weltetecManager,
                                       ApiService2 serviceController, TelletroAPIService telletroAPIService,
                                       PreloginCache appSessionProvider, IdentityServiceApi identityService,
                                       AuthenticationService authenticationService, CustomerPrefs appStorageProvider) {
        return new TelletroRepository(sessionManager, weltetecManager, serviceController, telletroAPIService,
                appSessionProvider, identityService, authenticationService, appStorageProvider);
    }

    /**
     * Wraps the TelletroApi singleton from provideTelletroManager, so the listener and any direct
     * TelletroApi consumer act on the same repository.
     */
    @Provides
    @Singleton
    TelletroListener provideTelletroRulesManager(TelletroApi telletroManager, FeatureRules appRulesProvider) {
        return new TelletroSplunkLogger(telletroManager, appRulesProvider);
    }
}
