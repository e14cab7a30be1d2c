/*
 * Builds the card payment summary screen by overriding the hooks of a generic summary fragment:
 * status text with bold parts, recipient labels and names, row visibility, error text, retry,
 * analytics and back navigation. The viewModel field is assigned only in getViewModel, so every
 * hook that reads it, including onCreateView after the superclass call, needs getViewModel to have
 * run first. The isCardBillLoan flag stays false until onCreateView sets it, and about half the
 * hooks switch to a card-bill-loan variant on it. In that variant the payee name carries a timing
 * value (IMMEDIATE, FUTURE_DATE or FUTURE_DATE_RECURRING) that picks labels, description layout,
 * retry and analytics.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.viewmodel.PaymentConfirmViewModel;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.payments.viewmodel.PayCard700ViewModel;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaySummaryLabels;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import constants.PaymentConstants;
import navigation2.DashboardView;

import javax.inject.Inject;
import javax.inject.Named;

public class PayCardSummaryFragment extends PayBaseSummaryFragment<PayCard700ViewModel> {
    /**
     * Null until getViewModel runs; getPaymentViewModel returns this same instance, so both
     * base-class paths share one view model.
     */
    private PayCard700ViewModel viewModel;
    private Bundle mBundle;
    /**
     * Chooses the card-bill-loan behaviour in most overrides; it is read from the view model in
     * onCreateView and is false before that.
     */
    private boolean isCardBillLoan;

    @Inject
    @Named(value = "FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Used here only by navigateBack, to disable navigation and open a deep link.
     */
    @Inject
    DashboardView analyticsHelper;

    public static Fragment newInstance() {
        return new PayCardSummaryFragment();
    }

    @Override
    protected PayCard700ViewModel getViewModel() {
        // Asks the factory directly, not a ViewModelProvider, so each call builds a new instance
        // and overwrites the field.
        viewModel = viewModelFactory.create(PayCard700ViewModel.class);
        return viewModel;
    }

    @Override
    protected int getFeeVisibilityDefault(){
        // TextUtils.isEmpty treats null and "" alike, so the fee row is hidden whenever there is
        // no destination account.
        return TextUtils.isEmpty(confirmationData.getToAccount()) ? View.GONE : View.VISIBLE;
    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        return viewModel;
    }

    @Override
    protected void onSummaryUpdated() {
        showMaskedCardDetails();
    }

    @Override
    protected String getStatusDescription() {
        // Response type 3 picks the masked title, which takes six format arguments (adding card
        // name and masked suffix) instead of four.
        if (3 == getConfirmationInfoData().getPreConfirmation().getResponseType()) {
            return String.format(getString(R.string.summary_screen_title_with_mask),
                    labels.getSummaryTitlePrefix(), getAmountWithCurrency(), labels.getCardLabel(),
                    CMUtils.getSpannedString(confirmationData.getPreConfirmation().getAmountText()),
                    labels.getCardName(), confirmationData.getPreConfirmation().getMaskedCardSuffix());
        } else {
            return String.format(getString(R.string.summary_screen_title), labels.getSummaryTitlePrefix(), getAmountWithCurrency(), labels.getCardLabel(),
                    CMUtils.getSpannedString(confirmationData.getPreConfirmation().getAmountText()));
        }
    }

    @Override
    protected boolean isCurrentAccount() {
        // Card-bill-loan payments never count as current-account transfers; otherwise the
        // wallet-transfer check decides from the from and to account codes.
        return !isCardBillLoan &&
                viewModel.isWalletTransferEnabled(getConfirmationInfoData().getPreConfirmation().getFromAccountCode(), getConfirmationInfoData().getPreConfirmation().getToAccountCode());
    }

    @Override
    protected String getTransactionNote() {
        return confirmationData.getToAccount();
    }

    @Override
    protected String getTransferPaynowText() {
        // Each timing value maps to its own content key (A, B, C) in the "PayCard_700" map, with a
        // default string when the key is absent; any other payee name, or a non-bill-loan payment,
        // falls through to the base text.
        if (isCardBillLoan) {
            if(TextUtils.equals(confirmationData.getPayeeName(), "IMMEDIATE")){
                return PaymentUtils.getMapValueOrDefault("PayCard_700", "Lbl_PayCard700_Overnight_DisplayA", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultString);
            }else if(TextUtils.equals(confirmationData.getPayeeName(), "FUTURE_DATE")){
                return PaymentUtils.getMapValueOrDefault("PayCard_700", "Lbl_PayCard700_Overnight_DisplayB", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultString);
            }else if(TextUtils.equals(confirmationData.getPayeeName(), "FUTURE_DATE_RECURRING")){
                return PaymentUtils.getMapValueOrDefault("PayCard_700", "Lbl_PayCard700_Overnight_DisplayC", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultString);
            }
        }
        return super.getTransferPaynowText();
    }

    @Override
    protected void updateTransactionDetails(PayBaseSummaryValueData payTData, PaymentDataState paymentData, String status, TextView statusTextView) {
        // If either argument is null the text view is left unchanged.
        if (payTData != null && paymentData != null) {
            String validStatus = CMUtils.getValidString(status);
            String balance ="";
            String dueDate = "";

            String str1 = CMUtils.getValidString(paymentData.getStatusSuffix());
            String str2 = CMUtils.getValidString(getMaskedCardNumber());
            String str3 = CMUtils.getValidString(paymentData.getStatusEnding());
            // Default text, e.g. status "Sent", suffix " to ", masked card "•••• 1234", ending "."
            // gives "Sent to •••• 1234."
            String description = validStatus + str1 + str2 + str3;

            if (!TextUtils.isEmpty(paymentData.getBalanceText())) {
                balance = paymentData.getBalanceText();
            }
            if (!TextUtils.isEmpty(paymentData.getDueDateText())) {
                dueDate = paymentData.getDueDateText();
            }

            String statusStr = "";
            if (!TextUtils.isEmpty(paymentData.getStatusText())) {
                statusStr = paymentData.getStatusText();
            }
            String immediateCardBillLoanDescription="";
            // && binds tighter than ||, so each equality test is guarded by its own null check;
            // either an accepted limit text or a PENDING reference label selects the accepted
            // layout.
            if (payTData.getLimitText() != null && payTData.getLimitText().equals("transactionAccepted") ||
                    payTData.getReferenceLabel() != null && payTData.getReferenceLabel().equals("PENDING")) {
                // Replaces the default text with the accepted layout: balance, status, status
                // text, masked card, due date, in that order.
                description = String.format(getString(R.string.summary_screen_status_txn_accepted), balance, validStatus, statusStr, str2, dueDate);
            }

            if(isCardBillLoan){

                // In the bill-loan variant the summary data's payee name holds the timing value.
                String referenceLabel = TextUtils.isEmpty(payTData.getPayeeName()) ? "" :
                        payTData.getPayeeName();
                String statusDescription = TextUtils.isEmpty(status) ? "" : status;
                // Amount text, card name, a space and the card suffix, or empty when there is no
                // amount text.
                String initialDescription = !TextUtils.isEmpty(payTData.getPreConfirmation().getAmountText()) ?
                        (CMUtils.getSpannedString(payTData.getPreConfirmation().getAmountText())
                                + paymentData.getCardName() +" "+ payTData.getPreConfirmation().getCardSuffix()) :"";
                String immediateUpdateDate = !TextUtils.isEmpty(paymentData.getUpdateDateText()) ?
                        paymentData.getUpdateDateText() :"";
                String immediateExpectedDate = !TextUtils.isEmpty(paymentData.getExpectedDateText()) ?
                        paymentData.getExpectedDateText() :"";
                String immediateSuccessMessage = !TextUtils.isEmpty(paymentData.getSuccessMessage()) ?
                        paymentData.getSuccessMessage() :"";
                // IMMEDIATE uses the expected date and ends with the immediate ending or "."; e.g.
                // "Paid " + "by Friday " + "$10 Card 1234" gives "Paid by Friday $10 Card 1234.".
                // Future dates use the update date and end with the success message; other values
                // keep the description built above.
                if(TextUtils.equals(referenceLabel, "IMMEDIATE")){
                    description = statusDescription + immediateExpectedDate +initialDescription+
                            (TextUtils.isEmpty(paymentData.getImmediateEnding()) ? "." :
                                    paymentData.getImmediateEnding());
                }else if(TextUtils.equals(referenceLabel, "FUTURE_DATE") || TextUtils.equals(referenceLabel, "FUTURE_DATE_RECURRING")){
                    description = statusDescription + immediateUpdateDate +initialDescription+
                           immediateSuccessMessage;
                }
                // Kept so the span step below can find and bold the amount and card piece.
                immediateCardBillLoanDescription = initialDescription;
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);
            // Same accepted or pending test as above, so the bolding matches the layout chosen for
            // the text.
            if (payTData.getLimitText() != null && payTData.getLimitText().equals("transactionAccepted") ||
                    payTData.getReferenceLabel() != null && payTData.getReferenceLabel().equals("PENDING")) {
                // indexOf bolds only the first occurrence of each piece. A piece that does not
                // appear in description is not bolded.
                int startIndex = description.indexOf(validStatus);
                int endIndex = description.indexOf(str2);
                if (startIndex >= 0) {
                    spannableStringBuilder.setSpan(
                            new StyleSpan(android.graphics.Typeface.BOLD),
                            startIndex, startIndex + validStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (endIndex >= 0) {
                    spannableStringBuilder.setSpan(
                            new StyleSpan(android.graphics.Typeface.BOLD),
                            endIndex, endIndex + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(isCardBillLoan){
                     // Reuses endIndex to bold the first occurrence of the amount and card piece
                     // in the bill-loan description.
                     endIndex = description.indexOf(immediateCardBillLoanDescription);
                    spannableStringBuilder.setSpan(
                            new StyleSpan(android.graphics.Typeface.BOLD),
                            endIndex, endIndex + immediateCardBillLoanDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else {
                // Bolds the first validStatus.length() characters, which is where the status sits
                // when the description starts with it.
                spannableStringBuilder.setSpan(
                        new StyleSpan(android.graphics.Typeface.BOLD),
                        0, validStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            statusTextView.setText(spannableStringBuilder);
        }

    }
    @Override
    protected String getRecipientIdLabel() {
        // Label priority: card label for bill-loans, then loan label for loan payments, then the
        // base label.
        if (isCardBillLoan) {
            return labels.getCardLabel();
        }
        else if(viewModel.isLoanPayment()) {
            return labels.getLoanLabel();
        }
        else {
            return super.getRecipientIdLabel();
        }
    }

    @Override
    protected String getRecipientName() {
        if (isCardBillLoan) {
           // With a recipient prefix the name has three parts (prefix, card name, suffix); without
           // it, two.
           if(confirmationData.getPreConfirmation().hasRecipientPrefix()){
               return String.format(getString(R.string.three_str_formate_commmon),
                       PaymentConstants.DefaultStrings.recipientPrefix,
                       labels.getCardName(),
                       confirmationData.getPreConfirmation().getCardSuffix());
           } else {
               return String.format(getString(R.string.two_str_common),
                       labels.getCardName(),
                       confirmationData.getPreConfirmation().getCardSuffix());
           }
        } else {
            // Non-bill-loan payments show the recipient's own name.
            return confirmationData.getPreConfirmation().getRecipient().getName();
        }
    }

    @Override
    protected String getErrorSubtitleOverride() {
        // The value returned for type 3 and this currency is passed to the amount formatter as the
        // fraction-digit count for both amounts.
        int fractionDigits = viewModel.getMaxAmountForType(3, false, confirmationData.getPreConfirmation().getCurrency());
        // Two lines, from amount and to amount, each as label, currency, amount;
        // Double.parseDouble throws if either amount string is null or not numeric.
        String fromAccountAmount = String.format(getString(R.string.tripleTwoStringNewLine),
                String.format(getString(R.string.three_str_formate_commmon), labels.getFromAmountLabel(),
                        confirmationData.getPreConfirmation().getCurrency(),
                        PaymentUtils.formatAmountForDisplay(Double.parseDouble(confirmationData.getPreConfirmation().getFromAmount()), fractionDigits)),
                String.format(getString(R.string.three_str_formate_commmon), labels.getToAmountLabel(),
                        confirmationData.getPreConfirmation().getCurrency(),
                        PaymentUtils.formatAmountForDisplay(Double.parseDouble(confirmationData.getPreConfirmation().getToAmount()), fractionDigits)));
        return fromAccountAmount;
    }

    @Override
    protected String getRecipientSubnameText() {
        // Grouped card number; getMaskedCardNumber builds on this string, so the grouping affects
        // its length and last characters.
        return PaymentUtils.formatCardNumberGroups(confirmationData.getPreConfirmation().getRecipient().getNumber());
    }

    @Override
    protected int getTransferPaynowVisibility() {
        // Bill-loan payments always show the pay-now row.
        return isCardBillLoan ? View.VISIBLE : super.getTransferPaynowVisibility();
    }

    @Override
    protected int getRecipientLabelVisibility() {
        // Hidden only for response type 3 outside the bill-loan variant, matching the subname and
        // name rows.
        return 3 == getConfirmationInfoData().getPreConfirmation().getResponseType() && !isCardBillLoan ?
                View.GONE : View.VISIBLE;
    }

    @Override
    protected int getRecipientSubnameVisibility() {
        return 3 == getConfirmationInfoData().getPreConfirmation().getResponseType() && !isCardBillLoan ?
                View.GONE : View.VISIBLE;
    }

    @Override
    protected int getDefaultVisibility(){
        // In masked-card mode the default views give way to the beneficiary holder that
        // showMaskedCardDetails fills.
        return getPaymentViewModel().showsMaskedCard() ? View.GONE : View.VISIBLE;
    }

    @Override
    protected void navigateBack() {
        // Navigation is disabled before the deep link opens, so back always goes to the bill, card
        // and loan screen.
        analyticsHelper.disableNavigation();
        analyticsHelper.openDeepLink("payBillCardLoans");
    }

    @Override
    protected String getDefaultErrorMessage() {
        // Bill-loan failures use the failure message from the error info; others use the base
        // message.
        return isCardBillLoan ? errorInfo.getFailure().getDefaultFailureMessage() : super.getDefaultErrorMessage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBundle = getArguments();
        // Read after the superclass has built the view, which is when the flag first takes effect;
        // hooks called before this see false.
        isCardBillLoan = viewModel.isRefreshCardsBillsLoansEnabled();
        return view;
    }

    @Override
    protected void trackShareClick() {
        if (isCardBillLoan) {
            // Bill-loan shares use their own action name; others keep the base tracking.
            eventTracker.trackAction("card_bill_loan_transfer_submitted_share_action");
        } else {
            super.trackShareClick();
        }
    }

    @Override
    protected void trackSummaryLoad() {
        // Recurring is reported as "Yes" only when the payee name matches FUTURE_DATE_RECURRING,
        // ignoring case.
        if(isCardBillLoan && confirmationData != null && !TextUtils.isEmpty(confirmationData.getPayeeName())){
            eventTracker.trackState("card_bill_loan_transfer_submitted_state",
                    PaymentAnalytics.getSharedInstance().recurringTransferEvents("Pay to Card",
                            null, "FUTURE_DATE_RECURRING".equalsIgnoreCase(confirmationData.getPayeeName()) ? "Yes" : "No", null, null, null));
        } else {
            super.trackSummaryLoad();
        }
    }

    @Override
    protected void trackError(String msg) {
        // In the bill-loan branch msg is not used; the error code goes in twice, once alone and
        // once joined with "isFromPaymentSummary".
        if (isCardBillLoan && (confirmationData.getPreConfirmation() != null)) {
            eventTracker.trackState("card_bill_loan_transfer_failure_state",
                    PaymentAnalytics.getSharedInstance().flowErrorEvents("Pay Card Bill Loan",
                    String.format(getResources().getString(R.string.two_str_common),
                            "isFromPaymentSummary",
                            confirmationData.getPreConfirmation().getErrorCode()),
                    confirmationData.getPreConfirmation().getErrorCode(), true));
        } else {
            super.trackError(msg);
        }
    }

    @Override
    protected int getRecipientNameVisibility() {
        int visibility;
        // Besides returning visibility, the visible branch rewrites the recipient label text, so
        // label changes from getRecipientIdLabel show whenever this hook runs.
        if (3 == getConfirmationInfoData().getPreConfirmation().getResponseType() && ! isCardBillLoan) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
            if (recipientLabel != null) {
                recipientLabel.setText(getRecipientIdLabel());
            }
        }
        return visibility;
    }

    @Override
    protected boolean isRetryEnabled() {
        // Retry is offered only for immediate bill-loan payments that have a from amount and a
        // non-empty currency.
        return isCardBillLoan && TextUtils.equals(confirmationData.getPayeeName(), "IMMEDIATE")
                && confirmationData.getPreConfirmation().getFromAmount() != null && !TextUtils.isEmpty(confirmationData.getPreConfirmation().getCurrency());
    }

    /**
     * Runs on each summary update; when masked mode is on and a masked number exists, it hides the
     * recipient view and shows the beneficiary holder with the title and masked number.
     */
    private void showMaskedCardDetails() {
        if (getPaymentViewModel().showsMaskedCard()) {
            String maskedCardNumber = getMaskedCardNumber();
            if (maskedCardNumber != null) {
                recipientView.setVisibility(View.GONE);

                beneficiaryHolder.setVisibility(View.VISIBLE);
                PaySummaryLabels data = labels;
                // Labels may be null here, so the title is set only when they exist; the masked
                // number is set either way.
                if (data != null) {
                    beneficiaryHolder.setTitleText(data.getRecipientTitle());
                }
                beneficiaryHolder.setDesc1Text(maskedCardNumber);
            }
        }
    }

    // Shows only the last four digits of the card number behind the masked prefix.
    private String getMaskedCardNumber() {

        String cardNo = getRecipientSubnameText();
        if (cardNo != null) {
            int cardLength = cardNo.length();
            if (cardLength > 0) {
                String maskedCardPrefix = PaymentUtils.getMaskPrefixSize(labels.getCardName());
                String formattedMaskedCardNumber = getString(R.string.summary_screen_card_number_with_masked);
                // The length test uses the untrimmed string but the cut uses the trimmed one; e.g.
                // "1234 5678 9012 3456" gives "3456", while a string of four characters or fewer
                // is used whole and untrimmed.
                String lastFourDigits = cardLength > 4 ? cardNo.trim().substring(cardNo.trim().length() - 4) : cardNo;
                // The mask prefix fills the first three format slots and the last four digits fill
                // the fourth.
                return String.format(formattedMaskedCardNumber,
                        maskedCardPrefix, maskedCardPrefix, maskedCardPrefix, lastFourDigits);
            } else {
                // An empty number is returned as is, and null is returned below, which makes
                // showMaskedCardDetails skip the masked display.
                return cardNo;
            }
        }
        return cardNo;


    }
}
