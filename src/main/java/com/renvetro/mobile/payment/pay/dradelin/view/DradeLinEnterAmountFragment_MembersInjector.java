/*
 * Static setters for DradeLinEnterAmountFragment's injected factory and navigator; injectNavigator
 * fills the navigator13 field, which handles back navigation and the push to the confirm screen.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class DradeLinEnterAmountFragment_MembersInjector implements Yn.b_2<DradeLinEnterAmountFragment> {
    public static void injectViewModelFactory(DradeLinEnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(DradeLinEnterAmountFragment instance, DashboardView navigator) {
        instance.navigator13 = navigator;
    }
}
