/*
 * Sets dependencies on a BaseActivity by assigning its fields directly, with one static generic
 * method per field. Each method takes the activity and one value and stores that value in one
 * field, with no check, conversion or return value. A later call therefore replaces an earlier
 * one, and passing null clears the field. Every method writes a different field and none reads
 * shared state, so the calls are independent and may run in any order. Field names and their types
 * follow separate naming, so match values to methods by parameter type.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import Yn.b_2;

import context.ContextHolder;

import app.face.verification.SdkBridge;
import app.session3.LoginSessionService;
import app.imageloader.FeatureFlags;
import app.interdiction.ApiService2;
import app.cookie2.ValueHolder;
import app.servicing.ServicingEventRepository;
import app.rallenor.OblavoCallback;
import app.config4.ConfigStore;
import app.common.model.ItemInfo;
import app.view.ContentScreen;
import app.auth.api.MasAuthManager;
import app.auth.api.AuthSessionState;
import auth.api.AuthService;
import auth.api.SessionState;
import app.analytics4.FeatureToggleChecker;
import app.telletro.TelletroListener;
import app2app.auth.App2AppTokenSource;
import app.prelogin.store.FeatureRules;
import autoauth.api.AutoAuthApi;
import rules.ApiClient;
import tracking.AnalyticsProvider;
import app.screenlock.LockScreenController;
import guard.FragmentStateGuard;
import web.CookieService;
import ixtenex.IxteNexManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import login.service.LoginService;
import app.payment.qr.ErrorDialogHandler;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.mfa.MfaPresenter;
import app.context2.LoggerSink;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

/**
 * Generic in V only so the same static methods accept a BaseActivity of any BaseViewModel subtype;
 * V plays no other part, and the class keeps no fields of its own.
 */
public final class BaseActivity_MembersInjector<V extends BaseViewModel> implements b_2<BaseActivity<V>> {

    public static <V extends BaseViewModel> void injectConsentManager(BaseActivity<V> instance, LoginSessionService consentManager) {
        // Writes the field directly, so the field must stay visible to this package, or this line
        // stops compiling. A null instance throws NullPointerException here, and a null value
        // simply clears the field.
        instance.consentManager = consentManager;
    }

    public static <V extends BaseViewModel> void injectConfigRepository(BaseActivity<V> instance, ServicingEventRepository configRepository) {
        // Stores a ServicingEventRepository under the name configRepository; callers must pass
        // that type, whatever the name suggests.
        instance.configRepository = configRepository;
    }

    /**
     * Takes a OblavoCallback. It is distinct from authManager (IdentityServiceApi) and
     * authManager3 (MfaPresenter), and the three are not interchangeable.
     */
    public static <V extends BaseViewModel> void injectAuthManager2(BaseActivity<V> instance, OblavoCallback authManager2) {
        instance.authManager2 = authManager2;
    }

    public static <V extends BaseViewModel> void injectLocaleProvider(BaseActivity<V> instance, ConfigStore localeProvider) {
        instance.localeProvider = localeProvider;
    }

    public static <V extends BaseViewModel> void injectPaymentErrorHandlerHelper(BaseActivity<V> instance, PaymentErrorHandlerHelper paymentErrorHandler) {
        // The method is named after PaymentErrorHandlerHelper but writes the paymentErrorHandler
        // field, so renaming either side must keep the pairing in step.
        instance.paymentErrorHandler = paymentErrorHandler;
    }

    public static <V extends BaseViewModel> void injectPreLoginFlashErrorHandler(BaseActivity<V> instance, PreLoginFlashErrorHandler preLoginFlashErrorHandler) {
        instance.preLoginFlashErrorHandler = preLoginFlashErrorHandler;
    }

