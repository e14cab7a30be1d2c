/*
 * Continues the saved-payee bill payment flow once payee details arrive: sets the fragment's
 * fraudAlertEnabled to true and loads bills eligibility for the payee's biller code. Only the
 * arrival of the response matters, not its content. Setting the flag sends the eligibility
 * observer in performItemAction down the path that builds the bundle from the loaded details.
 */
package com.renvetro.mobile.payment.sylaVo.view;

import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentPayeeDetailResponse;

class PayeeDetailObserver implements Observer<ApiResponseWrapperAlt<BillPaymentPayeeDetailResponse>> {

    private final SylaVoFragment fragment;

    PayeeDetailObserver(SylaVoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApiResponseWrapperAlt<BillPaymentPayeeDetailResponse> billPaymentPayeeDetailResponseApiResponseWrapper) {
        fragment.fraudAlertEnabled = true;
        fragment.viewModel.loadBillsEligibility(fragment.selectedPayment.getPayee().getBillerCode());
    }


}
