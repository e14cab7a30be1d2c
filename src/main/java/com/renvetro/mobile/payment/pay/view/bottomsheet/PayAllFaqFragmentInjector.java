package com.renvetro.mobile.payment.pay.view.bottomsheet;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * The factory must be injected before getViewModel runs, since that method calls create on it.
 */
public final class PayAllFaqFragmentInjector implements MembersInjector<PayAllFaqFragment> {
    public static void injectViewModelFactory(PayAllFaqFragment payAllFaqFragment, ViewModelProvider.Factory viewModelFactory) {
        payAllFaqFragment.viewModelFactory = viewModelFactory;
    }
}
