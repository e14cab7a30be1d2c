/*
 * A single static setter assigns the view-model factory to the scan fragment's field, replacing
 * whatever value it held before.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import Yn.b_2;

public final class QRISScanQRFragmentMembersInjector implements b_2<QRISScanQRFragment> {

    public static void injectViewModelFactory(QRISScanQRFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
