/*
 * Shows the result screen after a loan payment by filling in the hooks of PayBaseSummaryFragment.
 * The PayLoanSuccessViewModel made in getViewModel is kept in loanViewModel and also serves as the
 * payment view model. onActivityCreated then copies its isRefreshCardsBillsLoansEnabled flag into
 * isCardBillLoan. Most overrides branch on that flag: when it is false they defer to the base
 * class, and when it is true they take text from the view model's content map, show the loan
 * sections, send card_bill_loan analytics events and build a bold banner. The labels,
 * confirmationData, errorInfo and eventTracker fields are inherited from the base class.
 */
package com.renvetro.mobile.payment.pay.payloans.view;

import app.payment.loan.PayLoanSuccessViewModel;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentConfirmViewModel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import constants.PaymentConstants.DefaultStrings;

import javax.inject.Inject;
import javax.inject.Named;

import navigation2.DashboardView;

public class PayLoansSummaryFragment extends PayBaseSummaryFragment<PayLoanSuccessViewModel> {

    /**
     * Set only by getViewModel. getPaymentViewModel returns it as is, and the other overrides call
     * methods on it, so getViewModel must have run before any of them.
     */
    private PayLoanSuccessViewModel loanViewModel;
    /**
     * Factory qualified by the FRAGMENT name. getViewModel calls create on it each time it runs
     * and replaces loanViewModel with the result.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Used only by navigateBack, to disable navigation and open the payBillCardLoans deep link.
     */
    @Inject
    DashboardView analytics;

    /**
     * False until onActivityCreated copies the view model's flag into it. Until then, every
     * override that checks it takes the non-card-bill-loan path.
     */
    private boolean isCardBillLoan;

