/*
 * Builds the after-payment summary on top of PayBaseSummaryFragment by overriding hooks for row
 * visibility, recipient text, the status line and row titles. The hooks read the inherited
 * confirmationData, labels and eventTracker. getViewModel creates the LorviLinConfirmViewModel and
 * caches it, and getPaymentViewModel and updateTransactionDetails read that cache, so getViewModel
 * must run first. Back navigation leaves through a deep link. Analytics fire when the view is
 * created, on share and on errors.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import app.payment.qr.PaymentAnalytics;

import app.payment.viewmodel.PaymentConfirmViewModel;

import constants.AppConstants;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.lorvilin.payee.LorviLinConfirmViewModel;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;

import javax.inject.Inject;
import javax.inject.Named;

import navigation2.DashboardView;

/**
 * Summary screen for a LorviLin transfer. It fills the base summary rows and the status line from
 * confirmationData and the payment state, choosing by payee type: mobile, e-wallet, account
 * number, national ID or biller ID.
 */
public class LorviLinSummaryFragment extends PayBaseSummaryFragment<LorviLinConfirmViewModel> {

    /**
     * getViewModel calls create on this factory directly instead of going through a
     * ViewModelProvider, so each call builds an instance outside the fragment's ViewModelStore.
     */
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    /**
     * In this class this is used only for navigation: navigateBack disables navigation and opens a
     * deep link through it.
     */
    @Inject
    protected DashboardView analytics;
    /**
     * Set only by getViewModel. It stays null until that runs, and getPaymentViewModel and
     * updateTransactionDetails read it.
     */
    private LorviLinConfirmViewModel viewModel;

    /**
     * Attaches an empty arguments Bundle, so the fragment is created without parameters.
     */
    public static LorviLinSummaryFragment newInstance() {
        Bundle args = new Bundle();
        LorviLinSummaryFragment fragment = new LorviLinSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the row only when pre-confirmation data exist and the second-row text is empty. If
     * confirmationData or its pre-confirmation data are null, the row stays VISIBLE.
     */
    protected int getSecondRowVisibility() {
        return confirmationData != null && confirmationData.getPreConfirmationData() != null && TextUtils.isEmpty(confirmationData.getPreConfirmationData().getSecondRowText()) ? View.GONE : View.VISIBLE;
    }

    @Override
    protected int getDetailsVisibility() {
        // All conditions must hold to show the details: data present, confirmed, pre-confirmation
        // data present and a non-empty alternate name. Any null gives GONE, the opposite default
        // to the row methods.
        return confirmationData != null && confirmationData.isConfirmed() && confirmationData.getPreConfirmationData() != null && !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getAlternateName()) ? View.VISIBLE : View.GONE;
    }


