/*
 * Two independent static setters for PaymentTypeSelection: one stores the
 * ViewModelProvider.Factory that getViewModel later uses, the other the DashboardView whose
 * popBackStack closes the screen.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import navigation2.DashboardView;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentTypeSelection_MembersInjector implements Yn.b_2<PaymentTypeSelection> {
    public static void injectViewModelFactory(PaymentTypeSelection instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRouter(PaymentTypeSelection instance, DashboardView router) {
        instance.router = router;
    }
}