    /**
     * Creates the fragment with an empty arguments bundle; this class never reads its arguments.
     */
    public static Fragment newInstance(){

        Bundle bundle = new Bundle();
        Fragment fragment = new PayLoansSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the summary text for the current transaction type; returns {@code dueDate} unchanged
     * when the type is neither immediate nor a future-dated one.
     */
    private String buildSummaryText(String account, String processDate, String dueDate, boolean isReadyCreditAccount) {
        // Label texts from the inherited labels, passed through getValidString. The first two and
        // the next two (withdrawing/dated, withdraw/date) are used for ready-credit accounts; the
        // last four (transfer wording) are used otherwise.
        String STR_WITHDRAWING_FROM = CMUtils.getValidString(labels.getWithdrawingFromLabel());
        String STR_DATED = CMUtils.getValidString(labels.getDatedLabel());
        String STR_WITHDRAW_FROM = CMUtils.getValidString(labels.getWithdrawFromLabel());
        String STR_DATE = CMUtils.getValidString(labels.getDateLabel());
        String STR_TRANSFERRING_FROM = CMUtils.getValidString(labels.getTransferringFromLabel());
        String STR_TRANSFER_ON = CMUtils.getValidString(labels.getTransferOnLabel());
        String STR_TRANSFER_FROM = CMUtils.getValidString(labels.getTransferFromLabel());
        String STR_TRANSFER_BY = CMUtils.getValidString(labels.getTransferByLabel());
        String transactionType = "";
        // Default result, returned unchanged for any payee type other than the three handled
        // below. updateTransactionDetails passes an empty string here, so an unknown type gives an
        // empty banner.
        String vInfo = dueDate;
        // The transaction type is taken from the payee name. A null or empty name leaves it empty,
        // which matches no branch.
        if (!TextUtils.isEmpty(confirmationData.getPayeeName())) {
            transactionType = confirmationData.getPayeeName();
        }
        if (TextUtils.isEmpty(CMUtils.getValidString(account))) {
            account = "";
        }

        if (TextUtils.equals(transactionType, "IMMEDIATE")) {
            // Example: IMMEDIATE, not ready credit, account "A" and processDate "P" give "A" +
            // transferring-from label + "P" + transfer-on label. The pieces are joined as they
            // are, so any spacing must come from the label texts.
            vInfo = account + (!isReadyCreditAccount ? STR_TRANSFERRING_FROM : STR_WITHDRAWING_FROM) + processDate + (!isReadyCreditAccount ? STR_TRANSFER_ON : STR_DATED);
        } else if (TextUtils.equals(transactionType, "FUTURE_DATE") ||
                TextUtils.equals(transactionType, "FUTURE_DATE_RECURRING")) {

            // Future-dated and recurring transfers share one wording: transfer-from and
            // transfer-by labels, or withdraw-from and date labels for a ready-credit account.
            vInfo = account + (!isReadyCreditAccount ? STR_TRANSFER_FROM : STR_WITHDRAW_FROM) + processDate + (!isReadyCreditAccount ? STR_TRANSFER_BY : STR_DATE);

        }
        return vInfo;
    }

    @Override
    protected View findMessageLayout() {
        // Reads the view model's flag directly instead of isCardBillLoan, so the result does not
        // depend on onActivityCreated having run. When the flag is set, the message layout is
        // looked up inside the refresh summary container.
        return loanViewModel.isRefreshCardsBillsLoansEnabled() ?
                binding.llRefreshPaybaseSummary.findViewById(AppResources.ViewIds.rl_parent_message_bottom)
                : super.findMessageLayout();
    }

    @Override
    protected PayLoanSuccessViewModel getViewModel() {

        loanViewModel = viewModelFactory.create(PayLoanSuccessViewModel.class);

        return loanViewModel;

    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        // Returns the same model as getViewModel, or null if getViewModel has not run yet.
        return loanViewModel;
    }

    @Override
    protected String getStatusDescription() {

        // Fills the summary_screen_title format with the title label, the amount with currency,
        // the subtitle label, and a masked account label built from the nickname, account type
        // label, product name and account number. getPreConfirmation must not be null here.
        return  String.format(
                getString(AppResources.string.summary_screen_title),
                labels.getSummaryTitleLabel(),
                getAmountWithCurrency(),
                labels.getSummarySubtitleLabel(),
                PaymentUtils.formatMaskedAccountLabel(getActivity(),
                        confirmationData.getPreConfirmation().getAccountNickname(),
                        PaymentUtils.maskIfEmpty(labels.getAccountTypeLabel()),
                        confirmationData.getPreConfirmation().getProductName(),
                        confirmationData.getPreConfirmation().getAccountNumber()));
    }

    @Override
    protected boolean isCurrentAccount() {
        // A card bill loan never counts as a current account; otherwise the view model decides
        // from the source account type and subtype.
        return !isCardBillLoan && loanViewModel.isWalletTransferEnabled(confirmationData.getPreConfirmation().getSourceAccountType(),
                confirmationData.getPreConfirmation().getSourceAccountSubType());
    }

    @Override
    protected String getTransferPaynowText() {
        if (!isCardBillLoan) {
            return super.getTransferPaynowText();
        }

        // True when the account type code equals "15" or "READY_CREDIT", ignoring case. A null
        // pre-confirmation or an empty code gives false.
        boolean toOvernight = confirmationData.getPreConfirmation() != null &&
                !TextUtils.isEmpty(confirmationData.getPreConfirmation().getAccountTypeCode())
                && ("15".equalsIgnoreCase(confirmationData.getPreConfirmation().getAccountTypeCode())
                || "READY_CREDIT".equalsIgnoreCase(confirmationData.getPreConfirmation().getAccountTypeCode()));

        // Keys are paired by payee type: IMMEDIATE uses A or D, FUTURE_DATE uses B or E, and
        // FUTURE_DATE_RECURRING uses C or F. The first key of each pair is used when toOvernight
        // is true. A key missing from the PayLoan_700 content gives FALLBACK_TEXT.
        String payitem = toOvernight ? "Lbl_PayLoan700_Overnight_DisplayA"
                : "Lbl_PayLoan700_Overnight_DisplayD";

        if (TextUtils.equals(confirmationData.getPayeeName(), "IMMEDIATE")) {
            // Immediate Transfer Text
            return PaymentUtils.getMapValueOrDefault(
                    "PayLoan_700", payitem, loanViewModel.contentMap, DefaultStrings.FALLBACK_TEXT);
        } else if (TextUtils.equals(confirmationData.getPayeeName(), "FUTURE_DATE")) {
            payitem = toOvernight ? "Lbl_PayLoan700_Overnight_DisplayB" : "Lbl_PayLoan700_Overnight_DisplayE";
            return PaymentUtils.getMapValueOrDefault("PayLoan_700", payitem, loanViewModel.contentMap, DefaultStrings.FALLBACK_TEXT);
        } else if (TextUtils.equals(confirmationData.getPayeeName(), "FUTURE_DATE_RECURRING")) {
            payitem = toOvernight ? "Lbl_PayLoan700_Overnight_DisplayC" : "Lbl_PayLoan700_Overnight_DisplayF";
            return PaymentUtils.getMapValueOrDefault("PayLoan_700", payitem, loanViewModel.contentMap, DefaultStrings.FALLBACK_TEXT);
        }

        // Any other payee type, including an empty one, gets the base text.
        return super.getTransferPaynowText();
    }

    @Override
    protected void updateTransactionDetails(PayBaseSummaryValueData data, PaymentDataState paymentDataState, String status, TextView textView) {

        // The card-bill-loan banner needs both inputs; otherwise the base class renders the
        // details.
        if (!isCardBillLoan || data == null || paymentDataState == null) {
            super.updateTransactionDetails(data, paymentDataState, status, textView);
            return;
        }


        String processDateStr = "";
        String dueDateStr = "";
        status = CMUtils.getValidString(status);
        // The value prefix plus the display value, joined with the account number through
        // two_str_common.
        processDateStr = CMUtils.getValidString(
                String.format(getResources().getString(AppResources.string.two_str_common),
                        DefaultStrings.VALUE_PREFIX + paymentDataState.getDisplayValue(),
                        data.getPreConfirmation().getAccountNumber()));

        // dueDateStr stays empty unless the account has a nickname.
        if (!TextUtils.isEmpty(data.getPreConfirmation().getAccountNickname())) {
            dueDateStr = CMUtils.getSpannedString(
                    String.format(getResources().getString(AppResources.string.three_str_formate_commmon),
                            data.getPreConfirmation().getAccountNickname(),
                            paymentDataState.getDisplayValue(),
                            data.getPreConfirmation().getAccountNumber()));
        }

        // status fills the account slot, dueDateStr fills the process-date slot, and an empty
        // string is the default. So the banner is status + from-label + dueDateStr + closing
        // label, or empty for an unknown payee type. The ready-credit test matches the one in
        // getTransferPaynowText.
        String summaryText = buildSummaryText(
                status,
                dueDateStr, "",
                data.getPreConfirmation() != null
                        && !TextUtils.isEmpty(data.getPreConfirmation().getAccountTypeCode())
                        && ("15".equalsIgnoreCase(data.getPreConfirmation().getAccountTypeCode())
                        || "READY_CREDIT".equalsIgnoreCase(data.getPreConfirmation().getAccountTypeCode())));

        SpannableStringBuilder bannerSpannable = new SpannableStringBuilder(summaryText);

        // Accepted or pending transactions get every piece bolded, each found by its first
        // occurrence in summaryText. An empty dueDateStr is found at index 0 and gets a
        // zero-length span.
        if ((data.getLimitText() != null && data.getLimitText().equals("transactionAccepted"))
                ||
                (data.getReferenceLabel() != null && data.getReferenceLabel().equals("PENDING"))) {

            int statusIndex = summaryText.indexOf(status);
            int processDateIndex = summaryText.indexOf(processDateStr);
            int dueDateIndex = summaryText.indexOf(dueDateStr);

            bannerSpannable.setSpan(new StyleSpan(Typeface.BOLD), statusIndex, statusIndex + status.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bannerSpannable.setSpan(new StyleSpan(Typeface.BOLD), processDateIndex, processDateIndex + processDateStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bannerSpannable.setSpan(new StyleSpan(Typeface.BOLD), dueDateIndex, dueDateIndex + dueDateStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {

            // status is the leading piece of a non-empty summary text, so the first status.length()
            // characters are exactly it. An empty summary text (unknown payee type) gets a
            // zero-length span, which is ignored.
            bannerSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(status.length(), summaryText.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(bannerSpannable);
    }

    @Override
    protected String getRecipientIdLabel() {

        // A card bill loan uses the Lbl_PayLoan_to content entry, or FALLBACK_TEXT when that entry
        // is missing.
        return isCardBillLoan ? PaymentUtils.getMapValueOrDefault("PayLoan_700", "Lbl_PayLoan_to",
                loanViewModel.contentMap, DefaultStrings.FALLBACK_TEXT): super.getRecipientIdLabel();
    }

    @Override
    protected String getErrorSubtitleOverride() {

        String payeeName =labels.getPayeeLabel();
     // The view model gives the number of decimal places for this transaction type and the source
     // and target currencies. The amount is then formatted to that many places and placed after
     // the payee label and the currency.
     int transactionTextItem = loanViewModel.getCurrencyDecimalPlaces(getTransactionType(),
                confirmationData.getPreConfirmation().getSourceCurrency(),
                confirmationData.getPreConfirmation().getCurrency());
       return String.format(getString(AppResources.string.three_str_formate_commmon),
                     payeeName, confirmationData.getPreConfirmation().getCurrency(),
               PaymentUtils.formatAmountForDisplay(confirmationData.getPreConfirmation().getAmount(), transactionTextItem));
    }

    @Override
    protected int getTransferInfoVisibility() {
        // Transfer info is always shown for a card bill loan; otherwise the base class decides.
        return isCardBillLoan ? View.VISIBLE : super.getTransferInfoVisibility();
    }

    @Override
    protected int getLoanInfoVisibility() {
        // Loan info is shown only for a card bill loan and is hidden otherwise.
        return isCardBillLoan ? View.VISIBLE : View.GONE;
    }

    @Override
    protected int getRecipientNameVisibility() {
        // Sets the recipient label text as a side effect each time visibility is asked for; this
        // is skipped while recipientLabel is null.
        if (recipientLabel != null) {
            recipientLabel.setText(getRecipientIdLabel());
        }
        return isCardBillLoan ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void navigateBack() {
        // The base navigateBack is never called. Navigation is disabled first and then the deep
        // link is opened, in both flows.
        analytics.disableNavigation();
        analytics.openDeepLink("payBillCardLoans");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read after super returns, so loanViewModel must be set by then. isCardBillLoan is still
        // false for anything the base class does inside super.onActivityCreated.
        isCardBillLoan = loanViewModel.isRefreshCardsBillsLoansEnabled();
    }

    @Override
    protected String getDefaultErrorMessage() {
        if (!isCardBillLoan) {
            return super.getDefaultErrorMessage();
        }

        // A card bill loan uses the default failure message from the inherited errorInfo.
        return errorInfo.getFailure().getDefaultFailureMessage();
    }

    @Override
    protected void trackShareClick() {
        if (!isCardBillLoan) {
            super.trackShareClick();
        } else {
            // A card bill loan records a screen event in place of the base share tracking.
            eventTracker.trackScreen("card_bill_loan_transfer_submitted_share_action");
        }
    }

    @Override
    protected void trackSummaryLoad() {
        // The recurring flag is "Yes" only for FUTURE_DATE_RECURRING, ignoring case. A missing
        // confirmationData or an empty payee name uses the base tracking.
        if (!isCardBillLoan || confirmationData == null || TextUtils.isEmpty(confirmationData.getPayeeName())) {
            super.trackSummaryLoad();
        } else {
            eventTracker.trackLinkWithData("card_bill_loan_transfer_submitted_state",
                    PaymentAnalytics.getSharedInstance().recurringTransferEvents("Pay Loan", null,
                            "FUTURE_DATE_RECURRING".equalsIgnoreCase(confirmationData.getPayeeName())
                                    ? "Yes" : "No", null, null, null));
        }
    }

    @Override
    protected void trackError(String msg) {
        // Card bill loan failures pass the error code twice: once joined with isFromPaymentSummary
        // through two_str_common, and once on its own. A null pre-confirmation uses the base
        // tracking.
        if (!isCardBillLoan || confirmationData.getPreConfirmation() == null) {
            super.trackError(msg);
        } else {
            eventTracker.trackLinkWithData("card_bill_loan_transfer_failure_state",
                    PaymentAnalytics.getSharedInstance().flowErrorEvents("Pay Card Bill Loan",
                            String.format(
                                    getResources().getString(AppResources.string.two_str_common),
                                    "isFromPaymentSummary",
                                    confirmationData.getPreConfirmation().getErrorCode()),
                            confirmationData.getPreConfirmation().getErrorCode(),
                            true));
        }
    }

    @Override
    protected boolean isRetryEnabled() {
        // Retry is offered only for an immediate card bill loan with a non-zero amount and a
        // non-empty currency; future-dated and recurring ones never offer it.
        return isCardBillLoan
                && TextUtils.equals(confirmationData.getPayeeName(), "IMMEDIATE")
                && (confirmationData.getPreConfirmation().getAmount() != 0
                && !TextUtils.isEmpty(confirmationData.getPreConfirmation().getCurrency()));

    }
}
