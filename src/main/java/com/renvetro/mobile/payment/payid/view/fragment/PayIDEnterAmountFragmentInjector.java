/*
 * Static setters that fill two fields of a PayIDEnterAmountFragment from outside: the
 * DashboardView goes to navigator17 and the factory to viewModelFactory. Neither checks for null,
 * and both must run before the fragment uses those fields.
 */
package com.renvetro.mobile.payment.payid.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PayIDEnterAmountFragmentInjector implements b_2<PayIDEnterAmountFragment> {

    public static void injectUseCase(PayIDEnterAmountFragment paramPayIDEnterAmountFragment, DashboardView paramDashboardView) {
        paramPayIDEnterAmountFragment.navigator17 = paramDashboardView;
    }

    public static void injectViewModelFactory(PayIDEnterAmountFragment paramPayIDEnterAmountFragment, ViewModelProvider.Factory paramViewModelFactory) {
        paramPayIDEnterAmountFragment.viewModelFactory = paramViewModelFactory;
    }
}
