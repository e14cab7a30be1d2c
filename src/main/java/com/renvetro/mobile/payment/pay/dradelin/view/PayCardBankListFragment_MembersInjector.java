/*
 * Static setters that assign the injected view-model factory and navigator straight to a
 * PayCardBankListFragment's fields, one field per call and without null checks.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PayCardBankListFragment_MembersInjector implements Yn.b_2<PayCardBankListFragment> {
    public static void injectViewModelFactory(PayCardBankListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(PayCardBankListFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }
}
