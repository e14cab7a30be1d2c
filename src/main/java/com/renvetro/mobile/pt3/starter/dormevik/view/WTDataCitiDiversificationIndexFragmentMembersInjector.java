/*
 * Static setters that place a navigator and a view-model factory into the matching fields of a
 * WTDataCitiDiversificationIndexFragment; each writes one field and nothing else, so the calls can
 * come in any order.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import androidx.lifecycle.ViewModelProvider;

public final class WTDataCitiDiversificationIndexFragmentMembersInjector implements Yn.b_2<WTDataCitiDiversificationIndexFragment> {
    public static void injectNavigator(WTDataCitiDiversificationIndexFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(WTDataCitiDiversificationIndexFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
