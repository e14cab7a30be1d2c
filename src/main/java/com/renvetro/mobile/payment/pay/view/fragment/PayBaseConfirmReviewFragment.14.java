package com.renvetro.mobile.payment.pay.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import app.analytics2.AnalyticsTracker;
import constants.PaymentConstants;
import navigation2.DashboardView;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.request3.PayeeAlertRequest;
import app.payment.request3.PaymentDetails;
import rules.RulesManager;
import app.payment.viewmodel.PaymentViewModel2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Abstract base for payment confirm/review screens.
 */
public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel>
        extends PaymentBaseFragment {

    private MerchantDetailResponse.BillTypeDetailsItem billTypeDetailsItem;
    private CitiRefreshFieldLayout amountLayout;
    public boolean isRefreshFlow;
    private boolean isInputFieldMandatory;
    private CitiRefreshFieldLayout payeeLayout;
    private EditText note;
    private CitiRefreshFieldLayout feeLayout;
    protected CitiRefreshFieldLayout fromAccountHolderLayout;
    protected Calendar selectedDate;
    private CitiRefreshFieldLayout noteLayout;
    @Inject
    protected RulesManager amountFormatter;
    protected PaymentsRuleConfig.ChargeBearerType conditionalRule;
    private LinearLayout primaryInputContainer;
    protected LinearLayout secondaryInputContainer;
    private CitiSwitch citiSwitch;
    protected FragmentPayBaseReviewConfirmBinding binding;
    @Inject
    DashboardView navigator;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    public CommonErrorHandler errorHandler;
    @Inject
    protected ErrorDialogHandler dialogHelper;
    protected CurrencyConversionInputlayout currencyConversionLayout;
    private EditText amountEditText;
    private PaymentRecurringSelectionData recurringSelectionData;
    protected AccountDetails2 paymentData;
    private PaymentViewModel2 viewModel;
    private PaymentPreConfirmationData paymentPreConfirmationData;
    private PaymentsRuleConfig.FieldResolution fieldResolution;
    protected CitiRefreshFieldLayout additionalInfoLayout;
    protected CitiRefreshFieldLayout accountLayout3;
    protected int currentCount = 0;
    private boolean isDetailsShown = false;
    public int retryCount2 = 0;
    String feeOptionValue = "";
    private String additionalInfoText = "";
    private View.OnClickListener infoEditHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PayBaseConfirmReviewFragment.handleInfoEditClick(PayBaseConfirmReviewFragment.this);
        }
    };

    protected void updateInputFieldRules() {
        PaymentsRuleConfig config = getRuleConfig();
        // All four conditions must hold. If any one fails, the fee container is hidden and no
        // input rules are applied.
        if (config != null && config.isInputFieldEnabled() && config.isInputFieldVisible() && isEnabledForFlow()) {
            isInputFieldMandatory = config.isInputFieldMandatory();
            setContentVisible2(true);
            // The base max length is applied first. Exactly one applyInputRules branch then sets
            // the final rules, in priority order: SWIFT, refresh-flow fast payment, extended
            // length, currency length, and then the default.
            updateInputMaxLength(config.getInputFieldRule().getMaxLength());
            if (viewModel.isSwiftPayment(getTransferType()) && RuleUtils.isFeatureRuleEnable("isSwiftMsgEnhancementSupported", amountFormatter)
                    && config.getSwiftInputFieldRule() != null) {
                applyInputRules(config.getSwiftInputFieldRule().getAllowedCharacters(), config.getSwiftInputFieldRule().getMaxLength());
            } else if (isRefreshFlow && config.getFastPaymentInputFieldRule() != null && "FAST_PAYMENT".equals(getPurpose())) {
                applyInputRules(config.getFastPaymentInputFieldRule().getAllowedCharacters(), config.getFastPaymentInputFieldRule().getMaxLength());
            } else if (viewModel.isExtendedLengthAllowed(paymentPreConfirmationData.getPaymentSubType())) {
                applyInputRules(config.getInputFieldRule().getAllowedCharacters(), config.getInputFieldRule().getExtendedMaxLength());
            } else if (viewModel.isCurrencyLengthRuleEnabled()
                    && viewModel.getMaxLengthForCurrency(config.getInputFieldRule(), getTransferType(), paymentPreConfirmationData.getTransferCurrency()) > 0) {
                applyInputRules(config.getInputFieldRule().getAllowedCharacters(),
                        viewModel.getMaxLengthForCurrency(config.getInputFieldRule(), getTransferType(), paymentPreConfirmationData.getTransferCurrency()));
            } else {
                applyInputRules(config.getInputFieldRule().getAllowedCharacters(), config.getInputFieldRule().getMaxLength());
            }
        } else {
            setContentVisible2(false);
        }
    }

    protected void showConfirmationDialog() {
        showDoubleButtonError(() -> onDialogConfirmed());
    }

    protected String getPaymentDescription() {
        return paymentData != null ? paymentData.getDescription() : PaymentConstants.DefaultStrings.defaultDescription;
    }

    protected void updateCounter(int max) {
        // The counter and length validation run only in the refresh flow.
        if (isRefreshFlow) {
            int len = getRemarksText().length();
            updateCounter(len, max);
            validateAmountLength(max);
        }
    }

    protected boolean isSourceLocked() {
        // The source is locked only in the refresh flow, and only when the remark rule marks
        // remarks as required.
        return isRefreshFlow && (getRuleConfig() != null && getRuleConfig().getRemarkRule() != null && getRuleConfig().getRemarkRule().isRequired());
    }

    protected boolean canEditAmount() {
        return false;
    }

    public void openPdf(String title, final String file_Url) {
        // If the fragment has no context, nothing is opened.
        if (getContext() == null) return;

        boolean isActivityAlive = PDFViewActivity.isActivityAlive;
        final Intent intent = new Intent(getContext(), PDFViewActivity.class);
        intent.setData(Uri.parse(file_Url));

        final Bundle bundle = new Bundle();
        bundle.putString("header", title);
        // Tells the PDF viewer whether it was opened from the refresh flow.
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * onReviewStart is called whether the fee container is being shown or hidden.
     */
    protected void setContentVisible2(boolean boolFlag) {
        getFeeContainerView().setVisibility(boolFlag ? View.VISIBLE : View.GONE);
        onReviewStart();
    }

    protected void refreshDetails() {
        loadDetails();
    }

    protected String getTitlePrefix() {
        return "";
    }

    protected int getRetryCount() {
        return retryCount2;
    }

    protected void openDocument(String documentUrl) {
        if (!TextUtils.isEmpty(documentUrl)) {
            // Only URLs ending in ".pdf" open in the in-app viewer. Any other non-empty URL goes
            // to navigator.logEvent, and an empty or null URL is ignored.
            if (documentUrl.endsWith(".pdf")) {
                openPdf(PaymentConstants.DefaultStrings.pdfHeader, documentUrl);
            } else {
                navigator.logEvent(documentUrl);
            }
        }
    }

    protected void setAmountFilter(final String validCharacter, int maxCount) {
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxCount);

        InputFilter[] FilterArray = new InputFilter[2];
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source means a deletion, which is always kept. Otherwise only the last
                // character of the inserted text is checked against validCharacter. Returning ""
                // drops the whole insertion, and returning null keeps it.
                if (!TextUtils.isEmpty(source)) {
                    String sourceString = source.toString();
                    String lastChar = sourceString.substring(end - 1, end);
                    if (!validCharacter.contains(lastChar)) {
                        return "";
                    }
                }
                return null;
            }
        };
        // Filters run in array order, so the length filter may shorten the inserted text before
        // the character filter sees it.
        FilterArray[0] = lengthFilter;
        FilterArray[1] = filter;
        // setFilters replaces every filter already on the amount field, so this pair becomes the
        // only input rules.
        amountEditText.setFilters(FilterArray);
    }

    protected void resetPotState() {
    }

    protected void showDoubleButtonError(Runnable onPrimaryClick) {
        errorHandler.showDoubleButtonErrorMessage(getContext(), paymentData.getErrorTitle(), paymentData.getErrorMessage(),
                paymentData.getPrimaryButtonLabel(), onPrimaryClick, paymentData.getSecondaryButtonLabel(),
                null, false);
    }

    protected void setupAmountField() {
        CitiFloatingLabelEditText editText = primaryInputContainer.findViewById(R.id.floatingEditText);
        CitiFloatingLabelEditText editText2 = secondaryInputContainer.findViewById(R.id.floatingEditText);
        binding.llRefreshReviewConfirm.setOnClickListener(infoEditHandler);
        currencyConversionLayout.setOnClickListener(infoEditHandler);
        binding.llRefreshReviewConfirm.setOnTouchListener((v1, event12) -> onTouchDismiss(v1, event12));

        if (paymentData != null) {
            editText.setDefaultFocusedText(paymentData.getPrimaryFieldHint());
            editText2.setDefaultFocusedText(paymentData.getSecondaryFieldHint());
        }
        // Only the primary field gets the cut, copy and paste rule.
        editText.setIsCopyPasteAllowed(RuleUtils.isFeatureRuleEnable("isCutCopyPasteEnabled", amountFormatter));
    }

    protected void trackCancelClick() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackStateWithData("cancel_transfer_reviewconfirm_proceed_click", PaymentAnalytics.getSharedInstance().proceedEvents());
        } else {
            analyticsTracker.trackStateWithData("Cancel Button Clicked", PaymentAnalytics.getSharedInstance().reviewConfirmPageEvents(getProductType(), isFeeInfoHidden()));
        }
    }

    protected String getHeaderTitle() {
        return "";
    }

    protected String getBankCode() {
        return null;
    }

    protected abstract PaymentsRuleConfig getRuleConfig();

    protected boolean isCashbackEligible(PaymentsRuleConfig paymentsRuleConfig) {
        return paymentsRuleConfig.isCashbackEnabled();
    }

    public void requestTransactionCancel(PaymentDetails details) {
        // The cancellation request copies the transaction and payee fields one to one from
        // details. The validation id and combined alert id are sent as empty strings.
        PayeeAlertRequest request = new PayeeAlertRequest("payments", "transactionCancel",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation");
        request.setAlertType("ROP");
        request.setPayeeValidationId("");
        PayeeAlertRequest.Transaction transaction = new PayeeAlertRequest.Transaction();
        transaction.setTransactionId(details.getTransactionId());
        transaction.setPaymentType(details.getPaymentType());
        transaction.setReferenceNumber(details.getReferenceNumber());
        transaction.setPaymentDate(details.getPaymentDate());
        transaction.setSourceAccountId(details.getSourceAccountId());
        transaction.setStatus(details.getStatus());
        PayeeAlertRequest.Payee payee = new PayeeAlertRequest.Payee();
        payee.setPayeeId(details.getPayeeId());
        payee.setAmount(details.getAmount());
        payee.setAccountNumber(details.getAccountNumber());
        payee.setPayeeName(details.getPayeeName());
        payee.setPayeeNickname(details.getPayeeNickname());
        payee.setBankCode(details.getBankCode());
        payee.setCurrency(details.getCurrency());
        transaction.setPayee(payee);
        request.setTransaction(transaction);
        request.setCombinedServiceAlertId("");
        request.setRelationshipPricingGroup(viewModel.getRelationshipPricingGroup());
        viewModel.cancelTransaction(request);
    }

    public void resetRetryCount() {
        // Resets the retry count, clears any error, stops the timer and refreshes its view, then
        // re-enables submit.
        retryCount2 = 0;
        clearErrorState();
        viewModel.stopTimer();
        refreshTimerView();
        updateSubmitState(true);
    }

    protected void setupScheduleField() {
        PaymentsRuleConfig config = getRuleConfig();
        if (isScheduleFieldEnabled(config)) {
            setScheduleFieldVisible(true);
            // Recurring options take precedence over future-date options when scheduling is
            // enabled.
            if (config.isRecurringEnabled()) {
                showRecurringOptions();
            } else {
                showFutureDateOptions();
            }
        } else {
            setScheduleFieldVisible(false);
        }
    }

    protected void trackFeeBearerSelection() {
        analyticsTracker.trackLinkWithData("selectfeesbearer", null);
    }

    protected CitiRefreshFieldLayout getFromAccountHolderLayout() {
        // The injected holder layout is used only when the view model asks for it and the layout
        // exists. Otherwise the layout is looked up by id in the binding.
        if (viewModel != null && viewModel.usesAccountHolderLayout(getPreConfirmation()) && fromAccountHolderLayout != null) {
            return fromAccountHolderLayout;
        }
        return (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(R.id.from_account_holder);
    }

    protected String getChargeBearer() {
        // Without a conditional rule, the charge bearer defaults to "SHARED".
        if (conditionalRule == null) {
            return "SHARED";
        }
        return conditionalRule.getValue();
    }

    protected void updateAdditionalInfoView(PaymentsRuleConfig config) {
        // Additional info is shown only in the refresh flow, and only when it is required.
        if (isRefreshFlow && isAdditionalInfoRequired()) {
            additionalInfoLayout.setDesc1Text(additionalInfoText);
            updateAdditionalInfoRightIcon();
            additionalInfoLayout.setRightIconClickListener(v -> onAdditionalInfoClick(config, v));
            additionalInfoLayout.setVisibility(View.VISIBLE);
        } else {
            additionalInfoLayout.setVisibility(View.GONE);
        }
    }

    public boolean isConfirmationRequired() {
        // Confirmation is required only when it is enabled, not skipped and not already completed.
        return isConfirmationEnabled() && !isConfirmationSkipped() && !isConfirmationCompleted();
    }

    // Live rates restart the FX countdown; any other rate type clears it.
    protected void updateFxTimer(double rate, String rateType) {
        // This flag is set before any check, so it is stored even when the FX timer is disabled or
        // the rate type is empty.
        viewModel.putSessionValue("IS_TIMER_RESET_FROM_PREPROCESS", Boolean.TRUE);
        if (viewModel.isFxTimerEnabled(getProductType(), paymentPreConfirmationData.isCrossBorder()) && rateType != null && !TextUtils.isEmpty(rateType)) {
            // Only the three live rate codes keep a countdown. Any other non-empty rate type
            // clears the timer and both timer session keys.
            if (!rateType.equals("LIVE_RATE") && !rateType.equals("LIVE") && !rateType.equals("LIV")) {
                viewModel.clearFxTimer();
                viewModel.removeSessionValue("TIMER_END_TIME");
                viewModel.removeSessionValue("IS_TIMER_FX_ENABLED");
            } else {
                Calendar endTime = Calendar.getInstance();
                // The end time is now plus the configured seconds. For example, with 60 seconds,
                // TIMER_END_TIME is about one minute after this call.
                endTime.add(Calendar.SECOND, viewModel.getFxTimerSeconds(getProductType(), paymentPreConfirmationData.isCrossBorder()));
                viewModel.putSessionValue("TIMER_END_TIME", endTime.getTimeInMillis());
                viewModel.putSessionValue("IS_TIMER_FX_ENABLED", Boolean.TRUE);
                viewModel.putSessionValue("IS_TIMER_RESET_FROM_PREPROCESS", Boolean.TRUE);
                if (viewModel.isTimerRunning()) {
                    if ((Long) viewModel.getSessionValue("TIMER_END_TIME") > Calendar.getInstance().getTimeInMillis()) {
                        viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), (Long) viewModel.getSessionValue("TIMER_END_TIME"));
                    } else {
                        binding.timerTextView.setText("00 Sec");
                        viewModel.stopTimer();
                    }
                } else {
                    // A timer that is not already running is cleared rather than started. The
                    // session end time and enabled flag set above remain stored.
                    viewModel.clearFxTimer();
                }
            }
        }
    }

    protected void setScheduleFieldVisible(boolean visible) {
        getScheduleFieldLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void updatePotView(PaymentsRuleConfig ruleConfig, boolean b, boolean cashBackFlow) {
        // Rebuilt when not yet computed or when forced
        if (((!isRefreshFlow && TextUtils.isEmpty(feeOptionValue))) || (fieldResolution == null ||b)) {
            fieldResolution = buildFeeRule(ruleConfig, getPurpose(),
                    getPurposeCode(), paymentPreConfirmationData.isFeeApplicable(),
                    getSubtitle(), isRefreshServiceAvailable(), getPayeeNoteLabel(), isSplitPayment(),
                    paymentPreConfirmationData.getProductCode(), isQuoteApplicable(), isCorrespondentFeeHidden(),
                    cashBackFlow,
                    viewModel.getSuggestedAmount(getProductType(), paymentPreConfirmationData.isCrossBorder())
            );
        }
        if (isConfirmFlowEnabled()) {
            if (isNicknameRequired()) {
                setupFirstField();
                setupSecondField();
            } else {
                // In the refresh flow, a fee option that has already been chosen is kept across
                // calls. Outside it, the default is recomputed on every call.
                if (!isRefreshFlow || TextUtils.isEmpty(feeOptionValue)) {
                    feeOptionValue = viewModel.getDefaultValue(fieldResolution.getResolvedValue(),
                            fieldResolution.getFallbackValue());
                }
                if (isRefreshFlow) {
                    prepareFeeSelection();
                    accountLayout3.setDesc1Text(feeOptionValue);
                    updateFeeRightIcon();
                    accountLayout3.setRightIconClickListener(v -> onSubmitClick(v));
                    accountLayout3.setVisibility(View.VISIBLE);
                    // The row is made visible and its listener attached first, then it is hidden
                    // again when editing is allowed.
                    if (canEdit()) {
                        accountLayout3.setVisibility(View.GONE);
                    }

                } else {
                    if (viewModel.isRealtimeFlow()) {
                        ((TextView) binding.getRoot().findViewById(R.id.txt_others)).setText(TextUtils.isEmpty(feeOptionValue)
                                ? CMUtils.getValidString(paymentPreConfirmationData.getPayeeName()) : feeOptionValue);
                    } else {
                        ((TextView) binding.getRoot().findViewById(R.id.txt_others)).setText(feeOptionValue);
                    }

                    binding.rlPot.setVisibility(View.VISIBLE);

                    showOthersPlaceholder();
                    binding.getRoot().findViewById(R.id.txt_others).setOnClickListener(v -> onRetryClick2(v));
                }
            }

        } else {
            if (isRefreshFlow) {
                accountLayout3.setVisibility(View.GONE);
            } else {
                binding.rlPot.setVisibility(View.GONE);
            }
        }

        // This runs after the branch above, so in the realtime flow it decides the final text of
        // txt_others and the visibility of rlPot, even when the confirm flow is disabled.
        if (viewModel.isRealtimeFlow()) {
            // The beneficiary code from the details and the beneficiary bank code are each
            // compared case-insensitively. The literal is on the left, so a null code simply does
            // not match.
            if ((paymentPreConfirmationData.getBeneficiaryDetails() != null && "000021".equalsIgnoreCase(paymentPreConfirmationData.getBeneficiaryDetails().getBeneficiaryCode())) || "000021".equalsIgnoreCase(paymentPreConfirmationData.getBeneficiaryBankCode())) {
                ((TextView) binding.getRoot().findViewById(R.id.txt_others)).setText(paymentPreConfirmationData.getPayeeName());
                binding.rlPot.setVisibility(View.VISIBLE);
            } else {
                binding.rlPot.setVisibility(View.GONE);
            }

        }

    }

    protected boolean isEnabledForFlow() {
        return true;
    }

    protected void resetFxTimer() {
    }

    protected void handleServiceError(ApplicationException exception) {
        dialogHelper.handleError(getActivity(), buildErrorModuleWithListener(exception, doneClickListener), false);
    }

    protected void trackPurposeSelection() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackLinkWithData("purpose_of_transfer_load",
                    PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), paymentPreConfirmationData.isCrossBorder(), "",
                            paymentPreConfirmationData.getProductCode(), paymentPreConfirmationData.getTransferMode()));
        } else {
            analyticsTracker.trackLinkWithData("selectpurposeoftransfer", PaymentAnalytics.getSharedInstance().overseasTransferDetailEvents(getProductType(),
                    paymentPreConfirmationData.isNewPayee(), paymentPreConfirmationData.isCrossBorder(), paymentPreConfirmationData.getProductCode()
                    , paymentPreConfirmationData.getPaymentCategory(), paymentPreConfirmationData));
        }
    }

    /**
     * Return the correct pay button based on flow type.
     */
    protected CitiButton getPayButton() {
        // The refresh flow always uses its own button. Otherwise the scroll variant is used only
        // when both user T&C and Pay Now visibility are enabled.
        if (isRefreshFlow) {
            return binding.refreshPayButton;
        } else if (viewModel.isUserTncEnabled() && viewModel.isPayNowVisible(getProductType(), paymentPreConfirmationData.isCrossBorder())) {
            return binding.paynowPayButtonScroll;
        } else {
            return binding.paynowPayButton;
        }
    }

    protected boolean isFormValid() {
        // The checks run left to right, and evaluation stops at the first one that is false.
        return isInputLengthValid() && canProceed() && isInputValid() && isFormValidState() && isRecurringValid()
                && isScheduleValid() && isAmountValid();
    }

    protected void trackRecurringLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackLinkWithData("recurring_screen_load", PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), paymentPreConfirmationData.isCrossBorder(), "",
                    paymentPreConfirmationData.getProductCode(), paymentPreConfirmationData.getTransferMode()));
        } else {
            analyticsTracker.trackLinkWithData("setrecurringpayment", PaymentAnalytics.getSharedInstance().transferDetailEvents(getProductType(), paymentPreConfirmationData.isNewPayee(),
                    paymentPreConfirmationData.isCrossBorder(), paymentPreConfirmationData.getProductCode(), paymentPreConfirmationData.getPaymentCategory(), paymentPreConfirmationData));
        }
    }

    protected FutureDatedTransaction buildP2pRequest() {
        FutureDatedTransaction p2pRequest = new FutureDatedTransaction();
        p2pRequest.setScheduleDate(formatDate(selectedDate));
        return p2pRequest;
    }

    protected String getPurpose() {
        return null;
    }

    protected String getPurposeCode() {
        return null;
    }

    protected boolean isDisclaimerRequired() {
        return false;
    }

    protected void setupDisclaimer() {
        // Without payment data none of the disclaimer views are updated.
        if (paymentData == null) return;
        TextView disclaimerTitleTextView = binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeTitle);
        disclaimerTitleTextView.setText(paymentData.getNoticeTitle());
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The terms link acts only on URLs ending in ".pdf", and the match is
                // case-sensitive. Any other URL makes the tap do nothing. The tap is reported
                // before the viewer opens.
                if (paymentData.getDocumentUrl() != null && paymentData.getDocumentUrl().endsWith(".pdf")) {
                    onTncActionClicked();
                    openPdf(paymentData.getDocumentTitle(), paymentData.getDocumentUrl());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                styleLinkText(ds);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openTermsWebView();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                styleLinkText(ds);
            }
        };

        String disclaimerText = String.format(
                getString(R.string.importantNoticeDisclaimerDesc),
                CMUtils.getValidString(paymentData.getDisclaimerPrefix()),
                getValidPayeeString(),
                CMUtils.getValidString(paymentData.getDisclaimerSuffix()),
                getAccountNumberText()
        );
        SpannableStringBuilder spannableString = new SpannableStringBuilder(disclaimerText);

        if (!TextUtils.isEmpty(paymentData.getTermsLinkText())) {
            // The link text has to appear exactly as given in the formatted disclaimer. Only its
            // first occurrence becomes clickable.
            int termsStart = disclaimerText.indexOf(paymentData.getTermsLinkText());
            spannableString.setSpan(clickableSpan1, termsStart, termsStart + paymentData.getTermsLinkText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(paymentData.getPrivacyLinkText())) {
            int privacyStart = disclaimerText.indexOf(paymentData.getPrivacyLinkText());
            spannableString.setSpan(clickableSpan2, privacyStart, privacyStart + paymentData.getPrivacyLinkText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Subclasses get the builder after both link spans are attached and before it is set on
        // the view.
        onBuildSummary(spannableString);
        TextView txtDescription = binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeDesc);
        txtDescription.setText(spannableString);
        // A LinkMovementMethod is needed for the ClickableSpans to receive taps. The transparent
        // highlight hides the selection colour a tap would otherwise paint.
        txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        txtDescription.setHighlightColor(Color.TRANSPARENT);
    }

    protected boolean isSplitPayment() {
        return false;
    }

    public void updateFxRate(String tier, double rate, String source, String destination) {

        // A null or empty tier, or a rate of zero or less, falls through to the final branch and
        // is shown as given in source-to-destination order, with no inversion.
        if (tier != null && !TextUtils.isEmpty(tier) && (rate) > 0) {
            if (tier.equals("SOURCE_TO_DESTINATION") || tier.equals("M")) {
                applyFxRate(source, PaymentUtils.formatDecimalTrimmed(rate), destination);
            } else {
                // The refresh flow swaps the currency order but keeps the rate unchanged, whatever
                // the tier, as long as it is not a source-to-destination tier.
                if (isRefreshFlow) {
                    applyFxRate(destination, PaymentUtils.formatDecimalTrimmed(rate), source);
                } else if (viewModel.isHybridFlow() && viewModel.isCrbCurrencyBased(isRefreshFlow) && (tier.equals("DESTINATION_TO_SOURCE") || tier.equals("D"))) {
                    applyFxRate(destination, PaymentUtils.formatDecimalTrimmed(rate), source);
                } else {
                    // Shows the inverse rate rounded to 6 decimals
                    Double rateDouble = ((double) 1 / (rate));
                    // Worked example of the inverse rate: a rate of 0.75 gives 1 / 0.75 =
                    // 1.3333333…, which HALF_UP at scale 6 turns into 1.333333. This branch passes
                    // String.valueOf rather than formatDecimalTrimmed, so a rate of 0.5 is shown
                    // as "2.0".
                    rateDouble = BigDecimal.valueOf(rateDouble).setScale(6, RoundingMode.HALF_UP).doubleValue();
                    currencyConversionLayout.setFxRate(source, String.valueOf(rateDouble), destination);
                }
            }
        } else {
            applyFxRate(source, PaymentUtils.formatDecimalTrimmed(rate), destination);
        }
    }

    protected abstract void applyRecurring(PaymentRecurringSelectionData recurringSelectionData, boolean b);

    protected void setFooterVisible(boolean visible) {
        if (visible) {
            getFooterLayout().setVisibility(View.VISIBLE);
        } else {
            getFooterLayout().setVisibility(View.GONE);
        }
    }

    protected MerchantDetailResponse.BillTypeDetailsItem getBillTypeDetails() {
        return billTypeDetailsItem;
    }

    protected abstract PaymentViewModel2 createViewModel();

    /**
     * Remembers the entered values to tell whether they have changed.
     */
    static class ChangeTracker {
        private String lastKey;
        private String lastValue;
        private String accountNickname;
        private boolean recurring;
        private boolean futureDated;
        private String boxNumber;
        private String notificationEmail;
        private PaymentRecurringSelectionData recurringData;

        public ChangeTracker(String accountNickname, boolean futureDated, boolean recurring,
                             String boxNumber, String notificationEmail,
                             PaymentRecurringSelectionData recurringData) {
            this.accountNickname = accountNickname;
            this.futureDated = futureDated;
            this.recurring = recurring;
            this.boxNumber = boxNumber;
            this.notificationEmail = notificationEmail;
            this.recurringData = recurringData;
        }

        /**
         * The futureDated parameter here receives isScheduleEnable from isChanged. When it is
         * true, a missing start date counts as 0, so two selections that both lack a start date
         * compare as equal.
         */
        private boolean isScheduleChanged(boolean futureDated, PaymentRecurringSelectionData compDate) {
            if (futureDated) {
                long myDate = (this.recurringData != null && this.recurringData.getStartDate() != null) ? this.recurringData.getStartDate().getTimeInMillis() : 0;
                long userDate = (compDate != null && compDate.getStartDate() != null) ? compDate.getStartDate().getTimeInMillis() : 0;

                // Two null selections mean no change. Exactly one null selection always means a
                // change.
                return !(recurringData == null && compDate == null ||
                        recurringData != null && compDate != null && recurringData.getFrequency() == compDate.getFrequency() &&
                                recurringData.getIntervalCount() == compDate.getIntervalCount() &&
                                myDate == userDate &&
                                TextUtils.equals(recurringData.getTypeCode(), compDate.getTypeCode()));
            }

            // On this path, when both selections are present, both must have a start date, because
            // it is read without a null check.
            return !(recurringData == null && compDate == null ||
                    recurringData != null && compDate != null && recurringData.getFrequency() == compDate.getFrequency() &&
                            recurringData.getIntervalCount() == compDate.getIntervalCount() &&
                            recurringData.getStartDate().getTimeInMillis() == compDate.getStartDate().getTimeInMillis() &&
                            TextUtils.equals(recurringData.getTypeCode(), compDate.getTypeCode()));
        }


        /**
         * TextUtils.equals treats two nulls as equal, so a pair that has never been set matches
         * null inputs.
         */
        boolean isLastPairChanged(String value, String nickname) {
            return !TextUtils.equals(lastKey, value) || !TextUtils.equals(lastValue, nickname);
        }

        boolean isChanged(String accountNickname, boolean futureDated, boolean recurring,
                          String boxNumber, String notificationEmail, PaymentRecurringSelectionData mRecurringData, boolean isScheduleEnable) {
            // Stops at the first field that differs. The schedule comparison runs only when every
            // simple field matches.
            return !TextUtils.equals(this.accountNickname, accountNickname) ||
                    this.futureDated != futureDated ||
                    this.recurring != recurring ||
                    !TextUtils.equals(this.boxNumber, boxNumber) ||
                    !TextUtils.equals(this.notificationEmail, notificationEmail) ||
                    isScheduleChanged(isScheduleEnable, mRecurringData);

        }

        public void setLastKey(String key) {
            this.lastKey = key;
        }

        public void setLastValue(String value) {
            this.lastValue = value;
        }
    }

}
