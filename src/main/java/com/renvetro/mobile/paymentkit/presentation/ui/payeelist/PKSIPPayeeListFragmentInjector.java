/*
 * Assigns the given DashboardView to the navigationController field of a PKSIPPayeeListFragment,
 * storing it as passed, even when it is null.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist;

import navigation2.DashboardView;

import Yn.b_2;

public final class PKSIPPayeeListFragmentInjector implements b_2<PKSIPPayeeListFragment> {
    public static void injectDependency(PKSIPPayeeListFragment pKSIPPayeeListFragment, DashboardView dashboardView) {
        pKSIPPayeeListFragment.navigationController = dashboardView;
    }
}
