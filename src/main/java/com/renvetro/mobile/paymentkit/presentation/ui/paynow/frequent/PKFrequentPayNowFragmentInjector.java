/*
 * Stores the given DashboardView in the navigationController field of a PKFrequentPayNowFragment,
 * without any null check or other logic.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.frequent;

import navigation2.DashboardView;

import Yn.b_2;

public final class PKFrequentPayNowFragmentInjector implements b_2<PKFrequentPayNowFragment> {
    public static void injectDependency(PKFrequentPayNowFragment pKFrequentPayNowFragment, DashboardView dashboardView) {
        pKFrequentPayNowFragment.navigationController = dashboardView;
    }
}
