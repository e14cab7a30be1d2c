/*
 * RxJava Action that, when run, asks the fragment's view model, cast to PaymentConfirmViewModel,
 * to download a PDF from the fragment's confirmationData.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import io.reactivex.rxjava3.functions.Action;

import app.payment.viewmodel.PaymentConfirmViewModel;

class LoadAction implements Action {
    final PayBaseSummaryFragment fragment;

    LoadAction(PayBaseSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() throws Exception {
        ((PaymentConfirmViewModel) this.fragment.viewModel).downloadPdf(this.fragment.confirmationData);
    }
}
