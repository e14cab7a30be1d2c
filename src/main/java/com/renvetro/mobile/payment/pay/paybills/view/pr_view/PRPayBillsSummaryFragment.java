/*
 * Builds the result screen of a bill payment by overriding hooks of the base bill summary
 * fragment, which supplies the shared fields confirmationData, labels, viewModel, binding and
 * eventTracker. Two inputs steer nearly every hook: the isCardBillLoan flag, read from the view
 * model in onCreate, and the integer payment type from confirmationData, whose values 0 to 3 each
 * select different text, icons and analytics. showResult runs the base rendering first and then
 * updates contact info, status text and status icon in that order. Analytics go through
 * eventTracker, with payloads built by the shared PaymentAnalytics instance.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import constants.PaymentConstants;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillSummaryFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

/**
 * Summary fragment for P&R that extends the base Payments bill summary fragment.
 */
public class PRPayBillsSummaryFragment extends PayBillSummaryFragment {

    public static Fragment newInstance(){
        return new PRPayBillsSummaryFragment();
    }

    /**
     * Set once in onCreate from the view model. While it is false, every hook takes its non-card
     * branch; for example, getRecipientName returns a payee code instead of the default
     * description.
     */
    private boolean isCardBillLoan;

    /**
     * Used only for payment type 1 in card mode. Picks the primary label and detail when the payee
     * name equals IMMEDIATE (ignoring case), else the secondary pair. Then fills
     * summary_screen_title with the amount, that label, the biller and recipient names joined by
     * two_str_common, and the detail. labels must already be set.
     */
    private String getSummaryTitle() {
        String displaySubtitle = "";
        String body = "";
        boolean isImmediate = false;
        // The payee name field carries the payment timing key; IMMEDIATE, FUTURE_DATE and
        // FUTURE_DATE_RECURRING are the values this class compares it against.
        if (confirmationData != null && !TextUtils.isEmpty(confirmationData.getPayeeName()) && confirmationData.getPayeeName().equalsIgnoreCase("IMMEDIATE")) {
            isImmediate = true;
        } else {
            isImmediate = false;
        }
        if (isImmediate) {
            displaySubtitle = labels.getPrimaryLabel();
            body = labels.getPrimaryDetail();
        } else {
            displaySubtitle = labels.getSecondaryLabel();
            body = labels.getSecondaryDetail();
        }
        return String.format(getString(AppResources.string.summary_screen_title), getAmountWithCurrency(), displaySubtitle, String.format(getResources().getString(AppResources.string.two_str_common), getBillerName(), getRecipientName()), body );
    }


    /**
     * Sends the card submitted event and returns true only in card mode with a non-empty payee
     * name. trackSummaryLoad returns early on true, so at most one submitted event is sent per
     * load. The recurring field is Yes only for FUTURE_DATE_RECURRING (ignoring case), and the
     * biller type comes from isNewBiller.
     */
    private boolean trackCardLoanSubmitted() {

        if (!isCardBillLoan || confirmationData == null || TextUtils.isEmpty(confirmationData.getPayeeName())) {
            return false;
        }

        eventTracker.trackLinkWithData("card_bill_loan_transfer_submitted_state",
                PaymentAnalytics.getSharedInstance().recurringTransferEvents("Pay Bill", confirmationData.getPreConfirmation().isNewBiller() ? "New BPAY Biller" : "Existing Biller", "FUTURE_DATE_RECURRING".equalsIgnoreCase(confirmationData.getPayeeName()) ? "Yes" : "No", null, null, null));
        return true;
    }

