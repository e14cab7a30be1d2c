/*
 * Runs the review step of a bill payment, from the submit request through multi-factor
 * verification to the summary screen. onCreateView reads the "PreConfirmation" parcelable into
 * preConfirmationData, and getViewModel creates the view model that nearly every method uses.
 * applyRecurring builds an ad hoc or core request and hands it to the view model. The observers
 * set up in onActivityCreated store the returned controlFlowId and either run the FX rate checks
 * or call onReviewSubmit. submitPayment then sends an MFA code and submits a control flow request,
 * and the confirmation observer pushes PayBillSummaryFragment with a summary bundle.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.payment.qr.PaymentUtils;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;

import app.billpay2.PayBillsConfirmReviewViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import constants.PaymentConstants;
import app.mfa.MfaPresenter;
import app.payment.request3.PaymentDetails;
import navigation2.DashboardView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.SavePayeeFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class PayBillConfirmReviewFragment extends PayBaseConfirmReviewFragment<PayBillsConfirmReviewViewModel> {

    /**
     * Set by the primary and alternate pre-confirmation observers, and sent in submitPayment's
     * ControlFlowRequest. It is null until one of those responses arrives.
     */
    private String controlFlowId;
    /**
     * Assigned only in getViewModel. createViewModel returns this field, so it is null until
     * getViewModel has run.
     */
    protected PayBillsConfirmReviewViewModel confirmViewModel;
    /**
     * Filled from the fragment arguments in onCreateView. Most getters below dereference it
     * without a check, so they assume onCreateView has already run.
     */
    protected PaymentPreConfirmationData preConfirmationData;
    /**
     * True only when getRuleConfig returns a config with FX enabled. Computing it needs both
     * preConfirmationData and confirmViewModel to be set.
     */
    protected boolean isForexEnabled;

    /**
     * Sends the verification code in submitPayment before the payment is submitted.
     */
    @Inject
    MfaPresenter mfaPresenter;

    @Inject
    protected DashboardView dashboardView;

    /**
     * Factory under the "FRAGMENT" qualifier, used to build the review view model.
     */
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;

    @Override
    protected boolean isOverrideEnabled() {
        // Passes the source account key and currency to the view model, which decides whether an
        // override is allowed.
        return this.confirmViewModel.isOverrideAllowed(preConfirmationData.getSourceAccountKey(), preConfirmationData.getSourceAccountCurrency());
    }

    /**
     * Only transfer type 2 combined with an ad hoc payee yields "coreAdhocBillPayment". For
     * example, type 2 with an ad hoc payee gives the ad hoc value, while type 2 with a saved
     * payee, or any other type, gives "coreBillPayment". The result is used both as the MFA
     * payment type and in the control flow request.
     */
    public String getPaymentType2() {
        return preConfirmationData.getTransferType() != 2
                ? "coreBillPayment"
                : preConfirmationData.isAdhoc() ? "coreAdhocBillPayment" : "coreBillPayment";
    }

    @Override
    protected boolean isShowingTerms() {
        // Terms are shown for an ad hoc payee with immediate fast payment enabled, or whenever the
        // view model says terms are displayed for this product. setupTermsText fills the text
        // before true is returned.
        if ((preConfirmationData != null && preConfirmationData.isAdhoc() && confirmViewModel.isImmediateFastEnabled(getProductType(), preConfirmationData.isAdhoc()))
                || confirmViewModel.isTncDisplayed(getProductType(), preConfirmationData.isAdhoc())) {
            setupTermsText();
            return true;
        }
        return false;
    }

    @Override
    protected PayBillsConfirmReviewViewModel getViewModel() {

        // The instance is kept in confirmViewModel so that createViewModel and the observers work
        // on the same object.
        confirmViewModel = viewModelFactory.create(PayBillsConfirmReviewViewModel.class);
        return confirmViewModel;
    }

    protected void submitPayment() {
        // Hides the pay button so it cannot be pressed again while the code is requested. Each of
        // the three callbacks below shows it again.
        setPayButtonVisibility(View.GONE);
        // Only the first callback submits the payment. The error consumer just restores the
        // button, and the third action also clears the loading flag.
        mfaPresenter.sendCode(getPaymentType2(), new Action() {
            @Override
            public void run() throws Exception {
                setPayButtonVisibility(View.VISIBLE);
                ControlFlowRequest controlFlowRequest = new ControlFlowRequest("payments", getPaymentType2(),
                        "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments");
                // Uses the controlFlowId from the latest pre-confirmation response. It is null if
                // no response has arrived yet.
                controlFlowRequest.setControlFlowId(controlFlowId);
                confirmViewModel.submitPaymentRequest(controlFlowRequest);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                setPayButtonVisibility(View.VISIBLE);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                setPayButtonVisibility(View.VISIBLE);
                confirmViewModel.setIsLoading(false);
            }
        });
    }

    @Override
    public void resetReviewState() {
        // With a context, shows an alert whose know-payee button leads to resetRefreshState and
        // whose cancel button leads to markTooltipPending. Without a context, it just pops the
        // back stack.
        if (getContext() != null) {
            String attentionHeaderText = confirmViewModel.getAttentionHeaderText();
            String attentionContentText = confirmViewModel.getAttentionContentText();
            String cancelCardText = confirmViewModel.getAttentionCancelText();
            String knowPayeeInfoText = confirmViewModel.getAttentionKnowPayeeText();
            CMUtils.showBottomSheetDialog(getContext(), 0, "ALERT", attentionHeaderText, attentionContentText, R.drawable.ic_error_blue, knowPayeeInfoText, cancelCardText, this::onAlertSaveClick, this::onAlertCancelClick, null, null, false);
        } else {
            dismissReview();
        }
    }

    private void onAlertSaveClick(View view) {
        resetRefreshState();
    }

    private void onAlertCancelClick(View view) {
        markTooltipPending();
    }

    @Override
    protected String getEmptyHint() {
        // An ad hoc payee prefers the payee name over the nickname, and a saved payee prefers the
        // nickname. The fallback is returned even if it is null too.
        if (preConfirmationData.isAdhoc()) {
            return preConfirmationData.getPayeeName() != null ? preConfirmationData.getPayeeName() : preConfirmationData.getPayeeNickname();
        } else {
            return preConfirmationData.getPayeeNickname() != null ? preConfirmationData.getPayeeNickname() : preConfirmationData.getPayeeName();
        }
    }

    public static Fragment newInstance() {
        PayBillConfirmReviewFragment fragment = new PayBillConfirmReviewFragment();
        return fragment;
    }

    @Override
    protected void markDetailsShown() {
        // After the base handling, also pops the dashboard back stack.
        super.markDetailsShown();
        dashboardView.popBackStack();
    }


    @Override
    protected String getSecondaryLabel() {
        // Uses the same name/nickname preference as getEmptyHint, but returns a single space when
        // there is no pre-confirmation data.
        if (preConfirmationData != null) {
            if (preConfirmationData.isAdhoc()) {
                return preConfirmationData.getPayeeName() != null ? preConfirmationData.getPayeeName() : preConfirmationData.getPayeeNickname();
            } else {
                return preConfirmationData.getPayeeNickname() != null ? preConfirmationData.getPayeeNickname() : preConfirmationData.getPayeeName();
            }
        }
        return " ";
    }

    @Override
    protected void markTooltipPending() {
        super.markTooltipPending();
        // Navigation is disabled before the bill payment deep link is opened.
        dashboardView.disableNavigation();
        dashboardView.openDeepLink("payBillCardLoans");
    }


    @Override
    protected String getPurposeText2() {
        // An ad hoc payment with details shows its ad hoc reference. Every other payment shows the
        // payee account number.
        if (preConfirmationData.isAdhoc() && preConfirmationData.getAdhocDetails() != null) {
            return preConfirmationData.getAdhocDetails().getAdHocReference();
        }
        return preConfirmationData.getPayeeAccountNumber();
    }

    protected void navigateToSummary(Bundle bundle) {
        // Pushes the summary screen with the bundle built by the confirmation observer, under the
        // "payBillCardLoans" tag.
        dashboardView.pushFragment(bundle, PayBillSummaryFragment.newInstance(), PayBillSummaryFragment.class, "payBillCardLoans");
    }

    @Override
    protected String getFooterText() {
        if (preConfirmationData.isAdhoc() && preConfirmationData.getAdhocDetails() != null) {
            return preConfirmationData.getAdhocDetails().getAdHocReference();
        }
        // Same choice as getPurposeText2, except that the account number is passed through
        // spaceOutCharacters.
        return PaymentUtils.spaceOutCharacters(preConfirmationData.getPayeeAccountNumber());
    }

    /**
     * Returns false here, so the confirmation observer skips onTransactionResult unless a subclass
     * overrides this.
     */
    protected boolean isSummaryRequired(ApiResponseWrapperAlt<PaymentConfirmationResponse> result) {
        return false;
    }

    protected void onTransactionResult(String status, String otpRequired, Bundle bundle, String txRefId) {
    }

    @Override
    protected void onValidationResult(String serviceAlertId, boolean isElectronicCheck, boolean isInternationalPayment) {

        // The local preConfirmationData comes from getPreConfirmationData() and hides the field.
        // withPaymentReason further down reads the field explicitly through this.
        PaymentDetails.PaymentDetailsBuilder builder = PaymentDetails.PaymentDetailsBuilder.create();
        String scheduleType = "";
        PaymentRecurringSelectionData recurringData = getRecurringSelection();
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        // A date of today gives "IMMEDIATE". A later date with no recurring data gives
        // "FUTURE_DATE", and a later date with recurring data gives "FUTURE_DATE_RECURRING".
        // Recurring data that is not recurring leaves the value as an empty string.
        if (confirmViewModel.isToday(selectedDate)) {
            scheduleType = "IMMEDIATE";
        } else if (recurringData == null) {
            scheduleType = "FUTURE_DATE";
        } else if (recurringData.isRecurring()) {
            scheduleType = "FUTURE_DATE_RECURRING";
        }

        // The flag is true exactly when buildTransferRequest returns a request for the current
        // recurring selection.
        builder.withCitiAccountFlag(buildTransferRequest(recurringData) != null);

        builder.withAccountNickName(scheduleType);
        // Only an electronic check that is not international gets "BILLPAY_ELEC". Every other
        // combination gets "PAYBILL".
        if (isElectronicCheck && !isInternationalPayment) {
            builder.withTransactionCurrencyCode("BILLPAY_ELEC");
        } else {
            builder.withTransactionCurrencyCode("PAYBILL");
        }
        builder.withCombinedServiceAlertId(serviceAlertId);
        builder.withTransactionAmount(preConfirmationData.getTransactionAmount());
        // An amount basis of "SOURCE_ACCOUNT_CURRENCY" picks the source account currency, and any
        // other basis picks the transaction currency. The basis must not be null, because equals
        // is called on it.
        builder.withRelationshipPricingGroup(preConfirmationData.getAmountBasis().equals("SOURCE_ACCOUNT_CURRENCY") ?
                preConfirmationData.getSourceAccountCurrency() : preConfirmationData.getTransactionCurrency());
        // When the fee is enabled, the trimmed input text is sent here and in withAlertType.
        // Otherwise both get an empty string.
        builder.withPaymentScheduleType(isFeeEnabled() ? getInputText().trim() : "");
        builder.withPaymentReason(this.preConfirmationData.getPayeeAccountNumber());
        builder.withAlertType(isFeeEnabled() ? getInputText().trim() : "");
        builder.withOwnAccountFlag(false);
        builder.withStandingInstructionFlag(false);
        builder.withPaymentType("");
        builder.withPayeeName(preConfirmationData.getPayeeAccountNickname());
        PaymentDetails details = builder.build();
        // The cancel request is issued first, and the screen then leaves through the bill payment
        // deep link with navigation disabled.
        requestTransactionCancel(details);
        dashboardView.disableNavigation();
        dashboardView.openDeepLink("payBillCardLoans");

    }


    /**
     * Used by submitPayment to hide and restore the pay button around MFA.
     */
    protected void setPayButtonVisibility(int state) {
        binding.paynowPayButton.setVisibility(state);
    }

    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData valueData) {
        // Uses the same "ConfirmationData" key as the confirmation observer, so the summary screen
        // reads both paths the same way.
        Bundle data = new Bundle();
        data.putParcelable("ConfirmationData", valueData);
        dashboardView
                .pushFragment(data, PayBillSummaryFragment.newInstance(), PayBillSummaryFragment.class, "payBillCardLoans");
    }

    @Override
    public long getTimerEndTime() {
        // Returns the stored "TIMER_END_TIME" value, or 0 when nothing is stored. A stored value
        // that is not a Long fails the cast.
        if (confirmViewModel.getStoredItem("TIMER_END_TIME") != null)
            return (Long) confirmViewModel.getStoredItem("TIMER_END_TIME");
        else
            return 0;
    }

    @Override
    protected void onRefreshLayout() {

        // Runs only when accessibility is on. It makes the bill type row and its description
        // focusable, and gives the description the summary label as its role and an action with id
        // 16 labelled with the summary hint.
        if (mAccessibilityManager.isEnabled()) {
            binding.rlBillType.setFocusable(true);

            binding.rlBillType.findViewById(R.id.txt_bill_type_desc).setFocusable(true);

            ViewCompat.setAccessibilityDelegate(binding.rlBillType.findViewById(R.id.txt_bill_type_desc), new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    // The summary info is re-read each time the node is initialised. When it is
                    // null, the node keeps its default information.
                    if (paymentData.getSummaryInfo() != null) {
                        info.setRoleDescription(paymentData.getSummaryInfo().getLabel());
                        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, paymentData.getSummaryInfo().getHint()));
                    }
                }
            });
        }
    }

    @Override
    protected void showCutOffExceeded(ApplicationException e) {
        // The error message is reformatted from "yyyy-MM-dd" to "dd MMM yyyy" in the selected app
        // locale. The dialog's positive action retries through handleRetryableError.
        showDateErrorDialog(() -> handleRetryableError(e), null,
                PaymentUtils.reformatDate(getErrorMessage(e), "yyyy-MM-dd", "dd MMM yyyy", CMUtils.getAppSelectedLangLocale(getContext())));
    }

    private void handleRetryableError(ApplicationException e) {
        // handleErrorAndRetry receives resubmitPayment as the retry step.
        handleErrorAndRetry(e, () -> resubmitPayment());
    }

    private void resubmitPayment() {
        // Passes isRetry as false, so the resubmission still needs the fee row to be visible.
        applyRecurring(getRecurringSelection(), false);
    }

    @Override
    protected PayBillsConfirmReviewViewModel createViewModel() {
        // Returns the instance built by getViewModel, or null if that has not run yet.
        return confirmViewModel;
    }

    @Override
    protected boolean isPaymentNoticeHidden() {
        // With pre-confirmation data, the notice is hidden only when refresh is enabled, this is
        // not the refresh flow, and the payee is ad hoc. Without data, the base rule applies.
        return preConfirmationData != null ? (confirmViewModel.isRefreshEnabled() && !isRefreshFlow && preConfirmationData.isAdhoc()) : super.isPaymentNoticeHidden();
    }

    @Override
    protected String getEmptyDisplay() {
        // Looks up "Display_Date" in the content for this page, and falls back to the default
        // string when it is missing.
        return PaymentUtils.getMapValueOrDefault(confirmViewModel.getPageName(), "Display_Date",
                confirmViewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    @Override
    protected String getTitlePrefix() {
        // Both branches mask the summary title with the account number, nickname and alias.
        // paymentData.getSummaryInfo() must be non-null here.
        if (preConfirmationData.isAdhoc()) {
            return PaymentUtils.maskAccountNumber(paymentData.getSummaryInfo().getTitle(), preConfirmationData.getAccountNumber(), preConfirmationData.getAccountNickname(), preConfirmationData.getAccountAlias());
        } else {
            return PaymentUtils.maskAccountNumber(paymentData.getSummaryInfo().getTitle(), preConfirmationData.getAccountNumber(), preConfirmationData.getAccountNickname(), preConfirmationData.getAccountAlias());
        }
    }

    @Override
    protected String getHeaderTitle() {
        if (preConfirmationData.isAdhoc()) {
            // Both branches build the masked account label from the account number, product name,
            // nickname and alias.
            return PaymentUtils.formatMaskedAccountLabel(getActivity(), preConfirmationData.getAccountNumber(),
                    preConfirmationData.getProductName(), preConfirmationData.getAccountNickname(), preConfirmationData.getAccountAlias());
        } else {
            return PaymentUtils.formatMaskedAccountLabel(getActivity(), preConfirmationData.getAccountNumber(),
                    preConfirmationData.getProductName(), preConfirmationData.getAccountNickname(), preConfirmationData.getAccountAlias());
        }
    }

    @Override
    protected void onAfterFeeBind() {

        // Shows the limit-exceeded sheet. Its primary button saves the recipient through
        // onSavePayeeClick, and its secondary button has no listener. Nothing is shown without a
        // context.
        if (getContext() != null) {
            String title = confirmViewModel.getLimitExceededTitle();
            String message = confirmViewModel.getLimitExceededContent();
            String primary = confirmViewModel.getSaveRecipientLabel();
            String secondary = confirmViewModel.getAttentionDismissText();

            CMUtils.showBottomSheetDialog(getContext(), 0, "ALERT", title, message, R.drawable.error_icon, primary, secondary, this::onSavePayeeClick, null, null, null, false);
        }
    }

    @Override
    protected void handleErrorWithListener(ApplicationException ae, View.OnClickListener listener) {
        // The special case applies only when context, data and view model are all present and the
        // payment option is enabled for this transfer type and payee kind.
        if (getContext() != null && preConfirmationData != null && confirmViewModel != null &&
                confirmViewModel.isPaymentOptionEnabled(preConfirmationData.getTransferType(), preConfirmationData.isAdhoc())) {
            String errorCode = PaymentUtils.getErrorCode(ae);

            // An invalid bill reference gets its own error sheet and returns early, so neither the
            // base handler nor the listener runs. Every other error goes to super.
            if ("invalidBillReferenceNumber".equals(errorCode)) {
                String title = confirmViewModel.getInvalidBillRefTitle();
                String description = confirmViewModel.getInvalidBillRefDesc();
                String primary = confirmViewModel.getInvalidBillRefOk();
                CMUtils.showBottomSheetDialog(getContext(), 0, "ERROR", title, description, R.drawable.error_icon, null, primary, null, null, null, null, false);
                return;
            }
        }
        super.handleErrorWithListener(ae, listener);
    }

    @Override
    protected void onFeeReady() {

        // When accessibility is on, makes the recurring row and its switch focusable.
        if (mAccessibilityManager.isEnabled()) {
            binding.rlIsRecurring.setFocusable(true);
            binding.rlIsRecurring.findViewById(R.id.sw_is_recurring).setFocusable(true);
        }
    }

    @Override
    protected void onFeeCleared() {
        if (mAccessibilityManager.isEnabled()) {
            // The repeat date text becomes focusable, but its delegate removes the click action
            // and marks it not clickable, so it is read as plain text.
            binding.rlSetRepeat.setFocusable(true);

            binding.rlSetRepeat.findViewById(R.id.txt_set_repeat_date).setFocusable(true);

            ViewCompat.setAccessibilityDelegate(binding.rlSetRepeat.findViewById(R.id.txt_set_repeat_date), new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
            });
        }
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData recurringData, boolean isRetry) {
        // A payment is submitted only on retry or when the fee row is visible. Otherwise the call
        // just hides the keyboard.
        if (isRetry || getFeeVisibility() == View.VISIBLE) {
            if (preConfirmationData.isAdhoc()) {
                // The ad hoc request also carries the input text, info hint, fee flag and purpose
                // text. Both kinds pass the English bill description only when bill type details
                // exist, and the fee rule value only when the rule exists and is supported.
                confirmViewModel.submitAdhocBillPayment(confirmViewModel.buildAdhocPaymentRequest(preConfirmationData,
                        recurringData,
                        selectedDate,
                        getAmountText().trim(),
                        getInputText().trim(),
                        getInfoHint(),
                        isFeeEnabled(),
                        buildP2pRequest(),
                        buildTransferRequest(recurringData),
                        getPurposeText(),
                        getBillTypeDetails() != null ? getBillTypeDetails().getEnglishBillDescription() : null,
                        getFeeRule() != null && getFeeRule().isSupported() ? getFeeRule().getValue() : null
                ), isRetry);
            } else {
                confirmViewModel.submitCoreBillPayment(confirmViewModel.buildCoreBillPaymentRequest(preConfirmationData,
                        recurringData,
                        selectedDate,
                        getAmountText().trim(),
                        buildP2pRequest(),
                        buildTransferRequest(recurringData),
                        getBillTypeDetails() != null ? getBillTypeDetails().getEnglishBillDescription() : null,
                        getFeeRule() != null && getFeeRule().isSupported() ? getFeeRule().getValue() : null), isRetry);
            }
        } else {
            hideKeyboard();
        }
    }

    @Override
    protected void onReviewSubmit() {
        // Called from the pre-confirmation observers when no FX check is needed, and starts the
        // MFA step.
        submitPayment();
    }

    @Override
    protected void onRecurringChanged() {
        // A change in the recurring selection re-runs the same submission gate as a normal submit.
        applyRecurring(getRecurringSelection(), false);
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // Needs both confirmViewModel and preConfirmationData to be set, because it reads the
        // transfer type and the ad hoc flag.
        return confirmViewModel.getConfig(preConfirmationData.getTransferType(), preConfirmationData.isAdhoc());
    }

    private void onSavePayeeClick(View view) {
        // The limit-exceeded sheet's save button opens the save payee flow.
        resetRefreshState();
    }

    @Override
    protected void resetRefreshState() {

        // For a saved payee the bundle stays empty, so SavePayeeFragment gets no ad hoc data.
        Bundle data = new Bundle();
        if (preConfirmationData != null && preConfirmationData.isAdhoc()) {
            SaveAdhocPayeeNameModel saveAdhocPayeeNameModel = new SaveAdhocPayeeNameModel();
            // The payee nickname fills both the address and the nickname fields, and an empty
            // nickname becomes an empty string. The address line takes the payee account number.
            saveAdhocPayeeNameModel.setPayeeAddress(!TextUtils.isEmpty(preConfirmationData.getPayeeNickname()) ? preConfirmationData.getPayeeNickname() : "");
            saveAdhocPayeeNameModel.setPayeeNickname(!TextUtils.isEmpty(preConfirmationData.getPayeeNickname()) ? preConfirmationData.getPayeeNickname() : "");
            saveAdhocPayeeNameModel.setPayeeAddressLine(!TextUtils.isEmpty(preConfirmationData.getPayeeAccountNumber()) ? preConfirmationData.getPayeeAccountNumber() : "");
            saveAdhocPayeeNameModel.setAccountHolderName(preConfirmationData.getAccountHolderName());
            saveAdhocPayeeNameModel.setPaymentLimit(preConfirmationData.getTransferType());
            saveAdhocPayeeNameModel.setPayeeRegion(preConfirmationData.getTransactionCurrency());
            saveAdhocPayeeNameModel.setPayeeBankCountry(preConfirmationData.getBankCountry());
            // The bill type fields are filled only when bill type details exist.
            if (getBillTypeDetails() != null) {
                saveAdhocPayeeNameModel.setPayeeBranch(getBillTypeDetails().getEnglishBillDescription());
                saveAdhocPayeeNameModel.setPayeeCity(getBillTypeDetails().getBillTypeCode());
                saveAdhocPayeeNameModel.setBankName(getBillTypeDetails().getLocalLanguageBillDescription());
            }
            saveAdhocPayeeNameModel.setPayeeBankAddress(preConfirmationData.getBankAddress());

            data.putBoolean("isSelectedLangEN", confirmViewModel.isEnglishLanguage());
            data.putParcelable("crb_adhoc_data", saveAdhocPayeeNameModel);
        }

        dashboardView
                .pushFragment(data, SavePayeeFragment.newInstance(), SavePayeeFragment.class, "payBillCardLoans");
    }

    private void setupTermsText() {

        String transctionSpecificLabel = paymentData.getTncLabel();
        String transctionSpecificPrefix = paymentData.getTncPrefix();
        // The clickable label is appended after the prefix. setClickableSpanText links that label
        // to the document URL.
        String message = transctionSpecificPrefix + transctionSpecificLabel;
        String documentUrl = paymentData.getDocumentUrl();
        setClickableSpanText(binding.tncTextview, message, transctionSpecificLabel, documentUrl);
    }

    private void setupTncAccessibility() {
        // When accessibility is on, tapping anywhere on the terms text opens the same document as
        // the link inside it.
        if (mAccessibilityManager.isEnabled()) {
            binding.tncTextview.setOnClickListener(this::onTncClick);
        }
    }

    private void onTncClick(View view) {
        String url = paymentData.getDocumentUrl();
        openDocument(url);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // The base setup runs first. Each observer is bound to this fragment's lifecycle.
        super.onActivityCreated(savedInstanceState);
        // Primary pre-confirmation result. It stores the control flow id, then either runs the FX
        // timer and rate validation, which happens only when FX is required and recurring is off,
        // or submits directly. A null response stops loading and shows the generic error.
        confirmViewModel.getTaldaVanResult().observe(this, new Observer<PaymentPreConfirmationResponse>() {
            @Override
            public void onChanged(PaymentPreConfirmationResponse response) {

                if (response != null) {
                    controlFlowId = response.getControlFlowId();
                    if (preConfirmationData.isForexRequired() && !isRecurringEnabled()) {
                        updateFxTimer(response.getForeignExchangeRate(), response.getForexType());
                        validateFxRate(response.getForeignExchangeRate(), response.getDebitDetails().getTransactionDebitAmount(),
                                response.getCreditDetails().getTransactionCreditAmount(), preConfirmationData.getAmountBasis());
                    } else {
                        onReviewSubmit();
                    }
                } else {
                    confirmViewModel.setIsLoading(false);
                    PaymentUtils.showErrorFromContent(getContext(), "Generic_Error_Msg", errorHandler.getErrorContent());
                }
            }
        });

        // Refresh result. It passes the credit and debit amounts, rate, FX type and conversion
        // indicator to applyTimerRefresh. A null response is ignored.
        confirmViewModel.getPrimaryTaldaVanResult().observe(this, new Observer<PaymentPreConfirmationResponse>() {
            @Override
            public void onChanged(PaymentPreConfirmationResponse response) {

                if (response != null) {
                    applyTimerRefresh(response.getCreditDetails().getTransactionCreditAmount(), response.getCreditDetails().getTransactionCreditAmount(), response.getDebitDetails().getTransactionDebitAmount(),
                            response.getDebitDetails().getTransactionDebitAmount(), response.getForeignExchangeRate(),
                            response.getForexType(), response.getForexConversionIndicator());
                }
            }
        });

        // Alternate pre-confirmation result. It behaves like the primary observer, except that the
        // FX branch is taken whenever FX is required, whatever the recurring setting.
        confirmViewModel.getAltTaldaVanResult().observe(this, new Observer<PaymentPreConfirmationResponse>() {
            @Override
            public void onChanged(PaymentPreConfirmationResponse response) {

                if (response != null) {
                    controlFlowId = response.getControlFlowId();
                    if (preConfirmationData.isForexRequired()) {
                        updateFxTimer(response.getForeignExchangeRate(), response.getForexType());
                        validateFxRate(response.getForeignExchangeRate(), response.getDebitDetails().getTransactionDebitAmount(),
                                response.getCreditDetails().getTransactionCreditAmount(), preConfirmationData.getAmountBasis());
                    } else {
                        onReviewSubmit();
                    }
                } else {
                    confirmViewModel.setIsLoading(false);
                    PaymentUtils.showErrorFromContent(getContext(), "Generic_Error_Msg", errorHandler.getErrorContent());
                }
            }
        });

        // Both error streams end in handleAppError, but only ApplicationException instances are
        // handled.
        confirmViewModel.getErrorEvent().observe(this, this::handleErrorEvent);
        confirmViewModel.getAppErrorEvent().observe(this, this::handleAppError);

        // Every branch ends in navigateToSummary. A null result or a false status gets an error
        // summary.
        confirmViewModel.getConfirmationResult().observe(this, new Observer<ApiResponseWrapperAlt<PaymentConfirmationResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<PaymentConfirmationResponse> result) {
                Bundle bundle = new Bundle();
                if (result != null) {
                    // result.getResponse() must be non-null. A true status builds a success
                    // summary with status 1 and the selected date.
                    if (result.getResponse().getStatus()) {

                        PayBaseSummaryValueData valueData = new PayBaseSummaryValueData();
                        valueData.setTransactionReferenceId(result.getResponseData().getTransactionReferenceId());
                        valueData.setStatus(1);
                        valueData.setTransferDate(PaymentUtils.formatCalendarDefault(selectedDate));
                        // The fee value is the from-account label, and only when a supported fee
                        // rule exists.
                        valueData.setFeeValue(getFeeRule() != null && getFeeRule().isSupported() ? getFromAccountLabel() : null);
                        valueData.setTransferTiming(confirmViewModel.resolvePaymentScheduleType(selectedDate, getRecurringSelection()));
                        if (getRecurringSelection() != null) {
                            valueData.setRecurringFrequency(getRecurringSelection().getRecurringFrequency());
                            if (getRecurringSelection().getEndDate() != null)
                                valueData.setEndDate(PaymentUtils.formatCalendarDefault(getRecurringSelection().getEndDate()));

                        }
                        // For an ad hoc payee with the fee enabled, the input text is written into
                        // the shared preConfirmationData as the purpose, and the payee enrollment
                        // status is copied.
                        if (preConfirmationData.isAdhoc() && isFeeEnabled()) {
                            preConfirmationData.setTransactionPurpose(getInputText());
                            valueData.setFeeEnabled(isFeeEnabled());
                            valueData.setPayeeEnrollmentStatus(result.getResponseData().getPayeeEnrollmentStatus());
                        }
                        if (!TextUtils.isEmpty(getInfoHint())) {
                            preConfirmationData.setInfoHint(getInfoHint());
                        }
                        if (shouldSetTransferLabel()) {
                            preConfirmationData.setTransferLabel(getTransferLabel());
                        }
                        // The amount text and account name are written onto the shared
                        // preConfirmationData before it is put into the summary.
                        preConfirmationData.setAmountText(getAmountText());
                        preConfirmationData.setAccountName(getAccountName());
                        valueData.setPreConfirmationData(preConfirmationData);
                        if (getBillTypeDetails() != null) {
                            // The bill type description is read back from the on-screen text view,
                            // not from the bill type details.
                            TextView txtSubTitle = binding.rlBillType.findViewById(R.id.txt_bill_type_desc);
                            valueData.setBillTypeDescription(txtSubTitle.getText().toString().trim());
                        }
                        valueData.setRecurringEnabled(isRecurringEnabled());
                        bundle.putParcelable("ConfirmationData", valueData);
                        if (isSummaryRequired(result)) {
                            onTransactionResult(result.getResponseData().getStatus(),
                                    result.getResponseData().getTransactionStatus(), bundle,
                                    result.getResponseData().getTransactionReferenceId());
                        }

                    } else {
                        // A false status is sent to the summary screen as an error summary.
                        bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
                        if (isSummaryRequired(result)) {
                            onTransactionResult(result.getResponseData().getStatus(),
                                    result.getResponseData().getTransactionStatus(), bundle,
                                    result.getResponseData().getTransactionReferenceId());
                        }
                    }
                } else {
                    // A null result is also shown as an error summary.
                    bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
                }
                navigateToSummary(bundle);
            }
        });
        setupTncAccessibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must be present and hold a "PreConfirmation" parcelable. This runs after
        // super.onCreateView.
        preConfirmationData = (PaymentPreConfirmationData) getArguments().getParcelable("PreConfirmation");
        // getRuleConfig is called twice and needs confirmViewModel to be set by this point.
        isForexEnabled = getRuleConfig() != null && getRuleConfig().isFxEnabled();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void dismissReview() {
        // Uses the base navigator, while the other exits in this class use dashboardView.
        navigator.popBackStack();
    }

    private int getFeeVisibility() {
        // The visibility of the fee row decides whether applyRecurring submits.
        return binding.rlFees.getVisibility();
    }

    private boolean shouldSetTransferLabel() {
        // A transfer label is copied into the summary data only when it is non-empty.
        return !TextUtils.isEmpty(getTransferLabel());
    }

    private void handleAppError(ApplicationException exception) {
        // Clears the loading flag before delegating, so the spinner does not stay up behind the
        // error.
        confirmViewModel.setIsLoading(false);
        errorHandler.handleError(getActivity(), buildErrorModule(exception), false);
    }

    private void handleErrorEvent(Throwable throwable) {
        // Throwables that are not ApplicationException are ignored here.
        if (throwable instanceof ApplicationException) handleAppError((ApplicationException) throwable);
    }
}
