package com.renvetro.mobile.payment.transfer.crossborder.view;

import androidx.lifecycle.N_2;

import navigation2.DashboardView;

/**
 * injectAnalytics stores the DashboardView in fragmentNavigator. No analytics field is set here.
 */
public final class CRBCrossBorderEnterAmountFragment_MembersInjector implements Yn.b_2<CRBCrossBorderEnterAmountFragment> {

    public static void injectAnalytics(CRBCrossBorderEnterAmountFragment instance, DashboardView fragmentNavigator2) {
        instance.fragmentNavigator = fragmentNavigator2;
    }

    public static void injectViewModelFactory(CRBCrossBorderEnterAmountFragment instance, N_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
