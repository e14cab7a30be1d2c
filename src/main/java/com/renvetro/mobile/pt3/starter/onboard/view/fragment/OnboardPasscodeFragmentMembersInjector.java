/*
 * Static setters for OnboardPasscodeFragment, each assigning one dependency to a fragment field
 * with no check. A null is kept as given, and a later call overwrites an earlier one.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import rules.RulesManager;
import app.analytics4.PreLoginQuaviTroHelper;

public final class OnboardPasscodeFragmentMembersInjector implements Yn.b_2<OnboardPasscodeFragment> {
    /**
     * eventBuilder is assigned a PreLoginQuaviTroHelper, which FlashOnboardSetupFragment also
     * stores as eventBuilder.
     */
    public static void injectEventBuilder(OnboardPasscodeFragment onboardPasscodeFragment, PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
        onboardPasscodeFragment.eventBuilder = preLoginQuaviTroHelper;
    }

    /**
     * configProvider gets a RulesManager here, while OnboardSuccessfulFragment and
     * OnboardSummaryFragment give their configProvider a FeatureFlags.
     */
    public static void injectConfigProvider(OnboardPasscodeFragment onboardPasscodeFragment, RulesManager rulesManager) {
        onboardPasscodeFragment.configProvider = rulesManager;
    }

    public static void injectAnalytics(OnboardPasscodeFragment onboardPasscodeFragment, AnalyticsTracker analyticsTracker) {
        onboardPasscodeFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(OnboardPasscodeFragment onboardPasscodeFragment, ViewModelProvider.Factory viewModelFactory) {
        onboardPasscodeFragment.viewModelFactory = viewModelFactory;
    }
}
