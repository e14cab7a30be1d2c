/*
 * Static setters that assign injected dependencies to the fields of a
 * DradeLinConfirmReviewFragment, one field per call, in any order and with no null check.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;
import navigation2.DashboardView;

public final class DradeLinConfirmReviewFragment_MembersInjector implements Yn.b_2<DradeLinConfirmReviewFragment> {
    public static void injectViewModelFactory(DradeLinConfirmReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(DradeLinConfirmReviewFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }

    /**
     * The MfaPresenter passed in is stored in the paymentAuthenticator field.
     */
    public static void injectPresenter(DradeLinConfirmReviewFragment instance, MfaPresenter presenter) {
        instance.paymentAuthenticator = presenter;
    }
}
