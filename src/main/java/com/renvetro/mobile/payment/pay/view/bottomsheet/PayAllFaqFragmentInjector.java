/*
 * Writes the given view-model factory straight into a PayAllFaqFragment's factory field, replacing
 * any earlier value.
 */
package com.renvetro.mobile.payment.pay.view.bottomsheet;

import androidx.lifecycle.ViewModelProvider;

import Yn.b_2;

public final class PayAllFaqFragmentInjector implements b_2<PayAllFaqFragment> {
    public static void injectViewModelFactory(PayAllFaqFragment payAllFaqFragment, ViewModelProvider.Factory viewModelFactory) {
        payAllFaqFragment.viewModelFactory = viewModelFactory;
    }
}
