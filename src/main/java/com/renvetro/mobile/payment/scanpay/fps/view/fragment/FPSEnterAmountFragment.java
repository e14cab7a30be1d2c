/*
 * Drives the amount-entry screen of a proxy transfer by reusing the PayNow enter-amount flow and
 * swapping in an A2aTransferPresenter as its view model. Arguments are read in onCreateView, and
 * the preprocess observer is attached in onActivityCreated. Amount entry calls the presenter's
 * preprocess request, and each observed response resets and refills conversionInput with the rate
 * and both amounts. On continue, the entered data is copied into PaymentPreConfirmationData and a
 * bundle, and the confirm-review screen is pushed. fpsViewModel is assigned only in getViewModel,
 * so every method that uses it relies on that call having run first.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.a2a.A2aTransferPresenter;

import navigation2.DashboardView;

import constants.PaymentConstants;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.paynow.view.fragment.PaynowEnterAmountFragment;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class FPSEnterAmountFragment extends PaynowEnterAmountFragment {

    /**
     * Factory bound under the "FRAGMENT" name. getViewModel uses it to build the
     * A2aTransferPresenter.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory fpsViewModelFactory;

    /**
     * Navigator used to push the confirm-review and summary screens and to show the cancel target.
     */
    @Inject
    protected DashboardView fpsNavigator;

    /**
     * Set from the "a2aPreprocessResponse" argument and replaced by each non-null observed result.
     * While it is null, fillPreConfirmationData falls back to the default forex indicator and a
     * rate of -1.
     */
    private AccountProxyTransfersPreprocessResponse preprocessResponse;

    /**
     * Assigned only in getViewModel. It also serves as the base class's enter-amount view model.
     */
    private A2aTransferPresenter fpsViewModel;

    @Inject
    public CommonErrorHandler commonErrorHandler;

    /**
     * Zero means no pre-fill. Only a value above zero makes setSingleSenderAmount fill the sender
     * input.
     */
    private double preFillAmount = 0d;
    /**
     * Assigned only when the "FPS_EXTRA_BUNDLE" argument key is present. It is passed forward to
     * the next screen and used to pick the transfer type.
     */
    private FPSViewData fpsViewData;
    private boolean isWalletTopUp;

    /**
     * New instance.
     *
     * @param bundle the bundle
     * @return the fragment
     */
    public static Fragment newInstance(Bundle bundle) {
        // The bundle becomes the fragment's arguments, which readArguments later unpacks in
        // onCreateView.
        Fragment fragment = new FPSEnterAmountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * get description based on whether app to app or web to app trasfer
     *
     * @param transferType transfer type
     * @return transfer type specific description
     */
    private String resolveDescription(String transferType) {
        // The fallback is a single space, which is returned when view data is missing, the type is
        // empty, or the type matches neither constant. For example, "WEB_TO_APP" yields the
        // web-to-app description.
        PayBaseEnterAmountViewData payBaseEnterAmountViewData = getViewData();
        String description = " ";
        if (payBaseEnterAmountViewData != null && !TextUtils.isEmpty(transferType)) {
            if (transferType.equals("APP_TO_APP")) {
                description = getViewData().getAppToAppDescription();
            } else if (transferType.equals("WEB_TO_APP")) {
                description = getViewData().getWebToAppDescription();
            }
        }
        return description;
    }

    @Override
    protected void navigateToConfirmReview(Bundle bundle) {
        // Uses this flow's navigator rather than the base navigation and pushes the confirm-review
        // screen with the "paynow" tag.
        fpsNavigator.pushFragment(bundle, FPSConfirmReviewFragment.newInstance(), FPSConfirmReviewFragment.class, "paynow");
    }

    @Override
    protected void setupHeaderAccessibility() {
        // The left icon is hidden by initViews, so it is also removed from accessibility. The
        // right close icon gets its spoken description and role from the view data.
        binding.header1.getHeaderLeftActionIconLL().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.header1.getHeaderRightActionIcon().setContentDescription(viewData.getAccessibilityInfo().getContentDescription());
        AccessibilityManager.addAccessInfoRoleDesc(binding.header1.getHeaderRightActionIcon(), viewData.getAccessibilityInfo().getRoleDescription());
    }

    private void readArguments() {

        // With no arguments, nothing is read and initViews is skipped, so the header keeps its
        // base setup.
        if (getArguments() != null) {
            destinationAccount = getArguments().getParcelable("payeeDescAccItem");
            preFillAmount = getArguments().getDouble("preFillAmount", 0d);
            preprocessResponse = getArguments().getParcelable("a2aPreprocessResponse");
            selectedAccount = getArguments().getParcelable("primaryaccountdata");
            // The optional keys are read only when present. Otherwise fpsViewData stays null and
            // isWalletTopUp stays false.
            if (getArguments().containsKey("FPS_EXTRA_BUNDLE"))
                fpsViewData = getArguments().getParcelable("FPS_EXTRA_BUNDLE");
            if (getArguments().containsKey("WalletTopUpTransaction"))
                isWalletTopUp = getArguments().getBoolean("WalletTopUpTransaction");
            // binding already exists here because onCreateView calls super before readArguments.
            initViews();
        }
    }

    /**
     * A null result clears the displayed rate through updateFxRate(null, 0, null) but keeps the
     * previously stored response.
     */
    private void onPreprocessResponse(AccountProxyTransfersPreprocessResponse preprocessResponse) {
        if (preprocessResponse != null) {
            this.preprocessResponse = preprocessResponse;
            // Conversion state is reset before the new rate and amounts are applied. The input is
            // refreshed only after both amounts are set.
            conversionInput.resetExchangeRate();
            updateFxRate(this.preprocessResponse.getForexConversionIndicator(), this.preprocessResponse.getForeignExchangeRate(), this.preprocessResponse.getForexType());
            // Credit details supply the receiver amount and debit details supply the sender
            // amount, each extracted by the presenter.
            applyReceiverAmount(fpsViewModel.getCreditAmount(this.preprocessResponse.getCreditDetails()));
            onSenderAmountInput(fpsViewModel.getDebitAmount(this.preprocessResponse.getDebitDetails()));
            conversionInput.updateDisplay();
        } else {
            updateFxRate(null, 0, null);
        }
    }

    @Override
    protected void trackScreenLoad() {
        // Logs the screen-load event with no extra data.
        analytics.logEvent("app_to_app_enter_amount_screen_load_state", null);
    }

    private void onCloseClicked(View v) {
        // The keyboard is forced closed before the cancel confirmation sheet is shown.
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        showErrorDialog();
    }

    private void onCancelTransactionClicked(View v) {
        // The primary button logs its own label with the cancel event and then asks the navigator
        // to show fpsViewData at index 0.
        analytics.trackLinkWithData("app_to_app_review_and_confirm_cancel_transaction_click_event", (HashMap<String, String>) PaymentAnalytics.getSharedInstance().cancelOverlayEvents(getViewData().getPrimaryButtonText()));
        fpsNavigator.showItem(fpsViewData, 0);
    }

    private void trackCancelTransaction(View v) {
        // The secondary button only logs the same event with its own label and does no navigation.
        analytics.trackLinkWithData("app_to_app_review_and_confirm_cancel_transaction_click_event", (HashMap<String, String>) PaymentAnalytics.getSharedInstance().cancelOverlayEvents(getViewData().getSecondaryButtonText()));
    }

    private void showErrorDialog() {

        // Nothing is shown when the fragment is detached and has no context.
        if (getContext() != null) {
            final Context context = getContext();
            final int drawableId = R.drawable.ic_error_blue;
            final String title = getViewData().getErrorTitle();
            final String errorMessage = resolveDescription(fpsViewData.getAppType());
            final String positiveButtonText = getViewData().getPrimaryButtonText();
            final String negativeButtonText = getViewData().getSecondaryButtonText();
            final View.OnClickListener positiveButtonClick = (v) -> onCancelTransactionClicked(v);
            final View.OnClickListener negativeButtonClick = (v) -> trackCancelTransaction(v);
            final boolean isAccessibilityEnabled = mAccessibilityManager.isEnabled();

            // The accessibility hint falls back to an empty string when either viewData or its
            // accessibility info is missing.
            String hintMessage = (viewData != null && viewData.getAccessibilityInfo() != null) ? viewData.getAccessibilityInfo().getAccessibilityHint() : "";

            PaymentUtils.showErrorSheetWithDescription(context, drawableId, title, errorMessage, positiveButtonText,
                    negativeButtonText, positiveButtonClick, negativeButtonClick, isAccessibilityEnabled, hintMessage);
        }
    }


    @Override
    protected String getErrorMessage(ApplicationException exception) {

        // Only the daily-limit code is remapped, to the A2A-specific message key. Every other code
        // keeps the base message.
        if (fpsViewModel.getErrorCode(exception).equals("dailyTransactionAmountLimitReached")) {
            return "dailyTransactionAmountLimitReachedA2A";
        } else {
            return super.getErrorMessage(exception);
        }
    }

    private void initObserver() {
        // Bound to this fragment as lifecycle owner, so results arrive only while it is active.
        // Each emission goes through onPreprocessResponse.
        fpsViewModel.getPreprocessResult().observe(this, (preprocessResult) -> {
            onPreprocessResponse(preprocessResult);
        });
    }

    private void initViews() {
        // Replaces the header's left action with a right-side close icon that opens the cancel
        // sheet.
        binding.header1.getHeaderLeftActionIcon().setVisibility(View.GONE);
        binding.header1.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        binding.header1.getHeaderRightActionIcon().setImageResource(R.drawable.close_icon);
        binding.header1.getHeaderRightActionIcon().setOnClickListener((v) -> onCloseClicked(v));
    }

    /**
     * Also fills in the sender amount when a pre-fill amount was passed in.
     */
    @Override
    protected void setSingleSenderAmount(CurrencyConversionInputlayout inputLayout, String code) {
        // The base setup runs first. The stored value is then written only when preFillAmount is
        // above zero, so 0 leaves the field as the base set it.
        super.setSingleSenderAmount(inputLayout, code);
        if (preFillAmount > 0) {
            inputLayout.setSingleSenderAmountWithValue(code);
        }
    }

    @Override
    protected void setReceiverAmountValue(double value) {
        // Rate and amounts come from the stored preprocess response. When none is stored, the call
        // changes nothing.
        if (preprocessResponse != null) {
            updateFxRate(this.preprocessResponse.getForexConversionIndicator(), this.preprocessResponse.getForeignExchangeRate(), this.preprocessResponse.getForexType());
            applyReceiverAmount(fpsViewModel.getCreditAmount(this.preprocessResponse.getCreditDetails()));
            onSenderAmountInput(fpsViewModel.getDebitAmount(this.preprocessResponse.getDebitDetails()));
            conversionInput.setCurrencyInputType(false);
            conversionInput.updateDisplay();
        }
    }

    /**
     * for handle error scenarios
     * report the log event
     */
    @Override
    protected void handleApplicationError(ApplicationException error) {
        if (error != null) {
            // A null error is ignored entirely. Each case logs the same analytics event name with
            // different key and text.
            switch (viewModel.getErrorCode(error)) {
                // A rate service outage is logged with an empty key and the rate error text. It
                // shows a tap-to-retry state on the input instead of the base handling.
                case "serverUnavailable":
                    analytics.logEvent("app_to_app_error_flow_scenario", (HashMap<String, String>)
                            PaymentAnalytics.getSharedInstance().paymentsErrorEvents("", getRateErrorMessage(), false));
                    showFxFailureRetry(error);
                    break;
                case "dailyTransactionAmountLimitReached":
                    analytics.logEvent("app_to_app_error_flow_scenario", (HashMap<String, String>)
                            PaymentAnalytics.getSharedInstance().paymentsErrorEvents(getViewData().getDailyLimitErrorKey(),
                                    getViewData().getDailyLimitErrorText(), false));
                    super.handleApplicationError(error);
                    break;
                // Logs the mapped message from getErrorMessage together with the raw error code,
                // then defers to the base handling.
                default:
                    analytics.logEvent("app_to_app_error_flow_scenario", (HashMap<String, String>)
                            PaymentAnalytics.getSharedInstance().paymentsErrorEvents(getErrorMessage(error), viewModel.getErrorCode(error), false));
                    super.handleApplicationError(error);
                    break;

            }
        }
    }

    /**
     * Logs the shared error-flow event with an empty key and the given text.
     */
    protected void trackErrorScenario(String errorText) {
        analytics.logEvent("app_to_app_error_flow_scenario", (HashMap<String, String>)
                PaymentAnalytics.getSharedInstance().paymentsErrorEvents("", errorText, false));
    }

    @Override
    protected void showFxFailureRetry(ApplicationException error) {
        // Does nothing when detached. The first argument is true whenever the current input type
        // is anything other than the sender input.
        if (getContext() != null) {
            conversionInput.setFxFailureShowTapToRetry();
            conversionInput.showAmountError(conversionInput.getCurrencyInputType() != CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER, getRateErrorMessage());
        }

    }

    @Override
    protected String getRateErrorMessage() {
        return getViewData().getRateErrorText();
    }

    @Override
    protected void requestTransfer(AccountData selectedAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean isSenderAmountValid, double senderAmount, double receiverAmount, double feeAmountValue, String description) {

        // Closes the keyboard against the next-arrow button before the base transfer request runs.
        KeyboardListener.forceCloseKeyboard(binding.paynowNextArrowButton);
        super.requestTransfer(selectedAccount, destinationAccount, isSenderAmountValid, senderAmount, receiverAmount, feeAmountValue, description);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The observer is attached after the base setup, so fpsViewModel must already have been
        // created by getViewModel at this point.
        super.onActivityCreated(savedInstanceState);
        initObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base creates the view and binding first, and readArguments then depends on binding
        // through initViews.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        readArguments();
        return view;
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Each call builds a new presenter from the factory, replaces fpsViewModel, and registers
        // it with the base as the enter-amount view model.
        fpsViewModel = fpsViewModelFactory.create(A2aTransferPresenter.class);
        super.setEnterAmountViewModel(fpsViewModel);
        return fpsViewModel;
    }

    @Override
    protected void putPreConfirmationExtras(Bundle bundle, PaymentPreConfirmationData preConfirmationData) {
        // The keys match those read in readArguments, so the receiving screen can unpack the same
        // values.
        bundle.putParcelable("PreConfirmation", preConfirmationData);
        bundle.putParcelableArrayList("payeeSourceAccountList", (ArrayList<? extends Parcelable>) getSourceAccountList());
        bundle.putParcelable("payeeDescAccItem", destinationAccount);
        bundle.putParcelable("primaryaccountdata", selectedAccount);
        bundle.putString("ScanQrProductType", destinationAccount.getProductType());
        // The destination amount string is parsed, so "12.50" becomes 12.5. A non-numeric string
        // throws NumberFormatException, and a null throws NullPointerException.
        bundle.putDouble("preFillAmount", Double.parseDouble(destinationAccount.getAmount()));
        // Repeated keys overwrite earlier puts. "primaryaccountdata" ends up holding
        // getSelectedAccount() instead of the selectedAccount field.
        bundle.putParcelable("payeeDescAccItem", destinationAccount);
        bundle.putParcelable("primaryaccountdata", getSelectedAccount());
        bundle.putParcelable("FPS_EXTRA_BUNDLE", fpsViewData);
        // The flag is written only when it is true and the disclaimer is enabled. Otherwise the
        // key is absent and a reader leaves its flag false.
        if (isWalletTopUp && viewModel.isEcnyDisclaimerEnabled()) {
            bundle.putBoolean("WalletTopUpTransaction", isWalletTopUp);
        }
    }

    @Override
    protected void fillPreConfirmationData(PaymentPreConfirmationData preConfirmationData, AccountData updatedAccount,
                                           PayEnterAmountDestinationAccountData destinationAccount,
                                           boolean isSenderAmountValid, double senderAmount, double receiverAmount,
                                           double feeAmountValue, String description) {

        preConfirmationData.setAmount(senderAmount);
        // A valid sender amount marks the amount in source-account currency. Otherwise it is
        // marked in destination-account currency.
        preConfirmationData.setAmountCurrencyType(isSenderAmountValid ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        preConfirmationData.setForexConversionIndicator(preprocessResponse != null ? preprocessResponse.getForexConversionIndicator() : PaymentConstants.DefaultStrings.DEFAULT_FOREX_INDICATOR);
        preConfirmationData.setForeignExchangeRate(preprocessResponse != null ? preprocessResponse.getForeignExchangeRate() : -1d);
        preConfirmationData.setRefreshInput(isRefreshInput());

        preConfirmationData.setSenderAccountName(updatedAccount.getAccountName());
        preConfirmationData.setSenderDisplayName(updatedAccount.getAccountName());
        preConfirmationData.setSenderAccountNumber(updatedAccount.getAccountDisplayNumber());
        preConfirmationData.setSenderCurrencyCode(updatedAccount.getCurrencyCode());
        preConfirmationData.setSenderAccountId(updatedAccount.getAccountId());
        // Falls back to the display number when the full account number is null.
        preConfirmationData.setSenderFullNumber(updatedAccount.getAccountFullNumber() != null
                ? updatedAccount.getAccountFullNumber() : updatedAccount.getAccountDisplayNumber());
        preConfirmationData.setSenderHeader(updatedAccount.getAccountHeader());
        preConfirmationData.setConvertedAmount(receiverAmount);
        preConfirmationData.setSenderProductName(updatedAccount.getProductName());
        // True only when the category is exactly "DRAWEE". TextUtils.equals also handles a null
        // category.
        preConfirmationData.setDrawee(TextUtils.equals("DRAWEE", updatedAccount.getAccountCategory()));

        preConfirmationData.setRecipientCurrency(destinationAccount.getCurrency());
        preConfirmationData.setRecipientProductType(destinationAccount.getProductType());
        preConfirmationData.setRecipientBank(destinationAccount.getBankName());
        preConfirmationData.setRecipientNumber(destinationAccount.getAccountNumber());
        preConfirmationData.setTotalAmount(feeAmountValue);
        preConfirmationData.setPaymentDescription(description);
        preConfirmationData.setPaymentPurpose(destinationAccount.getPurpose());
        preConfirmationData.setPaymentType(updatedAccount.getPaymentType());
        preConfirmationData.setBillerName(destinationAccount.getBillerName());
        preConfirmationData.setBillerCode(destinationAccount.getBillerCode());
        preConfirmationData.setAccountType(destinationAccount.getAccountType());
        preConfirmationData.setTargetCurrency(destinationAccount.getCurrencyCode());
        preConfirmationData.setPayeeAddressText(destinationAccount.getAddress());
        preConfirmationData.setServiceType(destinationAccount.getServiceType());
        preConfirmationData.setPayeeId(destinationAccount.getPayeeId());
        preConfirmationData.setPaymentDate(destinationAccount.getPaymentDate());
        preConfirmationData.setPaymentMode(destinationAccount.getPaymentMode());
        preConfirmationData.setNote(destinationAccount.getNote());
        preConfirmationData.setPaymentPriority(destinationAccount.getPriority());
        preConfirmationData.setCustomerName(destinationAccount.getCustomerName());
        preConfirmationData.setCustomerId(destinationAccount.getCustomerId());
    }

    @Override
    protected void executeTransfer(AccountData accountData, PayEnterAmountDestinationAccountData destinationAccount, double senderAmount) {
        // The false flag marks the amount as the sender amount. The transfer type is derived from
        // fpsViewData.
        fpsViewModel.requestReviewConfirmPreProcess(accountData, destinationAccount, senderAmount, false,
                viewModel.getFpsTransferType(fpsViewData));
    }

    @Override
    protected void executeConvertedTransfer(AccountData accountData, PayEnterAmountDestinationAccountData destinationAccount, double receiverAmount) {
        // Same preprocess request as executeTransfer, but the true flag marks the amount as the
        // receiver's converted amount.
        fpsViewModel.requestReviewConfirmPreProcess(accountData, destinationAccount, receiverAmount, true,
                viewModel.getFpsTransferType(fpsViewData));
    }


    @Override
    protected void onEndOfTransaction() {
        // Only the refresh-flow flag is passed on. The summary screen is pushed with the
        // "payTransfer" tag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        fpsNavigator.pushFragment(bundle, FPSSummaryFragment.newInstance(), FPSSummaryFragment.class, "payTransfer");
    }
}
