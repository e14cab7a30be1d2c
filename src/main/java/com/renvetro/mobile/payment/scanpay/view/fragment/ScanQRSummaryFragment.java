/*
 * Specialises the PayNow summary screen for Scan QR payments: it swaps in a
 * PreLoginScanPayViewModel, changes how the bill reference and current-account flag are read from
 * confirmationData, and sends summary and error analytics under the scanqrsummary link.
 * onCreateView first captures the fragment arguments, which the tracking hooks then read for the
 * product type and prefilled amount. The view model field is filled either by getViewModel, which
 * builds it through the injected factory, or by setViewModel. Back navigation defers to the parent
 * and then opens the scanPay deep link.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.scan.PreLoginScanPayViewModel;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

import com.renvetro.mobile.payment.paynow.view.fragment.PayNowSummaryFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class ScanQRSummaryFragment extends PayNowSummaryFragment {

    /**
     * Called directly by getViewModel, so it must be injected before getViewModel is called.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    protected DashboardView navigator;

    @Inject
    public AnalyticsTracker analyticsTracker;
    /**
     * Typed copy of the view model; both setViewModel and getViewModel assign it, and
     * getBillReferenceNumber, isCurrentAccount and the tracking hooks dereference it without a
     * null check.
     */
    protected PreLoginScanPayViewModel viewModel;
    /**
     * Null until onCreateView runs; the tracking hooks skip their event while it is null.
     */
    private Bundle fragmentArguments;
    /**
     * Sets an empty Bundle, so getArguments is non-null but holds none of the keys the tracking
     * reads unless the caller adds them.
     */
    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        Fragment fragment = new ScanQRSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getBillReferenceNumber() {
        // With the pre-login flag on, the bill reference comes from confirmationData, falling back
        // to an empty string if the data, its payment details or the reference is null; with the
        // flag off, the parent decides.
        if(viewModel.isPreLoginElvaVelEnabled()){
            if(confirmationData!=null && confirmationData.getPaymentDetails()!=null && confirmationData.getPaymentDetails().getBillReference()!=null){
                return confirmationData.getPaymentDetails().getBillReference();
            }
            return "";
        }else{
            return super.getBillReferenceNumber();
        }
    }

    @Override
    protected <T extends ViewModel> void setViewModel(@NotNull T viewModel) {
        super.setViewModel(viewModel);
        // The cast throws ClassCastException if anything other than a PreLoginScanPayViewModel is
        // passed in.
        this.viewModel = (PreLoginScanPayViewModel) viewModel;
    }
    @NotNull
    @Override
    protected PreLoginScanPayViewModel getViewModel() {
        // Calls the factory directly instead of going through a ViewModelProvider, so every call
        // asks the factory for an instance, replaces the stored one, and hands it to the parent
        // before returning it.
        PreLoginScanPayViewModel vm = viewModelFactory.create(PreLoginScanPayViewModel.class);
        this.viewModel = vm;
        super.setViewModel2(vm);
        return this.viewModel;
    }


    @Override
    protected boolean isCurrentAccount() {
        // Expects confirmationData and its payment details to be non-null here. Unlike
        // getBillReferenceNumber, nothing checks them.
        return viewModel.isWalletTransferEnabled( confirmationData.getPaymentDetails().getAccountNumber(),confirmationData.getPaymentDetails().getAccountType());
    }

    @Override
    protected String getRecipientIdLabel() {
        // Falls back to an empty string when labels or its recipient label is null, so callers
        // never receive null.
        return labels!=null && labels.getRecipientIdLabel()!=null?labels.getRecipientIdLabel():"";
    }

    @Override
    protected void navigateBack() {
        // Runs the parent's back handling first, then opens the scanPay deep link.
        super.navigateBack();
        navigator.openDeepLink("scanPay");
    }

    @Override
    protected void trackSummaryLoad() {

        // Fires only when both keys exist; arguments from newInstance alone hold neither, so no
        // summary event is sent. The payment-type text is built from the product type and the
        // prefilled amount.
        if (fragmentArguments != null && fragmentArguments.containsKey("ScanQrProductType") && fragmentArguments.containsKey("preFillAmount")) {
            HashMap<String, String> data = PaymentAnalytics.getSharedInstance().frequencyOtherEvents(
                    viewModel.getQuaviTroCategory(),
                    "Scan QR : " + PaymentUtils.getPaymentTypeDescription(fragmentArguments.getString("ScanQrProductType"), fragmentArguments.getDouble("preFillAmount")),
                    confirmationData.getPaymentDetails().getAccountType(), confirmationData.getPaymentDetails().getPaymentFrequency(), "");
            analyticsTracker.trackLinkWithData("scanqrsummary", data);
        }
    }

    @Override
    protected void trackError(String err) {
        // Only the bundle itself is checked: a missing product type reads as null, a missing
        // amount as 0.0, and confirmationData is dereferenced unchecked. The error is prefixed, so
        // "timeout" is sent as "Scan & Pay :timeout".
        if (fragmentArguments != null) {
            HashMap<String, String> data = PaymentAnalytics.getSharedInstance().frequencyOtherEvents(
                    viewModel.getQuaviTroCategory(),
                    "Scan QR : " + PaymentUtils.getPaymentTypeDescription(fragmentArguments.getString("ScanQrProductType"), fragmentArguments.getDouble("preFillAmount")),
                    confirmationData.getPaymentDetails().getAccountType(), confirmationData.getPaymentDetails().getPaymentFrequency(), "Scan & Pay :" + err);
            analyticsTracker.trackLinkWithData("scanqrsummary", data);
        }
    }

    @Override
    protected void trackShareClick() {
        // No share tracking on this screen.
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captured before calling the parent, so any tracking hook the parent triggers while
        // creating the view already sees the arguments.
        fragmentArguments = getArguments();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
