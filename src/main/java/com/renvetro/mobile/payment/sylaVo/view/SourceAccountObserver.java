/*
 * Finishes the PayNow flow when payment kit is off. When payNowHelper publishes the source account
 * list, it builds the PayNow entry bundle from that list, the proxy value, the selected payee's
 * fields and the flags held by the parent observer and fragment. It then opens the PayNow payment
 * screen, or shows a no-source-accounts dialog when no bundle is produced. PayNowResponseObserver
 * creates one for each successful lookup after removing the activity's earlier observers, so only
 * the latest one reacts.
 */
package com.renvetro.mobile.payment.sylaVo.view;

import app.payment.qr.PaymentUtils;

import constants.PaymentConstants;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountList;

import paynow.viewmodel.PayNowViewModel;

class SourceAccountObserver implements Observer<SourceAccountList> {

    private final PayNowResponseObserver parent;
    /**
     * Holds the proxy value (the recipient account number from the transfer response), not a payee
     * id; the payee id comes from parent.payeeId.
     */
    private final String payeeId;

    SourceAccountObserver(PayNowResponseObserver parent, String payeeId) {
        this.parent = parent;
        this.payeeId = payeeId;
    }

    @Override
    public void onChanged(SourceAccountList sourceAccountList) {
        parent.fragment.loadingController.show();
        PayNowViewModel paynow = parent.fragment.payNowHelper;
        // The proxy value goes in as the second argument and the parent's payee id later on. The
        // UEN, enrollment and swipe flags are read at the moment the list arrives, not when the
        // lookup started.
        Bundle bundle = paynow.buildPayeeBundle(sourceAccountList,
                payeeId, parent.fragment.selectedPayment.getPayee().getProxyId(),
                parent.fragment.selectedPayment.getPayee().getAccountNumber(),
                parent.fragment.selectedPayment.getPayee().getName(), null,
                parent.fragment.selectedPayment.getPayee().getProxyType(), parent.payeeId,
                parent.fragment.isUenPayee, false, false,
                parent.fragment.isObneZaEnrolled(), parent.isSwipeAction, null);
        // A null bundle from buildPayeeBundle is treated as having no usable source account.
        if (bundle != null) {
            // The bundle is marked with this flag, then opened as "PAYNOW", so openPaymentScreen
            // leaves out the cloaked account number when ObneZa is enrolled.
            bundle.putBoolean("IsPayeeFromAPFPFlow", true);
            parent.fragment.openPaymentScreen(bundle, "PAYNOW", parent.fragment.selectedPayment.getAccount().getAccountNumber());
        } else {
            PaymentUtils.showErrorDialog(parent.fragment.getActivity(),
                    PaymentUtils.getContent("PnT_PaymentMenu_100", "Lbl_Pmt100_NoSourceAccounts",
                            parent.fragment.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        }
    }
}
