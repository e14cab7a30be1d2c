/*
 * RxJava error consumer that ignores the Throwable and only clears the loading flag on the
 * fragment's PaymentConfirmViewModel, so a failed load still ends loading.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import io.reactivex.rxjava3.functions.Consumer;

import app.payment.viewmodel.PaymentConfirmViewModel;

/**
 * Stop loading.
 */
class LoadingErrorConsumer implements Consumer<Throwable> {
    final PayBaseSummaryFragment fragment;

    LoadingErrorConsumer(PayBaseSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ((PaymentConfirmViewModel) this.fragment.viewModel).setIsLoading(false);
    }
}
