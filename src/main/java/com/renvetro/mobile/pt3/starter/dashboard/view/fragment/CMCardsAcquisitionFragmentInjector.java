/*
 * Static setters that copy a ViewModelProvider.Factory and a DashboardNavigator into
 * CMCardsAcquisitionFragment's viewModelFactory and navigator fields; each is a plain assignment,
 * so order does not matter and null is stored as given.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class CMCardsAcquisitionFragmentInjector implements b_2<CMCardsAcquisitionFragment> {
    public static void injectViewModelFactory(CMCardsAcquisitionFragment instance, ViewModelProvider.Factory viewModelFactory2) {
        instance.viewModelFactory = viewModelFactory2;
    }

    public static void injectNavigator(CMCardsAcquisitionFragment instance, DashboardNavigator navigator2) {
        instance.navigator = navigator2;
    }
}
