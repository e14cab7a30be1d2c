/*
 * Handles the result of a PayNow proxy lookup for the payee in the fragment's selectedPayment. A
 * null result or an "error" status ends the flow in an error dialog. On success it reads the
 * recipient account number as the proxy value and records on the fragment whether the payee's
 * proxy type is "UEN". It then registers a fresh SourceAccountObserver and asks payNowHelper to
 * fetch source accounts for that proxy value. SourceAccountObserver later reads this object's
 * fields when it builds the payment bundle.
 */
package com.renvetro.mobile.payment.sylaVo.view;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;

import transfer.model.TransferResponse;

class PayNowResponseObserver implements Observer<TransferResponse> {

    final SylaVoFragment fragment;
    /**
     * The payee id of the selected payment; SourceAccountObserver passes it into buildPayeeBundle
     * alongside the proxy value.
     */
    final String payeeId;
    /**
     * True when the tap came from the anticipatory swiper (performItemAction(true)) and false when
     * it came from the frequent list.
     */
    final boolean isSwipeAction;

    PayNowResponseObserver(SylaVoFragment fragment, String payeeId, boolean isSwipeAction) {
        this.fragment = fragment;
        this.payeeId = payeeId;
        this.isSwipeAction = isSwipeAction;
    }

    @Override
    public void onChanged(TransferResponse transferResponse) {
        // A missing response is handled the same way as an "error" status, and a null error
        // message falls back to an empty string for the dialog.
        if (transferResponse == null || TextUtils.equals(transferResponse.getStatus(), "error")) {
            fragment.loadingController.show();
            String message = (transferResponse != null && transferResponse.getErrorMessage() != null)
                    ? transferResponse.getErrorMessage() : "";
            ApplicationException error = new ApplicationException(message, null, null, Error.DisplayType.DIALOG, null);
            fragment.fragmentErrorHandler.handleError(fragment.getActivity(), error, true);
            return;
        }
        // The recipient account number becomes the proxy value, which is used both for the fetch
        // and by the new SourceAccountObserver.
        String proxyValue = transferResponse.getCasTransferDto().getCasRecipient().getAccountNumber();
        // Read later by openPaymentScreen to choose PayNowUENPaymentDetails over
        // PaynowEnterAmountFragment, and passed into buildPayeeBundle.
        fragment.isUenPayee = TextUtils.equals(fragment.selectedPayment.getPayee().getProxyType(), "UEN");
        // The observer's lifecycle owner is the activity, not the fragment. It is registered
        // before the fetch it listens to, replacing the one from an earlier payee.
        fragment.payNowHelper.getSourceAccountList().removeObservers(fragment.getActivity());
        fragment.payNowHelper.getSourceAccountList().observe(fragment.getActivity(), new SourceAccountObserver(this, proxyValue));
        fragment.payNowHelper.fetchSourceAccounts(proxyValue, transferResponse);
    }
}
