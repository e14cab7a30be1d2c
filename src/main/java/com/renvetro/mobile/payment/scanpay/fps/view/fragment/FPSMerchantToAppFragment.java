/*
 * Runs a scan-to-pay screen that turns merchant data passed in the arguments into a payment. The
 * flow starts once the view model posts error view data: initViews then reads the FPS_EXTRA_BUNDLE
 * argument, parses its merchant string as a QR code and registers the LiveData observers that
 * carry the rest of the flow. A proxy details reply either opens a full-screen suspicious-payee
 * dialog or fetches source accounts. Those accounts are mapped into AccountData and a
 * PayEnterAmountDestinationAccountData before the inherited routePayment runs. When source and
 * payee currencies differ, a preprocess request goes out first, and its reply picks the
 * enter-amount or the confirm-review screen. Mapped failures end on an inline error panel drawn by
 * showErrorScreen.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import app.payment.qr.PaymentAnalytics;

import app.payment.a2a.ScanPayFpsViewModel;

import paybills.model.QrPaymentData;

import navigation2.DashboardView;

import app.analytics2.AnalyticsTracker;

import app.payment.request3.PayeeAlertRequest;

import constants.PaymentConstants;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentFpsPayBinding;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccounts;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.renvetro.mobile.payment.scanpay.fps.data.model.FPSErrorViewData;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocFragment;
import com.renvetro.mobile.paymentkit.common.extensions.ErrorDialogsKt;
import com.renvetro.mobile.paymentkit.common.extensions.DialogExtentionKt;
import com.renvetro.mobile.paymentkit.domain.model.data.TimerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;

/**
 * Holds shared flow state in fields. fpsViewData, proxyDetails, preprocessResponse and
 * errorViewData are filled by observer callbacks and read by later steps, so the callbacks must
 * arrive in the order described for each method.
 */
public class FPSMerchantToAppFragment extends ScanQRFragment {

    /**
     * Reads contactPhone when it is called, so the dial span made in buildErrorText dials the
     * number stored by the latest buildErrorText call, not the one current when the span was
     * created.
     */
    static String getContactPhone(FPSMerchantToAppFragment FPSMerchantToAppFragment) {
        return FPSMerchantToAppFragment.contactPhone;
    }

    /**
     * Same as getContactPhone, but reads the secondary number used by the second dial span.
     */
    static String getContactPhoneSecondary(FPSMerchantToAppFragment FPSMerchantToAppFragment) {
        return FPSMerchantToAppFragment.contactPhoneSecondary;
    }

    /**
     * Points to the same instance as the inherited viewModel field; both are set together in
     * getViewModel.
     */
    private ScanPayFpsViewModel fpsViewModel;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Asks the injected factory for an instance directly, not through a ViewModelProvider. It
     * stores the result in both fpsViewModel and the base class's viewModel, so each call replaces
     * the instance the rest of the fragment uses.
     */
    @Override
    protected ScanPayFpsViewModel getViewModel() {
        fpsViewModel = viewModelFactory.create(ScanPayFpsViewModel.class);
        viewModel = fpsViewModel;
        return fpsViewModel;
    }

    private FragmentFpsPayBinding binding;

    /**
     * Merchant data from the FPS_EXTRA_BUNDLE argument. Its merchant name is parsed as the QR
     * string, and its bank name is passed to checkProxyDetails, requestPreprocess and
     * getErrorMessage.
     */
    private FPSViewData fpsViewData;
    /**
     * QR data parsed from the merchant name in observeMerchantViewModel. The suspicious alert and
     * submitCancelTransaction read its uen, proxy account ID and amount from here.
     */
    private QrPaymentData proxyDetails;
    /**
     * Set from each non-null proxy details reply, and used as both the nick name and the payee
     * name of the destination account.
     */
    private String proxyNickName;
    /**
     * Wallet top-up type from the proxy details reply. It is passed to isWalletTopUpTransaction
     * whenever a navigation bundle is built.
     */
    private String transactionType;
    /**
     * Latest non-null preprocess reply. openConfirmReview takes forex, exchange rate and debit
     * details from it only while verificationPending is true.
     */
    private AccountProxyTransfersPreprocessResponse preprocessResponse;

    @Inject
    DashboardView navigator;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Texts for the error screens, set by onErrorViewData before initViews runs. The error paths
     * read it without a null check, so they rely on that ordering.
     */
    private FPSErrorViewData errorViewData;
    /**
     * Not reassigned in this class. It selects the amount currency label in openConfirmReview and
     * is passed to every requestPreprocess call.
     */
    private boolean sourceAccountCurrency = false;
    private ScanPayFragment parentScanPayFragment;
    /**
     * These four start as a single space, which TextUtils.isEmpty does not treat as empty.
     * buildErrorText overwrites all of them whenever it gets non-null error data.
     */
    private String bankDetailsText = " ";
    private String bankNameText = " ";
    private String contactPhone = " ";
    private String contactPhoneSecondary = " ";
    /**
     * Set in handleError from hasUnmappedErrorFlag and read by showErrorScreen to show or hide the
     * contact line. Paths that call showErrorScreen directly reuse whatever value was last set.
     */
    private boolean showContactInfo = false;

