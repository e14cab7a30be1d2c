/*
 * Summary screen for app-to-app payments, built on the PayNow summary. It swaps in an
 * A2aReturnViewModel from the injected factory and overrides the bill reference, status text,
 * recipient and analytics hooks. The bill reference prefers billReference and falls back to
 * alternateBillReference. Closing the screen shows a confirmation sheet, and its proceed choice
 * passes fpsViewData, read from the arguments in onViewCreated, to showItem.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import app.payment.a2a.A2aReturnViewModel;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.analytics2.AnalyticsTracker;
import paynow.viewmodel.PayNow700ViewModel;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowSummaryFragment;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class FPSSummaryFragment extends PayNowSummaryFragment {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory summaryViewModelFactory;

    /**
     * Tracks this screen's own events; in this class, the inherited analyticsTracker is used only
     * for showItem on cancel.
     */
    @Inject
    protected AnalyticsTracker analyticsTracker7;

    private A2aReturnViewModel summaryViewModel;
    private FPSViewData fpsViewData;

    /**
     * The arguments start empty, so FPS_EXTRA_BUNDLE is present only if a caller adds it. Without
     * it, fpsViewData stays null and navigateBack does nothing.
     */
    public static FPSSummaryFragment newInstance5() {
        final Bundle args = new Bundle();
        final FPSSummaryFragment fragment = new FPSSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True when either reference is non-empty; requires getPreConfirmation to be non-null.
     */
    @Override
    protected boolean showsBillReferenceForId() {
        return !TextUtils.isEmpty(confirmationData.getPreConfirmation().getBillReference()) || !TextUtils.isEmpty(confirmationData.getPreConfirmation().getAlternateBillReference());
    }

    /**
     * Creates the view model through the factory directly and keeps it in summaryViewModel, which
     * getPaymentViewModel and the sheet handlers reuse. It is also handed to the base class
     * through setViewModel2.
     */
    @Override
    protected PayNow700ViewModel getViewModel() {
        summaryViewModel = summaryViewModelFactory.create(A2aReturnViewModel.class);
        super.setViewModel2(summaryViewModel);
        return summaryViewModel;
    }


    /**
     * Example: an empty billReference with alternate AB12 gives AB12. Both empty, or no
     * pre-confirmation, gives an empty string.
     */
    @Override
    protected String getBillReferenceNumber() {
        String billRef = "";
        if (confirmationData.getPreConfirmation() != null) {
            if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getBillReference())) {
                billRef = confirmationData.getPreConfirmation().getBillReference();
            } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getAlternateBillReference())) {
                billRef = confirmationData.getPreConfirmation().getAlternateBillReference();
            }

        }
        return billRef;
    }

    /**
     * GONE only when both references are empty, which matches showsBillReferenceForId.
     */
    @Override
    protected int getBillRefVisibility() {
        return (TextUtils.isEmpty(confirmationData.getPreConfirmation().getBillReference()) &&
                TextUtils.isEmpty(confirmationData.getPreConfirmation().getAlternateBillReference()))
                ? View.GONE : View.VISIBLE;
    }

    @Override
    protected A2aReturnViewModel getPaymentViewModel() {
        return summaryViewModel;
    }

    /**
     * Custom text needs a non-refresh flow, pre-confirmation data and a successful status. Payment
     * types 3 and 5 use the received template with five values and type 1 the plain template with
     * four. Any other type, or any failed condition, falls back to the base text.
     */
    @Override
    protected String getStatusDescription() {
        String statusText;
        if (!isPaymentRefreshFlow && getConfirmationInfoData() != null &&
                getConfirmationInfoData().getPreConfirmation() != null && getPaymentViewModel().isTransactionSuccessful(confirmationData.getPreConfirmation().getTransactionStatus(), confirmationData.getPreConfirmation().getStatusCode())
        ) {
            switch (getConfirmationInfoData().getPaymentType()) {
                case 3:
                case 5:
                    statusText = (String.format(getString(R.string.summary_screen_title_received),
                            getPaymentViewModel().getSubmissionATitle(),
                            getAmountWithCurrency(),
                            getPaymentInfo().getFormattedAmount(),
                            getPaymentViewModel().getSummaryText(getConfirmationInfoData()),
                            getPaymentViewModel().getSubmissionBLabel()
                    ));
                    break;
                case 1:
                    statusText = String.format(getString(R.string.summary_screen_title),
                            getPaymentViewModel().getConfirmationText(),
                            getAmountWithCurrency(),
                            getPaymentInfo().getFormattedAmount(),
                            getPaymentViewModel().getSummaryText(getConfirmationInfoData()));
                    break;
                default:
                    statusText = super.getStatusDescription();
                    break;
            }
        } else {
            statusText = super.getStatusDescription();
        }
        return statusText;
    }

    @Override
    protected String getRecipientName() {
        return confirmationData.getPreConfirmation().getRecipientName();
    }

    /**
     * Runs only when a context and fpsViewData exist. It tracks the close, then shows a sheet with
     * proceed and cancel texts and onCancelTransactionClick and onDismissClick as its two
     * handlers. The close-button description falls back to empty when labels are missing.
     */
    @Override
    protected void navigateBack() {

        if (getContext() != null && fpsViewData != null) {
            analyticsTracker7.trackState("app_to_app_summary_screen_close_view", null);
            PaymentUtils.showErrorSheetWithDescription(getContext(),
                    R.drawable.ic_error_blue,
                    summaryViewModel.returnHeader(),
                    summaryViewModel.getTransferTypeText(fpsViewData.getBankName()),
                    summaryViewModel.getProceedText(),
                    summaryViewModel.getCancelText(),
                    this::onCancelTransactionClick,
                    this::onDismissClick,
                    mAccessibilityManager.isAccessibilityEnabled(), (labels != null && labels.getAccessibilityLabels() != null) ? labels.getAccessibilityLabels().getCloseButtonDescription() : "");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reads fpsViewData after the base view setup; when the key is absent it stays null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            if (getArguments() != null && getArguments().containsKey("FPS_EXTRA_BUNDLE")) {
                fpsViewData = getArguments().getParcelable("FPS_EXTRA_BUNDLE");
            }
    }

    /**
     * Tracks the proceed label, then calls showItem with -1 when the payment type is 1 and 0
     * otherwise.
     */
    private void onCancelTransactionClick(final View v) {
        analyticsTracker7.trackAction("app_to_app_review_and_confirm_cancel_transaction_click_event",
                (HashMap) PaymentAnalytics.getSharedInstance().cancelOverlayEvents(summaryViewModel.getProceedText()));

        int permitted = 0;
        if(confirmationData.getPaymentType() == 1) {
            permitted = -1;
        }
        analyticsTracker.showItem(fpsViewData, permitted);
    }

    /**
     * Dismissing only records the cancel label.
     */
    private void onDismissClick(final View v) {
        analyticsTracker7.trackAction("app_to_app_review_and_confirm_cancel_transaction_click_event",
                (HashMap) PaymentAnalytics.getSharedInstance().cancelOverlayEvents(summaryViewModel.getCancelText()));
    }

    /**
     * Reports the error code and message as an app-to-app error state.
     */
    @Override protected void onStatusShown(String errorCode, String errorMsg, boolean tryAgain) {
        analyticsTracker7.trackState("app_to_app_error_flow_scenario", (HashMap) PaymentAnalytics.getSharedInstance().paymentsErrorEvents(errorCode, errorMsg,
                false));
    }

    @Override
    protected void trackShareClick(){
        analyticsTracker7.trackEvent("app_to_app_summary_screen_share_this_transaction_click_event");
    }

    /**
     * The load state is tracked only when confirmation data with a pre-confirmation exists.
     */
    @Override
    protected void trackSummaryLoad(){
        if(confirmationData!= null && confirmationData.getPreConfirmation() != null){
            analyticsTracker7.trackState("app_to_app_summary_screen_load_state", null);
        }
    }
}
