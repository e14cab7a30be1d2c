/*
 * Static injection helpers that store the fragment's dependencies straight into its fields: the
 * DashboardView passed to injectImageLoader lands in fragmentNavigator, and the factory lands in
 * fragmentViewModelFactory.
 */
package com.renvetro.mobile.payment.transfer.crossborder.view;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class CRBCrossBorderAdhocEnterAmountFragment_MembersInjector implements Yn.b_2<CRBCrossBorderAdhocEnterAmountFragment> {

    public static void injectImageLoader(CRBCrossBorderAdhocEnterAmountFragment instance, DashboardView imageLoader) {
        instance.fragmentNavigator = imageLoader;
    }

    public static void injectViewModelFactory(CRBCrossBorderAdhocEnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.fragmentViewModelFactory = viewModelFactory;
    }
}
