/*
 * One static setter writes the view-model factory into the summary fragment's field, and since
 * nothing is checked, a null factory is stored as given.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import Yn.b_2;

public final class QRISScanSummaryFragmentMembersInjector implements b_2<QRISScanSummaryFragment> {

    public static void injectViewModelFactory(QRISScanSummaryFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
