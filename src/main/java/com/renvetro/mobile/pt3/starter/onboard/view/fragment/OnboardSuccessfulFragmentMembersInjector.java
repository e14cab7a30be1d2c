/*
 * Static setters that assign each dependency of an OnboardSuccessfulFragment to its field: a
 * performance logger, key-value store, navigator, feature flags, analytics helper and tracker,
 * rules and view-model factory. No argument is validated, so a null is stored as is, and calls are
 * independent of one another.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import app.analytics2.AnalyticsTracker;
import features.FeatureFlags;
import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;
import rules.RulesManager;

public final class OnboardSuccessfulFragmentMembersInjector implements Yn.b_2<OnboardSuccessfulFragment> {
    /**
     * Only the logger reference is stored; no timing starts here.
     */
    public static void injectPerfLogger(OnboardSuccessfulFragment onboardSuccessfulFragment, AppFlowPerfLogger appFlowPerfLogger) {
        onboardSuccessfulFragment.perfLogger = appFlowPerfLogger;
    }

    /**
     * Same store type as in OnboardSetupFragment and OnboardSummaryFragment.
     */
    public static void injectKeyValueStore(OnboardSuccessfulFragment onboardSuccessfulFragment, IKeyValueStore iKeyValueStore) {
        onboardSuccessfulFragment.keyValueStore = iKeyValueStore;
    }

    public static void injectNavigator(OnboardSuccessfulFragment onboardSuccessfulFragment, LoginNavigationControllerImpl loginNavigationControllerImpl) {
        onboardSuccessfulFragment.navigator = loginNavigationControllerImpl;
    }

    /**
     * configProvider is given a FeatureFlags here, whereas OnboardPasscodeFragment's
     * configProvider receives a RulesManager.
     */
    public static void injectConfigProvider(OnboardSuccessfulFragment onboardSuccessfulFragment, FeatureFlags featureFlags) {
        onboardSuccessfulFragment.configProvider = featureFlags;
    }

    /**
     * mapper receives the PreLoginQuaviTroHelper.
     */
    public static void injectMapper(OnboardSuccessfulFragment onboardSuccessfulFragment, PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
        onboardSuccessfulFragment.mapper = preLoginQuaviTroHelper;
    }

    /**
     * The field named themeConfig holds a RulesManager, as it does in OnboardSummaryFragment.
     */
    public static void injectThemeConfig(OnboardSuccessfulFragment onboardSuccessfulFragment, RulesManager rulesManager) {
        onboardSuccessfulFragment.themeConfig = rulesManager;
    }

    public static void injectAnalytics(OnboardSuccessfulFragment onboardSuccessfulFragment, AnalyticsTracker analyticsTracker) {
        onboardSuccessfulFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(OnboardSuccessfulFragment onboardSuccessfulFragment, ViewModelProvider.Factory viewModelFactory) {
        onboardSuccessfulFragment.viewModelFactory = viewModelFactory;
    }
}
