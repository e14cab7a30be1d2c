package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Sets only the view model factory on the scan fragment. The field must be package-visible.
 */
public final class QRISScanQRFragmentMembersInjector implements MembersInjector<QRISScanQRFragment> {

    public static void injectViewModelFactory(QRISScanQRFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
