/*
 * Sets the navigationController field of a PKBillerInfoFragment to the given DashboardView, stored
 * exactly as passed and without any check.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.billerinfo;

import navigation2.DashboardView;

import Yn.b_2;

public final class PKBillerInfoFragmentInjector implements b_2<PKBillerInfoFragment> {
    public static void injectDependency(PKBillerInfoFragment pKBillerInfoFragment, DashboardView dashboardView) {
        pKBillerInfoFragment.navigationController = dashboardView;
    }
}
