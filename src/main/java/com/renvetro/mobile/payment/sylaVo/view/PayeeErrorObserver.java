/*
 * Handles a failed payee-detail load in the bill flow. It clears fraudAlertEnabled and still loads
 * bills eligibility for the biller code, so the eligibility observer takes the ad hoc bundle path
 * instead of failing.
 */
package com.renvetro.mobile.payment.sylaVo.view;

import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.common.error.ApplicationException;

class PayeeErrorObserver implements Observer<ApplicationException> {

    private final SylaVoFragment fragment;

    PayeeErrorObserver(SylaVoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApplicationException error) {
        fragment.fraudAlertEnabled = false;
        fragment.viewModel.loadBillsEligibility(fragment.selectedPayment.getPayee().getBillerCode());
    }
}
