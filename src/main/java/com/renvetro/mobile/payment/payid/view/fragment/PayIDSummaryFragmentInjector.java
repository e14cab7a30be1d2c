/*
 * Static setters that write a DashboardView into navigator18 and a ViewModelProvider.Factory into
 * viewModelFactory of a PayIDSummaryFragment, with no null checks; both must run before the
 * fragment reads either field.
 */
package com.renvetro.mobile.payment.payid.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PayIDSummaryFragmentInjector implements b_2<PayIDSummaryFragment> {

    public static void injectUseCase(PayIDSummaryFragment paramPayIDSummaryFragment, DashboardView paramDashboardView) {
        paramPayIDSummaryFragment.navigator18 = paramDashboardView;
    }

    public static void injectViewModelFactory(PayIDSummaryFragment paramPayIDSummaryFragment, ViewModelProvider.Factory paramViewModelFactory) {
        paramPayIDSummaryFragment.viewModelFactory = paramViewModelFactory;
    }
}
