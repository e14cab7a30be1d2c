/*
 * Builds the summary screen shown after a peer-to-peer transfer by filling in the hooks of
 * PayBaseSummaryFragment. Each override returns a text, a visibility (0 shown, 8 gone) or a flag,
 * chosen from the transfer type, payment type, payment timing, payment method and rule
 * configuration. onCreateView caches the confirmation data and the Bundle arguments, then calls
 * onAfterRefresh and initObserver. initObserver subscribes four observable streams of the view
 * model to the showFirstField to showFourthField row fillers, and onRefreshViewsBound asks the
 * view model to post their values. The view model comes from the injected factory in getViewModel
 * and is cached in a field that many methods read without a null check.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import constants.PaymentConstants;

import app.billpay.messages.BillPayStatus;
import app.payment.p2p.P2pConfirmationViewModel;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentConfirmViewModel;

import navigation2.DashboardView;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class P2PSummaryFragment extends PayBaseSummaryFragment<P2pConfirmationViewModel> {
    /**
     * Taken from the "CURRENCY_TRANSACTION_FEES" argument and returned as is by getFeeAmount;
     * stays null when the fragment has no arguments.
     */
    private String currencyTransactionFees;
    /**
     * Parcelable taken from the "p2pAccountDetails" argument and handed to the view model's
     * fillPayeeName in onRefreshViewsBound; may be null.
     */
    private InternalPayeeDomesticPayeeAccountDetailsResponse p2pAccountDetails;
    /**
     * When non-empty and FPS priority is enabled, getTransferPaynowText uses it to pick the
     * transfer-type-12 label ahead of every payment-method rule.
     */
    private String fpsPaymentPriority;

    /**
     * Used only by navigateBack, to disable navigation and open the "payTransfer" deep link.
     */
    @Inject
    DashboardView payTransferTracker;

    /**
     * Source of the P2pConfirmationViewModel instance that getViewModel creates and caches.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Set only by getViewModel; methods that dereference it without a check rely on getViewModel
     * having run first.
     */
    private P2pConfirmationViewModel viewModel;
    /**
     * Set in onCreateView from getConfirmationInfoData after super.onCreateView returns; hooks
     * that read it before that point see null.
     */
    private PayBaseSummaryValueData summaryData;
    /**
     * Read from the "paymentMethod" argument. The code compares it with "FAST_PAYMENT",
     * "FAST_NPSS" and "NON_FINANCIAL_INSTITUTION", and routes any other value, null included, to
     * the GIRO labels and logo.
     */
    private String paymentMethod;
    /**
     * Read from the "P2P_FEES_DETAILS" argument and returned by getFeeText.
     */
    private String p2pFeesDetails;
    /**
     * Read from the "TOTAL_DEBIT_AMOUNT" argument and returned by getDebitAmountFieldText.
     */
    private String totalDebitAmount;

    /**
     * Returns "" when the data or its pre-confirmation is null. For an hkdvp payment with a
     * non-null hkdvp nickname that nickname wins; otherwise the ordinary payee nickname is
     * returned, which may itself be null.
     */
    private String resolvePayeeName(PayBaseSummaryValueData summaryValueData) {
        return (summaryValueData == null || summaryValueData.getPreConfirmation() == null) ? "" : (!this.viewModel.isHkdvpPayment() || summaryValueData.getPreConfirmation().getHkdvpPayeeNickname() == null) ? summaryValueData.getPreConfirmation().getPayeeNickname() : summaryValueData.getPreConfirmation().getHkdvpPayeeNickname();
    }

    /**
     * Formats the beneficiary name with the masked account prefix (maskIfEmpty covers an empty
     * prefix). It falls back to DEFAULT_TEXT when the activity, summary data, pre-confirmation or
     * payment info is missing. updateTransactionDetails uses it for the adhoc nickname text.
     */
    private String getAccountLabel() {
        return getActivity() != null && this.summaryData != null && this.summaryData.getPreConfirmation() != null && getPaymentInfo() != null ? PaymentUtils.formatMaskedAccountNumber(getActivity(), this.confirmationData.getPreConfirmation().getBeneficiaryName(), PaymentUtils.maskIfEmpty(getPaymentInfo().getAccountPrefix())) : PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    /**
     * Fills summary_screen_body with the memo label and the memo, then bolds only the memo. The
     * span starts at label length + 1, so the offsets line up only when the formatted text begins
     * with the label followed by one character. Example: label "Memo" (4) and memo "Rent" (4) give
     * start 5 and end 9, bolding "Rent" in "Memo Rent". StyleSpan(1) is bold and flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private SpannableStringBuilder buildSummaryBody2() {
        String format = String.format(getString(R.string.summary_screen_body), this.labels.getMemoLabel(), this.confirmationData.getMemo());
        int length = this.labels.getMemoLabel().length() + 1;
        int length2 = this.confirmationData.getMemo().length() + length;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
        spannableStringBuilder.setSpan(new StyleSpan(1), length, length2, 33);
        return spannableStringBuilder;
    }

    /**
     * Attaches no Bundle. onCreateView leaves every argument-backed field null unless the caller
     * sets arguments before the view is created.
     */
    public static P2PSummaryFragment newInstance() {
        return new P2PSummaryFragment();
    }

    /**
     * Unlike the other three row fillers, empty input returns without hiding the beneficiary row,
     * so that row keeps its previous state. The title falls back to DEFAULT_LABEL when labels are
     * not loaded.
     */
    private void showFirstField(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        findBeneficiaryHolder().setVisibility(0);
        findBeneficiaryHolder().setBottomDividerVisibility(true);
        findBeneficiaryHolder().setTitleText(this.labels != null ? this.labels.getPayeeNameTitle() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
        findBeneficiaryHolder().setDesc1Text(str);
    }

    /**
     * Shows the reference number row, or hides it (8) on empty input. It does nothing at all when
     * the holder has not been bound.
     */
    private void showSecondField(String str) {
        if (this.beneficiaryTypeHolder != null) {
            if (TextUtils.isEmpty(str)) {
                this.beneficiaryTypeHolder.setVisibility(8);
                return;
            }
            this.beneficiaryTypeHolder.setVisibility(0);
            this.beneficiaryTypeHolder.setBottomDividerVisibility(true);
            this.beneficiaryTypeHolder.setTitleText(this.labels != null ? this.labels.getReferenceNumberTitle() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
            this.beneficiaryTypeHolder.setDesc1Text(str);
        }
    }

    /**
     * Uses senderNameHolder for the fast-payment reference. Unlike the second and fourth fillers
     * it does not null-check its holder, so the holder must be bound before a value is posted.
     */
    private void showThirdField(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.senderNameHolder.setVisibility(0);
            this.senderNameHolder.setBottomDividerVisibility(true);
            this.senderNameHolder.setTitleText(this.labels != null ? this.labels.getFastPaymentRefTitle() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
            this.senderNameHolder.setDesc1Text(str);
            return;
        }
        this.senderNameHolder.setVisibility(8);
    }

    /**
     * Shows the reference ID row, or hides it on empty input. It is skipped when
     * transferTypeHolder is null.
     */
    private void showFourthField(String str) {
        if (this.transferTypeHolder != null) {
            if (!TextUtils.isEmpty(str)) {
                this.transferTypeHolder.setVisibility(0);
                this.transferTypeHolder.setBottomDividerVisibility(true);
                this.transferTypeHolder.setTitleText(this.labels != null ? this.labels.getReferenceIdTitle() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
                this.transferTypeHolder.setDesc1Text(str);
                return;
            }
            this.transferTypeHolder.setVisibility(8);
        }
    }

    /**
     * Observers are tied to the fragment's lifecycle, so they stop with it. Payee names are
     * observed only when fast payment is enabled for the confirmation data; the other three
     * streams are always observed. The values arrive when onRefreshViewsBound calls the view
     * model's post methods. Nothing is subscribed if the view model is still null here.
     */
    private void initObserver() {
        P2pConfirmationViewModel p2pConfirmationViewModel = this.viewModel;
        if (p2pConfirmationViewModel != null) {
            if (p2pConfirmationViewModel.isFastPaymentEnabledFor(this.confirmationData)) {
                this.viewModel.getPayeeNames().observe(this, value -> showFirstField(value));
            }
            this.viewModel.getReferenceIds().observe(this, value -> showFourthField(value));
            this.viewModel.getReferenceNumbers().observe(this, value -> showSecondField(value));
            this.viewModel.getFastPaymentRefs().observe(this, value -> showThirdField(value));
        }
    }

    /**
     * Shown when the to-account text is non-empty and either fees are off (transfer type is not
     * 12) or the scheduled flag differs from the auto-save flag. Example: type 12, scheduled true
     * and auto-save false gives 0; both flags false gives 8.
     */
    @Override
    protected int getFeeVisibilityDefault() {
        return !TextUtils.isEmpty(this.summaryData.getToAccount()) && (!isFeeEnabled() || isScheduled() != isAutoSave()) ? 0 : 8;
    }

    /**
     * Replaces the base status label text with the memo body, where the memo value is bold.
     */
    @Override
    protected void onStatusLabelBound(TextView textView) {
        textView.setText(buildSummaryBody2());
    }

    /**
     * Hides the details only in the refresh flow when the pre-confirmation marks them hidden; in
     * every other case the base visibility is used.
     */
    @Override
    protected int getDetailsVisibility() {
        return (this.isPaymentRefreshFlow && this.confirmationData != null && this.confirmationData.getPreConfirmation() != null && this.confirmationData.getPreConfirmation().isDetailsHidden()) ? 8 : super.getDetailsVisibility();
    }

    /**
     * Acts only for auto-save payments. It blanks the refresh contact text to DEFAULT_TEXT, then
     * picks a status description by reference label. An empty label text or an unlisted reference
     * leaves the description unchanged. The string switch needs a non-null reference label.
     */
    @Override
    protected void onSuccessShown() {
        if (isAutoSave()) {
            ((TextView) this.binding.getRoot().findViewById(R.id.tv_contactInfoRefresh)).setText(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String referenceLabel = this.confirmationData.getReferenceLabel();
            switch (referenceLabel) {
                case "PENDING_FOR_NPSS":
                    if (!TextUtils.isEmpty(this.labels.getPendingForNpssDesc())) {
                        ((TextView) this.binding.getRoot().findViewById(R.id.tv_paymentStatusDescRefresh)).setText(this.labels.getPendingForNpssDesc());
                    }
                    break;
                case "SYSTEM_ERROR":
                    if (!TextUtils.isEmpty(this.labels.getSystemErrorDesc())) {
                        ((TextView) this.binding.getRoot().findViewById(R.id.tv_paymentStatusDescRefresh)).setText(this.labels.getSystemErrorDesc());
                    }
                    break;
                case "REJECTED":
                    if (!TextUtils.isEmpty(this.labels.getRejectedDesc())) {
                        ((TextView) this.binding.getRoot().findViewById(R.id.tv_paymentStatusDescRefresh)).setText(this.labels.getRejectedDesc());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True only for transfer type 12; false when the pre-confirmation is null. confirmationData
     * itself must be non-null.
     */
    @Override
    protected boolean isFeeEnabled() {
        return this.confirmationData.getPreConfirmation() != null && this.confirmationData.getPreConfirmation().getTransferType() == 12;
    }

    /**
     * When a payee is required and labels exist, payment type 0 maps to the failed message, 2 to
     * pending review and 3 to processing. Any other type gets the submitted message, or
     * DEFAULT_LABEL when that message is empty. The same submitted-or-default rule applies when no
     * payee is required. showResult puts the result on transferSubmittedLabel.
     */
    protected String resolveStatusMessage() {
        PayBaseSummaryValueData payBaseSummaryValueData;
        if (this.viewModel.isPayeeRequired(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer()) && (payBaseSummaryValueData = this.confirmationData) != null && this.labels != null) {
            int paymentType = payBaseSummaryValueData.getPaymentType();
            return paymentType != 0 ? paymentType != 2 ? paymentType != 3 ? TextUtils.isEmpty(this.labels.getSubmittedMessage()) ? PaymentConstants.DefaultStrings.DEFAULT_LABEL : this.labels.getSubmittedMessage() : this.labels.getProcessingMessage() : this.labels.getPendingReviewMessage() : this.labels.getFailedMessage();
        }
        return TextUtils.isEmpty(this.labels.getSubmittedMessage()) ? PaymentConstants.DefaultStrings.DEFAULT_LABEL : this.labels.getSubmittedMessage();
    }

    /**
     * Returns the same cached instance as viewModel, so base-class calls and this class share one
     * view model.
     */
    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        return this.viewModel;
    }

    /**
     * Shown only when the summary carries a non-empty scheduled date.
     */
    @Override
    protected int getPotVisibility() {
        return TextUtils.isEmpty(this.summaryData.getScheduledDate()) ? 8 : 0;
    }

    /**
     * Returns the summary's scheduled date as the bank name text; the base value is used only
     * while summaryData is still null.
     */
    @Override
    protected String getBankName() {
        PayBaseSummaryValueData payBaseSummaryValueData = this.summaryData;
        return payBaseSummaryValueData != null ? payBaseSummaryValueData.getScheduledDate() : super.getBankName();
    }

    /**
     * True only for transfer type 12 when the view model reports the PDF as hidden.
     */
    @Override
    protected boolean isTransferFlow() {
        return isFeeEnabled() && this.viewModel.isPdfHidden();
    }

    /**
     * Returns the fee string from the arguments; null when none was passed.
     */
    @Override
    protected String getFeeAmount() {
        return this.currencyTransactionFees;
    }

    /**
     * Type 11 and every other type with the status title disabled use the payment-info sent title
     * and the summary payee name. For type 12 with the status title enabled, the payment type
     * picks the title: 3 or 5 the received title with its suffix, 1 the success title, and -1 the
     * sent title.
     */
    @Override
    protected String getStatusDescription() {
        int transferType = getConfirmationInfoData().getPreConfirmation().getTransferType();
        if (transferType != 11) {
            if (transferType == 12) {
                if (!getPaymentViewModel().isStatusTitleEnabled(getConfirmationInfoData().getPreConfirmation().getTransferType(), getConfirmationInfoData().getPreConfirmation().isProxyTransfer())) {
                    return String.format(getString(R.string.summary_screen_title), getPaymentInfo().getSentTitle(), getAmountWithCurrency(), getPaymentInfo().getToLabel(), resolvePayeeName(this.summaryData));
                }
                if (getConfirmationInfoData().getPaymentType() == 3 || getConfirmationInfoData().getPaymentType() == 5) {
                    return String.format(getString(R.string.summary_screen_title_received), getPaymentInfo().getReceivedTitle(), getAmountWithCurrency(), getPaymentInfo().getToLabel(), resolvePayeeName(this.summaryData), getPaymentInfo().getReceivedSuffix());
                }
                if (getConfirmationInfoData().getPaymentType() == 1) {
                    return String.format(getString(R.string.summary_screen_title), getPaymentInfo().getSuccessTitle(), getAmountWithCurrency(), getPaymentInfo().getToLabel(), resolvePayeeName(this.summaryData));
                }
                if (getConfirmationInfoData().getPaymentType() == -1) {
                    return String.format(getString(R.string.summary_screen_title), getPaymentInfo().getSentTitle(), getAmountWithCurrency(), getPaymentInfo().getToLabel(), resolvePayeeName(this.summaryData));
                }
            }
            // Reached for every type except 11 and 12, and for type 12 when the status title is
            // enabled but the payment type is not 3, 5, 1 or -1. It takes titles from labels
            // rather than payment info, and appends a masked account label built from the
            // confirmation data's payee name, beneficiary account and beneficiary name.
            return String.format(getString(R.string.summary_screen_title), this.labels.getSentTitle(), getAmountWithCurrency(), this.labels.getToLabel(), PaymentUtils.formatMaskedAccountLabel(getActivity(), resolvePayeeName(this.confirmationData), PaymentUtils.maskIfEmpty(this.labels.getAccountPrefix()), this.confirmationData.getPreConfirmation().getBeneficiaryAccount(), this.confirmationData.getPreConfirmation().getBeneficiaryName()));
        }
        return String.format(getString(R.string.summary_screen_title), getPaymentInfo().getSentTitle(), getAmountWithCurrency(), getPaymentInfo().getToLabel(), resolvePayeeName(this.summaryData));
    }

    /**
     * Only when a payee is required: payment type 0 gets the error icon at the start of
     * transferSubmittedLabel, 2 and 3 get the blue exclamation, and any other type leaves the
     * drawable unchanged.
     */
    protected void applyErrorIcon() {
        if (this.viewModel.isPayeeRequired(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer()) && this.confirmationData != null) {
            int paymentType = this.confirmationData.getPaymentType();
            if (paymentType != 0) {
                if (paymentType != 2 && paymentType != 3) {
                    return;
                }
                this.transferSubmittedLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_blue_exclamation_big, 0, 0, 0);
                return;
            }
            this.transferSubmittedLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
        }
    }

    /**
     * Hidden when the pre-confirmation has no pot reference. It stays shown when summaryData or
     * its pre-confirmation is null.
     */
    @Override
    protected int getPotTopVisibility() {
        return (this.summaryData != null && this.summaryData.getPreConfirmation() != null && TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getPotReference())) ? 8 : 0;
    }

    /**
     * Returns the total debit string from the arguments unchanged.
     */
    @Override
    protected String getDebitAmountFieldText() {
        return this.totalDebitAmount;
    }

    /**
     * Shows the formatted balance only when the config is enabled for this data and a balance
     * exists. It never hides the row, so the base visibility applies otherwise.
     */
    @Override
    protected void onAccountInfoUpdated() {
        if (this.confirmationData != null && this.confirmationData.getPreConfirmation() != null && this.viewModel.isConfigEnabled(this.confirmationData) && this.confirmationData.getPreConfirmation().getAccountBalance() != null) {
            this.accountBalanceValue.setText(this.viewModel.formatAmountMessage(this.confirmationData, getString(R.string.review_account_balance), this.labels.getAccountBalanceLabel()));
            this.accountBalanceValue.setVisibility(0);
        }
    }

    /**
     * Shown only for auto-save payments that carry a non-empty memo.
     */
    @Override
    protected int getBlankVisibility() {
        return isAutoSave() && !TextUtils.isEmpty(this.confirmationData.getMemo()) ? 0 : 8;
    }

    /**
     * Delegates to the view model's wallet-transfer rule with the debit account type and code;
     * summaryData and its pre-confirmation must be non-null.
     */
    @Override
    protected boolean isCurrentAccount() {
        return this.viewModel.isWalletTransferEnabled(this.summaryData.getPreConfirmation().getDebitAccountType(), this.summaryData.getPreConfirmation().getDebitAccountCode());
    }

    /**
     * Returns the fee details string from the arguments, or null.
     */
    @Override
    protected String getFeeText() {
        return this.p2pFeesDetails;
    }

    /**
     * Reveals the fee percentage inside the refresh summary only when enhanced display is on,
     * refresh fee info exists and the reference is editable. It never hides the view.
     */
    @Override
    protected void onPostShowCurrency() {
        if (this.viewModel.isEnhancedDisplayEnabled() && getRefreshFeeInfo() != null && isReferenceEditable()) {
            TextView textView = (TextView) this.binding.llRefreshPaybaseSummary.findViewById(R.id.tvFeePercentage);
            textView.setText(getRefreshFeeInfo().getFeePercentage());
            textView.setVisibility(0);
        }
    }

    /**
     * Same rule as getBeneficiaryVisibility: hidden only when the beneficiary type is empty and
     * summary data is present.
     */
    @Override
    protected int getFeeHiddenVisibility() {
        return (this.summaryData != null && this.summaryData.getPreConfirmation() != null && TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getBeneficiaryType())) ? 8 : 0;
    }

    /**
     * The payee name field holds the timing value. For "IMMEDIATE" payments that are not
     * scheduled, the reference ID is prefixed with the "Display_Date" entry of "P2P_600", or
     * "Today," when that entry is absent. Example: reference ID "X" with no entry gives "Today,X".
     * Every other case returns the reference ID alone.
     */
    @Override
    protected String getTransferDate() {
        return TextUtils.equals(this.confirmationData.getPayeeName(), "IMMEDIATE") ? this.confirmationData.isScheduled() ? this.summaryData.getReferenceId() : String.format("%s%s", PaymentUtils.getMapValueOrDefault("P2P_600", "Display_Date", this.viewModel.contentMap, "Today,"), this.summaryData.getReferenceId()) : this.summaryData.getReferenceId();
    }

    /**
     * Hidden when the pre-confirmation's beneficiary type is empty; shown when summaryData or its
     * pre-confirmation is null.
     */
    @Override
    protected int getBeneficiaryVisibility() {
        return (this.summaryData != null && this.summaryData.getPreConfirmation() != null && TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getBeneficiaryType())) ? 8 : 0;
    }

    /**
     * Auto-save means the due-date text equals AUTO_SAVE_STATUS. A null confirmationData counts as
     * false, which also turns off onSuccessShown and getBlankVisibility.
     */
    @Override
    protected boolean isAutoSave() {
        PayBaseSummaryValueData payBaseSummaryValueData = this.confirmationData;
        return payBaseSummaryValueData != null && TextUtils.equals(payBaseSummaryValueData.getDueDateText(), PaymentConstants.DefaultStrings.AUTO_SAVE_STATUS);
    }

    /**
     * Chooses the biller logo from the rule's display service type: the fast config for
     * "FAST_PAYMENT", and the giro config for any other method, null included. Nothing is shown
     * when the display service type is null.
     */
    @Override
    protected void onRefreshSummaryUpdated() {
        if (this.confirmationData != null && this.confirmationData.getPreConfirmation() != null) {
            PaymentsRuleConfig.DisplayServiceType displayServiceType = getPaymentViewModel().getRuleConfig(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer()).getDisplayServiceType();
            if (displayServiceType != null) {
                if ("FAST_PAYMENT".equals(this.paymentMethod)) {
                    showBillerLogo(displayServiceType.getFastConfig());
                } else {
                    showBillerLogo(displayServiceType.getGiroConfig());
                }
            }
        }
    }

    /**
     * Used only for a transfer-type-12 payment in "PENDING" with payment enabled and the
     * transaction limit overridden, the same test onRefreshComplete uses. It turns the
     * exceed-limit details text into a span string: the bank name becomes bold and each phone
     * number opens the dialer. All other cases return the base contact info.
     */
    @Override
    protected SpannableString buildContactInfo() {
        if (this.summaryData.getPreConfirmation().getTransferType() == 12 && TextUtils.equals(this.summaryData.getReferenceLabel(), "PENDING") && this.viewModel.isPaymentEnabled(this.summaryData.getPreConfirmation().getTransferType(), this.summaryData.getPreConfirmation().isProxyTransfer()) && this.viewModel.isTransactionLimitOverridden()) {
            final Typeface boldTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstatebold);
            Typeface regularTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstateregular);
            String details;
            String bankNameLink;
            String bankNumberLink;
            String otherNumberLink;
            if (this.errorInfo != null && this.errorInfo.getExceedLimitPending() != null) {
                details = this.errorInfo.getExceedLimitPending().getLbl_Details();
                bankNameLink = this.errorInfo.getExceedLimitPending().getLbl_BankNameLink();
                bankNumberLink = this.errorInfo.getExceedLimitPending().getLbl_BankNumberLink();
                otherNumberLink = this.errorInfo.getExceedLimitPending().getLbl_BankOtherNumberLink();
            } else {
                // With no exceed-limit messages, all four strings take DEFAULT_TEXT, so any
                // non-empty link matches the whole details text from index 0.
                details = PaymentConstants.DefaultStrings.DEFAULT_TEXT;
                bankNameLink = details;
                bankNumberLink = bankNameLink;
                otherNumberLink = bankNumberLink;
            }
            // Case-insensitive positions of the bank name and the two phone numbers inside the details text
            int nameIndex = TextUtils.isEmpty(bankNameLink) ? -1 : details.toUpperCase().indexOf(bankNameLink.toUpperCase());
            int numberIndex = TextUtils.isEmpty(bankNumberLink) ? -1 : details.toUpperCase().indexOf(bankNumberLink.toUpperCase());
            int otherNumberIndex = TextUtils.isEmpty(otherNumberLink) ? -1 : details.toUpperCase().indexOf(otherNumberLink.toUpperCase());
            SpannableString spannableString = new SpannableString(details);
            // Only the first match of each link gets a span. The bank name span has an empty
            // onClick: it passes the active and pressed theme colors to PressableClickableSpan and
            // forces the bold typeface in updateDrawState.
            if (nameIndex >= 0) {
                spannableString.setSpan(new PayBaseSummaryFragment.PressableClickableSpan(resolveThemeColor(getContext().getTheme(), R.attr.citiActive), resolveThemeColor(getContext().getTheme(), R.attr.citiPressed)) {
                    @Override
                    public void onClick(View view) {
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setTypeface(boldTypeface);
                    }
                }, nameIndex, bankNameLink.length() + nameIndex, 33);
            }
            if (numberIndex >= 0) {
                // Copied into a final local so the anonymous span can capture it. ACTION_DIAL
                // opens the dialer prefilled and does not place the call. Example: link "123"
                // becomes "tel:+123".
                final String phoneNumber = bankNumberLink;
                spannableString.setSpan(new CustomTypeFaceClickableSpan(regularTypeface) {
                    @Override
                    public void onClick(View view) {
                        P2PSummaryFragment.this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:+" + phoneNumber)));
                    }
                }, numberIndex, bankNumberLink.length() + numberIndex, 33);
            }
            if (otherNumberIndex >= 0) {
                // The second number follows the same dial rule as the first, with its own captured
                // copy.
                final String otherPhoneNumber = otherNumberLink;
                spannableString.setSpan(new CustomTypeFaceClickableSpan(regularTypeface) {
                    @Override
                    public void onClick(View view) {
                        P2PSummaryFragment.this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:+" + otherPhoneNumber)));
                    }
                }, otherNumberIndex, otherNumberLink.length() + otherNumberIndex, 33);
            }
            return spannableString;
        }
        return super.buildContactInfo();
    }

    /**
     * Returns the summary's to-account text; getFeeVisibilityDefault uses the same value to decide
     * fee visibility.
     */
    @Override
    protected String getTransactionNote() {
        return this.summaryData.getToAccount();
    }

    /**
     * A refresh-flow, fee-enabled transfer of type 104 returns the pre-confirmation's payment
     * network label before any other rule runs. getTransferPaynowVisibility mirrors the type 11
     * and 12 rules below.
     */
    @Override
    protected String getTransferPaynowText() {
        if (this.isPaymentRefreshFlow && this.viewModel.isFeeEnabled(getPaymentViewModel().getRuleConfig(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer())) && this.confirmationData != null && this.confirmationData.getPreConfirmation() != null && this.confirmationData.getPreConfirmation().getTransferType() == 104) {
            return this.confirmationData.getPreConfirmation().getPaymentNetworkLabel();
        }
        // For type 12 the checks run in priority order: FPS priority, then FAST or non-financial
        // institution, then scheduled, then FAST_NPSS, and GIRO last. A scheduled FAST payment
        // therefore still gets the FAST label.
        int transferType = getConfirmationInfoData().getPreConfirmation().getTransferType();
        if (transferType != 11) {
            if (transferType == 12) {
                if (!TextUtils.isEmpty(this.fpsPaymentPriority) && this.viewModel.isFpsPriorityEnabled()) {
                    return this.viewModel.getPriorityLabel(this.fpsPaymentPriority);
                }
                if (TextUtils.equals(this.paymentMethod, "FAST_PAYMENT") || TextUtils.equals(this.paymentMethod, "NON_FINANCIAL_INSTITUTION")) {
                    // contentMap must hold a "P2P_700" map, since its entries are read without a
                    // fallback.
                    return this.viewModel.contentMap.get("P2P_700").get("Lbl_P2P700_FAST_Display");
                }
                // Reached only for methods other than FAST_PAYMENT and NON_FINANCIAL_INSTITUTION,
                // so the NPSS batch label covers scheduled NPSS and GIRO payments.
                if (this.confirmationData.isScheduled()) {
                    return this.viewModel.contentMap.get("P2P_700").get("Lbl_P2P700_NPSSBatch_Display");
                }
                if (TextUtils.equals(this.paymentMethod, "FAST_NPSS")) {
                    return this.viewModel.contentMap.get("P2P_700").get("Lbl_P2P700_NPSS_Display");
                }
                return this.viewModel.contentMap.get("P2P_700").get("Lbl_P2P700_GIRO_Display");
            }
        } else if (!this.isPaymentRefreshFlow && this.viewModel.isRegisterRuleEnabled(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer())) {
            // This branch runs for type 11 outside the refresh flow when the register rule is
            // enabled. Immediate is tested before future date, and recurring last.
            if (TextUtils.equals(this.confirmationData.getPayeeName(), "IMMEDIATE")) {
                return this.viewModel.contentMap.get("P2P_700").get("Lbl_P2P_Immediate_Display");
            }
            if (TextUtils.equals(this.confirmationData.getPayeeName(), "FUTURE_DATE")) {
                return this.viewModel.contentMap.get("P2P_700").get("Lbl_P2P_Futuredate_Display");
            }
            if (this.confirmationData.getPreConfirmation() != null && this.confirmationData.getPreConfirmation().isRecurring()) {
                return this.viewModel.contentMap.get("P2P_700").get("Lbl_P2P_SetRec_Display");
            }
        } else if (TextUtils.equals(this.confirmationData.getPayeeName(), "FUTURE_DATE") || TextUtils.equals(this.confirmationData.getPayeeName(), "FUTURE_DATE_RECURRING")) {
            return this.viewModel.contentMap.get("P2P_700").get("Lbl_P2P700_GIRO_DisplayA");
        }
        // Returned for type 11 when no timing rule matches, and for every type other than 11 and
        // 12 apart from the refresh type-104 case; the base class receives null.
        return null;
    }

    /**
     * Builds the one-line status text. Each fragment is normalised to "" so concatenation never
     * inserts "null". Timing ("IMMEDIATE", "FUTURE_DATE", "FUTURE_DATE_RECURRING"), the transfer
     * type and the payment method pick the template. Accepted or pending-review states override
     * that choice, and part of the result is then bolded. str is the amount text that the bold
     * span and the "[CCY] [Amount]" placeholder use.
     */
    @Override
    protected void updateTransactionDetails(PayBaseSummaryValueData payBaseSummaryValueData, PaymentDataState paymentDataState, String str, TextView textView) {
        // A null input yields type 0, which matches none of the 11 or 12 branches below.
        int transferType = payBaseSummaryValueData != null ? payBaseSummaryValueData.getPreConfirmation().getTransferType() : 0;
        String payeeName = TextUtils.isEmpty(payBaseSummaryValueData.getPayeeName()) ? "" : payBaseSummaryValueData.getPayeeName();
        String string = TextUtils.isEmpty(str) ? "" : str;
        // Each local here holds the PaymentDataState fragment its getter names, or "". To see
        // which fragment lands where, follow the getter and not the local's name.
        String fromAccount = TextUtils.isEmpty(paymentDataState.getScheduledPrefix()) ? "" : paymentDataState.getScheduledPrefix();
        String currency = TextUtils.isEmpty(paymentDataState.getScheduledSuffix()) ? "" : paymentDataState.getScheduledSuffix();
        String format = TextUtils.isEmpty(paymentDataState.getFormatText()) ? "" : paymentDataState.getFormatText();
        String nickName = TextUtils.isEmpty(payBaseSummaryValueData.getPreConfirmation().getPayeeNickname()) ? "" : payBaseSummaryValueData.getPreConfirmation().getPayeeNickname();
        String cashPoolPrefix = TextUtils.isEmpty(paymentDataState.getCashPoolPrefix()) ? "" : paymentDataState.getCashPoolPrefix();
        String creditSource = TextUtils.isEmpty(paymentDataState.getCreditSource()) ? "" : paymentDataState.getCreditSource();
        String proposedDate = TextUtils.isEmpty(paymentDataState.getProposedDate()) ? "" : paymentDataState.getProposedDate();
        String status = TextUtils.isEmpty(paymentDataState.getFutureInternalSuffix()) ? "" : paymentDataState.getFutureInternalSuffix();
        String fundTransferWho = TextUtils.isEmpty(paymentDataState.getFutureDomesticSuffix()) ? "" : paymentDataState.getFutureDomesticSuffix();
        String fundTransferTn = TextUtils.isEmpty(paymentDataState.getFuturePrefix()) ? "" : paymentDataState.getFuturePrefix();
        String fundTransferPC = TextUtils.isEmpty(paymentDataState.getDefaultSuffix()) ? "" : paymentDataState.getDefaultSuffix();
        String fundTransferFee = TextUtils.isEmpty(paymentDataState.getDefaultPrefix()) ? "" : paymentDataState.getDefaultPrefix();
        String fundTransferCharges = TextUtils.isEmpty(paymentDataState.getImmediateSuffix()) ? "" : paymentDataState.getImmediateSuffix();
        String feeText = TextUtils.isEmpty(paymentDataState.getImmediatePrefix()) ? "" : paymentDataState.getImmediatePrefix();
        // In the refresh flow with enhanced display, a non-null payee display name replaces the
        // nickname.
        if (this.viewModel.isEnhancedDisplayEnabled() && this.isPaymentRefreshFlow && payBaseSummaryValueData.getPreConfirmation().getPayeeDisplayName() != null) {
            nickName = payBaseSummaryValueData.getPreConfirmation().getPayeeDisplayName();
        }
        String status2 = TextUtils.isEmpty(paymentDataState.getAcceptedPrefix()) ? "" : paymentDataState.getAcceptedPrefix();
        String creditNew = TextUtils.isEmpty(paymentDataState.getAcceptedMiddle()) ? "" : paymentDataState.getAcceptedMiddle();
        String billAccount = TextUtils.isEmpty(paymentDataState.getAcceptedSuffix()) ? "" : paymentDataState.getAcceptedSuffix();
        String lblP2P_Rate = TextUtils.isEmpty(paymentDataState.getDefaultStatusText()) ? "" : paymentDataState.getDefaultStatusText();
        P2pConfirmationViewModel p2pConfirmationViewModel = this.viewModel;
        // Adhoc payments replace the nickname with the view model's fee text. Adhoc also turns off
        // the leading-amount bold further down.
        if (p2pConfirmationViewModel != null && p2pConfirmationViewModel.isAdhocEnabled(payBaseSummaryValueData)) {
            nickName = this.viewModel.getFeeText(this.summaryData, this.isPaymentRefreshFlow, getAccountLabel(), getString(R.string.acc_number_last_four_digits_with_pipe_masked));
        }
        // The limit fragments stay "" unless the fund-transfer limit feature is enabled.
        String lbl_P2P_Limit1 = this.viewModel.isFundTransferLimitEnabled() && !TextUtils.isEmpty(paymentDataState.getLimitPrefix()) ? paymentDataState.getLimitPrefix() : "";
        String lbl_P2P_Limit2 = this.viewModel.isFundTransferLimitEnabled() && !TextUtils.isEmpty(paymentDataState.getLimitSuffix()) ? paymentDataState.getLimitSuffix() : "";
        // The status text depends on the payment timing, the transfer type and the payment method
        String strBuildFormattedLabel = lblP2P_Rate;
        if (TextUtils.equals(payeeName, "IMMEDIATE")) {
            if (!payBaseSummaryValueData.isScheduled()) {
                // Immediate type 11 joins the amount, immediate prefix, nickname and immediate
                // suffix. Example: "SGD 10.00" + " sent to " + "Payee A" + "." gives "SGD 10.00
                // sent to Payee A.".
                if (transferType == 11) {
                    strBuildFormattedLabel = string + feeText + nickName + fundTransferCharges;
                } else if (transferType == 12) {
                    // A type-12 immediate payment with no payment method gets an empty label.
                    String str2 = this.paymentMethod;
                    if (str2 != null) {
                        // The limit template wins over the payment method whenever limits are
                        // enabled and the data carries a version.
                        if (this.viewModel.isFundTransferLimitEnabled() && payBaseSummaryValueData.getVersion() != null) {
                            strBuildFormattedLabel = String.format(getString(R.string.summary_screen_refresh_title), string, lbl_P2P_Limit1, nickName, lbl_P2P_Limit2);
                        } else if (TextUtils.equals(str2, "FAST_PAYMENT")) {
                            strBuildFormattedLabel = String.format(getString(R.string.summary_screen_refresh_title), string, feeText, nickName, fundTransferCharges);
                        } else if (TextUtils.equals(str2, "FAST_NPSS")) {
                            // FAST_NPSS in "PENDING_FOR_TIMEOUT" keeps the default status text set
                            // above.
                            if (TextUtils.isEmpty(payBaseSummaryValueData.getReferenceLabel()) || !payBaseSummaryValueData.getReferenceLabel().equals("PENDING_FOR_TIMEOUT")) {
                                strBuildFormattedLabel = string + feeText + nickName + fundTransferCharges;
                            }
                        } else {
                            strBuildFormattedLabel = String.format(getString(R.string.summary_screen_refresh_title), string, fundTransferFee, nickName, fundTransferPC);
                        }
                    } else {
                        strBuildFormattedLabel = "";
                    }
                } else {
                    // Immediate payments of any type other than 11 or 12 use the default prefix
                    // and suffix.
                    strBuildFormattedLabel = string + fundTransferFee + nickName + fundTransferPC;
                }
            } else if (TextUtils.isEmpty(payBaseSummaryValueData.getReferenceLabel()) || !payBaseSummaryValueData.getReferenceLabel().equals("PENDING_FOR_TIMEOUT")) {
                // A scheduled immediate payment uses the scheduled prefix and suffix, unless it is
                // in "PENDING_FOR_TIMEOUT", where the default status text stays.
                strBuildFormattedLabel = String.format(getString(R.string.summary_screen_refresh_title), string, fromAccount, nickName, currency);
            }
        } else if (TextUtils.equals(payeeName, "FUTURE_DATE") || TextUtils.equals(payeeName, "FUTURE_DATE_RECURRING")) {
            // The future-date suffix is the internal one for type 11, the domestic one for type
            // 12, and nothing for other types.
            strBuildFormattedLabel = string + fundTransferTn + nickName + (transferType == 11 ? status : transferType == 12 ? fundTransferWho : "");
        } else {
            strBuildFormattedLabel = string + fundTransferFee + nickName + fundTransferPC;
        }
        // The accepted template replaces whatever was built above when limitText is
        // "transactionAccepted" or the reference label is "PENDING". Otherwise a payee-required
        // payment of type 2 in review takes the pending message from errorInfo.
        if ((payBaseSummaryValueData.getLimitText() != null && payBaseSummaryValueData.getLimitText().equals("transactionAccepted")) || (payBaseSummaryValueData.getReferenceLabel() != null && payBaseSummaryValueData.getReferenceLabel().equals("PENDING"))) {
            strBuildFormattedLabel = String.format(getString(R.string.summary_screen_status_txn_accepted), status2, string, creditNew, nickName, billAccount);
        } else if (this.viewModel.isPayeeRequired(payBaseSummaryValueData.getPreConfirmation().getTransferType(), payBaseSummaryValueData.getPreConfirmation().isProxyTransfer()) && payBaseSummaryValueData.getPaymentType() == 2 && "transactionPendingReview".equals(payBaseSummaryValueData.getPreConfirmation().getTransactionStatus())) {
            strBuildFormattedLabel = this.errorInfo.getPending().getMessage();
            // The event is tracked before the placeholders are replaced, so the tracked text still
            // holds the raw placeholders.
            this.eventTracker.trackEvent("p2p_payment_pending", PaymentAnalytics.getSharedInstance().errorEvents(getTransactionType(), strBuildFormattedLabel));
            if (!TextUtils.isEmpty(strBuildFormattedLabel)) {
                // Example: "[CCY] [Amount] to [Payee nickname] is pending" becomes "SGD 10.00 to
                // Payee A is pending".
                strBuildFormattedLabel = strBuildFormattedLabel.replace("[CCY] [Amount]", string).replace("[Payee nickname]", nickName);
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strBuildFormattedLabel);
        // This is the exact negation of the two overrides above, plus adhoc being off. In that
        // case the label is expected to start with the amount text. For example, amount "SGD
        // 10.00" bolds characters 0 to 9. The bold range is capped at the label length.
        if (((payBaseSummaryValueData.getLimitText() == null || !payBaseSummaryValueData.getLimitText().equals("transactionAccepted")) && ((payBaseSummaryValueData.getReferenceLabel() == null || !payBaseSummaryValueData.getReferenceLabel().equals("PENDING")) && (!this.viewModel.isPayeeRequired(payBaseSummaryValueData.getPreConfirmation().getTransferType(), payBaseSummaryValueData.getPreConfirmation().isProxyTransfer()) || payBaseSummaryValueData.getPaymentType() != 2 || !"transactionPendingReview".equals(payBaseSummaryValueData.getPreConfirmation().getTransactionStatus())))) && (this.viewModel == null || !this.viewModel.isAdhocEnabled(payBaseSummaryValueData))) {
            SpannableStringBuilder spannableStringBuilder2 = spannableStringBuilder;
            spannableStringBuilder2.setSpan(new StyleSpan(1), 0, Math.min(string.length(), spannableStringBuilder2.length()), 33);
        } else if (!TextUtils.isEmpty(strBuildFormattedLabel) && strBuildFormattedLabel.contains(string) && strBuildFormattedLabel.contains(nickName)) {
            int iIndexOf = strBuildFormattedLabel.indexOf(string);
            int iIndexOf2 = strBuildFormattedLabel.indexOf(nickName);
            spannableStringBuilder.setSpan(new StyleSpan(1), iIndexOf, string.length() + iIndexOf, 33);
            spannableStringBuilder.setSpan(new StyleSpan(1), iIndexOf2, nickName.length() + iIndexOf2, 33);
        }
        // In "PENDING_FOR_TIMEOUT" the plain string is set, so no bold span is shown.
        if (TextUtils.isEmpty(payBaseSummaryValueData.getReferenceLabel()) || !payBaseSummaryValueData.getReferenceLabel().equals("PENDING_FOR_TIMEOUT")) {
            textView.setText(spannableStringBuilder);
        } else {
            textView.setText(strBuildFormattedLabel);
        }
    }

    @Override
    protected String getAccountInfoText() {
        // Builds the debit account line from the debit account name, passed through
        // CMUtils.getSpannedString, the masked prefix, the account number and the account holder.
        return PaymentUtils.formatMaskedAccountLabel(getActivity(), CMUtils.getSpannedString(this.summaryData.getPreConfirmation().getDebitAccountName()), PaymentUtils.maskIfEmpty(this.labels.getAccountPrefix()), this.summaryData.getPreConfirmation().getDebitAccountNumber(), this.summaryData.getPreConfirmation().getDebitAccountHolder());
    }

    @Override
    protected String getTransferRemark() {
        // Returns a single space when data, payment info or due-date text is missing. Primary
        // status maps to the primary remark, auto-save to the secondary remark, and any other
        // status to the default remark.
        return (this.summaryData == null || getPaymentInfo() == null || TextUtils.isEmpty(this.summaryData.getDueDateText())) ? " " : TextUtils.equals(this.summaryData.getDueDateText(), PaymentConstants.DefaultStrings.PRIMARY_STATUS) ? getPaymentInfo().getPrimaryRemark() : TextUtils.equals(this.summaryData.getDueDateText(), PaymentConstants.DefaultStrings.AUTO_SAVE_STATUS) ? getPaymentInfo().getSecondaryRemark() : getPaymentInfo().getDefaultRemark();
    }

    @Override
    protected String getRecipientName() {
        // Type 11 uses a masked beneficiary label. Types 12 and 104 use the raw beneficiary name.
        // In both cases a proxy transfer shows the proxy ID and any other transfer the payee
        // account ID. Every remaining type always uses the account ID.
        int transferType = getConfirmationInfoData().getPreConfirmation().getTransferType();
        if (transferType == 11) {
            String string = PaymentConstants.DefaultStrings.DEFAULT_TEXT;
            if (getActivity() != null && this.summaryData != null && this.summaryData.getPreConfirmation() != null && getPaymentInfo() != null) {
                string = PaymentUtils.formatMaskedAccountNumber(getActivity(), this.confirmationData.getPreConfirmation().getBeneficiaryName(), PaymentUtils.maskIfEmpty(getPaymentInfo().getAccountPrefix()));
            }
            // Without enhanced display, the masked label computed above is discarded for the raw
            // beneficiary name.
            if (!this.viewModel.isEnhancedDisplayEnabled()) {
                string = this.confirmationData.getPreConfirmation().getBeneficiaryName();
            }
            return this.summaryData.getPreConfirmation().isProxyTransfer() ? PaymentUtils.formatOptionalValue(this.summaryData.getPreConfirmation().getProxyDetails().getProxyId(), string, getString(R.string.acc_number_last_four_digits_with_pipe_masked), this.isPaymentRefreshFlow) : PaymentUtils.formatOptionalValue(this.summaryData.getPreConfirmation().getPayeeAccount().getAccountId(), string, getString(R.string.acc_number_last_four_digits_with_pipe_masked), this.isPaymentRefreshFlow);
        }
        if (transferType != 12 && transferType != 104) {
            // Proxy details are never consulted for these types, so a proxy transfer of another
            // type still shows the payee account ID.
            return PaymentUtils.formatOptionalValue(this.summaryData.getPreConfirmation().getPayeeAccount().getAccountId(), this.confirmationData.getPreConfirmation().getBeneficiaryName(), getString(R.string.acc_number_last_four_digits_with_pipe_masked), this.isPaymentRefreshFlow);
        }
        return this.summaryData.getPreConfirmation().isProxyTransfer() ? PaymentUtils.formatOptionalValue(this.summaryData.getPreConfirmation().getProxyDetails().getProxyId(), this.confirmationData.getPreConfirmation().getBeneficiaryName(), getString(R.string.acc_number_last_four_digits_with_pipe_masked), this.isPaymentRefreshFlow) : PaymentUtils.formatOptionalValue(this.summaryData.getPreConfirmation().getPayeeAccount().getAccountId(), this.confirmationData.getPreConfirmation().getBeneficiaryName(), getString(R.string.acc_number_last_four_digits_with_pipe_masked), this.isPaymentRefreshFlow);
    }

    @Override
    protected int getHiddenVisibilityE() {
        // Hidden when the due-date text is empty; shown when summaryData is null.
        return (this.summaryData != null && TextUtils.isEmpty(this.summaryData.getDueDateText())) ? 8 : 0;
    }

    @Override
    protected String getPaymentAmountText() {
        // Returns the summary's from-account text; getHiddenVisibilityL hides the field when it is
        // empty.
        return this.summaryData.getFromAccount();
    }

    @Override
    protected String getRecipientSubnameText() {
        // Proxy transfers of type 11 or 12 show the proxy number, and all other cases show the
        // payee account number. Only type 11 outside the refresh flow formats the number with the
        // account prefix through acc_number.
        int transferType = getConfirmationInfoData().getPreConfirmation().getTransferType();
        if (transferType != 11) {
            return transferType != 12 ? this.summaryData.getPreConfirmation().getPayeeAccount().getAccountNumber() : this.summaryData.getPreConfirmation().isProxyTransfer() ? this.summaryData.getPreConfirmation().getProxyDetails().getProxyNumber() : this.summaryData.getPreConfirmation().getPayeeAccount().getAccountNumber();
        }
        if (this.summaryData.getPreConfirmation().isProxyTransfer()) {
            return this.summaryData.getPreConfirmation().getProxyDetails().getProxyNumber();
        }
        return this.isPaymentRefreshFlow ? this.summaryData.getPreConfirmation().getPayeeAccount().getAccountNumber() : String.format(getString(R.string.acc_number), getPaymentInfo().getAccountPrefix(), this.summaryData.getPreConfirmation().getPayeeAccount().getAccountNumber());
    }

    @Override
    protected int getTransferPaynowVisibility() {
        // Types 12 and 104 always show the row; other types apart from 11 hide it. For type 11 the
        // visibility follows the same timing rules getTransferPaynowText uses to choose its label.
        int transferType = getConfirmationInfoData().getPreConfirmation().getTransferType();
        if (transferType != 11) {
            return (transferType == 12 || transferType == 104) ? 0 : 8;
        }
        if (this.isPaymentRefreshFlow || !this.viewModel.isRegisterRuleEnabled(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer())) {
            return (TextUtils.equals(this.confirmationData.getPayeeName(), "FUTURE_DATE") || TextUtils.equals(this.confirmationData.getPayeeName(), "FUTURE_DATE_RECURRING")) ? 0 : 8;
        }
        return (TextUtils.equals(this.confirmationData.getPayeeName(), "IMMEDIATE") || TextUtils.equals(this.confirmationData.getPayeeName(), "FUTURE_DATE") || (this.confirmationData.getPreConfirmation() != null && this.confirmationData.getPreConfirmation().isRecurring())) ? 0 : 8;
    }

    @Override
    protected void onAfterRefresh() {
        // Runs only in the refresh flow with the charge bearer row bound. A rule with a charge
        // bearer shows the row, with title and description keys looked up in "P2P_700" and
        // DEFAULT_LABEL as the fallback; otherwise the row is hidden. onCreateView calls it after
        // super.onCreateView.
        if (this.isPaymentRefreshFlow && this.orderedChargeBearerHolder != null && this.confirmationData != null && this.confirmationData.getPreConfirmation() != null) {
            PaymentsRuleConfig ruleConfig = getPaymentViewModel().getRuleConfig(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer());
            if (ruleConfig != null && ruleConfig.getChargeBearer() != null) {
                this.orderedChargeBearerHolder.setVisibility(0);
                this.orderedChargeBearerHolder.setTitleText(PaymentUtils.getMapValueOrDefault("P2P_700", ruleConfig.getChargeBearer().getTitleKey(), this.viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT_LABEL));
                this.orderedChargeBearerHolder.setDesc2Text(PaymentUtils.getMapValueOrDefault("P2P_700", ruleConfig.getChargeBearer().getDescriptionKey(), this.viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT_LABEL));
                return;
            }
            this.orderedChargeBearerHolder.setVisibility(8);
        }
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Each call asks the factory for an instance and overwrites the cached field, so all later
        // reads use the most recent instance.
        P2pConfirmationViewModel p2pConfirmationViewModel = this.viewModelFactory.create(P2pConfirmationViewModel.class);
        this.viewModel = p2pConfirmationViewModel;
        return p2pConfirmationViewModel;
    }

    @Override
    protected String getTransactionSubtitle() {
        // Type 12 uses the pre-confirmation's own subtitle; any other type, or missing data, uses
        // the base subtitle.
        return (getConfirmationInfoData() == null || getConfirmationInfoData().getPreConfirmation() == null || 12 != getConfirmationInfoData().getPreConfirmation().getTransferType()) ? super.getTransactionSubtitle() : getConfirmationInfoData().getPreConfirmation().getSubtitle();
    }

    @Override
    protected int getHiddenVisibilityG() {
        // Hidden when the selected option is empty or "NO_SELECTION"; shown when summaryData or
        // its pre-confirmation is null.
        return (this.summaryData != null && this.summaryData.getPreConfirmation() != null && (TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getSelectedOption()) || TextUtils.equals(this.confirmationData.getPreConfirmation().getSelectedOption(), "NO_SELECTION"))) ? 8 : 0;
    }

    @Override
    protected void navigateBack() {
        // Navigation is disabled first, and then the "payTransfer" deep link is opened.
        this.payTransferTracker.disableNavigation();
        this.payTransferTracker.openDeepLink("payTransfer");
    }

    @Override
    protected void onRefreshComplete() {
        // Swaps the result screen for the pending layout: it shows the error include with the
        // pending icon and hides the container, share button and red-packet card. Title, details
        // and contact spans are filled only when exceed-limit messages exist; otherwise the
        // pending layout shows its existing text.
        if (this.summaryData.getPreConfirmation().getTransferType() == 12 && TextUtils.equals(this.summaryData.getReferenceLabel(), "PENDING") && this.viewModel.isPaymentEnabled(this.summaryData.getPreConfirmation().getTransferType(), this.summaryData.getPreConfirmation().isProxyTransfer()) && this.viewModel.isTransactionLimitOverridden()) {
            this.binding.errorInclude.setVisibility(0);
            this.binding.container.setVisibility(8);
            this.binding.txtShare.setVisibility(8);
            this.binding.redpacketCardHolder.setVisibility(8);
            ((ImageView) this.binding.getRoot().findViewById(R.id.transactionErrorImg)).setImageResource(R.drawable.pending_icon);
            if (this.errorInfo != null && this.errorInfo.getExceedLimitPending() != null) {
                BillPayStatus.ExceedLimitMessages exceedLimitPending = this.errorInfo.getExceedLimitPending();
                ((TextView) this.binding.getRoot().findViewById(R.id.paymentStatus)).setText(exceedLimitPending.getLbl_Title());
                ((TextView) this.binding.errorInclude.findViewById(R.id.paymentStatusDesc)).setText(exceedLimitPending.getLbl_Details());
                ((TextView) this.binding.getRoot().findViewById(R.id.contactInfo)).setText(buildContactInfo());
                this.binding.getRoot().findViewById(R.id.contactInfo).setClickable(true);
                ((TextView) this.binding.getRoot().findViewById(R.id.contactInfo)).setMovementMethod(new PayBaseSummaryFragment.SpanTouchMovementMethod());
            }
        }
    }

    @Override
    protected int getErrorVisibility() {
        // Shown when summaryData or its pre-confirmation is null, or when the remarks are
        // non-blank. Example: remarks of two spaces trim to "" and are hidden. Only the
        // payee-required branch tolerates null remarks; the other calls trim directly.
        return (!this.viewModel.isPayeeRequired(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer()) ? this.summaryData == null || this.summaryData.getPreConfirmation() == null || !TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getRemarks().trim()) : this.summaryData == null || this.summaryData.getPreConfirmation() == null || (this.confirmationData.getPreConfirmation().getRemarks() != null && !TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getRemarks().trim()))) ? 0 : 8;
    }

    @Override
    protected void trackError(String str) {
        super.trackError(str);
        // Tracks the "p2p_payment_unsuccessful" event after the base tracking, using the same
        // error text.
        this.eventTracker.trackEvent("p2p_payment_unsuccessful", PaymentAnalytics.getSharedInstance().errorEvents(getTransactionType(), str));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // super.onCreateView must run first so getConfirmationInfoData has data to return.
        // Arguments are read before onAfterRefresh and initObserver, although neither of those
        // reads them directly.
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.summaryData = getConfirmationInfoData();
        if (getArguments() != null) {
            this.paymentMethod = getArguments().getString("paymentMethod");
            this.fpsPaymentPriority = getArguments().getString("FPS_SYSTEM_FIX_PAYMENT_PRIORITY");
            this.p2pFeesDetails = getArguments().getString("P2P_FEES_DETAILS");
            this.totalDebitAmount = getArguments().getString("TOTAL_DEBIT_AMOUNT");
            this.currencyTransactionFees = getArguments().getString("CURRENCY_TRANSACTION_FEES");
            this.p2pAccountDetails = (InternalPayeeDomesticPayeeAccountDetailsResponse) getArguments().getParcelable("p2pAccountDetails");
        }
        onAfterRefresh();
        initObserver();
        return viewOnCreateView;
    }

    @Override
    protected int getRecipientSubnameVisibility() {
        // The recipient subname row is always visible, even when its text is empty.
        return 0;
    }

    @Override
    protected boolean isEnabledFlag() {
        // When pre-confirmation data exists, the flag is true only if the rule config's feature
        // config is enabled, and the base flag is ignored.
        PayBaseSummaryValueData payBaseSummaryValueData = this.confirmationData;
        if (payBaseSummaryValueData != null && payBaseSummaryValueData.getPreConfirmation() != null) {
            PaymentsRuleConfig ruleConfig = getPaymentViewModel().getRuleConfig(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer());
            return (ruleConfig == null || ruleConfig.getFeatureConfig() == null || !ruleConfig.getFeatureConfig().isEnabled()) ? false : true;
        }
        return super.isEnabledFlag();
    }

    @Override
    protected void onRefreshViewsBound() {
        // Triggers the four values that initObserver's observers place into the rows.
        // p2pAccountDetails may be null when no argument was passed.
        P2pConfirmationViewModel p2pConfirmationViewModel = this.viewModel;
        if (p2pConfirmationViewModel != null) {
            p2pConfirmationViewModel.fillPayeeName(this.confirmationData.getPreConfirmation(), this.p2pAccountDetails);
            this.viewModel.postReferenceId(this.confirmationData.getPreConfirmation());
            this.viewModel.postReferenceNumber(this.confirmationData.getPreConfirmation());
            this.viewModel.postFastPaymentRef(this.confirmationData.getPreConfirmation());
        }
    }

    @Override
    protected void showSummaryBody() {
        // A payee-required payment of type 2 in review with no memo skips the summary body
        // entirely.
        if (this.viewModel.isPayeeRequired(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer()) && this.confirmationData.getPaymentType() == 2 && "transactionPendingReview".equals(this.summaryData.getPreConfirmation().getTransactionStatus()) && TextUtils.isEmpty(this.confirmationData.getMemo())) {
            return;
        }
        super.showSummaryBody();
    }

    @Override
    protected void showResult() {
        // For payee-required payments of type 2 in review, the base result is overridden: the
        // refresh error block is hidden, the container, buttons and contact info are shown, and
        // the status text and icon come from resolveStatusMessage and applyErrorIcon.
        super.showResult();
        if (this.viewModel.isPayeeRequired(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer()) && this.confirmationData.getPaymentType() == 2 && "transactionPendingReview".equals(this.summaryData.getPreConfirmation().getTransactionStatus())) {
            this.binding.errorIncludeRefresh.setVisibility(8);
            this.binding.container.setVisibility(0);
            this.binding.llRefreshButtons.setVisibility(0);
            showSuccessSummary();
            this.binding.getRoot().findViewById(R.id.tv_contactInfoRefresh).setVisibility(0);
            this.transferSubmittedLabel.setText(resolveStatusMessage());
            applyErrorIcon();
        }
    }

    @Override
    protected int getHiddenVisibilityK() {
        // Hidden when the pre-confirmation note is empty; shown when summaryData or its
        // pre-confirmation is null.
        return (this.summaryData != null && this.summaryData.getPreConfirmation() != null && TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getNote())) ? 8 : 0;
    }

    @Override
    protected int getHiddenVisibilityL() {
        // Hidden when the summary's from-account text is empty.
        return TextUtils.isEmpty(this.summaryData.getFromAccount()) ? 8 : 0;
    }

    @Override
    protected void showTransactionId() {
        // In the refresh flow, when the overseas rule is on and the transfer type is 104, shows
        // the pre-confirmation's reference number through the reference_number template. Every
        // other case uses the base transaction ID.
        if (this.isPaymentRefreshFlow && this.viewModel.isOverseasEnabled(getPaymentViewModel().getRuleConfig(this.confirmationData.getPreConfirmation().getTransferType(), this.confirmationData.getPreConfirmation().isProxyTransfer()))) {
            PayBaseSummaryValueData payBaseSummaryValueData = this.confirmationData;
            if (payBaseSummaryValueData != null && payBaseSummaryValueData.getPreConfirmation() != null && this.confirmationData.getPreConfirmation().getTransferType() == 104) {
                this.transactionId.setText(CMUtils.getSpannedString(String.format(getString(R.string.reference_number), this.labels.getReferenceNumberLabel(), this.confirmationData.getPreConfirmation().getReferenceNumber())));
                return;
            }
        }
        super.showTransactionId();
    }
}
