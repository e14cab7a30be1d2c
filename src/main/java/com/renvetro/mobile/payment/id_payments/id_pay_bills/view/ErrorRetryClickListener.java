/*
 * Handles a tap on the retry button of the payment-failure sheet: while the fragment's retry count
 * is below three it re-runs the fragment's refresh, otherwise it sends the user to the summary
 * screen with an error summary carrying a "moreThanThreeUnpaidBills" warning key.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import android.view.View;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;

class ErrorRetryClickListener implements View.OnClickListener {

    final IDPostPaidBillsConfirmReviewFragment fragment;
    final ApplicationException error;

    ErrorRetryClickListener(IDPostPaidBillsConfirmReviewFragment fragment, ApplicationException error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public void onClick(View view) {

        // Together the two checks mean "less than 3": a count of 2 refreshes, while 3 or 4 falls
        // through to the summary.
        if (fragment.retryCount2 != 3 && fragment.retryCount2 <= 3) {
            fragment.refreshAfterUpdate();
        } else {
            PayBaseSummaryValueData payBaseSummaryValueData = fragment.buildErrorSummary(error);
            payBaseSummaryValueData.getPreConfirmation()
                    .setWarningKey("moreThanThreeUnpaidBills");

            fragment.onSummaryValueBound(payBaseSummaryValueData);
        }
    }

}
