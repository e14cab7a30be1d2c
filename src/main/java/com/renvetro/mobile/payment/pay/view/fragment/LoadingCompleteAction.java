/*
 * RxJava Action for a completion callback that clears the loading flag on the fragment's view
 * model, cast to PaymentConfirmViewModel.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import io.reactivex.rxjava3.functions.Action;

import app.payment.viewmodel.PaymentConfirmViewModel;

/**
 * Stop loading.
 */
class LoadingCompleteAction implements Action {
    final PayBaseSummaryFragment fragment;

    LoadingCompleteAction(PayBaseSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() throws Exception {
        ((PaymentConfirmViewModel) this.fragment.viewModel).setIsLoading(false);
    }
}
