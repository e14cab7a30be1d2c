/*
 * Adapts the PayNow UEN payment-details screen to the Scan QR flow, backed by a
 * ScanPayCategoryViewModel built by the injected factory. When the view is created, it reads the
 * fragment arguments, may replace the back arrow with a close button, prefills the bill reference
 * and logs a details event. Its back path pops the stack and, when wallet is enabled, reports the
 * remove_back_action flag through a fragment result. Its forward path copies the prefilled amount
 * and product type into the bundle for ScanQREnterAmountFragment.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.scan.ScanPayCategoryViewModel;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowUENPaymentDetails;
import constants.PaymentConstants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;
import javax.inject.Named;

public class ScanQRUENPaymentDetailsFragment extends PayNowUENPaymentDetails {


    /**
     * Called directly by getViewModel, so it must be injected before that method runs.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;


    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    DashboardView navigator;
    /**
     * Set only by getViewModel; onCreateView, initViews, navigateBack and getUseInvoiceText
     * dereference it without a null check.
     */
    private ScanPayCategoryViewModel viewModel;
    private Bundle fragmentArguments;
    private View rootView;
    /**
     * False unless initViews reads true from the arguments; navigateBack passes the current value
     * on in the fragment result.
     */
    private boolean removeBackAction;

    /**
     * Sets no arguments, so getArguments returns null unless the caller sets them; every reader
     * here checks for that.
     */
    public static Fragment newInstance() {
        ScanQRUENPaymentDetailsFragment fragment = new ScanQRUENPaymentDetailsFragment();
        return fragment;
    }

    @NotNull
    @Override
    protected ScanPayCategoryViewModel getViewModel() {
        ScanPayCategoryViewModel vm = viewModelFactory.create(ScanPayCategoryViewModel.class);
        this.viewModel = vm;
        super.setViewModel3(vm);
        return this.viewModel;

    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent builds the view first; only then are the arguments read, the header adjusted
        // and the bill reference filled, and the details event is logged with the view model's
        // category.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        fragmentArguments = getArguments();
        initViews();
        fillBillReference();
        trackDetailsEvent(viewModel.getQuaviTroCategory());
        return this.rootView;
    }


    private void initViews() {
        if (viewModel.isWalletEnabled()) {
            // The header changes only when wallet is enabled and the key is present; otherwise the
            // parent's header is left as it is.
            if (fragmentArguments != null && fragmentArguments.containsKey("remove_back_action")) {
                removeBackAction = fragmentArguments.getBoolean("remove_back_action");
                if (removeBackAction) {
                    // Replace the back arrow with a close button
                    binding.headerPaymentDetails.getHeaderLeftActionIcon().setVisibility(View.GONE);
                    binding.headerPaymentDetails.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
                    binding.headerPaymentDetails.setHeaderRightActionIconID(R.drawable.close_icon);
                    // Tapping the close icon calls handleBack.
                    binding.headerPaymentDetails.setRightIconOnClickListener(view -> ScanQRUENPaymentDetailsFragment.this.onCloseClicked(view));
                }
            }
        }
    }

    private void onCloseClicked(View view) {
        handleBack();
    }

    private void fillBillReference() {

        // Skipped when there is no view, no arguments or no BillReferenceNumber; otherwise that
        // value is written into the bill reference field.
        if (rootView != null && fragmentArguments != null && fragmentArguments.getString("BillReferenceNumber") != null) {
            binding.billReferenceNumber.getEditText().setText(fragmentArguments.getString("BillReferenceNumber"));
        }
    }
    @Override
    protected void navigateBack(){
        // Pops first; the result is set only while attached to an activity with wallet enabled,
        // and it carries the current removeBackAction value under scan_qr_fragment_result.
        navigator.popBackStack();
        if (getActivity() != null && viewModel.isWalletEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("remove_back_action", removeBackAction);
            this.getActivity().getSupportFragmentManager().setFragmentResult("scan_qr_fragment_result", bundle);
        }
    }

    @Override
    protected void navigateToEnterAmount(Bundle bundle){
         // The amount is copied only when both preFillAmount and ScanQrProductType are present;
         // for example, arguments holding preFillAmount 25.0 but no product type give 0.0. The
         // product type is null when there are no arguments.
         bundle.putDouble("preFillAmount",fragmentArguments!=null && fragmentArguments.containsKey("preFillAmount") && fragmentArguments.containsKey("ScanQrProductType")?fragmentArguments.getDouble("preFillAmount"):0.0);
                      bundle.putString("ScanQrProductType",fragmentArguments!=null?fragmentArguments.getString("ScanQrProductType"):null );
        // The same bundle goes both to pushFragment and to the new fragment's newInstance, with
        // the label "paynow".
        navigator.pushFragment(bundle, ScanQREnterAmountFragment.newInstance(bundle), ScanQREnterAmountFragment.class,"paynow");
    }

    @Override
    protected String getUseInvoiceText() {
        // Looks up the invoice message in the view model's content map under PayNow_100, falling
        // back to the default text.
        return PaymentUtils.getMapValueOrDefault(
                "PayNow_100",
                "Txt_payNow100_TransRefNumMessage",
                viewModel.contentMap,
                PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }
    /**
     * Sends a category-only event under the scanqrpaymentdetails link.
     */
    protected void trackDetailsEvent(String category) {
        analyticsTracker.trackLinkWithData("scanqrpaymentdetails", PaymentAnalytics.getSharedInstance().pageCategoryOnlyEvents(category));
    }
}
