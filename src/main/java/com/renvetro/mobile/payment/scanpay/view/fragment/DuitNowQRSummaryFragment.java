/*
 * Receipt screen for a DuitNow QR payment, layered on the PayNow summary. Each override chooses
 * text or visibility from the pre-confirmation data according to its QR payment type: "P2M_QR",
 * the two P2P types, "JOMPAY_QR", or anything else. When that data is absent, each override
 * returns the superclass value. Labels are looked up by key through ScanQrLabelsViewModel, which
 * getViewModel creates. onSummaryUpdated fills up to three reference rows, and navigateBack only
 * clears analytics flows.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.scan.ScanQrLabelsViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowSummaryFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class DuitNowQRSummaryFragment extends PayNowSummaryFragment {

    /**
     * Set only inside getViewModel; every label lookup here reads it, so those lookups need
     * getViewModel to have run first.
     */
    private ScanQrLabelsViewModel labelsViewModel;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new DuitNowQRSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isP2mQr() {
        // Null-safe on both levels of the confirmation data, so a missing summary counts as not
        // P2M.
        return confirmationData != null && confirmationData.getPreConfirmation() != null && "P2M_QR".equals(confirmationData.getPreConfirmation().getQrPaymentType());
    }

    private boolean isP2pQr(String transactionType) {
        // Covers both internal and external P2P; a null type is not P2P.
        return transactionType != null && ("P2P_INTERNAL_QR".equals(transactionType) || "P2P_EXTERNAL_QR".equals(transactionType));
    }

    /**
     * Fills reference row 1 with a looked-up label title and a raw value, then makes both the row
     * and the shared container visible. showRefNo2 and showRefNo3 do the same for rows 2 and 3.
     */
    private void showRefNo1(String key, String value){
        ((TextView) binding.llPaymentRefItems.findViewById(R.id.txt_ref_no_1_title)).setText(labelsViewModel.getLabel(key));
        ((TextView) binding.llPaymentRefItems.findViewById(R.id.txt_ref_no_1_value)).setText(value);
        binding.llPaymentRefItems.findViewById(R.id.ll_parent_ref_no_1).setVisibility(View.VISIBLE);
        binding.llPaymentRefItems.setVisibility(View.VISIBLE);
    }

    private void showRefNo2(String key, String value){
        ((TextView) binding.llPaymentRefItems.findViewById(R.id.txt_ref_no_2_title)).setText(labelsViewModel.getLabel(key));
        ((TextView) binding.llPaymentRefItems.findViewById(R.id.txt_ref_no_2_value)).setText(value);
        binding.llPaymentRefItems.findViewById(R.id.ll_parent_ref_no_2).setVisibility(View.VISIBLE);
        binding.llPaymentRefItems.setVisibility(View.VISIBLE);
    }

    private void showRefNo3(String key, String value){
        ((TextView) binding.llPaymentRefItems.findViewById(R.id.txt_ref_no_3_title)).setText(labelsViewModel.getLabel(key));
        ((TextView) binding.llPaymentRefItems.findViewById(R.id.txt_ref_no_3_value)).setText(value);
        binding.llPaymentRefItems.findViewById(R.id.ll_parent_ref_no_3).setVisibility(View.VISIBLE);
        binding.llPaymentRefItems.setVisibility(View.VISIBLE);
    }

    @Override
    protected ScanQrLabelsViewModel getViewModel() {
        // The same instance is handed to the base through setViewModel2 and kept in
        // labelsViewModel, so the base and these overrides share one labels model.
        super.setViewModel2(labelsViewModel = viewModelFactory.create(ScanQrLabelsViewModel.class));
        return labelsViewModel;
    }

    @Override
    protected int getFeeVisibilityDefault() {
        // A non-empty special payment note forces the fee area visible; otherwise the base default
        // applies.
        return confirmationData != null && confirmationData.getPreConfirmation() != null && !TextUtils.isEmpty(confirmationData.getPreConfirmation().getSpecialPaymentNote()) ? View.VISIBLE : super.getFeeVisibilityDefault();
    }

    @Override
    protected String getRecipientSubnameText() {
        // For P2P types the recipient subname comes from the pre-confirmation data, even when it
        // is empty.
        return confirmationData != null && confirmationData.getPreConfirmation() != null && isP2pQr(confirmationData.getPreConfirmation().getQrPaymentType()) ? confirmationData.getPreConfirmation().getRecipientSubname() : super.getRecipientSubnameText();
    }

    @Override
    protected String getStatusDescription() {
        String statusText = super.getStatusDescription();
        // For P2M the recipient name is appended after a space, so "Successful" and "Shop A" give
        // "Successful Shop A".
        return isP2mQr() ? String.format("%s %s", statusText, getRecipientName()): statusText;
    }

    @Override
    protected String getPotText() {
        return labelsViewModel.getLabel(labelsViewModel.getTransferPurposeKey());
    }

    @Override
    protected String getRecipientName() {
        return confirmationData != null && confirmationData.getPreConfirmation() != null && !TextUtils.isEmpty(confirmationData.getPreConfirmation().getRecipientName()) ? confirmationData.getPreConfirmation().getRecipientName() : super.getRecipientName();
    }

    @Override
    protected String getTransferPaynowText() {
        return labelsViewModel.getLabel(labelsViewModel.getDuitNowMessageKey());
    }

    @Override
    protected String getTransactionNote() {
        // Falls back to the base only when the pre-confirmation data is missing; an empty special
        // note is returned as is.
        return confirmationData != null && confirmationData.getPreConfirmation() != null ? confirmationData.getPreConfirmation().getSpecialPaymentNote() : super.getTransactionNote();
    }

    @Override
    protected int getRecipientSubnameVisibility() {
        return confirmationData != null && confirmationData.getPreConfirmation() != null && isP2pQr(confirmationData.getPreConfirmation().getQrPaymentType())? View.VISIBLE: super.getRecipientSubnameVisibility();
    }

    @Override
    protected int getRecipientNameVisibility() {
        // P2M hides the separate name row because the name is already shown in the status text.
        return isP2mQr() ? View.GONE : super.getRecipientNameVisibility();
    }

    @Override
    protected int getPaymentDetailVisibility() {
        return isP2mQr() ? View.GONE : super.getPaymentDetailVisibility();
    }

    @Override
    protected void onSummaryUpdated() {
        if (confirmationData != null && confirmationData.getPreConfirmation() != null) {
            PaymentPreConfirmationData data = confirmationData.getPreConfirmation();
                // Each row appears only if its value is non-empty, so slots fill independently;
                // for example, P2P data with only a payment reference shows row 3 alone. The P2P
                // payment reference uses the same label key as JOMPAY.
                if (isP2pQr(data.getQrPaymentType())){
                    if (!TextUtils.isEmpty(data.getResidencyStatus())){
                        showRefNo1(labelsViewModel.getResidencyStatusKey(),data.getResidencyStatus());
                    }
                    if (!TextUtils.isEmpty(data.getRecipientReference())){
                        showRefNo2(labelsViewModel.getRecipientReferenceKey(),data.getRecipientReference());
                    }
                    if (!TextUtils.isEmpty(data.getPaymentReference())){
                        showRefNo3(labelsViewModel.getPaymentReferenceJompayKey(),data.getPaymentReference());
                    }
                } else if ("JOMPAY_QR".equals(data.getQrPaymentType())) {
                    if (!TextUtils.isEmpty(data.getReferenceNumber1())) {
                        showRefNo1(labelsViewModel.getReferenceNumber1Key(),data.getReferenceNumber1());
                    }
                    if (!TextUtils.isEmpty(data.getReferenceNumber2())) {
                        showRefNo2(labelsViewModel.getReferenceNumber2Key(),data.getReferenceNumber2());
                    }
                    if (!TextUtils.isEmpty(data.getPaymentReference())) {
                        showRefNo3(labelsViewModel.getPaymentReferenceJompayKey(),data.getPaymentReference());
                    }
                }else {
                    // Any type that is not P2P or JOMPAY, including P2M and null, can show only a
                    // promo code, in row 1.
                    if (!TextUtils.isEmpty(data.getPromoCode())) {
                        showRefNo1(labelsViewModel.getPromoCodeKey(),data.getPromoCode());
                    }
                }
         }
    }

    @Override
    protected void navigateBack() {
        // All flows are cleared and then the named ones are removed individually; this override
        // changes only analytics state and performs no navigation itself.
        analyticsTracker.clearFlows();
        analyticsTracker.removeFlow("paynow");
        analyticsTracker.removeFlow("scanPay");
        analyticsTracker.removeFlow("dashboard_paymemnts");
    }
}