    /**
     * Same rule as the second row, applied to the first-row text.
     */
    protected int getFirstRowVisibility() {
        return confirmationData != null && confirmationData.getPreConfirmationData() != null && TextUtils.isEmpty(confirmationData.getPreConfirmationData().getFirstRowText()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Same rule, applied to the third-row text.
     */
    protected int getThirdRowVisibility() {
        return confirmationData != null && confirmationData.getPreConfirmationData() != null && TextUtils.isEmpty(confirmationData.getPreConfirmationData().getThirdRowText()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Same rule, applied to the reference, which feeds beneficiaryHolder.
     */
    protected int getReferenceVisibility2() {
        return confirmationData != null && confirmationData.getPreConfirmationData() != null && TextUtils.isEmpty(confirmationData.getPreConfirmationData().getReference()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Same rule, applied to the note shown in beneficiaryNameInBankHolder.
     */
    protected int getNoteVisibility() {
        return confirmationData != null && confirmationData.getPreConfirmationData() != null && TextUtils.isEmpty(confirmationData.getPreConfirmationData().getNote()) ? View.GONE : View.VISIBLE;
    }

    @Override
    protected int getRecipientNameVisibility() {
        // Label and name both follow getRecipientName. An unmatched proxy type yields "", which
        // hides both.
        return !TextUtils.isEmpty(getRecipientName()) ? View.VISIBLE : View.GONE;
    }


    @Override
    protected int getRecipientLabelVisibility() {
        return !TextUtils.isEmpty(getRecipientName()) ? View.VISIBLE : View.GONE;
    }

    @Override
    protected int getHiddenVisibilityI() {
        return View.VISIBLE;
    }

    @Override
    protected int getTransferPaynowVisibility() {
        // Here the payee name field carries the schedule marker. FUTURE_DATE or
        // FUTURE_DATE_RECURRING hides the pay-now line, and any other value, null included, shows
        // it.
        return TextUtils.equals(confirmationData.getPayeeName(), "FUTURE_DATE") || TextUtils.equals(confirmationData.getPayeeName(), "FUTURE_DATE_RECURRING") ? View.GONE : View.VISIBLE;
    }

    @Override
    protected PaymentConfirmViewModel getViewModel() {
        // A new instance replaces the cache on every call, so getPaymentViewModel always returns
        // the most recent one.
        viewModel = viewModelFactory.create(LorviLinConfirmViewModel.class);
        return viewModel;
    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        // Returns the cache without creating anything, so it is null if getViewModel has not run.
        return viewModel;
    }

    @Override
    protected void onShareCompleted() {
        super.onShareCompleted();
        // The share event is tracked after the base handling completes.
        eventTracker.trackScreen("prompt_pay_transfer_share_button_action");
    }


    @Override
    protected void navigateBack() {
        // Navigation is disabled before the deep link opens, so back leaves through the
        // "lorvilin" deep link rather than the back stack.
        analytics.disableNavigation();
        analytics.openDeepLink("lorvilin");
    }

    @Override
    protected void trackError(String error) {
        // Sends New or Existing payee, the proxy type, the save/recurring details and the error
        // text. The final true marks an error, whereas trackLoadState passes "" and false.
        super.trackError(error);
        eventTracker.trackLinkWithData("prompt_pay_transfer_error_load_state", PaymentAnalytics.getSharedInstance().lorviLinErrorEvents(isNewPayee() ? "New" : "Existing", getCurrentPayeeType(), buildAnalyticsDetails(), error, true));
    }

    @Override
    protected String getRecipientName() {
        // Starts empty, so missing pre-confirmation data or a proxy type outside the five cases
        // yields "".
        String value = "";

        PaymentPreConfirmationData preData = confirmationData.getPreConfirmationData();
        if (preData != null) {
            // This flag decides two things: account payees show the display name (new) or the
            // account number (saved), and billers show only the identifier (new) or the four-step
            // identifier fallback (saved).
            boolean isNewPayee = confirmationData != null && confirmationData.getPreConfirmationData() != null && confirmationData.getPreConfirmationData().isNewPayee();
            switch (confirmationData.getPreConfirmationData().getProxyType()) {
                case "PROMPT_PAY_MOBILE":
                    value = buildMobileSubtitle();
                    break;
                case "PROMPT_PAY_E_WALLETID":
                    value = buildEWalletSubtitle();
                    break;
                case "PROMPT_PAY_ACCOUNT_NUMBER":
                    value = buildAccountSubtitle(isNewPayee);
                    break;
                case "PROMPT_PAY_NATIONAL_ID":
                    value = buildNationalIdSubtitle();
                    break;
                case "PROMPT_PAY_BILLERID":
                    // A new biller payee shows its identifier only when it is non-empty; otherwise
                    // the value stays "".
                    if (isNewPayee) {
                        if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getIdentifier())) {
                            value = confirmationData.getPreConfirmationData().getIdentifier();
                        }
                    } else {
                        value = getBillerIdentifier();
                    }
                    break;
            }
        }
        return value;
    }


    /**
     * When both are non-empty they are joined as "label | mobile"; for example, label "Work" and
     * mobile "0811111111" give "Work | 0811111111". Otherwise whichever one exists is returned,
     * else "".
     */
    private String buildMobileSubtitle() {
        if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())
                && !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getMobile())) {
            return confirmationData.getPreConfirmationData().getPrimaryLabel() + " | " + confirmationData.getPreConfirmationData().getMobile();
        } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())) {
            return confirmationData.getPreConfirmationData().getPrimaryLabel();
        } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getMobile())) {
            return confirmationData.getPreConfirmationData().getMobile();
        }
        return "";
    }

    /**
     * New payees pair the label with the display name, and saved payees pair it with the account
     * number. Each branch uses the same both, either, or empty fallback as the mobile subtitle.
     */
    private String buildAccountSubtitle(boolean isNewPayee) {
        if (isNewPayee) {
            if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())
                    && !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getDisplayName())) {
                return confirmationData.getPreConfirmationData().getPrimaryLabel() + " | " + confirmationData.getPreConfirmationData().getDisplayName();
            } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())) {
                return confirmationData.getPreConfirmationData().getPrimaryLabel();
            } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getDisplayName())) {
                return confirmationData.getPreConfirmationData().getDisplayName();
            }

        } else {
            if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())
                    && !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getAccountNumber())) {
                return confirmationData.getPreConfirmationData().getPrimaryLabel() + " | " + confirmationData.getPreConfirmationData().getAccountNumber();
            } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())) {
                return confirmationData.getPreConfirmationData().getPrimaryLabel();
            } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getAccountNumber())) {
                return confirmationData.getPreConfirmationData().getAccountNumber();
            }
        }
        return "";
    }

    /**
     * Same label-and-value fallback, using the national ID.
     */
    private String buildNationalIdSubtitle() {
        if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())
                && !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getNationalId())) {
            return confirmationData.getPreConfirmationData().getPrimaryLabel() + " | " + confirmationData.getPreConfirmationData().getNationalId();
        } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())) {
            return confirmationData.getPreConfirmationData().getPrimaryLabel();
        } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getNationalId())) {
            return confirmationData.getPreConfirmationData().getNationalId();
        }
        return "";
    }

    /**
     * payeeName holds the schedule marker here. Scheduled payments put the payment reference
     * (billerServiceName) into the third slot of formatBillerTitle, and other payments put the
     * note there. amount and recipientName fill the first two slots by position.
     */
    private String buildBillerTitleByDate(String payeeName, String amount, String recipientName, String billerServiceName, String note, PayBaseSummaryValueData data) {
        if (TextUtils.equals(payeeName, "FUTURE_DATE") || TextUtils.equals(payeeName, "FUTURE_DATE_RECURRING")) {
            return formatBillerTitle(amount, recipientName, billerServiceName, data);
        }
        return formatBillerTitle(amount, recipientName, note, data);
    }

    /**
     * The checks are for null, not emptiness, so an empty identifier is returned as it is instead
     * of falling through to the next of the four.
     */
    private String getBillerIdentifier() {
        if (confirmationData.getPreConfirmationData().getIdentifier() != null) {
            return confirmationData.getPreConfirmationData().getIdentifier();
        } else if (confirmationData.getPreConfirmationData().getAlternateIdentifier() != null) {
            return confirmationData.getPreConfirmationData().getAlternateIdentifier();
        } else if (confirmationData.getPreConfirmationData().getThirdIdentifier() != null) {
            return confirmationData.getPreConfirmationData().getThirdIdentifier();
        } else if (confirmationData.getPreConfirmationData().getFourthIdentifier() != null) {
            return confirmationData.getPreConfirmationData().getFourthIdentifier();
        }
        return "";
    }

    /**
     * Same label-and-value fallback, using the e-wallet ID.
     */
    private String buildEWalletSubtitle() {
        if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())
                && !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getEWalletId())) {
            return confirmationData.getPreConfirmationData().getPrimaryLabel() + " | " + confirmationData.getPreConfirmationData().getEWalletId();
        } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getPrimaryLabel())) {
            return confirmationData.getPreConfirmationData().getPrimaryLabel();
        } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmationData().getEWalletId())) {
            return confirmationData.getPreConfirmationData().getEWalletId();
        }
        return "";
    }

    /**
     * Same schedule-based choice as buildBillerTitleByDate, but the result is formatted as an
     * account title.
     */
    private String buildAccountNumberTitle(String payeeName, String amount, String recipientName, String billerServiceName, String note, PayBaseSummaryValueData data) {
        if (TextUtils.equals(payeeName, "FUTURE_DATE") || TextUtils.equals(payeeName, "FUTURE_DATE_RECURRING")) {
            return formatAccountTitle(amount, recipientName, billerServiceName, data);
        } else {
            return formatAccountTitle(amount, recipientName, note, data);
        }
    }




    /**
     * Runs on each onCreateView with an empty error and a false flag, which marks a normal
     * submitted-screen load rather than an error.
     */
    private void trackLoadState() {
        eventTracker.trackLinkWithData("prompt_pay_transfer_submitted_onscreen_load_state", PaymentAnalytics.getSharedInstance().lorviLinErrorEvents(isNewPayee() ? "New" : "Existing", getCurrentPayeeType(), buildAnalyticsDetails(), "", false));

    }

    /**
     * Produces, for example, "Save Payee:Yes:" + FIELD + "Set Recurring:No". The yes flags carry
     * their own trailing colon and the no flags do not.
     */
    private String buildAnalyticsDetails() {
        return "Save Payee:" + getSavePayeeFlag() + AppConstants.Separators.FIELD + "Set Recurring:" + getRecurringFlag();

    }


    private boolean isNewPayee() {
        return confirmationData != null && confirmationData.getPreConfirmationData() != null && confirmationData.getPreConfirmationData().isNewPayee();
    }

    private String getCurrentPayeeType() {
        return confirmationData != null && confirmationData.getPreConfirmationData() != null ? confirmationData.getPreConfirmationData().getProxyType() : "";
    }

    private String getSavePayeeFlag() {
        // The save-payee answer comes from isConfirmed, and null data give "".
        return confirmationData != null ? confirmationData.isConfirmed() ? "Yes:" : "No" : "";
    }

    private String getRecurringFlag() {
        // The recurring answer comes from the pre-confirmation data's isRecurring flag.
        return confirmationData != null ? (confirmationData.getPreConfirmationData().isRecurring() ? "Yes:" : "No") : "";
    }

    @Override
    protected String getTransferPaynowText() {
        return getPaymentInfo().getValue();
    }

    @Override
    protected String getStatusDescription() {
        // The recipient falls back from display name to alternate name to "". The
        // summary_screen_title format then receives the title label, the amount with currency, the
        // subject label and that recipient, in that order.
        String recipientName = !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getDisplayName()) ? confirmationData.getPreConfirmationData().getDisplayName() : !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getAlternateName()) ? confirmationData.getPreConfirmationData().getAlternateName() : "";
        return String.format(getString(R.string.summary_screen_title), labels.getTitleLabel(), getAmountWithCurrency(), labels.getSubjectLabel(), recipientName);
    }

    @Override
    protected void onRefreshViewsBound() { //bind view holder data
        // Rows are bound only when pre-confirmation data exist; otherwise every holder keeps its
        // earlier visibility and text.
        if (confirmationData.getPreConfirmationData() != null) {

            billerServiceNameHolder.setVisibility(getFirstRowVisibility());
            billerServiceNameHolder.setDesc1Text(confirmationData.getPreConfirmationData().getFirstRowText());
            // bind second row
            billerAccountNameHolder.setVisibility(getSecondRowVisibility());
            billerAccountNameHolder.setDesc1Text(confirmationData.getPreConfirmationData().getSecondRowText());
            // bind third row
            senderNameHolder.setVisibility(getThirdRowVisibility());
            senderNameHolder.setDesc1Text(confirmationData.getPreConfirmationData().getThirdRowText());

            // beneficiaryHolder carries the reference row; onRefreshLabelsUpdated never sets a
            // title on it.
            beneficiaryHolder.setVisibility(getReferenceVisibility2());
            beneficiaryHolder.setDesc1Text(confirmationData.getPreConfirmationData().getReference());
            //bind notes text
            beneficiaryNameInBankHolder.setVisibility(getNoteVisibility());
            beneficiaryNameInBankHolder.setDesc1Text(confirmationData.getPreConfirmationData().getNote());
        }
    }

    @Override
    protected void onRefreshLabelsUpdated() { //bind view holder label

        // Titles map to holders by position: first, second and third rows, with the fourth title
        // on the note holder.
        billerServiceNameHolder.setTitleText(labels.getFirstRowTitle());
        billerAccountNameHolder.setTitleText(labels.getSecondRowTitle());
        senderNameHolder.setTitleText(labels.getThirdRowTitle());
        beneficiaryNameInBankHolder.setTitleText(labels.getFourthRowTitle());
    }

    private String getPaymentReference(PaymentDataState dataState) {
        // This and the getters below turn a missing source or an empty value into "". Their
        // results are therefore never null when they reach String.format or the span code.
        return dataState != null && !TextUtils.isEmpty(dataState.getPaymentReference()) ? dataState.getPaymentReference() : "";
    }

    private String getDisplayName(PayBaseSummaryValueData confirmationData) {
        return confirmationData != null && !TextUtils.isEmpty(confirmationData.getPreConfirmationData().getDisplayName()) ? confirmationData.getPreConfirmationData().getDisplayName() : "";
    }

    private String getPaymentNote(PaymentDataState dataState) {
        return dataState != null && !TextUtils.isEmpty(dataState.getPaymentNote()) ? dataState.getPaymentNote() : "";

    }

    private String getScheduleDate(PayBaseSummaryValueData data) {
        // Reads the summary data's payee name, which is used as the schedule marker that the
        // FUTURE_DATE checks compare against.
        return data != null && !TextUtils.isEmpty(data.getPayeeName()) ? data.getPayeeName() : "";
    }

    private String getPayeeName(PaymentDataState dataState) {
        return dataState != null && !TextUtils.isEmpty(dataState.getPayeeName()) ? dataState.getPayeeName() : "";
    }

    private String getPayeeMobile(PaymentDataState dataState) {
        return !TextUtils.isEmpty(dataState.getPayeeMobile()) ? dataState.getPayeeMobile() : "";

    }

    private String getPayeeEmail(PaymentDataState paymentMemoState) {
        return paymentMemoState != null && !TextUtils.isEmpty(paymentMemoState.getPayeeEmail()) ? paymentMemoState.getPayeeEmail() : "";
    }

    private String getPayeeAddress(PaymentDataState paymentMemoState) {
        return paymentMemoState != null && !TextUtils.isEmpty(paymentMemoState.getPayeeAddress()) ? paymentMemoState.getPayeeAddress() : "";
    }

    @Override
    protected void updateTransactionDetails(PayBaseSummaryValueData data, PaymentDataState state, String amount, TextView tvBillingStatus) {
        String message = "";


        // Not all locals hold what their names suggest: billerName holds the payment note,
        // billerServiceName holds the payment reference, and payeeMobile becomes the second format
        // argument of every per-type title.
        String scheduleDate = getScheduleDate(data);
        String recipientName = getDisplayName(data);
        String payeeName = getPayeeName(state);
        String payeeMobile = getPayeeMobile(state);
        String billerName = getPaymentNote(state);
        String billerServiceName = getPaymentReference(state);
        String payeeEmail = getPayeeEmail(state);
        String payeeAddress = getPayeeAddress(state);
        String payeeType = getPayeeTypeFromData(data);

        // A null amount becomes "" so the later indexOf and length calls in the span code get a
        // string.
        amount = !TextUtils.isEmpty(amount) ? amount : "";

        // In the refresh flow, the alternate display name replaces recipientName. That value is
        // used only by the accepted/pending message and its bolding below.
        if (viewModel.isRefreshEnabled() && isPaymentRefreshFlow && data != null && data.getPreConfirmationData() != null && data.getPreConfirmationData().getAlternateDisplayName() != null) {//refresh transaction
            recipientName = data.getPreConfirmationData().getAlternateDisplayName();
        }

        // A proxy type outside the five cases leaves message as "" unless the accepted/pending
        // test replaces it. For example, a mobile payee yields summary_screen_refresh_title with
        // the amount, the payee mobile, the pre-confirmation note and the payment note.
        switch (payeeType) {

            case "PROMPT_PAY_MOBILE":
                message = formatMobileTitle(amount, payeeMobile, billerName, data);
                break;

            case "PROMPT_PAY_E_WALLETID":
                message = formatEWalletTitle(amount, payeeMobile, billerName, data);

                break;
            case "PROMPT_PAY_ACCOUNT_NUMBER":
                message = buildAccountNumberTitle(scheduleDate, amount, payeeMobile, billerServiceName, billerName, data);
                break;
            case "PROMPT_PAY_NATIONAL_ID":
                message = formatNationalIdTitle(amount, payeeMobile, billerName, data);
                break;
            case "PROMPT_PAY_BILLERID":
                message = buildBillerTitleByDate(scheduleDate, amount, payeeMobile, billerServiceName, billerName, data);
                break;
        }
        // Accepted (limitText "transactionAccepted") or pending (referenceLabel "PENDING")
        // transfers discard the per-type message. They use the accepted-status format instead,
        // filled with payee name, amount, address, recipient and email.
        if((data!=null && data.getLimitText() !=null && data.getLimitText().equals("transactionAccepted"))|| ((data.getReferenceLabel() != null && data.getReferenceLabel().equals("PENDING")))) {
            message= String.format(getString(R.string.summary_screen_status_txn_accepted), payeeName, amount, payeeAddress, recipientName,payeeEmail);
        }
        Spannable payeeText = new SpannableStringBuilder(message);
        // Repeats the same test to choose the bolding. Accepted or pending bolds the first
        // occurrences of the amount and the recipient; an empty recipient matches at index 0 and
        // gives a zero-length span. Otherwise the first amount.length() characters are bolded.
        if((data!=null && data.getLimitText() !=null && data.getLimitText().equals("transactionAccepted"))|| ((data.getReferenceLabel() != null && data.getReferenceLabel().equals("PENDING")))) {
            final int amountIndex = message.indexOf(amount);
            final int nameIndex = message.indexOf(recipientName);
            payeeText.setSpan(new StyleSpan(Typeface.BOLD), amountIndex, amountIndex + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            payeeText.setSpan(new StyleSpan(Typeface.BOLD), nameIndex, nameIndex + recipientName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);}
        else{
            final int payeeIndex = 0;
            payeeText.setSpan(new StyleSpan(Typeface.BOLD), payeeIndex, payeeIndex + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);}
        tvBillingStatus.setText(payeeText);
    }


    /**
     * Callers pass the amount, the payee mobile and the payment note into these positional
     * parameters. The third format slot is the pre-confirmation note, or "" when absent.
     */
    private String formatMobileTitle(String payeeName, String amount, String recipientName, PayBaseSummaryValueData data) {
        String validAmount = data != null && data.getPreConfirmationData() != null && data.getPreConfirmationData().getNote() != null ? data.getPreConfirmationData().getNote() : "";
        return String.format(getString(R.string.summary_screen_refresh_title), payeeName, amount, validAmount, recipientName);
    }

    /**
     * The national ID fills the third slot only for new payees; saved payees get "".
     */
    private String formatNationalIdTitle(String payeeName, String amount, String recipientName, PayBaseSummaryValueData data) {
        String validAmount = data != null && data.getPreConfirmationData() != null && data.getPreConfirmationData().isNewPayee() && (data.getPreConfirmationData() != null && data.getPreConfirmationData().getNationalId() != null) ? data.getPreConfirmationData().getNationalId() : "";
        return String.format(getString(R.string.summary_screen_refresh_title), payeeName, amount, validAmount, recipientName);
    }

    /**
     * New payees use the alternate name when the payee is being added and that name is non-null,
     * otherwise a non-empty display name. Saved payees use any non-null display name, and
     * everything else gives "". For example, a new, confirmed payee with a null alternate name and
     * display name "Shop A" gives "Shop A".
     */
    private String formatAccountTitle(String payeeName, String amount, String recipientName, PayBaseSummaryValueData data) {
        boolean isNewPayee = data != null && data.getPreConfirmationData() != null && data.getPreConfirmationData().isNewPayee();
        boolean isAddPayee = data != null && data.isConfirmed();

        String validAmount = "";
        if (data != null && data.getPreConfirmationData() != null) {
            if (isNewPayee) {
                if (isAddPayee && data.getPreConfirmationData().getAlternateName() != null) {
                    validAmount = data.getPreConfirmationData().getAlternateName();
                } else if (!TextUtils.isEmpty(data.getPreConfirmationData().getDisplayName())) {
                    validAmount = data.getPreConfirmationData().getDisplayName();
                }
            } else {
                if (data.getPreConfirmationData().getDisplayName() != null) {
                    validAmount = data.getPreConfirmationData().getDisplayName();
                }
            }
        }

        return String.format(getString(R.string.summary_screen_refresh_title), payeeName, amount, validAmount, recipientName);
    }

    /**
     * The e-wallet ID fills the third slot only for new payees; saved payees get "".
     */
    private String formatEWalletTitle(String payeeName, String amount, String recipientName, PayBaseSummaryValueData data) {
        String validAmount = data != null && data.getPreConfirmationData() != null && data.getPreConfirmationData().isNewPayee() && (data.getPreConfirmationData() != null && data.getPreConfirmationData().getEWalletId() != null) ? data.getPreConfirmationData().getEWalletId() : "";
        return String.format(getString(R.string.summary_screen_refresh_title), payeeName, amount, validAmount, recipientName);
    }

    /**
     * Saved payees use a non-empty display name, new payees take getNewPayeeBillerName, and null
     * data leave "".
     */
    private String formatBillerTitle(String payeeName, String amount, String recipientName, PayBaseSummaryValueData data) {
        String validAmount = "";

        if (data != null) {
            boolean isNewPayee = data.getPreConfirmationData() != null && data.getPreConfirmationData().isNewPayee();
            boolean isAddPayee = data.isConfirmed();
            if (data.getPreConfirmationData() != null) {
                if (isNewPayee) {
                    validAmount = getNewPayeeBillerName(isAddPayee);
                } else if (!TextUtils.isEmpty(data.getPreConfirmationData().getDisplayName())) {
                    validAmount = data.getPreConfirmationData().getDisplayName();
                }
            }
        }
        return String.format(getString(R.string.summary_screen_refresh_title), payeeName, amount, validAmount, recipientName);
    }

    // reads the screen's own confirmation data, not the passed summary data
    private String getNewPayeeBillerName(boolean isAddPayee) {
        // An added payee uses only its alternate name, with no fallback to the identifier. A payee
        // not being added uses the identifier. A null value in either branch gives "".
        if (isAddPayee) {
            if (confirmationData.getPreConfirmationData().getAlternateName() != null) {
                return confirmationData.getPreConfirmationData().getAlternateName();
            }
        } else if (confirmationData.getPreConfirmationData().getIdentifier() != null) {
            return confirmationData.getPreConfirmationData().getIdentifier();
        }
        return "";
    }

    private String getPayeeTypeFromData(PayBaseSummaryValueData data) {
        // Missing data give "", which matches none of the switch cases in
        // updateTransactionDetails.
        return data != null && data.getPreConfirmationData() != null ? data.getPreConfirmationData().getProxyType() : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the base class builds the view, so every view creation, recreation included,
        // sends the load event.
        trackLoadState();
        return parentView;
    }
}
