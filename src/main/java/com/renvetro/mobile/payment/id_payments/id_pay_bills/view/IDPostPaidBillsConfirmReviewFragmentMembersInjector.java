/*
 * Static setters that store an MfaPresenter, a navigator and a ViewModelProvider factory into
 * fields of an IDPostPaidBillsConfirmReviewFragment.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import androidx.lifecycle.ViewModelProvider;
import app.mfa.MfaPresenter;
import navigation2.DashboardView;

public final class IDPostPaidBillsConfirmReviewFragmentMembersInjector implements Yn.b_2<IDPostPaidBillsConfirmReviewFragment> {
    /**
     * injectHelper writes the MfaPresenter into the field named paymentSubmitter, so follow that
     * field to see where the presenter is used.
     */
    public static void injectHelper(IDPostPaidBillsConfirmReviewFragment instance, MfaPresenter paymentSubmitter) {
        instance.paymentSubmitter = paymentSubmitter;
    }

    public static void injectNavigator(IDPostPaidBillsConfirmReviewFragment fragment, DashboardView navigator) {
        fragment.navigator = navigator;
    }

    public static void injectViewModelFactory(IDPostPaidBillsConfirmReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