    /**
     * Bundle parked by openEnterAmountScreen while a preprocess request is in flight.
     * onPreprocessResponse completes it and pushes it.
     */
    private Bundle pendingBundle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only this observer starts the flow. The proxy, preprocess and error observers are added
        // later, when initViews calls observeMerchantViewModel.
        fpsViewModel.errorViewDataLiveData.observe(this, this::onErrorViewData);
        observeSourceAccounts();
        observeAccountData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fps_pay, container, false);
        // getViewModel runs here, before onActivityCreated, so fpsViewModel is already set when
        // the observers are registered on it.
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    protected void onFpsScanned(QrPaymentData qrResult) {
        // The reply comes back through the proxy details LiveData and is handled by
        // onProxyDetailsResponse.
        fpsViewModel.checkProxyDetails(qrResult, fpsViewData.getBankName());
    }

    @Override
    protected void saveAccountList(List<AccountData> list) {
        // Reads the payment category from destinationAccountData, so that object must be built
        // first. onSourceAccountsLoaded builds it just before calling this.
        viewModel.getScanPayService().saveSourceAccounts(list, false, destinationAccountData.getPaymentCategory());
    }

    @Override
    protected void openEnterAmountScreen(Bundle bundle) {

        // Example: a primary account currency that differs from the QR payee currency parks the
        // bundle and requests a preprocess. Equal codes skip preprocessing and go straight to the
        // enter-amount screen.
        if (!primaryAccount.getCurrencyCode().equals(qrPaymentData.getPayeeCurrencyCode())) {
            if (pendingBundle == null) {
                pendingBundle = new Bundle();
            }

            pendingBundle = bundle;
            verificationPending = true;
            // Double.parseDouble throws NullPointerException for a null amount and
            // NumberFormatException for a non-numeric one.
            fpsViewModel.requestPreprocess(primaryAccount, destinationAccountData, Double.parseDouble(qrPaymentData.getTransactionAmount()), sourceAccountCurrency, fpsViewData.getBankName());

        } else {
            bundle.putParcelable("FPS_EXTRA_BUNDLE", fpsViewData);
            navigateToNextScreen(bundle);
        }

    }

    @Override
    protected void startVerificationFlow(ArrayList<AccountData> payeeSourceAccountList, PayEnterAmountDestinationAccountData payeeDescAccItem) {
        // Uses the same currency check as openEnterAmountScreen, but parks no bundle. The
        // preprocess reply then leads to openConfirmReview unless the QR amount is "0" or
        // editable.
        if (!primaryAccount.getCurrencyCode().equals(qrPaymentData.getPayeeCurrencyCode())) {
            verificationPending = true;
            fpsViewModel.requestPreprocess(primaryAccount, payeeDescAccItem, Double.parseDouble(qrPaymentData.getTransactionAmount()), sourceAccountCurrency, fpsViewData.getBankName());

        } else {
            openConfirmReview(payeeSourceAccountList, payeeDescAccItem);
        }
    }

    @Override
    protected void openConfirmReview(ArrayList<AccountData> payeeSourceAccountList, PayEnterAmountDestinationAccountData payeeDescAccItem) {
        Bundle bundle = new Bundle();
        PaymentPreConfirmationData paymentPreConfirmationData = new PaymentPreConfirmationData();

        // Nothing is built or pushed when the QR data or its amount is null.
        if (qrPaymentData != null && qrPaymentData.getTransactionAmount() != null) {
            paymentPreConfirmationData.setTransactionAmount(Double.parseDouble(qrPaymentData.getTransactionAmount()));
            paymentPreConfirmationData.setAmountCurrencyType(sourceAccountCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
            // Forex indicator and exchange rate come from the preprocess reply only after a
            // preprocess was requested and answered. Otherwise they fall back to DEFAULT_VALUE and
            // -1.
            paymentPreConfirmationData.setForexConversionIndicator(verificationPending && preprocessResponse != null ?
                    preprocessResponse.getForexConversionIndicator() : PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            paymentPreConfirmationData.setExchangeRate(verificationPending && preprocessResponse != null ?
                    preprocessResponse.getForeignExchangeRate() : -1d);
            paymentPreConfirmationData.setPreprocessed(isVerificationPending());
            paymentPreConfirmationData.setSourceAccountName(primaryAccount.getAccountName());
            paymentPreConfirmationData.setSourceAccountDisplayName(primaryAccount.getAccountName());
            paymentPreConfirmationData.setSourceAccountNumber(primaryAccount.getAccountDisplayNumber());
            paymentPreConfirmationData.setSourceCurrencyCode(primaryAccount.getCurrencyCode());
            paymentPreConfirmationData.setSourceAccountUuid(primaryAccount.getUuid());

            // Falls back to the display number when the account has no full number.
            paymentPreConfirmationData.setSourceAccountFullNumber(primaryAccount.getAccountFullNumber() != null ? primaryAccount.getAccountFullNumber() : primaryAccount.getAccountDisplayNumber());
            paymentPreConfirmationData.setSourceProductType(primaryAccount.getProductType());

            // Example: with an amount of "150.00" and no preprocess, the debit amount is 150.0.
            // After a preprocess, the view model derives it from the reply's debit details.
            paymentPreConfirmationData.setDebitAmount(isVerificationPending() && preprocessResponse != null ? fpsViewModel.getDebitAmount(preprocessResponse.getDebitDetails())
                    : Double.parseDouble(qrPaymentData.getTransactionAmount()));

            paymentPreConfirmationData.setDraweeAccount(TextUtils.equals(primaryAccount.getAccountCategory(), "DRAWEE"));

            paymentPreConfirmationData.setPayeeAccountNumber(payeeDescAccItem.getAccountNumber());
            paymentPreConfirmationData.setPayeeDisplayName(payeeDescAccItem.getDisplayName());
            paymentPreConfirmationData.setPayeeId(payeeDescAccItem.getDestinationId());
            paymentPreConfirmationData.setPayeeAmount(Double.parseDouble(qrPaymentData.getTransactionAmount()));
            paymentPreConfirmationData.setTransferTypeName(getTransferType());
            // Code 20 matches the transfer type and payment type set in onSourceAccountsLoaded,
            // and the transfer type checked by navigateToNextScreen.
            paymentPreConfirmationData.setPaymentTypeCode(20);
            paymentPreConfirmationData.setPaymentCategory(payeeDescAccItem.getPaymentCategory());
            paymentPreConfirmationData.setProxyType(payeeDescAccItem.getProxyType());
            paymentPreConfirmationData.setProxyValue(payeeDescAccItem.getProxyValue());
            paymentPreConfirmationData.setAccountCategory("SHARED");
            paymentPreConfirmationData.setBankName(payeeDescAccItem.getBankName());
            paymentPreConfirmationData.setReference(payeeDescAccItem.getReference());
            paymentPreConfirmationData.setRemarks(payeeDescAccItem.getRemarks());

            // For P2M codes, the bill reference number is used first and the label second. If both
            // are null, no reference is set.
            if ("P2M".equalsIgnoreCase(qrPaymentData.getProductType())) {
                if (qrPaymentData.getBillReferenceNumber() != null) {
                    paymentPreConfirmationData.setBillReferenceNumber(qrPaymentData.getBillReferenceNumber());
                } else if (qrPaymentData.getmBillReferenceLabel() != null) {
                    paymentPreConfirmationData.setBillReferenceNumber(qrPaymentData.getmBillReferenceLabel());
                }
            }
            bundle.putParcelable("PreConfirmation", paymentPreConfirmationData);
            bundle.putParcelableArrayList("payeeSourceAccountList", payeeSourceAccountList);
            bundle.putParcelable("payeeDescAccItem", payeeDescAccItem);
            bundle.putParcelable("primaryaccountdata", primaryAccount);
            if (qrPaymentData.getExpiryDate() != null) {
                bundle.putString("QRExpiryDate", qrPaymentData.getExpiryDate());
            }
            bundle.putString("ScanQrProductType", qrPaymentData.getProductType());
            bundle.putDouble("preFillAmount", Double.parseDouble(qrPaymentData.getTransactionAmount()));
            // Holds null when no preprocess reply has arrived.
            bundle.putParcelable("a2aPreprocessResponse", preprocessResponse);
            bundle.putParcelable("FPS_EXTRA_BUNDLE", fpsViewData);
            if ((viewModel.isWalletTopUpTransaction(fpsViewData, transactionType))) {
                bundle.putBoolean("WalletTopUpTransaction", true);
            }

            // Pushes the review screen under the "paynow" tag, the same tag navigateToNextScreen
            // uses for the enter-amount screen.
            navigator.pushFragment(bundle, FPSConfirmReviewFragment.newInstance(), FPSConfirmReviewFragment.class, "paynow");
        }
    }

    /**
     * Picks the first step from the parsed merchant string. A transient value of "002" with no
     * product type shows the preprocess error, and any other transient value becomes an error
     * code. A clean parse with product type P2M goes to handleQrData, a null parse maps to code
     * "002", and an empty merchant name gives a general module error.
     */
    private void observeMerchantViewModel() {
        if (!TextUtils.isEmpty(fpsViewData.getMerchantName())) {
            proxyDetails = fpsViewModel.normalizeProxyType(viewModel.parseQrCode(fpsViewData.getMerchantName()));
            if (proxyDetails != null) {
                if (!TextUtils.isEmpty(proxyDetails.getTransientValue())) {
                    if (TextUtils.equals(proxyDetails.getTransientValue(), "002") && proxyDetails.getProductType() == null) {
                        showPreprocessError();
                    } else {
                        handleError(new ApplicationException(proxyDetails.getTransientValue()));
                    }
                } else {
                    if (proxyDetails.getProductType().equalsIgnoreCase("P2M")) {
                        handleQrData(proxyDetails);
                    }
                }
            } else {
                handleError(new ApplicationException("002"));
            }
        } else {
            handleError(new ModuleException("ERROR_100_CODE_GENERAL_EXCEPTION"));
        }

        // These observers are registered only after the checks above. LiveData delivers its latest
        // value to a new active observer, so any replies already posted reach the handlers on
        // registration.
        fpsViewModel.getProxyDetailsLiveData().observe(FPSMerchantToAppFragment.this, this::onProxyDetailsResponse);
        fpsViewModel.getPreprocessLiveData().observe(FPSMerchantToAppFragment.this, this::onPreprocessResponse);
        fpsViewModel.getSourceAccountErrorLiveData().observe(FPSMerchantToAppFragment.this, this::onPreprocessError);
        fpsViewModel.getDetailsErrorLiveData().observe(FPSMerchantToAppFragment.this, this::handleError);
        fpsViewModel.getApplicationError().observe(FPSMerchantToAppFragment.this, this::handleError);

    }

    private void onProxyDetailsResponse(AccountProxyDetailsInquiryResponse proxyDetailsInquiryResponse) {
        if (proxyDetailsInquiryResponse != null) {
            proxyNickName = proxyDetailsInquiryResponse.getProxyNickName();
            transactionType = proxyDetailsInquiryResponse.getWalletTopupTransactionType();

            // The alert opens only when the view model's suspicious-alert switch is on and the
            // indicator equals "R". Any other reply, including one with a null indicator, goes
            // straight to fetching source accounts. A null reply does nothing.
            if(fpsViewModel.isProxySuspiciousAlertEnabled() &&
                    proxyDetailsInquiryResponse.getPayeeSuspiciousIndicator() != null
                    && proxyDetailsInquiryResponse.getPayeeSuspiciousIndicator().equals("R")){
                showSuspiciousAlert(proxyDetails.getProxyFPSAccountID(), proxyDetailsInquiryResponse);
            } else {
               proceedToPayment();
            }
        }
    }

    private void onPreprocessResponse(AccountProxyTransfersPreprocessResponse response) {
        if (response != null) {
            preprocessResponse = response;
            if (verificationPending) {
                // Example: after a preprocess request with a QR amount of "0", the parked bundle
                // gets the reply, the account and the merchant data, and the enter-amount screen
                // opens. A fixed, non-editable amount such as "25.00" goes to confirm review
                // instead.
                if (qrPaymentData.getTransactionAmount() != null && (qrPaymentData.getTransactionAmount().equals("0") || qrPaymentData.getAllowAmountToEdit())) {
                    pendingBundle.putParcelable("a2aPreprocessResponse", preprocessResponse);
                    pendingBundle.putParcelable("primaryaccountdata", primaryAccount);
                    pendingBundle.putParcelable("FPS_EXTRA_BUNDLE", fpsViewData);
                    navigateToNextScreen(pendingBundle);
                } else {
                    openConfirmReview(accountDataList, destinationAccountData);
                }
            } else {
                openConfirmReview(accountDataList, destinationAccountData);
            }
        } else {
            // A null reply shows an error screen built from errorViewData's title, subtitle and
            // merchant name.
            showErrorScreen(errorViewData.getTitle(), errorViewData.getSubtitle(), errorViewData.getMerchantName());
        }
    }

    private void onPreprocessError(Throwable error) {
        if (error != null) {
            // The cast assumes the view model posts only ApplicationException on this LiveData.
            // The "invalidRequest" code gets the headline and caption screen; other codes go
            // through handleError's mapping.
            ApplicationException exception = (ApplicationException) error;
            String errorCode = fpsViewModel.getErrorCode(exception);
            if (TextUtils.equals(errorCode, "invalidRequest")) {
                showErrorScreen(errorViewData.getHeadline(), PaymentConstants.DefaultStrings.DEFAULT_VALUE, errorViewData.getCaption());
            } else {
                handleError(exception);
            }
        }
    }

    private void onErrorViewData(FPSErrorViewData errorViewData) {
        // Fires on every emission. Each non-null value reruns initViews and, with it, the whole
        // merchant check.
        this.errorViewData = errorViewData;
        if (errorViewData != null) {
            initViews();
        }
    }

    /**
     * Maps only ApplicationException instances; any other Throwable is dropped without a screen.
     * The exception's code is overwritten with the view model's mapped code. The screen appears
     * only when both the mapped title and the message are non-empty.
     */
    private void handleError(Throwable error) {
        if (error instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) error;
            String errorCode = fpsViewModel.getErrorCode(exception);
            showContactInfo = fpsViewModel.hasUnmappedErrorFlag();
            exception.setCode(errorCode);
            String errorTitle = fpsViewModel.getErrorTitle(errorCode);
            String errorHeading = fpsViewModel.getErrorHeader(errorCode);
            String errorMsg = fpsViewModel.getErrorMessage(errorCode, fpsViewData.getBankName());

            if (!TextUtils.isEmpty(errorMsg) && !TextUtils.isEmpty(errorTitle)) {
                showErrorScreen(errorTitle, errorMsg, errorHeading);
            }
        }

    }

    /**
     * Bound to the right-hand header text of the error panel. A tap clears the navigator's flows.
     */
    private void onRightTextClick(View view) {
        navigateBack();
    }

    /**
     * Returns Unit so it can be passed to the Kotlin dialog as a function; the value returned is
     * null. The cancel request is sent only when the payee-alert switch is on, but the flows are
     * cleared either way.
     */
    private Unit onSuspiciousAlertCancel(AccountProxyDetailsInquiryResponse response) {
        analytics.trackScreen("suspicious_alert_cancel");
        if(fpsViewModel.isPayeeSuspiciousAlertEnabled()){
            submitCancelTransaction(response);
        }
        navigateBack();
        return null;
    }

    /**
     * Proceeds into the same source-account fetch that a non-suspicious proxy reply triggers.
     */
    private Unit onSuspiciousAlertProceed() {
        analytics.trackScreen("suspicious_alert_proceed");
        proceedToPayment();
        return null;
    }

    /**
     * Opens the scameter sheet on top of the suspicious alert.
     */
    private Unit onScameterClick() {
        analytics.trackScreen("suspicious_alert_scameter_click");
        showScameterAlert();
        return null;
    }

    /**
     * Fills the sheet's third callback slot with an action that does nothing.
     */
    private static Unit noOp(){
        return null;
    }

    /**
     * Opens the configured scam-information link after tracking the tap.
     */
    private Unit onScameterProceed(){
        analytics.trackScreen("scameter_alert_proceed");
        openScamLink();
        return null;
    }

    /**
     * Only records the cancel tap. The sheet's own dismissal is left to the sheet.
     */
    private Unit onScameterCancel(){
        analytics.trackScreen("scameter_alert_cancel");
        return null;
    }

    private void navigateBack() {
        navigator.clearFlows();
    }

    /**
     * Builds the contact text for the error panel and rewrites the four text fields it searches. A
     * null errorViewData keeps the previous field values, which start as single spaces.
     */
    private SpannableString buildErrorText(FPSErrorViewData errorViewData) {

        SpannableString text = null;

        if (errorViewData != null) {
            bankDetailsText = String.format(
                    getString(R.string.merchant_pay_validation_screen_bank_details),
                    errorViewData.getMerchantId(),
                    errorViewData.getPayeeAccount(),
                    errorViewData.getAmount(),
                    errorViewData.getFee(),
                    errorViewData.getDetailLine1());
            bankNameText = errorViewData.getPayeeName();
            contactPhone = errorViewData.getAmount();
            contactPhoneSecondary = errorViewData.getDetailLine1();

        }
        // Offsets are found case-insensitively by uppercasing both strings, and each is -1 when
        // the search text is empty or missing. Example: details "Call 2222 3333" with contactPhone
        // "2222" give offset2 = 5, so the dial span covers 5 to 9. Only the first occurrence is
        // linked.
        int offset = TextUtils.isEmpty(bankNameText) ? -1 : bankDetailsText.toUpperCase().indexOf(bankNameText.toUpperCase());
        int offset2 = TextUtils.isEmpty(contactPhone) ? -1 : bankDetailsText.toUpperCase().indexOf(contactPhone.toUpperCase());
        int offset3 = TextUtils.isEmpty(contactPhoneSecondary) ? -1 : bankDetailsText.toUpperCase().indexOf(contactPhoneSecondary.toUpperCase());
        text = new SpannableString(bankDetailsText);

        // Both fonts are resolved once here and captured by the spans below for updateDrawState.
        Typeface tfInterstateBold = ResourcesCompat.getFont(getBaseActivity(), com.renvetro.mobile.framework.ui.R.font.interstatebold);
        Typeface tfInterstateReg = ResourcesCompat.getFont(getBaseActivity(), com.renvetro.mobile.framework.ui.R.font.interstateregular);
        // The bank-name span is a PressableColorSpan, the only span type that
        // ClickableSpanMovementMethod gives a pressed state. Its empty onClick means it only
        // colours and bolds the text.
        if (offset >= 0) {
            text.setSpan(
                    new CRBAdhocFragment.PressableColorSpan(
                            getThemeColor(getBaseActivity().getTheme(), R.attr.citiActive),
                            getThemeColor(getBaseActivity().getTheme(), R.attr.citiPressed)) {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setTypeface(tfInterstateBold);
                        }
                    },
                    offset,
                    offset + bankNameText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (offset2 >= 0) {
            text.setSpan(
                    new CustomTypeFaceClickableSpan(tfInterstateReg) {
                        @Override
                        public void onClick(View widget) {
                            // Prefixes "tel:+" to the number read when tapped and opens the dialer
                            // with ACTION_DIAL, which needs no call permission.
                            startActivity(new Intent(Intent.ACTION_DIAL,
                                    android.net.Uri.parse("tel:+" + getContactPhone(FPSMerchantToAppFragment.this))));
                        }
                    },
                    offset2,
                    (offset2 + contactPhone.length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (offset3 >= 0) {
            text.setSpan(
                    new CustomTypeFaceClickableSpan(tfInterstateReg) {
                        @Override
                        public void onClick(View widget) {
                            // Uses the same dial action as the span above, for the secondary
                            // number.
                            startActivity(new Intent(Intent.ACTION_DIAL,
                                    android.net.Uri.parse("tel:+" + getContactPhoneSecondary(FPSMerchantToAppFragment.this))));
                        }
                    },
                    offset3,
                    offset3 + contactPhoneSecondary.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return text;

    }

    private void navigateToNextScreen(Bundle bundle) {
        // Adds the wallet top-up flag when it applies, then pushes the enter-amount screen only
        // for P2M codes or transfer type 20. Any other case leaves the screen where it is.
        if ((viewModel.isWalletTopUpTransaction(fpsViewData,transactionType))) {
            bundle.putBoolean("WalletTopUpTransaction", true);
        }
        if ("P2M".equalsIgnoreCase(qrPaymentData.getProductType()) || (destinationAccountData.getTransferType() == 20)) {
            navigator.pushFragment(bundle, FPSEnterAmountFragment.newInstance(bundle), FPSEnterAmountFragment.class, "paynow");
        }
    }

    private void onSourceAccountsLoaded(SourceAccountListResponse sourceAccountListResponse) {
        // Replaces the inherited account list on every reply, including a null one.
        accountDataList = new ArrayList<>();

        if (sourceAccountListResponse != null && sourceAccountListResponse.getSourceAccounts() != null) {
            List<SourceAccounts> sourceAccountsList = sourceAccountListResponse.getSourceAccounts();
            if (sourceAccountsList != null) {
                for (SourceAccounts data : sourceAccountsList) {
                    AccountData ad = new AccountData();
                    ad.setAccountHeader(data.getAccountGroup());
                    ad.setAccountDisplayNumber(data.getDisplaySourceAccountNumber());
                    ad.setAccountId(data.getSourceAccountId());
                    ad.setAccountName(data.getAccountGroup());
                    ad.setAvailableBalance(data.getAvailableBalance());
                    // Throws NumberFormatException when the balance string is not numeric.
                    ad.setBalance(Double.parseDouble(data.getAvailableBalance()));
                    ad.setCurrencyCode(data.getSourceAccountCurrencyCode());

                    if (!TextUtils.isEmpty(data.getSubAccountGroup())) {
                        ad.setSubAccountGroup(data.getSubAccountGroup());
                    }
                    ad.setPaymentType(20);
                    // Replaces the group name set above with the name looked up by account ID.
                    ad.setAccountName(getAccountNameByCode(data.getSourceAccountId(), data.getAccountGroup()));
                    accountDataList.add(ad);
                }

                // An empty account list stops here, with no navigation and no error screen.
                if (!accountDataList.isEmpty()) {
                    String merchantName = "";
                    if (qrPaymentData != null && qrPaymentData.getMerchantName() != null) {
                        merchantName = qrPaymentData.getMerchantName();
                    }
                    destinationAccountData = new PayEnterAmountDestinationAccountData();
                    destinationAccountData.setNickName(proxyNickName);
                    if (qrPaymentData != null) {
                        destinationAccountData.setCurrencyCode(qrPaymentData.getPayeeCurrencyCode());
                        destinationAccountData.setMerchantType(qrPaymentData.getMerchantType());
                        destinationAccountData.setQrId(qrPaymentData.getQrID());
                        destinationAccountData.setResidencyValue(qrPaymentData.getYourResidencyValue());
                        destinationAccountData.setAcquirerId(qrPaymentData.getAcquirerId());
                        destinationAccountData.setQrCode(qrPaymentData.getQrCode());
                        destinationAccountData.setMerchantName(qrPaymentData.getMerchantName());
                        destinationAccountData.setBillReferenceLabel(qrPaymentData.getmBillReferenceLabel());
                        destinationAccountData.setReferenceNumber2(qrPaymentData.getReferenceNumber2());
                        destinationAccountData.setTransactionAmountValue(qrPaymentData.getTransactionAmount());
                        destinationAccountData.setMerchantCity(qrPaymentData.getMerchantCity());
                        destinationAccountData.setAcquirerCountryCode(qrPaymentData.getAcquirerCountryCode());
                        destinationAccountData.setDisplayMerchantName(merchantName);
                        destinationAccountData.setBillReferenceId(qrPaymentData.getmBillReferenceId());
                        destinationAccountData.setAllowAmountToEdit(qrPaymentData.getAllowAmountToEdit());
                        destinationAccountData.setProxyAccountId(qrPaymentData.getProxyFPSAccountID());
                        // The proxy account ID type is stored uppercased.
                        destinationAccountData.setProxyAccountIdType(qrPaymentData.getProxyAccountIDType().toUpperCase());
                        destinationAccountData.setTransactionType("PROXY_QR_P2M");
                        // Uses the bill reference number when it is non-empty, otherwise the bill
                        // reference label.
                        destinationAccountData.setBillReference(!TextUtils.isEmpty(qrPaymentData.getBillReferenceNumber()) ?
                                qrPaymentData.getBillReferenceNumber() : qrPaymentData.getmBillReferenceLabel());
                        destinationAccountData.setBankCode(qrPaymentData.getBankCode());
                    }

                    destinationAccountData.setTransferType(20);
                    destinationAccountData.setPayeeName(proxyNickName);
                    destinationAccountData.setRegisteredPayee(false);
                    // Saves the accounts before routing, because saveAccountList reads the payment
                    // category of the destination just built.
                    saveAccountList(accountDataList);
                    routePayment(accountDataList, destinationAccountData);
                }
            }
        } else {
            // A null reply or a null account list maps to error code "204".
            handleError(new ApplicationException("204"));
        }
    }

    /**
     * Rereads the arguments on each call. It stores the merchant name and bank name in the
     * inherited pendingScanResult and lastScanResult, and feeds the proxy value and account number
     * to the view model as proxy ID and proxy ID type.
     */
    private void initViews() {
        parentScanPayFragment = (ScanPayFragment) getParentFragment();

        if (getArguments() != null && getArguments().containsKey("FPS_EXTRA_BUNDLE")) {
            Bundle bundle = getArguments();
            fpsViewData = bundle.getParcelable("FPS_EXTRA_BUNDLE");

            if (fpsViewData != null) {
                pendingScanResult = fpsViewData.getMerchantName();
                lastScanResult = fpsViewData.getBankName();
                fpsViewModel.setProxyId(fpsViewData.getProxyValue());
                fpsViewModel.setProxyIdType(fpsViewData.getAccountNumber());
            }
        }
        // The loader stays visible until showErrorScreen hides it or the fragment navigates away.
        binding.loaderLayout.setVisibility(View.VISIBLE);
        hideScanPayHeader();
        observeMerchantViewModel();
    }

    /**
     * The bundle needs an FPS_EXTRA_BUNDLE entry. Without it, fpsViewData stays null and
     * observeMerchantViewModel cannot read a merchant name.
     */
    public static FPSMerchantToAppFragment newInstance(Bundle bundle) {
        FPSMerchantToAppFragment fpsMerchantToAppFragment = new FPSMerchantToAppFragment();
        fpsMerchantToAppFragment.setArguments(bundle);
        return fpsMerchantToAppFragment;
    }

    /**
     * Builds a transaction-cancel request from the proxy details reply and the parsed QR data, and
     * sends it through checkProxy without reading any reply here.
     */
    private void submitCancelTransaction(AccountProxyDetailsInquiryResponse response){

        PayeeAlertRequest request = new PayeeAlertRequest("payments",
                "transactionCancel",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation");

        PayeeAlertRequest.PayeeBankDetails payeeBankDetails = new PayeeAlertRequest.PayeeBankDetails();
        // True only when the uen, uppercased, contains the fixed marker in this check; an empty
        // uen gives false.
        payeeBankDetails.setCitiAccountFlag(!TextUtils.isEmpty(proxyDetails.getUen()) ? proxyDetails.getUen().toUpperCase().contains("CITI") : false);

        if(!TextUtils.isEmpty(response.getProxyNickName())) {
            payeeBankDetails.setAccountNickName(response.getProxyNickName());
            payeeBankDetails.setPayeeName(response.getProxyNickName());
        }

        if(!TextUtils.isEmpty(response.getAccountProxyBankName())) {
            // Fills the bank code from the reply's proxy bank name.
            payeeBankDetails.setBankCode(response.getAccountProxyBankName());
        }

        if(!TextUtils.isEmpty(proxyDetails.getProxyFPSAccountID())) {
            payeeBankDetails.setAccountNumber(proxyDetails.getProxyFPSAccountID());
        }

        PayeeAlertRequest.TransactionDetails transactionDetails = new PayeeAlertRequest.TransactionDetails();
        transactionDetails.setPaymentType("PROXY");

        // Sets the amount only when the string is non-empty. A non-numeric amount throws
        // NumberFormatException.
        if(!TextUtils.isEmpty(proxyDetails.getTransactionAmount()) && Double.valueOf(proxyDetails.getTransactionAmount()) != null){
            transactionDetails.setTransactionAmount(Double.valueOf(proxyDetails.getTransactionAmount()));
        }
        transactionDetails.setBeneficiaryBankDetails(payeeBankDetails);

        // The relationship pricing group is added only when the view model has a non-empty one.
        if(!TextUtils.isEmpty(viewModel.getRelationshipPricingGroup())){
            request.setRelationshipPricingGroup(viewModel.getRelationshipPricingGroup());
        }

        request.setTransactionDetails(transactionDetails);

        fpsViewModel.checkProxy(request);
    }

   private void openScamLink() {
        // The URL comes from configured text. An empty value opens nothing, and a non-empty one
        // starts an ACTION_VIEW intent.
        String url = fpsViewModel.getAltString("Lnk_A2A_SuspiciousAlertScamLink");
        if (!TextUtils.isEmpty(url)) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
   }

    private void observeSourceAccounts() {
        // Registered in onActivityCreated, so account replies can arrive before the merchant check
        // has run.
        fpsViewModel.getSourceAccountsLiveData().observe(FPSMerchantToAppFragment.this, this::onSourceAccountsLoaded);
    }

    private int getThemeColor(Resources.Theme theme, int citiRoyal) {
        TypedValue typedValue = new TypedValue();
        // Passing resolveRefs as true follows attribute references to the final value, whose data
        // field holds the colour int for a colour attribute.
        theme.resolveAttribute(citiRoyal, typedValue, true);
        return typedValue.data;
    }

    /**
     * Gives PressableColorSpan a pressed look during touches and otherwise defers to
     * LinkMovementMethod. Other span types receive no pressed state.
     */
    public class ClickableSpanMovementMethod extends LinkMovementMethod {
        private CRBAdhocFragment.PressableColorSpan activeSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // On touch-down, marks the span under the finger as pressed and selects its range so
            // the pressed colour shows.
            if (action == MotionEvent.ACTION_DOWN) {
                activeSpan = findSpanAt(widget, buffer, event);
                if (activeSpan != null) {
                    activeSpan.setPressed(true);
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(activeSpan),
                            buffer.getSpanEnd(activeSpan));
                }

            } else if (action == MotionEvent.ACTION_MOVE) {
                // Moving off the pressed span clears the pressed state and the selection, so
                // lifting elsewhere does not keep it highlighted.
                CRBAdhocFragment.PressableColorSpan newSpan = findSpanAt(widget, buffer, event);
                if (activeSpan != null && newSpan != activeSpan) {
                    activeSpan.setPressed(false);
                    activeSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Up, cancel and any other action release the pressed span and let
                // LinkMovementMethod run its handling before the selection is cleared.
                if (activeSpan != null) activeSpan.setPressed(false);
                activeSpan = null;
                super.onTouchEvent(widget, buffer, event);
                Selection.removeSelection(buffer);
            }
            // Always consumes the event.
            return true;
        }

        private CRBAdhocFragment.PressableColorSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
            // Converts view coordinates into layout coordinates. Example: a touch at x = 120 with
            // left padding 16 and no scroll gives x = 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();

            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);

            CRBAdhocFragment.PressableColorSpan[] link = buffer.getSpans(off, off, CRBAdhocFragment.PressableColorSpan.class);
            // Checks only the first span found at the offset. The bounds are inclusive, so a touch
            // at the span's end offset still counts.
            return link.length > 0 && isWithinSpan(off, buffer, link[0]) ? link[0] : null;
        }

        private boolean isWithinSpan(int offset, Spannable buffer, Object span) {
            return offset >= buffer.getSpanStart(span) && offset <= buffer.getSpanEnd(span);
        }
    }

    private void hideScanPayHeader() {
        // Skips hiding the header when the fragment is detached or has no ScanPayFragment parent.
        if (getActivity() != null && parentScanPayFragment != null) {
            View v = parentScanPayFragment.getView();
            v.findViewById(R.id.citi_header_scanpay).setVisibility(View.GONE);
        }
    }

    private void announceError(String pageTitle) {

        // Runs only while the accessibility manager is enabled. It removes the left header action
        // from accessibility, announces the title, and makes the error views focusable in its
        // place.
        if (mAccessibilityManager.isEnabled()) {

            ((CitiHeaderView) binding.errorIncludeAppToApp
                    .findViewById(R.id.headerLayout))
                    .getHeaderLeftActionTextView()
                    .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            binding.clMerchantPay.setFocusable(false);
            binding.clMerchantPay.announceForAccessibility(pageTitle);

            binding.errorIncludeAppToApp.findViewById(R.id.contactInfo).setFocusable(true);
            binding.errorIncludeAppToApp.findViewById(R.id.errorTitle).setFocusable(true);
            binding.errorIncludeAppToApp.findViewById(R.id.errorDesc1).setFocusable(true);
            binding.errorIncludeAppToApp.findViewById(R.id.transactionErrorImg).setFocusable(true);

            // The image description and the right-action role text are filled only when the error
            // view data has an error detail.
            if (null != errorViewData && null != errorViewData.getErrorDetail()) {
                binding.errorIncludeAppToApp.findViewById(R.id.transactionErrorImg)
                        .setContentDescription(errorViewData.getErrorDetail().getMessage());

                AccessibilityManager.addAccessInfoRoleDesc(
                        ((CitiHeaderView) binding.errorIncludeAppToApp.findViewById(R.id.headerLayout)).getHeaderRightActionTextView(),
                        errorViewData.getErrorDetail().getCode());
            }
        }
    }

    private void showPreprocessError() {
        // Uses errorViewData's link text as the title and its image URL as the right-hand header
        // text.
        showErrorScreen(errorViewData.getLinkText(), PaymentConstants.DefaultStrings.DEFAULT_VALUE, errorViewData.getImageUrl());
    }

    private void showErrorScreen(String errorTitle, String description, String rightText) {

        // Analytics are recorded before any view changes, using the title and description passed
        // in.
        analytics.trackLinkWithData("app_to_app_error_flow_scenario",
                (HashMap) PaymentAnalytics.getSharedInstance().paymentsErrorEvents(errorTitle, description, false));

        // Reads the parent's view without the guard used in hideScanPayHeader, so a
        // ScanPayFragment parent is required here.
        View v = parentScanPayFragment.getView();
        v.findViewById(R.id.citi_header_scanpay).setVisibility(View.GONE);
        binding.ivCitiLogo.setVisibility(View.GONE);
        binding.loaderLayout.setVisibility(View.GONE);

        binding.errorIncludeAppToApp.setVisibility(View.VISIBLE);
        ((TextView) binding.errorIncludeAppToApp.findViewById(R.id.contactInfo)).setVisibility(showContactInfo ? View.VISIBLE : View.GONE);
        ((TextView) binding.errorIncludeAppToApp.findViewById(R.id.errorTitle)).setText(errorTitle);
        ((TextView) binding.errorIncludeAppToApp.findViewById(R.id.errorDesc1)).setText(description);

        // The movement method is installed before the contact text is set, so the spans from
        // buildErrorText respond to touches as soon as they appear.
        binding.errorIncludeAppToApp.findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
        ((CitiHeaderView) binding.errorIncludeAppToApp.findViewById(R.id.headerLayout)).getHeaderRightActionTextView().setVisibility(View.VISIBLE);
        ((TextView) binding.errorIncludeAppToApp.findViewById(R.id.contactInfo)).setMovementMethod(new ClickableSpanMovementMethod());
        // The announcement is made before the contact text and header text are filled in.
        announceError(errorTitle);
        ((TextView) binding.errorIncludeAppToApp.findViewById(R.id.contactInfo)).setText(buildErrorText(errorViewData));
        ((CitiHeaderView) binding.errorIncludeAppToApp.findViewById(R.id.headerLayout)).setHeaderRightActionText(rightText);
        ((CitiHeaderView) binding.errorIncludeAppToApp
                .findViewById(R.id.headerLayout))
                .setRightTextOnClickListener(FPSMerchantToAppFragment.this::onRightTextClick);
    }

    private void showSuspiciousAlert(String payeeAccountNumber, AccountProxyDetailsInquiryResponse proxyDetailsInquiryResponse){
        // Does nothing without a context. The reply is then dropped and no payment proceeds.
        if (getContext() != null) {
            analytics.trackLinkWithData("suspicious_alert_on_load", null);
            // Timer settings come from payments rule config 20: whether the timer is on, the
            // singular and plural second labels, and the configured integer value.
            TimerConfig config = new TimerConfig(viewModel.isSuspiciousAlertTimerEnabled(fpsViewModel.getPaymentsRuleConfig(20)),
                    fpsViewModel.getString("Txt_A2A_FraudAlert_second"),
                    fpsViewModel.getString("Txt_A2A_FraudAlert_seconds"),
                    viewModel.getConfigIntValue(fpsViewModel.getPaymentsRuleConfig(20)));
            // The payee account number is substituted into the description. Cancel is bound to
            // this reply, so the cancel request can use its nick name and bank name.
            DialogExtentionKt.fullScreenDialog(
                    getContext(),
                    fpsViewModel.getString("Txt_A2A_SuspiciousAlertHdr"),
                    fpsViewModel.replaceProxyId(fpsViewModel.getString("Txt_A2A_SuspiciousAlertDescription"), payeeAccountNumber),
                    fpsViewModel.getString("Txt_A2A_SuspiciousAlertDescriptionTwo"),
                    "",
                    fpsViewModel.getString("Txt_A2A_SuspiciousAlertTextToBold"),
                    fpsViewModel.getString("Btn_A2A_SuspiciousAlertCancel"),
                    fpsViewModel.getString("Btn_A2A_SuspiciousAlertProceed"),
                    config, getViewLifecycleOwner(),
                    () -> onSuspiciousAlertCancel(proxyDetailsInquiryResponse),
                    this::onSuspiciousAlertProceed,
                    this::onScameterClick).show();
        }
    }

    private void showScameterAlert() {
        // Shows a sheet with the view model's suspicious-alert data, wired to the proceed, cancel
        // and no-op callbacks.
        analytics.trackLinkWithData("scameter_alert_on_load", null);

        ErrorDialogsKt.showErrorOrAlertSheet(
                getContext(),
                fpsViewModel.getSuspiciousAlertData(),
                null,
                true,
                this::onScameterProceed,
                this::onScameterCancel,
                FPSMerchantToAppFragment::noOp);
    }

    private void proceedToPayment() {
        // The reply reaches onSourceAccountsLoaded through the observer set in
        // observeSourceAccounts.
        fpsViewModel.fetchSourceAccounts("PROXY_QR_P2M");
    }
}
