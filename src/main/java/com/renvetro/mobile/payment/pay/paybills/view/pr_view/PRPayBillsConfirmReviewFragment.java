/*
 * Drives a bill-payment review-and-confirm screen by overriding hooks of its parent fragment, and
 * most overrides branch on the inherited isForexEnabled flag between two analytics, content and
 * error paths. onCreateView caches the pre-confirmation data before delegating to the parent, and
 * most other hooks read that cached object, so they rely on view creation having happened first.
 * Transaction outcomes are turned into status codes wrapped in ApplicationException and stored
 * under "ConfirmationData" in a bundle, which navigateToSummary or onSummaryValueBound hand to
 * PRPayBillsSummaryFragment. Display strings come from the "PayBills_600" section of the view
 * model's content map, usually with a default-message fallback.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import constants.PaymentConstants;

import app.billpay.messages.FourTextHolder;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillConfirmReviewFragment;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class PRPayBillsConfirmReviewFragment extends PayBillConfirmReviewFragment {

    /**
     * Shows the bottom dialogs for page-close, limit and service errors, and looks up forex error
     * titles and messages by key.
     */
    @Inject
    CommonErrorHandler errorHandler8;

    /**
     * Filled only in onCreateView. getRuleConfig, getPaymentType2, trackReviewLoad and several
     * other hooks dereference it without a null check, so they must not run before the view is
     * created.
     */
    private PaymentPreConfirmationData preConfirmationData3;

    /**
     * Creates the fragment with no arguments bundle, so getInfoHint guards against getArguments()
     * being null.
     */
    public static Fragment newInstance() {
        Fragment fragment = new PRPayBillsConfirmReviewFragment();
        return fragment;
    }

    /**
     * Serves as the confirm callback of the date-error dialog in handleConfirmError, moving the
     * schedule to the date the server suggested.
     */
    private void refreshDate(Date date){
        updateDateText(date);
    }

    /**
     * Sets selectedDate to the given date, then refreshes the date row. An active recurring
     * selection with a frequency re-applies the recurring view data. Otherwise a future date is
     * written into the date field in the full-day format and the app's language locale.
     * applyRecurring(..., false) then runs in every case.
     */
    private void updateDateText(Date date) {
        DateUtils dateUtils = new DateUtils();
        selectedDate.setTime(date);
        if (getRecurringSelection() != null && getRecurringSelection().getFrequency() != null) {
            applyRecurringSelection(getRecurringSelection(), confirmViewModel.buildRecurringViewData());
        } else if (isFutureDate() && selectedDate != null) {
            dateField.setDesc1Text(dateUtils.getFormattedDate(getString(AppResources.string.confirm_review_full_day), CMUtils.getAppSelectedLangLocale(getContext()), new Date(selectedDate.getTimeInMillis())));
        }
        applyRecurring(getRecurringSelection(), false);
    }

    /**
     * Reports the page load under one of three states. Forex uses a page-data payload tagged new
     * or existing biller. Non-forex builds a page name from a new-payee or existing-payee prefix
     * followed by getEmptyHint().
     */
    @Override
    protected void trackReviewLoad() {
        if (isForexEnabled) {
            analyticsTracker.trackState("card_bill_loan_review_and_confirm_state",
                    PaymentAnalytics.getSharedInstance()
                            .buildPageData("Pay Bill", preConfirmationData3.isNewPayee() ? "New BPAY Biller" : "Existing Biller", null, PaymentConstants.Messages.emptyMessage, null, null));

        } else if (preConfirmationData3.isNewPayee()) {
            analyticsTracker.trackState("review_and_confirm_state",
                    PaymentAnalytics.getSharedInstance().buildPageName(PaymentAnalytics.newPayeePrefix + getEmptyHint()));
        } else {
            analyticsTracker.trackState("review_and_confirm_state",
                    PaymentAnalytics.getSharedInstance().buildPageName(PaymentAnalytics.existingPayeePrefix + getEmptyHint()));
        }
    }

    /**
     * Adds the transaction reference to the bundle only when it is non-empty. It then maps the
     * result to a ConfirmationData summary built from an ApplicationException code.
     */
    @Override
    protected void onTransactionResult(String transactionStatus, String status, Bundle bundle, String transactionRefId) {
        if (!TextUtils.isEmpty(transactionRefId)) {
            bundle.putString("transactionId", transactionRefId);
        }
        // A pending status is shown as an accepted payment
        if (!TextUtils.isEmpty(status) && "PENDING".equalsIgnoreCase(status)) {
            bundle.putParcelable("ConfirmationData", buildErrorSummary(
                    new ApplicationException("Accepted", PaymentConstants.Messages.emptyMessage, PaymentConstants.Messages.emptyMessage)));
        } else {
            // A switch on a String matches exact case and throws NullPointerException on null, so
            // transactionStatus must be non-null here. A value outside the listed cases leaves
            // ConfirmationData unset, and navigateToSummary then does not navigate.
            switch (transactionStatus) {
                case "billPaymentPendingContactSenderBank":
                case "billPaymentSubmitted":
                case "billPaymentPendingContactBiller":
                    bundle.putParcelable("ConfirmationData", buildErrorSummary(
                            new ApplicationException("transactionReceived", PaymentConstants.Messages.emptyMessage, PaymentConstants.Messages.emptyMessage)));
                    break;
                case "Accepted":
                case "transactionAccepted":
                    bundle.putParcelable("ConfirmationData", buildErrorSummary(
                            new ApplicationException("Accepted", PaymentConstants.Messages.emptyMessage, PaymentConstants.Messages.emptyMessage)));
                    break;
            }
        }
    }

    /**
     * True only under forex when the view model allows a wallet transfer from the source currency
     * to the payment currency. isFeeInfoHidden applies the same test.
     */
    @Override
    protected boolean isOverrideEnabled() {
        return isForexEnabled && confirmViewModel.isWalletTransferEnabled(preConfirmationData3.getSourceCurrency(),preConfirmationData3.getCurrency());
    }

    /**
     * Picks the payment type sent with the request. Existing payees always get "coreBillPayment".
     * A new payee gets the transmit variant when screen-name modification is enabled, or when
     * transmit is required and the screen is in secure mode. For example, modification off,
     * transmit required and not secure gives "coreAdhocBillPayment".
     */
    @Override
    public String getPaymentType2() {
        if (preConfirmationData3.isNewPayee()) {
            if (confirmViewModel.isModifyScreenNameEnabled()) {
                return "coreAdhocBillPaymentWithTransmit";
            } else {
                if (confirmViewModel.isTransmitScreenNameRequired() && isSecureMode()) {
                    return "coreAdhocBillPaymentWithTransmit";
                } else {
                    return "coreAdhocBillPayment";
                }
            }
        } else {
            return "coreBillPayment";
        }
    }

    @Override
    protected void trackPayAction() {
        if (isForexEnabled) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_pay_button_action");
        } else {
            analyticsTracker.trackAction("bill_payment_review_pay_action");
        }
    }

    /**
     * Acts only when the pre-confirmation data carries a non-empty amount. Switching recurring on
     * keeps what is in the amount field by writing its text back. Switching it off, or finding the
     * field text null, restores the original amount.
     */
    @Override
    protected void onRecurringToggled(boolean isOn) {
        if (preConfirmationData3.getAmountText() != null
                && !TextUtils.isEmpty(preConfirmationData3.getAmountText())) {
            if (isOn && amountInput2.getText() != null) {
                amountInput2.setText(amountInput2.getText().toString());
            } else {
                amountInput2.setText(preConfirmationData3.getAmountText());
            }
        }
    }

    @Override
    protected String getValidPayeeString() {
        return isForexEnabled ? paymentData.getTermsLinkText() : super.getValidPayeeString();
    }

    /**
     * Under forex, fills the three-string format resource with a line break, the empty message and
     * the terms note in that order.
     */
    @Override
    protected String getAccountNumberText() {
        return isForexEnabled ? String.format(getResources().getString(AppResources.string.three_str_formate_commmon), "\n", PaymentConstants.Messages.emptyMessage, paymentData.getTermsNote()) : super.getAccountNumberText();
    }

    @Override
    protected void onTncActionClicked() {
        if (isForexEnabled) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_frequently_question_action");
        } else {
            super.onTncActionClicked();
        }
    }

    /**
     * Non-forex shows a page-close dialog built from "PayBills_600" content. The lambda passed
     * next to the proceed label calls resetLoadingState. Forex defers to the parent.
     */
    @Override
    protected void markTooltipPending() {
        if (isForexEnabled) {
            super.markTooltipPending();
        } else {
            errorHandler8.showDownArrowButtonErrorMessage(getContext(),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Lbl_Paybills600_PageCloseHdr",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Lbl_Paybills600_PageCloseDesc",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Btn_P2P600_Proceed",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    () -> resetLoadingState(),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Btn_P2P600_NoThanks",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    null,
                    false);
        }
    }

    /**
     * Pops the current screen and then opens the "payBillCardLoans" deep link. The order matters
     * because the deep link must open after the review screen has left the back stack.
     */
    @Override
    protected void resetLoadingState() {
        navigator.popBackStack();
        navigator.openDeepLink("payBillCardLoans");
    }

    /**
     * A new payee, or missing data, uses the "merchant_pin" argument when present and otherwise
     * the parent's hint. An existing payee always returns the biller code, even if that is null.
     */
    @Override
    protected String getInfoHint() {
        if (preConfirmationData3 == null || preConfirmationData3.isNewPayee()) {
            if (getArguments() != null && getArguments().containsKey("merchant_pin")) {
                return getArguments().getString("merchant_pin");
            }
        } else {
            return preConfirmationData3.getBillerCode();
        }
        return super.getInfoHint();
    }

    /**
     * Rewrites the note field in place with only the characters the view model allows for this
     * payee type and new-payee flag.
     */
    @Override
    protected void onBeforeSubmit() {
        noteInput.setText(confirmViewModel.filterAllowedCharacters(preConfirmationData3.getPayeeType(), preConfirmationData3.isNewPayee(), noteInput.getText().toString()));
    }

    /**
     * Navigates only when a ConfirmationData parcel is present, tagging the bundle with the
     * refresh-flow flag that the summary screen receives.
     */
    @Override
    protected void navigateToSummary(Bundle summaryBundle) {
        if (summaryBundle.getParcelable("ConfirmationData") != null) {
            summaryBundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
            navigator.pushFragment(summaryBundle, PRPayBillsSummaryFragment.newInstance(), PRPayBillsSummaryFragment.class, "payBillCardLoans");
        }
    }

    /**
     * Non-forex needs a summary when the response data has a non-empty status or transaction
     * status, or when the response's success flag prints as "false". For example, an empty status
     * with transactionStatus "billPaymentSubmitted" returns true, and a null response returns
     * false.
     */
    @Override
    protected boolean isSummaryRequired(ApiResponseWrapperAlt<PaymentConfirmationResponse> response) {
        if (isForexEnabled){
            return super.isSummaryRequired(response);
        } else {
            return (response != null && (
                    (response.getResponseData() != null && !TextUtils.isEmpty(response.getResponseData().getStatus()))
                            || (response.getResponseData() != null && !TextUtils.isEmpty(response.getResponseData().getTransactionStatus()))
                            || (response.getResponse() != null && TextUtils.equals(response.getResponse().getSuccess().toString(), "false"))));
        }
    }

    /**
     * Ignores the requested visibility and always hides the pay-now button.
     */
    @Override
    protected void setPayButtonVisibility(int visibility) {
        binding.paynowPayButton.setVisibility(View.GONE);
    }

    /**
     * Prefers the pre-confirmation description when it is non-empty, otherwise the parent's
     * subtitle. getSubtitleText also feeds onFeeSelected.
     */
    @Override
    protected String getSubtitleText() {
        if (confirmViewModel != null && preConfirmationData3 != null && !TextUtils.isEmpty(preConfirmationData3.getDescription())) {
            return preConfirmationData3.getDescription();
        }
        return super.getSubtitleText();
    }

    /**
     * Unlike navigateToSummary, this pushes the summary unconditionally, with the bound value data
     * as ConfirmationData.
     */
    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData valueData) {
        Bundle summaryBundle = new Bundle();
        summaryBundle.putParcelable("ConfirmationData", valueData);
        summaryBundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        navigator.pushFragment(summaryBundle, PRPayBillsSummaryFragment.newInstance(), PRPayBillsSummaryFragment.class, "payBillCardLoans");
    }

    /**
     * Under forex, the terms string is built only to measure its length. The PDF icon then goes
     * over its last character inside valueBuilder, so valueBuilder must hold at least that many
     * characters or setSpan throws.
     */
    @Override
    protected void onBuildSummary(SpannableStringBuilder valueBuilder) {
        if (isForexEnabled) {
            String accountNumber = String.format(getString(AppResources.string.three_str_formate_commmon), CMUtils.getValidString(paymentData.getTermsPrefix()), CMUtils.getValidString(paymentData.getTermsLinkText()), CMUtils.getValidString(paymentData.getTermsSuffix()));

            // Marks the last character with a PDF icon when a terms document is available
            if (!TextUtils.isEmpty(paymentData.getTermsPdfUrl()) && !TextUtils.isEmpty(paymentData.getTermsPdfUrl().trim())) {
                ImageSpan pdfSpan = new ImageSpan(getContext(), AppResources.drawable.pdf_icon);
                valueBuilder.setSpan(pdfSpan, accountNumber.length() - 1, accountNumber.length(), 17);
            }
            // Hides both notice views when either the title or the description is empty, so a
            // half-filled notice never shows.
            if (TextUtils.isEmpty(paymentData.getImportantNoticeTitle()) || TextUtils.isEmpty(paymentData.getImportantNoticeDesc())){
                binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.refreshImportantNoticeDesc).setVisibility(View.GONE);
                binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.refreshImportantNoticeTitle).setVisibility(View.GONE);
            }
        } else {
            super.onBuildSummary(valueBuilder);
        }
    }

    /**
     * Under forex, a FUTURE_DATE schedule fills the three above-daily-limit texts, with default
     * fallbacks, before the parent call. Non-forex never calls the parent and shows the
     * maximum-daily-transfer dialog instead.
     */
    @Override
    protected void bindFeeSummary() {
        if (isForexEnabled) {
            if (confirmViewModel.resolvePaymentScheduleType(selectedDate, getRecurringSelection()).equals("FUTURE_DATE")) {
                paymentData.setDailyLimitFutureTextA(PaymentUtils.getMapValueOrDefault("PayBills_600",
                        "Txt_PayBills600_AbovedailylimitfutureA",
                        confirmViewModel.content,
                        PaymentConstants.Messages.defaultMessage));

                paymentData.setDailyLimitFutureTextB(PaymentUtils.getMapValueOrDefault("PayBills_600",
                        "Txt_PayBills600_AbovedailylimitfutureB",
                        confirmViewModel.content,
                        PaymentConstants.Messages.defaultMessage));

                paymentData.setDailyLimitFutureTextC(PaymentUtils.getMapValueOrDefault("PayBills_600",
                        "Txt_PayBills600_AbovedailylimitfutureC",
                        confirmViewModel.content,
                        PaymentConstants.Messages.defaultMessage));
            }
            super.bindFeeSummary();
        } else {
            errorHandler8.showDownArrowButtonErrorMessage(getContext(),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Err_PayBills600_MaxDailyTransfer",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_PayBills600_MaxDailyTransfer",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Btn_PayBills600_Close",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    null,
                    null,
                    null,
                    false);
        }
    }

    /**
     * Returns null when the data or the date is missing. Today's date gives future=false and
     * today=true; any other date gives the reverse. The two flags are always opposites because
     * both come from the same isToday check.
     */
    @Override
    protected FourTextHolder buildRequestData() {
        return (preConfirmationData3 != null && selectedDate != null) ? confirmViewModel.buildRequest(getProductType(),
                preConfirmationData3.isNewPayee(),
                isRecurringSelected(), !(new DateUtils().isToday(new Date(selectedDate.getTimeInMillis()))), getPurpose(), (new DateUtils().isToday(new Date(selectedDate.getTimeInMillis()))),
                preConfirmationData3 ) : null;
    }

    /**
     * Stores the current info hint in the view model as the record value, but only once both the
     * view model and the data exist.
     */
    @Override
    protected void onSubmitReady() {
        if (confirmViewModel != null && preConfirmationData3 != null) {
            confirmViewModel.setRecordValue(getInfoHint());
        }
    }

    /**
     * Under forex, reads a yyyy-MM-dd date from the error. It parses that date in the app locale
     * for the retry callback and shows it reformatted as "dd MMM yyyy" in the dialog. Accepting
     * calls refreshDate with the parsed date.
     */
    @Override
    protected void handleConfirmError(ApplicationException ce) {
        if (isForexEnabled) {
            DateUtils du = new DateUtils();
            final Date fixDate = du.getDateFromString(confirmViewModel.getDateFromError(ce), "yyyy-MM-dd", CMUtils.getAppSelectedLangLocale(getContext()));
            showDateErrorDialog(() -> refreshDate(fixDate), null, PaymentUtils.reformatDate(confirmViewModel.getDateFromError(ce), "yyyy-MM-dd", "dd MMM yyyy", CMUtils.getAppSelectedLangLocale(getContext())));
        } else {
            super.handleConfirmError(ce);
        }
    }

    /**
     * The forex failure state needs a non-null exception. It uses the error code twice: inside the
     * "new/existing biller" label and on its own. A null exception under forex falls through to
     * the parent.
     */
    @Override
    public void logConfirmError(ApplicationException ce) {
        if (isForexEnabled && ce != null) {
            analyticsTracker.trackState("card_bill_loan_transfer_failure_state",
                    PaymentAnalytics.getSharedInstance().buildFailureData("Pay Card Bill Loan", String.format(getResources().getString(AppResources.string.two_str_common),
                            (preConfirmationData3.isNewPayee() ? "New BPAY Biller" : "Existing Biller"), PaymentUtils.getErrorCode(ce)), PaymentUtils.getErrorCode(ce), true));
        } else {
            super.logConfirmError(ce);
        }
    }

    /**
     * Returns the empty message unless a name and a payee-name rule exist. It then cuts the name
     * to the configured maximum, so with a limit of 20 a 25-character name keeps its first 20
     * characters.
     */
    @Override
    protected String getPayeeNameTruncated() {
        String payeeName = PaymentConstants.Messages.emptyMessage;
        if (preConfirmationData3 != null && !TextUtils.isEmpty(preConfirmationData3.getPayeeName())
                && getRuleConfig() != null && getRuleConfig().getPayeeNameConfig() != null) {
            payeeName = preConfirmationData3.getPayeeName();
            if (!TextUtils.isEmpty(payeeName) &&
                    payeeName.length() > getRuleConfig().getPayeeNameConfig().getMaxLength()) {
                payeeName = payeeName.substring(0,
                        getRuleConfig().getPayeeNameConfig().getMaxLength());
            }
        }
        return payeeName;
    }

    @Override
    protected boolean isFeeEnabled() {
        // Ties fee availability to whether the bottom container is on screen at the time of the
        // call.
        return bottomContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onFeeSelected() {
        if (confirmViewModel != null && preConfirmationData3 != null) {
            confirmViewModel.setErrorMessage(getSubtitleText());
        }
    }

    /**
     * Forex returns the error code when it has one, otherwise the parent's text. Non-forex passes
     * through only "transactionDenied", "Accepted" or "transactionReceived", in any case and
     * keeping the original spelling. Otherwise it returns msg, or "invalidRequest" when msg is
     * empty. So code "timeout" with an empty msg gives "invalidRequest".
     */
    @Override
    protected String resolveErrorText(ApplicationException ce, String msg) {
        if (isForexEnabled) {
            return !TextUtils.isEmpty(PaymentUtils.getErrorCode(ce))
                    ? PaymentUtils.getErrorCode(ce)
                    : super.resolveErrorText(ce, msg);
        } else {
            return (ce != null && ce.getCode() != null
                    && ("transactionDenied".equalsIgnoreCase(ce.getCode())
                    || "Accepted".equalsIgnoreCase(ce.getCode())
                    || "transactionReceived".equalsIgnoreCase(ce.getCode())))
                    ? ce.getCode()
                    : (TextUtils.isEmpty(msg) ? "invalidRequest" : msg);
        }

    }

    /**
     * The branch depends on selectedDate, not on the date argument. When selectedDate is today,
     * the text is the "Display_Date" label, or "Today," if absent, followed by the current date
     * formatted in Locale.US. Otherwise the argument is formatted in the app locale.
     */
    @Override
    protected String formatScheduleDate(Calendar date) {
        DateUtils dateUtils = new DateUtils();
        if (dateUtils.isToday(new Date(selectedDate.getTimeInMillis()))) {
            String currentDate = dateUtils.getCurrentDate(getResources().getString(AppResources.string.payment_refresh_recurring_date_format), Locale.US);
            return String.format(getResources().getString(AppResources.string.data_format),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Display_Date",
                            confirmViewModel.content,
                            "Today,"),
                    currentDate);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(getString(AppResources.string.confirm_review_date_format), CMUtils.getAppSelectedLangLocale(getContext()));
            return sdf.format(date.getTime());
        }
    }

    /**
     * For an existing payee with no display account number in the arguments, the recurring holder
     * is hidden.
     */
    @Override
    protected void setupPayeeViews(AccountDetails2 toDetails) {
        if (preConfirmationData3 != null && !preConfirmationData3.isNewPayee() && getRecurringHolder() != null) {
            if (argumentsBundle != null && TextUtils.isEmpty(argumentsBundle.getString("displayPayeeAccountNumber"))) {
                getRecurringHolder().setVisibility(View.GONE);
            }
        }

        // These direct map lookups have no default and throw if the "PayBills_600" section is
        // absent, unlike the getMapValueOrDefault calls elsewhere.
        getSaveAsPayeeLabel().setText(confirmViewModel.content.get("PayBills_600").get("Lbl_PayBills600_SaveAsPayee"));
        CitiFloatingLabelEditText flt = bottomContainer.findViewById(AppResources.ViewIds.floatingEditText);
        flt.setDefaultFocusedText(confirmViewModel.content.get("PayBills_600")
                .get("Lbl_PayBills600_PayeeNickname"));
        TextView label = flt.findViewById(AppResources.ViewIds.noteText);
        label.setTextColor(getResources().getColor(AppResources.color.citiBlueActive));
        dateField.findViewById(AppResources.ViewIds.tv_right_icon_text).setBackgroundResource(AppResources.drawable.grey_round_rect_button);
        dateField
                .findViewById(AppResources.ViewIds.tv_right_icon_text)
                .setPadding(getResources().getDimensionPixelOffset(AppResources.dimen.size16dp),
                        getResources().getDimensionPixelOffset(AppResources.dimen.size8dp),
                        getResources().getDimensionPixelOffset(AppResources.dimen.size16dp),
                        getResources().getDimensionPixelOffset(AppResources.dimen.size8dp)
                );
    }

    /**
     * Only re-applies the recurring selection. The date text is left unchanged, unlike
     * updateDateText.
     */
    @Override
    protected void refreshDateDisplay() {
        applyRecurring(getRecurringSelection(), false);
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // Rules are chosen by payee type and new-payee flag, and this dereferences
        // preConfirmationData3 without a check.
        return confirmViewModel.getConfig(preConfirmationData3.getPayeeType(), preConfirmationData3.isNewPayee());
    }

    @Override
    protected void trackChangeDateAction() {
        if (isForexEnabled) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_change_date_action");
        } else {
            analyticsTracker.trackAction("review_and_confirm_change_date_action");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before delegating, so any override called during the parent's view creation
        // already sees the data.
        preConfirmationData3 = getPreConfirmationData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Needs both the accepted-summary feature and a status equal to "Accepted" ignoring case.
     */
    @Override
    protected boolean isAcceptedStatus(String status) {
        return (confirmViewModel.isAcceptedSummaryEnabled() && "Accepted".equalsIgnoreCase(status));
    }

    /**
     * The first field's limit line appears only when the rules enable limit display and the
     * transfer limit is positive. It is built from the limit label, the currency and the limit
     * formatted against the product's maximum amount.
     */
    @Override
    protected void updateDescriptions(CitiRefreshFieldLayout refreshReviewConfirmFirst, CitiRefreshFieldLayout refreshReviewConfirmSecond) {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        if (ruleConfig != null && ruleConfig.isLimitDisplayEnabled() && preConfirmationData3 != null && getPaymentData() != null) {
            if (preConfirmationData3.getTransferLimit() > 0) {
                refreshReviewConfirmFirst.setDesc2Text(String.format(getString(AppResources.string.three_str_formate_commmon),
                        getPaymentData().getLimitLabel(), preConfirmationData3.getCurrency(),
                        PaymentUtils.formatAmountForDisplay(preConfirmationData3.getTransferLimit(), confirmViewModel.getMaxAmountForType(getProductType(),
                                preConfirmationData3.isNewPayee(),
                                preConfirmationData3.getCurrency()))));
            }
        }
        // Under forex, the second field lists two labelled lines: the payee name, or the favourite
        // name for existing payees, and the customer reference.
        if (isForexEnabled && preConfirmationData3 != null) {
            refreshReviewConfirmSecond.setDesc2Text(String.format(getString(AppResources.string.tripleTwoStringNewLine),
                    String.format(getString(AppResources.string.two_str_common),
                            paymentData.getFirstDetailLabel(),
                            preConfirmationData3.isNewPayee() ? preConfirmationData3.getPayeeName() : preConfirmationData3.getFavouritePayeeName()),
                    String.format(getString(AppResources.string.two_str_common),
                            paymentData.getSecondDetailLabel(), preConfirmationData3.getCustomerReference())));
        }
    }

    @Override
    protected boolean isTransactionReceived(String transactionStatus) {
        // Compares ignoring case, so it also accepts spellings that the exact-case switch in
        // onTransactionResult does not.
        return "billPaymentSubmitted".equalsIgnoreCase(transactionStatus)
                || "billPaymentPendingContactSenderBank".equalsIgnoreCase(transactionStatus)
                || "billPaymentPendingContactBiller".equalsIgnoreCase(transactionStatus);
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // The attached check is needed because Fragment.getResources() throws when the fragment is
        // detached from its activity.
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(AppResources.color.refresh_bg_color), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Exit sets the same refresh background colour as enter, with the same attachment guard.
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(AppResources.color.refresh_bg_color), false);
        }
    }

    @Override
    protected boolean isFeeInfoHidden() {
        return isForexEnabled && confirmViewModel.isWalletTransferEnabled(preConfirmationData3.getSourceCurrency(), preConfirmationData3.getCurrency());
    }

    @Override
    public void openTermsWebView() {
        if (isForexEnabled) {
            // Only the tracking depends on forex; the web view opens in both modes.
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_terms_and_condition_action");
        }
        super.openTermsWebView();
    }

    @Override
    protected void showInfoDialog(FourTextHolder dialogData) {
        // The parent shows the dialog first, and only then is the forex tooltip state recorded.
        super.showInfoDialog(dialogData);
        if (isForexEnabled) {
            analyticsTracker.trackState("card_bill_loan_review_and_confirm_time_take_tooltip_state",
                    PaymentAnalytics.getSharedInstance().buildPageData("Pay Bill", null, null, null, null, null));
        }
    }

    @Override
    protected void trackRecurringLoad() {
        if (isForexEnabled) {
            analyticsTracker.trackState("card_bill_loan_set_recurring_state", PaymentAnalytics.getSharedInstance()
                    .buildPageData("Pay Bill", null, null, null, null, null));
        } else {
            super.trackRecurringLoad();
        }
    }

    @Override
    protected void handleServiceError(ApplicationException ce) {

        // Non-forex treats only "transactionAmountExceedsMaximum", in any case, as a per-transfer
        // limit dialog. Forex with any error code builds the dialog keys from it, so code "X"
        // reads "Title_X" and "Msg_X". Every other error goes to the parent.
        if (!isForexEnabled && "transactionAmountExceedsMaximum".equalsIgnoreCase(PaymentUtils.getErrorCode(ce))) {
            errorHandler8.showDownArrowButtonErrorMessage(getContext(),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Err_PayBills600_MaxPerTransfer",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_PayBills600_MaxPerTransfer",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Btn_PayBills600_Close",
                            confirmViewModel.content,
                            PaymentConstants.Messages.defaultMessage),
                    null,
                    null,
                    null,
                    false);
        } else if (isForexEnabled && !TextUtils.isEmpty(PaymentUtils.getErrorCode(ce))) {
            String title = errorHandler8.getErrorContent("Title_" + PaymentUtils.getErrorCode(ce));
            String message = errorHandler8.getErrorContent("Msg_" + PaymentUtils.getErrorCode(ce));
            String pb_note = paymentData.getCloseButtonText();
            errorHandler8.showDownArrowButtonErrorMessage(getContext(), title, message, pb_note, null, null, null, false);
        } else {
            super.handleServiceError(ce);

        }

    }

    @Override
    protected void setupDisclaimer() {
        if (isForexEnabled){
            super.setupDisclaimer();
        } else {
            // Non-forex with the notice disabled for this payee kind blanks the title and
            // description texts instead of calling the parent setup.
            if (!confirmViewModel.isImportantNoticeEnabled(preConfirmationData3.isNewPayee())) {
                ((TextView) binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.refreshImportantNoticeTitle)).setText("");
                ((TextView) binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.refreshImportantNoticeDesc)).setText("");
            } else {
                super.setupDisclaimer();
            }
        }
    }

    /**
     * Looked up through the binding's root view by resource id, not through a generated binding
     * field.
     */
    private TextView getSaveAsPayeeLabel() {
        return binding.getRoot().findViewById(com.renvetro.mobile.payment.R.id.txt_save_to_payeelist);
    }
}
