/*
 * Static setters that store an MfaPresenter, a navigator and a ViewModelProvider factory into
 * fields of an IDPostPaidEnterAmountFragment.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import androidx.lifecycle.ViewModelProvider;
import app.mfa.MfaPresenter;
import navigation2.DashboardView;

public final class IDPostPaidEnterAmountFragmentMembersInjector implements Yn.b_2<IDPostPaidEnterAmountFragment> {
    /**
     * The MfaPresenter is stored in the field analyticsHelper, so trace its uses under that name.
     */
    public static void injectHelper(IDPostPaidEnterAmountFragment instance, MfaPresenter analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    public static void injectNavigator(IDPostPaidEnterAmountFragment fragment, DashboardView navigator) {
        fragment.navigator = navigator;
    }

    public static void injectViewModelFactory(IDPostPaidEnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
