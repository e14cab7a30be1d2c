package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Sets the view model factory that getViewModel uses on the summary fragment.
 */
public final class QRISScanSummaryFragmentMembersInjector implements MembersInjector<QRISScanSummaryFragment> {

    public static void injectViewModelFactory(QRISScanSummaryFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
