/*
 * Static setters that write a DashboardView into fragmentNavigator and a view-model factory into
 * viewModelFactory on LorviLinEnterAmountFragment. The two calls are independent, and each
 * overwrites its field.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class LorviLinEnterAmountFragmentMembersInjector implements Yn.b_2<LorviLinEnterAmountFragment> {

    public static void injectAnalytics(LorviLinEnterAmountFragment lorviLinEnterAmountFragment, DashboardView dashboardView) {
        lorviLinEnterAmountFragment.fragmentNavigator = dashboardView;
    }

    public static void injectViewModelFactory(LorviLinEnterAmountFragment lorviLinEnterAmountFragment, ViewModelProvider.Factory viewModelFactory) {
        lorviLinEnterAmountFragment.viewModelFactory = viewModelFactory;
    }
}
