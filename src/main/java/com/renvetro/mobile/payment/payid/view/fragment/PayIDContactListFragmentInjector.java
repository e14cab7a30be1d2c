/*
 * Static setters that fill five fields of a PayIDContactListFragment from outside, one field per
 * method, with no null checks and no return value. Calls may come in any order, as none reads a
 * field another sets, but all must finish before the fragment uses them.
 */
package com.renvetro.mobile.payment.payid.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import rules.RulesManager;
import navigation2.DashboardView;

public final class PayIDContactListFragmentInjector implements b_2<PayIDContactListFragment> {

    public static void injectErrorHandler(PayIDContactListFragment paramPayIDContactListFragment, CommonErrorHandler paramCommonErrorHandler) {
        paramPayIDContactListFragment.errorHandler = paramCommonErrorHandler;
    }

    /**
     * The DashboardView is stored as navigator, the field the fragment reads it from.
     */
    public static void injectUseCase(PayIDContactListFragment paramPayIDContactListFragment, DashboardView paramDashboardView) {
        paramPayIDContactListFragment.navigator = paramDashboardView;
    }

    /**
     * The field written here is featureToggle, typed as RulesManager.
     */
    public static void injectRepository(PayIDContactListFragment paramPayIDContactListFragment, RulesManager paramRulesManager) {
        paramPayIDContactListFragment.featureToggle = paramRulesManager;
    }

    /**
     * The AnalyticsTracker goes to the analytics field.
     */
    public static void injectNavigator(PayIDContactListFragment paramPayIDContactListFragment, AnalyticsTracker paramAnalyticsTracker) {
        paramPayIDContactListFragment.analytics = paramAnalyticsTracker;
    }

    public static void injectViewModelFactory(PayIDContactListFragment paramPayIDContactListFragment, ViewModelProvider.Factory paramViewModelFactory) {
        paramPayIDContactListFragment.viewModelFactory = paramViewModelFactory;
    }
}