    public static <V extends BaseViewModel> void injectPreferenceStore(BaseActivity<V> instance, ItemInfo preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static <V extends BaseViewModel> void injectDeviceSecurityHelper(BaseActivity<V> instance, ApiService2 deviceSecurityHelper) {
        instance.deviceSecurityHelper = deviceSecurityHelper;
    }

    public static <V extends BaseViewModel> void injectNetworkStateProvider(BaseActivity<V> instance, ContextHolder networkStateProvider) {
        instance.networkStateProvider = networkStateProvider;
    }

    public static <V extends BaseViewModel> void injectAnalyticsTracker2(BaseActivity<V> instance, ContentScreen analyticsTracker2) {
        // analyticsTracker (AnalyticsProvider), analyticsTracker2 (ContentScreen) and
        // analyticsTracker3 (AutoAuthApi) share only a name stem; they hold three unrelated types
        // and cannot receive each other's values.
        instance.analyticsTracker2 = analyticsTracker2;
    }

    public static <V extends BaseViewModel> void injectCacheManager(BaseActivity<V> instance, ValueHolder cacheManager) {
        instance.cacheManager = cacheManager;
    }

    public static <V extends BaseViewModel> void injectAppConfigProvider(BaseActivity<V> instance, FeatureFlags appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }

    public static <V extends BaseViewModel> void injectAnalyticsHelper(BaseActivity<V> instance, MasAuthManager analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    public static <V extends BaseViewModel> void injectRuleRefresher(BaseActivity<V> instance, FeatureToggleChecker ruleRefresher) {
        instance.ruleRefresher = ruleRefresher;
    }

    public static <V extends BaseViewModel> void injectKeyValueStore(BaseActivity<V> instance, IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }

    public static <V extends BaseViewModel> void injectConsentStore(BaseActivity<V> instance, TelletroListener consentStore) {
        // consentStore holds a TelletroListener while consentManager holds a LoginSessionService;
        // the two fields take different types.
        instance.consentStore = consentStore;
    }

    public static <V extends BaseViewModel> void injectAuthService(BaseActivity<V> instance, App2AppTokenSource authService) {
        // authService holds an App2AppTokenSource, authenticationService an AuthenticationService
        // and enrollmentHelper an AuthService, so the three auth-named fields are not
        // interchangeable.
        instance.authService = authService;
    }

    public static <V extends BaseViewModel> void injectAppFlowPerfLogger(BaseActivity<V> instance, AppFlowPerfLogger perfLogger) {
        // The method name follows the AppFlowPerfLogger type while the field it writes is
        // perfLogger.
        instance.perfLogger = perfLogger;
    }

    public static <V extends BaseViewModel> void injectCryptoHelper(BaseActivity<V> instance, FeatureRules cryptoHelper) {
        instance.cryptoHelper = cryptoHelper;
    }

    public static <V extends BaseViewModel> void injectAnalyticsTracker3(BaseActivity<V> instance, AutoAuthApi analyticsTracker3) {
        instance.analyticsTracker3 = analyticsTracker3;
    }

    public static <V extends BaseViewModel> void injectApiClient(BaseActivity<V> instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static <V extends BaseViewModel> void injectKeyBoardManager(BaseActivity<V> instance, KeyBoardManager keyBoardManager) {
        instance.keyBoardManager = keyBoardManager;
    }

    public static <V extends BaseViewModel> void injectAnalyticsTracker(BaseActivity<V> instance, AnalyticsProvider analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static <V extends BaseViewModel> void injectFragmentFactory(BaseActivity<V> instance, LockScreenController fragmentFactory) {
        instance.fragmentFactory = fragmentFactory;
    }

    public static <V extends BaseViewModel> void injectEnvironmentInfo(BaseActivity<V> instance, AuthSessionState environmentInfo) {
        instance.environmentInfo = environmentInfo;
    }

    public static <V extends BaseViewModel> void injectEnrollmentHelper(BaseActivity<V> instance, AuthService enrollmentHelper) {
        instance.enrollmentHelper = enrollmentHelper;
    }

    public static <V extends BaseViewModel> void injectAuthenticationService(BaseActivity<V> instance, AuthenticationService authenticationService) {
        instance.authenticationService = authenticationService;
    }

    public static <V extends BaseViewModel> void injectEventBus3(BaseActivity<V> instance, FragmentStateGuard eventBus3) {
        instance.eventBus3 = eventBus3;
    }

    public static <V extends BaseViewModel> void injectLoaderController(BaseActivity<V> instance, CookieService loaderController) {
        instance.loaderController = loaderController;
    }

    public static <V extends BaseViewModel> void injectBiometricHelper(BaseActivity<V> instance, IxteNexManager biometricHelper) {
        instance.biometricHelper = biometricHelper;
    }

    public static <V extends BaseViewModel> void injectAppNavigator(BaseActivity<V> instance, FingerprintAuthenticator appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static <V extends BaseViewModel> void injectErrorDialogUtil(BaseActivity<V> instance, ErrorDialogUtil errorDialogUtil) {
        // errorDialogUtil (ErrorDialogUtil), errorHandler (ErrorHandler) and errorContentHolder
        // (ErrorDialogHandler) are three separate error-related fields, each with its own type.
        instance.errorDialogUtil = errorDialogUtil;
    }

    public static <V extends BaseViewModel> void injectAppRatingManager(BaseActivity<V> instance, LoginService appRatingManager) {
        instance.appRatingManager = appRatingManager;
    }

    public static <V extends BaseViewModel> void injectErrorHandler(BaseActivity<V> instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static <V extends BaseViewModel> void injectErrorContentHolder(BaseActivity<V> instance, ErrorDialogHandler errorContentHolder) {
        instance.errorContentHolder = errorContentHolder;
    }

    public static <V extends BaseViewModel> void injectApp2AppHandler(BaseActivity<V> instance, SdkBridge app2AppHandler) {
        instance.app2AppHandler = app2AppHandler;
    }

    public static <V extends BaseViewModel> void injectCrashlytics(BaseActivity<V> instance, com.google.firebase.crashlytics.a_2 crashlytics) {
        // The parameter type is written fully qualified as com.google.firebase.crashlytics.a_2
        // because it is not imported; the value is stored as given.
        instance.crashlytics = crashlytics;
    }

    public static <V extends BaseViewModel> void injectAuthManager(BaseActivity<V> instance, IdentityServiceApi authManager) {
        instance.authManager = authManager;
    }

    public static <V extends BaseViewModel> void injectDataCache(BaseActivity<V> instance, IdentityCache dataCache) {
        instance.dataCache = dataCache;
    }

    public static <V extends BaseViewModel> void injectAuthManager3(BaseActivity<V> instance, MfaPresenter authManager3) {
        instance.authManager3 = authManager3;
    }

    public static <V extends BaseViewModel> void injectAccountRepository(BaseActivity<V> instance, LoggerSink accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static <V extends BaseViewModel> void injectAccessManager(BaseActivity<V> instance, SessionState accessManager) {
        // SessionState here comes from auth.api and is a different type from the AuthSessionState
        // stored in environmentInfo.
        instance.accessManager = accessManager;
    }
}