    /**
     * Outside card mode the contact info line is always hidden. In card mode, a status code of
     * paymentPastDueDateForBiller replaces the status description with the PayBills_700 content
     * entry, falling back to the resolver's message for that code, and hides contact info; any
     * other code shows it.
     */
    private void updateContactInfoVisibility() {
        if (!isCardBillLoan) {
            binding.getRoot().findViewById(AppResources.id.tv_contactInfoRefresh).setVisibility(View.GONE);
            return;
        }

        if (confirmationData != null && confirmationData.getPreConfirmation() != null && !TextUtils.isEmpty(confirmationData.getPreConfirmation().getStatusCode())
                && "paymentPastDueDateForBiller".equalsIgnoreCase(confirmationData.getPreConfirmation().getStatusCode())) {
            ((TextView) binding.getRoot().findViewById(AppResources.id.tv_paymentStatusDescRefresh)).setText(
                    PaymentUtils.getMapValueOrDefault("PayBills_700",
                            "Err_PayBills700_Duedatepassed",
                            viewModel.contentMap, errorMessageResolver.getErrorMessage(confirmationData.getPreConfirmation().getStatusCode()))
            );
            binding.getRoot().findViewById(AppResources.id.tv_contactInfoRefresh).setVisibility(View.GONE);
        } else {
            binding.getRoot().findViewById(AppResources.id.tv_contactInfoRefresh).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected View findMessageLayout() {
        // Looks the message container up inside the refresh summary layout, not the whole root
        // view.
        return binding.llRefreshPaybaseSummary.findViewById(AppResources.id.rl_parent_message_bottom);
    }

    @Override
    protected int getBillReferenceNumberVisibility() {
        // Visible in card mode regardless of rule codes; otherwise visible only when the view
        // model's rule codes include billReferenceNumber.
        if (isCardBillLoan || PaymentUtils.containsBillReference(viewModel.getRuleCodes(), "billReferenceNumber")) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * A new biller that is already confirmed shows its new payee display name; an unconfirmed new
     * biller and an existing biller both show the payee display name. confirmationData and its
     * pre-confirmation must be non-null.
     */
    protected String getBillerName() {
        String billerName;
        if (confirmationData.getPreConfirmation().isNewBiller()) {
            if (confirmationData.isConfirmed())
                billerName = confirmationData.getPreConfirmation().getNewPayeeDisplayName();
            else
                billerName = confirmationData.getPreConfirmation().getPayeeDisplayName();
        } else {
            billerName = confirmationData.getPreConfirmation().getPayeeDisplayName();
        }
        return billerName;
    }


    @Override
    protected String getBillReferenceNumber() {

        // In card mode, returns two lines via tripleTwoStringNewLine: the sender name with the
        // payee code (new biller) or the existing payee code, then the sender account number with
        // the bill reference. When the rule codes include billReferenceNumber, the raw bill
        // reference is returned; otherwise the base value.
        if (isCardBillLoan && labels != null && confirmationData != null && confirmationData.getPreConfirmation() != null) {
            return String.format(getString(AppResources.string.tripleTwoStringNewLine),
                    String.format(getString(AppResources.string.two_str_common),labels.getSenderName(), confirmationData.getPreConfirmation().isNewBiller() ?
                            confirmationData.getPreConfirmation().getPayeeCode() : confirmationData.getPreConfirmation().getExistingPayeeCode()),
                    String.format(getString(AppResources.string.two_str_common),labels.getSenderAccountNumber(), confirmationData.getPreConfirmation().getBillRefNumber()));

        }
        else if (PaymentUtils.containsBillReference(viewModel.getRuleCodes(), "billReferenceNumber") && confirmationData != null && confirmationData.getPreConfirmation() != null) {
            return confirmationData.getPreConfirmation().getBillRefNumber();
        }
        return super.getBillReferenceNumber();
    }

    /**
     * Maps payment type 3 to the transfer failure name, 0 to the payment failure text and 2 to the
     * card bill loan text. Any other type, including 1, and a null confirmationData give the
     * status message text, or the default text when that is empty.
     */
    protected String getStatusMessage2() {
        String statusMessage;
        if (confirmationData == null || labels == null) {
            return TextUtils.isEmpty(labels.getStatusMessageText()) ? PaymentConstants.DefaultStrings.defaultText : labels.getStatusMessageText();
        }
        switch (confirmationData.getPaymentType())
        {
            default:
                return TextUtils.isEmpty(labels.getStatusMessageText()) ? PaymentConstants.DefaultStrings.defaultText : labels.getStatusMessageText();
            case 3:
                statusMessage = labels.getTransferFailureName();
                break;
            case 0:
                statusMessage = labels.getPaymentFailureText();
                break;
            case 2:
                statusMessage = labels.getCardBillLoanText();
                break;
        }
        return statusMessage;
    }

    /**
     * Builds the analytics detail used by trackSummaryLoad. It is the display name joined by
     * two_str_common to a reference part; that part is " : " joined to the reference number, or a
     * single space when there is none. The preferred name (new payee name for a new biller, payee
     * name otherwise) falls back to the other when null.
     */
    protected String getConfirmationDetails() {
        PaymentPreConfirmationData confData = confirmationData.getPreConfirmation();
        String resString = "";
        resString = TextUtils.isEmpty(confData.getReferenceNumber()) ? " " : String.format(getResources().getString(AppResources.string.two_str_common), " : ", confData.getReferenceNumber());
        if (confData.isNewBiller()) {
            return confData.getNewPayeeDisplayName() != null ? String.format(getResources().getString(AppResources.string.two_str_common), confData.getNewPayeeDisplayName(), resString) : String.format(getResources().getString(AppResources.string.two_str_common), confData.getPayeeDisplayName(), resString);
        } else {
            return confData.getPayeeDisplayName() != null ? String.format(getResources().getString(AppResources.string.two_str_common), confData.getPayeeDisplayName(), resString) : String.format(getResources().getString(AppResources.string.two_str_common), confData.getNewPayeeDisplayName(), resString);
        }
    }

    @Override
    protected int getDetailsVisibility() {
        // Visible only for a new biller whose payment is confirmed; existing billers and
        // unconfirmed new ones hide the details.
        if (confirmationData.getPreConfirmation().isNewBiller()) {
            if (confirmationData.isConfirmed()){
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    protected void applyStatusText() {
        // Runs from showResult after the base rendering, so this text is what stays on the label
        // even if the base also set one.
        transferSubmittedLabel.setText(getStatusMessage2());
    }

    /**
     * Types 2 and 3 get the blue exclamation icon and type 0 the error icon as the start drawable.
     * Type 1, any other type and a null confirmationData leave the current drawable unchanged.
     */
    protected void applyStatusIcon() {
        if (confirmationData != null) {
            switch (confirmationData.getPaymentType()) {
                case 2:
                case 3:
                    transferSubmittedLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.drawable.ic_blue_exclamation_big, 0, 0, 0);
                    break;
                case 0:
                    transferSubmittedLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.drawable.ic_error, 0, 0, 0);
                    break;
            }
        }
    }

    @Override
    protected String getStatusDescription() {
        // Type 1 uses getSummaryTitle in card mode. Otherwise it uses summary_screen_title with
        // the amount, the amount display label, biller and recipient, and the future-date label
        // when the payee name is FUTURE_DATE (ignoring case), else the now label. Type 0 returns
        // the failure text; unknown types return the default text.
        switch (confirmationData.getPaymentType()) {
            case 1:
                if (isCardBillLoan) {
                    return getSummaryTitle();
                } else {
                    return String.format(getString(AppResources.string.summary_screen_title), getAmountWithCurrency(), labels.getAmountDisplay(), String.format(getResources().getString(AppResources.string.two_str_common), getBillerName(), getRecipientName()), confirmationData.getPayeeName().equalsIgnoreCase("FUTURE_DATE") ? labels.getFutureDateLabel() : labels.getNowDateLabel());
                }
            case 0:
                return labels.getPaymentFailureText();
            case 3:
                // Type 3 keeps the default description only when there is no pre-confirmation or
                // status code. Otherwise the status code picks the biller, sender bank or generic
                // pending message.
                String summaryText = PaymentConstants.DefaultStrings.defaultDescription;

                if (confirmationData.getPreConfirmation() != null && confirmationData.getPreConfirmation().getStatusCode() != null) {
                    switch (confirmationData.getPreConfirmation().getStatusCode()) {
                        case "billPaymentPendingContactBiller":
                            summaryText = labels.getPendingBillerMessage();
                            break;
                        case "billPaymentPendingContactSenderBank":
                            summaryText = labels.getPendingSenderBankMessage();
                            break;
                        default:
                            summaryText = labels.getPendingDefaultMessage();
                            break;
                    }
                }
                // The primary label is the first format argument. updateTransactionDetails
                // computes its bold span from that label's length, so the argument order here and
                // the offset there must agree.
                return String.format(getString(AppResources.string.summary_screen_title_received_pending),
                        labels.getPrimaryLabel(),
                        getAmountWithCurrency(),
                        labels.getReceivedPendingDate(),
                        getBillerName(),
                        getRecipientName(),
                        summaryText );
            case 2:
                // Same received-pending format as type 3, but led by the sender bank label, which
                // updateTransactionDetails uses as its bold-span offset, and ending with the
                // sender amount.
                return String.format(getString(AppResources.string.summary_screen_title_received_pending),
                        labels.getSenderBank(),
                        getAmountWithCurrency(),
                        labels.getSenderAccount(),
                        getBillerName(),
                        getRecipientName(),
                        labels.getSenderAmount() );
            default:
                return PaymentConstants.DefaultStrings.defaultText;
        }
    }

    @Override
    protected boolean isCurrentAccount() {
        // True only in card mode when the base check also holds; outside card mode the base check
        // is not evaluated.
        return isCardBillLoan && super.isCurrentAccount();
    }

    @Override
    protected void onRefreshSummaryUpdated() {
        // In card mode with labels present, shows the service type row with the labels' service
        // text and the landscape service image.
        if (isCardBillLoan && labels != null) {
            serviceTypeLayout.setVisibility(View.VISIBLE);
            serviceTypeLabel.setText(labels.getBpayText());
            serviceTypeImage.setImageResource(AppResources.drawable.bpay_landscape);
            serviceTypeImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getTransferPaynowText() {
        // In card mode, maps the payee name to one of three PayBills_700 content entries, each
        // falling back to the default text. The comparison here is case-sensitive, unlike
        // getSummaryTitle. Any other name, and all non-card cases, use the base text.
        if (isCardBillLoan) {
            if (TextUtils.equals(confirmationData.getPayeeName(), "IMMEDIATE")) {
                return
                        PaymentUtils.getMapValueOrDefault("PayBills_700",
                                "Lbl_PayBills700_Overnight_DisplayA",
                                viewModel.contentMap,
                                PaymentConstants.DefaultStrings.defaultText);
            } else if (TextUtils.equals(confirmationData.getPayeeName(), "FUTURE_DATE")) {
                return
                        PaymentUtils.getMapValueOrDefault("PayBills_700",
                                "Lbl_PayBills700_Overnight_DisplayB",
                                viewModel.contentMap,
                                PaymentConstants.DefaultStrings.defaultText);
            } else if (TextUtils.equals(confirmationData.getPayeeName(), "FUTURE_DATE_RECURRING")) {
                return
                        PaymentUtils.getMapValueOrDefault("PayBills_700",
                                "Lbl_PayBills700_Overnight_DisplayC",
                                viewModel.contentMap,
                                PaymentConstants.DefaultStrings.defaultText);
            }

        }
        return super.getTransferPaynowText();
    }

    @Override
    protected void updateTransactionDetails(PayBaseSummaryValueData data, PaymentDataState label, String labelset, TextView Summaryview2) {
        // Text always comes from getStatusDescription, while the case is chosen by the payment
        // type of the data argument. An empty description becomes the default description. Bold
        // spans cover labelset: from 0 for type 1, and after the leading label plus one character
        // for types 2 and 3.
        String description = getStatusDescription();

        if (TextUtils.isEmpty(description)) {
            description = PaymentConstants.DefaultStrings.defaultDescription;
        }
        SpannableStringBuilder spannableStringBuilder;
        switch (data.getPaymentType()) {
            case 0:
                Summaryview2.setText(description);
                break;
            case 3:
                // Example: a primary label of 8 characters and a labelset of 10 give a bold span
                // from 9 to 19. This lines up only if the description starts with that label and
                // one separator character; setSpan throws if the end passes the text length.
                int start = labels.getPrimaryLabel().length() + 1;
                int end = start + labelset.length();
                spannableStringBuilder = new SpannableStringBuilder(description);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Summaryview2.setText(spannableStringBuilder);
                break;
            case 2:
                start = labels.getSenderBank().length() + 1;
                end = start + labelset.length();
                spannableStringBuilder = new SpannableStringBuilder(description);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Summaryview2.setText(spannableStringBuilder);
                break;
            case 1:
                spannableStringBuilder = new SpannableStringBuilder(description);
                // Bolds the first labelset.length() characters, so the type 1 description must
                // begin with labelset.
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, labelset.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Summaryview2.setText(spannableStringBuilder);
                break;
        }
    }

    @Override
    protected String getRecipientName() {
        // Non-card mode: a new biller with biller info gives the biller code, otherwise the payee
        // code. Card mode always returns the default description.
        if (!isCardBillLoan) {
            if (confirmationData.getPreConfirmation().isNewBiller() && confirmationData.getPreConfirmation().getBillerInfo() != null) {
                return confirmationData.getPreConfirmation().getBillerInfo().getBillerCode();
            } else {
                return confirmationData.getPreConfirmation().getPayeeCode();
            }
        }
        return PaymentConstants.DefaultStrings.defaultDescription;
    }

    @Override
    protected int getTransferPaynowVisibility() {
        // The pay-now row is shown for every payment type and mode.
        return View.VISIBLE;
    }

    @Override
    protected String getBillReferenceTitle() {
        if (isCardBillLoan) {
            return labels.getBillReferenceNumber();
        }
        return super.getBillReferenceTitle();
    }

    @Override
    protected boolean isPayeeMaxReached() {
        // Fixed answer: the payee limit is always reported as reached.
        return true;
    }

    @Override
    protected int getRecipientLabelVisibility() {
        // The recipient label is hidden for every payment type and mode.
        return View.GONE;
    }

    @Override
    protected void navigateBack() {
        // The done-button screen event is tracked only outside card mode and when the shared
        // analytics' returnFlag accepts isPaymentRefreshFlow. Navigation is then reset and the
        // payBillCardLoans deep link opened in every case.
        if (!isCardBillLoan && PaymentAnalytics.getSharedInstance().returnFlag(isPaymentRefreshFlow)) {
            eventTracker.trackScreen("bill_payment_confirmation_done_button_action");
        }
        navigator.resetNavigation();

        navigator.openDeepLink("payBillCardLoans");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCardBillLoan is read once, after the base onCreate; any hook that runs before this
        // still sees it as false.
        isCardBillLoan = viewModel.isRefreshCardsBillsLoansEnabled();
    }

    @Override
    protected boolean isEnabledFlag () {
        // Payment type 2 forces the flag on; other types, or a null confirmationData, defer to the
        // base.
        if (confirmationData != null && 2 == confirmationData.getPaymentType()) {
            return true;
        } else {
            return super.isEnabledFlag();
        }
    }


    @Override
    protected void onRefreshViewsBound() {
        // Publishes the warning message before the status message for the same pre-confirmation.
        // Nothing is published when the view model or confirmation data is missing.
        if (viewModel != null && confirmationData != null) {
            viewModel.publishWarningMessage(confirmationData.getPreConfirmation());
            viewModel.publishStatusMessage(confirmationData.getPreConfirmation());
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // getResources needs the fragment attached to a context, so the colour is applied only
        // when an activity exists and the fragment is added.
        if (getActivity() != null && this.isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(AppResources.color.citiGrey_light), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Applies the same light grey colour, with the same guard, as setStatusBarColorWhenEnter.
        if (getActivity() != null && this.isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(AppResources.color.citiGrey_light), false);
        }
    }

    @Override
    protected void trackShareClick() {
        // Type 1 sends the card or generic submitted share event, depending on the mode; type 3
        // sends the received share event; types 0 and 2 send nothing.
        if (confirmationData.getPaymentType() == 1) {
            if(isCardBillLoan){
                eventTracker.trackScreen("card_bill_loan_transfer_submitted_share_action");
            } else {
                eventTracker.trackScreen("transfer_submitted_share_action");
            }
        } else if (confirmationData.getPaymentType() == 3) {
            eventTracker.trackScreen("transfer_received_share_action");
        }
    }

    @Override
    protected void trackSummaryLoad() {
        // The card submitted event takes precedence. The generic transfer_submitted_state event is
        // sent only when trackCardLoanSubmitted returned false and a pre-confirmation exists.
        if (trackCardLoanSubmitted()) {
            return;
        }
        if (confirmationData != null && confirmationData.getPreConfirmation() != null) {
            // A new biller with a confirmation number sends the new payee prefix, with save-payee
            // yes only when the number equals SUCCESS (ignoring case). All other cases send the
            // existing payee prefix with save-payee no.
            if (confirmationData.getPreConfirmation().isNewBiller() && !TextUtils.isEmpty(confirmationData.getConfirmationNumber())) {
                eventTracker.trackLinkWithData("transfer_submitted_state", PaymentAnalytics.getSharedInstance().subServiceDetailEvents(PaymentAnalytics.newPayeePrefix + getConfirmationDetails(), PaymentAnalytics.savePayeePrefix + (confirmationData.getConfirmationNumber().equalsIgnoreCase("SUCCESS") ? PaymentAnalytics.yesLabel : PaymentAnalytics.noLabel)));
            } else {
                eventTracker.trackLinkWithData("transfer_submitted_state", PaymentAnalytics.getSharedInstance().subServiceDetailEvents(PaymentAnalytics.existingPayeePrefix + getConfirmationDetails(), PaymentAnalytics.savePayeePrefix + PaymentAnalytics.noLabel));
            }
        }
    }

    @Override
    protected void trackError(String error) {
        // Card mode with a pre-confirmation sends the card failure event, whose detail is
        // isFromPaymentSummary joined to the status code by two_str_common. Otherwise, with labels
        // and data present, type 3 sends the received event with the transfer failure name and
        // type 0 the unsuccessful-payment event; other types send nothing.
        if (isCardBillLoan && confirmationData.getPreConfirmation() != null) {
            eventTracker.trackLinkWithData("card_bill_loan_transfer_failure_state",
                    PaymentAnalytics.getSharedInstance().flowErrorEvents(
                        "Pay Card Bill Loan",
                        String.format(getResources().getString(AppResources.string.two_str_common),"isFromPaymentSummary",confirmationData.getPreConfirmation().getStatusCode()),
                        confirmationData.getPreConfirmation().getStatusCode()
                        ,true)
            );
        } else if (labels != null && confirmationData != null && confirmationData.getPreConfirmation() != null) {
            if (3 == confirmationData.getPaymentType()) {
                eventTracker.trackLinkWithData("transfer_received_state", PaymentAnalytics.getSharedInstance().flowErrorEvents(PaymentAnalytics.billPaymentsLabel, labels.getTransferFailureName(), confirmationData.getPreConfirmation().getStatusCode(), true));
            }
            else if (confirmationData.getPaymentType() == 0) {
                eventTracker.trackLinkWithData("payment_unsuccessful_state", PaymentAnalytics.getSharedInstance().paymentErrorEvents(labels.getPaymentFailureText(), true));
            }
        }
    }

    @Override
    protected void showSummaryBody() {
        // Shown only when both the summary body label and the memo are non-empty. The memo is
        // bolded from the label length plus one; for example, label Note and memo Rent give a span
        // from 5 to 9, assuming the body format starts with the label and one separator.
        if (!TextUtils.isEmpty(labels.getSummaryBody()) && !TextUtils.isEmpty(confirmationData.getMemo())) {
            String body = String.format(getString(AppResources.string.summary_screen_body), labels.getSummaryBody(), confirmationData.getMemo());
            int start = labels.getSummaryBody().length() + 1;
            int end = start + confirmationData.getMemo().length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(body);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            transactionRemark.setText(spannableStringBuilder);
            transactionRemark.setVisibility(View.VISIBLE);
        } else
            transactionRemark.setVisibility(View.GONE);
    }

    @Override
    protected void showResult() {
        // Base rendering runs first. Outside card mode, any type other than 0 hides the error
        // block and shows the container, buttons and success summary, while type 0 keeps the base
        // layout. In card mode, the bill reference view shows the bill reference title label.
        super.showResult();

        if (!isCardBillLoan) {
            if (confirmationData.getPaymentType() != 0) {
                binding.errorIncludeRefresh.setVisibility(View.GONE);
                binding.container.setVisibility(View.VISIBLE);
                binding.llRefreshButtons.setVisibility(View.VISIBLE);
                showSuccessSummary();
            }
        } else {
            ((TextView) binding.llRefreshPaybaseSummary.findViewById(AppResources.id.txt_bill_reference)).setText(labels.getBillReferenceNumber());
        }

        // These three updates run for every mode and type, after the branch above.
        updateContactInfoVisibility();
        applyStatusText();
        applyStatusIcon();
    }

}
