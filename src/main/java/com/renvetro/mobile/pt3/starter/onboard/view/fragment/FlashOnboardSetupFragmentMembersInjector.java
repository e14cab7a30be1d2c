/*
 * Static setters for FlashOnboardSetupFragment, each assigning one dependency to a field of the
 * fragment with no validation. A null is stored as given, and for each field the last call wins.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;
import app.servicing.ServicingEventRepository;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

public final class FlashOnboardSetupFragmentMembersInjector implements Yn.b_2<FlashOnboardSetupFragment> {
    /**
     * Only the reference is stored; nothing here calls the logger.
     */
    public static void injectPerfLogger(FlashOnboardSetupFragment flashOnboardSetupFragment, AppFlowPerfLogger appFlowPerfLogger) {
        flashOnboardSetupFragment.perfLogger = appFlowPerfLogger;
    }

    /**
     * The field named settings is given a ServicingEventRepository; OnboardLearnMoreFragment gets
     * the same type under the same field name.
     */
    public static void injectSettings(FlashOnboardSetupFragment flashOnboardSetupFragment, ServicingEventRepository servicingEventRepository) {
        flashOnboardSetupFragment.settings = servicingEventRepository;
    }

    /**
     * The parameter is the concrete LoginNavigationControllerImpl, the same type every navigator
     * field in these injectors receives.
     */
    public static void injectNavigator(FlashOnboardSetupFragment flashOnboardSetupFragment, LoginNavigationControllerImpl loginNavigationControllerImpl) {
        flashOnboardSetupFragment.navigator = loginNavigationControllerImpl;
    }

    /**
     * eventBuilder receives the PreLoginQuaviTroHelper.
     */
    public static void injectEventBuilder(FlashOnboardSetupFragment flashOnboardSetupFragment, PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
        flashOnboardSetupFragment.eventBuilder = preLoginQuaviTroHelper;
    }

    public static void injectAnalytics(FlashOnboardSetupFragment flashOnboardSetupFragment, AnalyticsTracker analyticsTracker) {
        flashOnboardSetupFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(FlashOnboardSetupFragment flashOnboardSetupFragment, ViewModelProvider.Factory viewModelFactory) {
        flashOnboardSetupFragment.viewModelFactory = viewModelFactory;
    }
}
