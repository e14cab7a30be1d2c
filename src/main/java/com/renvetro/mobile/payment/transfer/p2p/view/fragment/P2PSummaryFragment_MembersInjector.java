/*
 * Static helpers that put a DashboardView and a ViewModel factory into P2PSummaryFragment's
 * fields, assigning each argument unchecked.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class P2PSummaryFragment_MembersInjector implements Yn.b_2<P2PSummaryFragment> {
    /**
     * Despite its name, this helper writes the DashboardView into payTransferTracker.
     */
    public static void injectNavigator(P2PSummaryFragment p2PSummaryFragment, DashboardView dashboardView) {
        p2PSummaryFragment.payTransferTracker = dashboardView;
    }

    public static void injectViewModelFactory(P2PSummaryFragment p2PSummaryFragment, ViewModelProvider.Factory viewModelFactory) {
        p2PSummaryFragment.viewModelFactory = viewModelFactory;
    }
}
