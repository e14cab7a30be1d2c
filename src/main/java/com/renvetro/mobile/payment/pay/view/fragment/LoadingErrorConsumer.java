package com.renvetro.mobile.payment.pay.view.fragment;

import reactive.Consumer2;

import app.payment.viewmodel.PaymentConfirmViewModel;

/**
 * Stop loading.
 */
class LoadingErrorConsumer implements Consumer2<Throwable> {
    final PayBaseSummaryFragment fragment;

    LoadingErrorConsumer(PayBaseSummaryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the loading flag on error. The cast requires the fragment's view model to be a
     * PaymentConfirmViewModel.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        ((PaymentConfirmViewModel) this.fragment.viewModel).setIsLoading(false);
    }
}
