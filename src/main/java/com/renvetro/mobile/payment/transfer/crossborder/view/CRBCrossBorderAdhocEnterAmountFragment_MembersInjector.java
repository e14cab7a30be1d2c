package com.renvetro.mobile.payment.transfer.crossborder.view;

import androidx.lifecycle.N_2;

import navigation2.DashboardView;

/**
 * injectImageLoader stores the DashboardView in countryFlagProvider. No field named imageLoader is
 * set.
 */
public final class CRBCrossBorderAdhocEnterAmountFragment_MembersInjector implements Yn.b_2<CRBCrossBorderAdhocEnterAmountFragment> {

    public static void injectImageLoader(CRBCrossBorderAdhocEnterAmountFragment instance, DashboardView imageLoader) {
        instance.fragmentNavigator = imageLoader;
    }

    public static void injectViewModelFactory(CRBCrossBorderAdhocEnterAmountFragment instance, N_2.b_2 viewModelFactory) {
        instance.fragmentViewModelFactory = viewModelFactory;
    }
}
