/*
 * Static setters that place a navigator and a ViewModelProvider factory into an
 * IDPostPaidBillListFragment's fields; each plain assignment overwrites any earlier value and
 * performs no null check.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import androidx.lifecycle.ViewModelProvider;
import navigation2.DashboardView;

public final class IDPostPaidBillListFragmentMembersInjector implements Yn.b_2<IDPostPaidBillListFragment> {
    public static void injectNavigator(IDPostPaidBillListFragment fragment, DashboardView navigator) {
        fragment.navigator = navigator;
    }

    public static void injectViewModelFactory(IDPostPaidBillListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
