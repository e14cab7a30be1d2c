/*
 * Sets the navigator and view model factory of an IDPrePaidTopUpSummaryFragment by assigning its
 * fields directly, one static method per dependency, keeping no state of its own.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PrePaidTopUpSummaryFragmentInjector implements b_2<IDPrePaidTopUpSummaryFragment> {
    public static void injectNavigator(IDPrePaidTopUpSummaryFragment instance, DashboardView navigator) {
        instance.navigator7 = navigator;
    }

    public static void injectViewModelFactory(IDPrePaidTopUpSummaryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
