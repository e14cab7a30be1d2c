/*
 * Runs the Scan QR amount entry step on top of the PayNow enter-amount screen, adding
 * scan-specific header icons, analytics and navigation. onCreateView lets the base class build the
 * view, then saves the arguments from the QR scan and sets up the header. When the base screen
 * moves on, navigateToConfirmReview puts the account and QR values into the bundle under the keys
 * ScanQRConfirmReviewFragment reads, then pushes that screen. The close icon leaves the flow
 * through the same deep-link sequence the review screen uses.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.scan.PayNowSofViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.paynow.view.fragment.PaynowEnterAmountFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import navigation2.DashboardView;
import app.analytics2.AnalyticsTracker;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class ScanQREnterAmountFragment extends PaynowEnterAmountFragment {

    @Inject
    @Named("FRAGMENT")
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DashboardView navigator;
    @Inject
    AnalyticsTracker analyticsTracker;
    protected PayNowSofViewModel enterAmountViewModel;
    /**
     * Arguments from the QR scan, saved in onCreateView; they are null until then.
     */
    private Bundle qrArguments;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ScanQREnterAmountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides the keyboard, posts an empty result under the scan key when attached, blocks
     * navigation, then opens three deep links in a fixed order.
     */
    private void onCloseClicked(View v) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().setFragmentResult("scan_qr_fragment_result", null);
        }
        navigator.disableNavigation();
        navigator.openDeepLink("paynow");
        navigator.openDeepLink("scanPay");
        navigator.openDeepLink("dashboard_paymemnts");
    }

    /**
     * Only in the scan flow: the back icon depends on the destination allowing back navigation,
     * and the right icon becomes a close button.
     */
    private void initViews() {
        if (enterAmountViewModel.isScanQrFlow()) {
            binding.header1.getHeaderLeftActionIcon().setVisibility((getDestinationAccount() != null && getDestinationAccount().isBackNavigationEnabled()) ? View.VISIBLE : View.INVISIBLE);
            binding.header1.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
            binding.header1.getHeaderRightActionIcon().setImageResource(R.drawable.close_icon);
            binding.header1.getHeaderRightActionIcon().setOnClickListener(v -> onCloseClicked(v));
        }
    }

    @Override
    protected void trackCurrencyLoad() {

    }

    @Override
    protected void trackAccountSelectionLoad() {

    }

    @Override
    protected void trackCancelClicked() {

    }

    @Override
    protected void onBackNavigation() {
        navigator.popBackStack();
    }

    /**
     * Keys here must match those read in ScanQRConfirmReviewFragment.onCreateView and
     * buildQrExpiryText; it expects qrArguments to be set.
     */
    @Override
    protected void navigateToConfirmReview(Bundle bundle) {
        ArrayList sourceAccountList = (ArrayList) getSourceAccountList();
        bundle.putParcelableArrayList("payeeSourceAccountList", sourceAccountList);
        bundle.putParcelable("payeeDescAccItem", getDestinationAccount());
        bundle.putParcelable("primaryaccountdata", getSelectedAccount());
        bundle.putString("ScanQrProductType", qrArguments.getString("ScanQrProductType"));
        bundle.putDouble("preFillAmount", qrArguments.getDouble("preFillAmount"));
        bundle.putString("QRExpiryDate", qrArguments.getString("QRExpiryDate"));
        navigator.pushFragment(bundle, ScanQRConfirmReviewFragment.newInstance(), ScanQRConfirmReviewFragment.class, "paynow");
    }

    /**
     * Casts the bound view model, so any type other than PayNowSofViewModel throws
     * ClassCastException.
     */
    @Override
    protected <T extends ViewModel> void bindViewModel(T viewModel) {
        super.bindViewModel(viewModel);
        enterAmountViewModel = (PayNowSofViewModel) viewModel;
    }

    /**
     * Starts a new bundle holding only the refresh flag and pushes the summary screen under the
     * pay-transfer tag.
     */
    @Override
    protected void onEndOfTransaction() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        navigator.pushFragment(arguments, ScanQRSummaryFragment.newInstance(),
                ScanQRSummaryFragment.class, "payTransfer");
    }

    /**
     * Creates the view model through the injected factory and hands it to the base class before
     * returning it.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        enterAmountViewModel = viewModelFactory.create(PayNowSofViewModel.class);
        super.setEnterAmountViewModel(enterAmountViewModel);
        return enterAmountViewModel;
    }

    /**
     * Guards against a null qrArguments and sends the event only when both the product type and
     * the amount are present.
     */
    @Override
    protected void trackScreenLoad() {
        if (qrArguments != null && qrArguments.containsKey("ScanQrProductType") &&
                qrArguments.containsKey("preFillAmount")) {
            analyticsTracker.trackLinkWithData("scanqrenteramount",
                    PaymentAnalytics.getSharedInstance().pageDetailEvents(enterAmountViewModel.getQuaviTroCategory(), "Scan QR : " + PaymentUtils.getPaymentTypeDescription(qrArguments.getString("ScanQrProductType"), qrArguments.getDouble("preFillAmount")), ""));
        }
    }

    /**
     * Same event as trackScreenLoad with the account type added; unlike it, this needs qrArguments
     * to be non-null.
     */
    @Override
    protected void trackEnterAmountEvent(String accountType) {
        if (qrArguments.containsKey("ScanQrProductType") &&
                qrArguments.containsKey("preFillAmount")) {
            analyticsTracker.trackLinkWithData("scanqrenteramount",
                    PaymentAnalytics.getSharedInstance().pageDetailEvents(enterAmountViewModel.getQuaviTroCategory(), "Scan QR : " + PaymentUtils.getPaymentTypeDescription(qrArguments.getString("ScanQrProductType"), qrArguments.getDouble("preFillAmount")), accountType));
        }
    }

    /**
     * qrArguments is set only after the base onCreateView returns, so anything that reads it
     * during that call sees null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        qrArguments = getArguments();
        initViews();
        return contentView;
    }

}
