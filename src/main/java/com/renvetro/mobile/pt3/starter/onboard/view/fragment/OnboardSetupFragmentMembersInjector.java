/*
 * Static setters that fill the largest set of dependencies among these onboarding fragments into
 * an OnboardSetupFragment, one field per method. Each method is a bare assignment with no null
 * check and no link to the others, so any call order gives the same result and a repeat call
 * replaces the earlier value. Several fields hold types that differ from what their names suggest,
 * and three separate session-related types go into three separate fields.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import rules.RulesManager;
import app.servicing.ServicingEventRepository;
import auth.api.SessionState;

public final class OnboardSetupFragmentMembersInjector implements Yn.b_2<OnboardSetupFragment> {
    public static void injectPerfLogger(OnboardSetupFragment onboardSetupFragment, AppFlowPerfLogger appFlowPerfLogger) {
        onboardSetupFragment.perfLogger = appFlowPerfLogger;
    }

    /**
     * loginStateChecker holds an AuthSessionState, a different type from the SessionState given to
     * sessionManager.
     */
    public static void injectLoginStateChecker(OnboardSetupFragment onboardSetupFragment, AuthSessionState authSessionState) {
        onboardSetupFragment.loginStateChecker = authSessionState;
    }

    /**
     * The field named activityStatusChecker is given a FingerprintAuthenticator.
     */
    public static void injectActivityStatusChecker(OnboardSetupFragment onboardSetupFragment, FingerprintAuthenticator fingerprintAuthenticator) {
        onboardSetupFragment.activityStatusChecker = fingerprintAuthenticator;
    }

    public static void injectErrorDialogUtil(OnboardSetupFragment onboardSetupFragment, ErrorDialogUtil errorDialogUtil) {
        onboardSetupFragment.errorDialogUtil = errorDialogUtil;
    }

    public static void injectErrorHandler(OnboardSetupFragment onboardSetupFragment, ErrorHandler errorHandler) {
        onboardSetupFragment.errorHandler = errorHandler;
    }

    /**
     * The same key-value store type is injected into OnboardSuccessfulFragment,
     * OnboardSummaryFragment and PushNotificationDialogFragment.
     */
    public static void injectKeyValueStore(OnboardSetupFragment onboardSetupFragment, IKeyValueStore iKeyValueStore) {
        onboardSetupFragment.keyValueStore = iKeyValueStore;
    }

    /**
     * appSettings holds an IdentityServiceApi; PushNotificationDialogFragment keeps the same type
     * as onboardingConfig and reads isPushOtpEnabled from it.
     */
    public static void injectAppSettings(OnboardSetupFragment onboardSetupFragment, IdentityServiceApi identityServiceApi) {
        onboardSetupFragment.appSettings = identityServiceApi;
    }

    /**
     * sessionManager receives a SessionState, separate from both the AuthSessionState and the
     * StorageSession set by the other session-related methods.
     */
    public static void injectSessionManager(OnboardSetupFragment onboardSetupFragment, SessionState sessionState) {
        onboardSetupFragment.sessionManager = sessionState;
    }

    /**
     * deviceCapabilities is given a ServicingEventRepository, the type other fragments store as
     * settings.
     */
    public static void injectDeviceCapabilities(OnboardSetupFragment onboardSetupFragment, ServicingEventRepository servicingEventRepository) {
        onboardSetupFragment.deviceCapabilities = servicingEventRepository;
    }

    public static void injectNavigator(OnboardSetupFragment onboardSetupFragment, LoginNavigationControllerImpl loginNavigationControllerImpl) {
        onboardSetupFragment.navigator = loginNavigationControllerImpl;
    }

    /**
     * analyticsParamsBuilder holds a PreLoginQuaviTroHelper; PushNotificationDialogFragment uses
     * that type to build the data maps for its analytics events.
     */
    public static void injectAnalyticsParamsBuilder(OnboardSetupFragment onboardSetupFragment, PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
        onboardSetupFragment.analyticsParamsBuilder = preLoginQuaviTroHelper;
    }

    /**
     * featureRuleStore is given a RulesManager; PushNotificationDialogFragment calls isRuleEnabled
     * on that type.
     */
    public static void injectFeatureRuleStore(OnboardSetupFragment onboardSetupFragment, RulesManager rulesManager) {
        onboardSetupFragment.featureRuleStore = rulesManager;
    }

    /**
     * sessionStore receives a StorageSession, kept apart from the AuthSessionState and
     * SessionState fields.
     */
    public static void injectSessionStore(OnboardSetupFragment onboardSetupFragment, StorageSession storageSession) {
        onboardSetupFragment.sessionStore = storageSession;
    }

    public static void injectAnalytics(OnboardSetupFragment onboardSetupFragment, AnalyticsTracker analyticsTracker) {
        onboardSetupFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(OnboardSetupFragment onboardSetupFragment, ViewModelProvider.Factory viewModelFactory) {
        onboardSetupFragment.viewModelFactory = viewModelFactory;
    }
}
