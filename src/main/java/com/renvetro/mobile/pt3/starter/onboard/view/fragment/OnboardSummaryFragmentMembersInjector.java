/*
 * Static setters for OnboardSummaryFragment, each storing one argument in a fragment field without
 * checks. They cover the same dependencies and field names as the OnboardSuccessfulFragment
 * setters except the performance logger. Any call order gives the same result, and a repeat call
 * overwrites.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import app.analytics2.AnalyticsTracker;
import features.FeatureFlags;
import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;
import rules.RulesManager;

public final class OnboardSummaryFragmentMembersInjector implements Yn.b_2<OnboardSummaryFragment> {
    public static void injectKeyValueStore(OnboardSummaryFragment onboardSummaryFragment, IKeyValueStore iKeyValueStore) {
        onboardSummaryFragment.keyValueStore = iKeyValueStore;
    }

    public static void injectNavigator(OnboardSummaryFragment onboardSummaryFragment, LoginNavigationControllerImpl loginNavigationControllerImpl) {
        onboardSummaryFragment.navigator = loginNavigationControllerImpl;
    }

    /**
     * configProvider receives a FeatureFlags, not the RulesManager some other fragments keep under
     * this name.
     */
    public static void injectConfigProvider(OnboardSummaryFragment onboardSummaryFragment, FeatureFlags featureFlags) {
        onboardSummaryFragment.configProvider = featureFlags;
    }

    /**
     * mapper holds a PreLoginQuaviTroHelper, the same assignment OnboardSuccessfulFragment gets.
     */
    public static void injectMapper(OnboardSummaryFragment onboardSummaryFragment, PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
        onboardSummaryFragment.mapper = preLoginQuaviTroHelper;
    }

    /**
     * themeConfig is given a RulesManager.
     */
    public static void injectThemeConfig(OnboardSummaryFragment onboardSummaryFragment, RulesManager rulesManager) {
        onboardSummaryFragment.themeConfig = rulesManager;
    }

    public static void injectAnalytics(OnboardSummaryFragment onboardSummaryFragment, AnalyticsTracker analyticsTracker) {
        onboardSummaryFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(OnboardSummaryFragment onboardSummaryFragment, ViewModelProvider.Factory viewModelFactory) {
        onboardSummaryFragment.viewModelFactory = viewModelFactory;
    }
}
