/*
 * Handles the retry button on a payment error sheet. Once the owning fragment's retryCount2 is 3
 * or more, it builds an error summary from the stored exception, sets its unpaid-bill reason and
 * shows that summary; below 3 it asks the fragment to refresh.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import android.view.View;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;

class ErrorRetryListener implements View.OnClickListener {

    final IDPrepaidConfirmReviewFragment owner;
    final ApplicationException error;

    ErrorRetryListener(IDPrepaidConfirmReviewFragment owner, ApplicationException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void onClick(View view) {
        if(owner.retryCount2 == 3 || owner.retryCount2 > 3){
            PayBaseSummaryValueData data = owner.buildErrorSummary(error);
            data.getPreConfirmation().setUnpaidBillReason("moreThanThreeUnpaidBills");
            owner.onSummaryValueBound(data);
        } else {
            owner.refreshAfterUpdate();
        }
    }
}
