/*
 * Static injection helpers that assign the fragment's dependencies to its fields: the
 * DashboardView given to injectAnalytics goes into fragmentNavigator and the factory into
 * viewModelFactory.
 */
package com.renvetro.mobile.payment.transfer.crossborder.view;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class CRBCrossBorderEnterAmountFragment_MembersInjector implements Yn.b_2<CRBCrossBorderEnterAmountFragment> {

    public static void injectAnalytics(CRBCrossBorderEnterAmountFragment instance, DashboardView fragmentNavigator2) {
        instance.fragmentNavigator = fragmentNavigator2;
    }

    public static void injectViewModelFactory(CRBCrossBorderEnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
