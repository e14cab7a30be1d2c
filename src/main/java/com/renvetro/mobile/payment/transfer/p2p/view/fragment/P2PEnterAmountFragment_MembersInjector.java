/*
 * Static helpers that copy a DashboardView and a ViewModel factory into P2PEnterAmountFragment's
 * package-visible fields. Each one assigns its argument without any check, so a null is stored as
 * given.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class P2PEnterAmountFragment_MembersInjector implements Yn.b_2<P2PEnterAmountFragment> {
    public static void injectNavigator(P2PEnterAmountFragment p2PEnterAmountFragment, DashboardView dashboardView) {
        p2PEnterAmountFragment.navigator = dashboardView;
    }

    public static void injectViewModelFactory(P2PEnterAmountFragment p2PEnterAmountFragment, ViewModelProvider.Factory viewModelFactory) {
        p2PEnterAmountFragment.viewModelFactory = viewModelFactory;
    }
}
