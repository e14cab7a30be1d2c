/*
 * Static setters that place the injected DashboardNavigator and ViewModelProvider.Factory into an
 * LMFOTPFragment's package-visible fields. The factory must be set before getViewModel runs.
 */
package com.renvetro.mobile.pt3.starter.selneto.view;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

public final class LMFOTPFragment_MembersInjector implements Yn.b_2<LMFOTPFragment> {
    public static void injectNavigator(LMFOTPFragment lMFOTPFragment, DashboardNavigator dashboardNavigator) {
        lMFOTPFragment.navigator = dashboardNavigator;
    }

    public static void injectViewModelFactory(LMFOTPFragment lMFOTPFragment, ViewModelProvider.Factory viewModelFactory) {
        lMFOTPFragment.viewModelFactory = viewModelFactory;
    }
}
