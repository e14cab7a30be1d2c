/*
 * Static setters that write a WTPagerAllHoldingsFragment's view model factory and dashboard
 * navigator straight into its fields, one call per field, so those fields must be reachable from
 * this package.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view.tabs;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

public final class WTPagerAllHoldingsFragmentMembersInjector implements Yn.b_2<WTPagerAllHoldingsFragment> {

    public static void injectViewModelFactory(WTPagerAllHoldingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(WTPagerAllHoldingsFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }
}
