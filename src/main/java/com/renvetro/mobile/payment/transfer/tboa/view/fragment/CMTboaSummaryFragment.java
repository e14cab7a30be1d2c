/*
 * Fills in the hooks of PayBaseSummaryFragment for a transfer summary screen, returning texts,
 * visibilities and analytics events built from the base class's confirmationData, labels and
 * payment state. The view model is stored by getViewModel, and almost every other hook reads that
 * field, so the base class must call getViewModel first. Fee and debit strings come from fragment
 * arguments in onActivityCreated. The isMelmeVel and isAddCurrency flags, set from outside, change
 * save-default text, tracking, back navigation and status bar colour. Most hooks branch on
 * isPaymentRefreshFlow and on the payee-name values "IMMEDIATE", "FUTURE_DATE" and
 * "FUTURE_DATE_RECURRING".
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.viewmodel.PaymentConfirmViewModel;

import app.payments.tboa.TboaTransferPage;

import navigation2.DashboardView;

import features.FeatureFlags;

import constants.PaymentConstants;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelQuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Summary screen whose hooks branch on isTboaEligible, isTboaFlowEnabled and isOskoEligible from
 * TboaTransferPage to pick between sets of labels. Most hooks dereference
 * confirmationData.getPreConfirmation() without a null check, so they expect confirmation data to
 * be loaded before the base class asks for them.
 */
public class CMTboaSummaryFragment extends PayBaseSummaryFragment<TboaTransferPage> {

    /**
     * Factory that getViewModel calls directly to obtain the TboaTransferPage instance.
     */
    @Named(value = "FRAGMENT")
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Used only by navigateBack, to open a deep link and, in one case, to disable navigation
     * first.
     */
    @Inject
    DashboardView dashboardView;

    /**
     * navigateBack deletes the "payeeSourceAccountList" entry from this store before returning to
     * the transfer flow.
     */
    @Inject
    IKeyValueStore keyValueStore;

    /**
     * Only the Odyssey flag is read, and it gates trackMelmeVelConfirmation.
     */
    @Inject
    FeatureFlags featureFlags;

    /**
     * Read from the "TBOA_FEES_DETAILS" argument. getFeeText returns it, and getTransferPaynowText
     * concatenates it into the fee line, where a null value would show as the text "null".
     */
    private String tboaFeesDetails;
    /**
     * Read from the "TOTAL_DEBIT_AMOUNT" argument and returned unchanged by
     * getDebitAmountFieldText.
     */
    private String totalDebitAmount;
    /**
     * Read from the "CURRENCY_TRANSACTION_FEES" argument and returned unchanged by getFeeAmount.
     */
    private String currencyTransactionFees;
    /**
     * False until setMelmeVel is called. When true, isSaveDefaultEnabled returns true and the
     * MelmeVel tracking, back navigation and status bar colour apply.
     */
    private boolean isMelmeVel;

    /**
     * Null until getViewModel runs. The same instance also serves as the PaymentConfirmViewModel
     * through getPaymentViewModel.
     */
    protected TboaTransferPage viewModel;

    /**
     * Matters only together with isMelmeVel: both true sends navigateBack to the add-currency deep
     * link.
     */
    private boolean isAddCurrency;

    /**
     * Creates the fragment without arguments. The caller must attach the arguments that
     * onActivityCreated and getTransferPaynowText read, or those fields stay null.
     */
    public static Fragment newInstance() {
        return new CMTboaSummaryFragment();
    }

    /**
     * Null-guards the data, its pre-confirmation and the routing code, then asks the view model
     * whether either the primary or the secondary transfer rule allows this payer code, payee code
     * and routing code. The secondary check runs only when the primary one returns false.
     */
    private boolean isTboaEligible(PayBaseSummaryValueData data) {
        return data != null && data.getPreConfirmation() != null && data.getPreConfirmation().getRoutingCode() != null &&
                (viewModel.isPrimaryTransferAllowed(data.getPreConfirmation().getPayerCode(),data.getPreConfirmation().getPayeeCode(),data.getPreConfirmation().getRoutingCode())
                        || viewModel.isSecondaryTransferAllowed(data.getPreConfirmation().getPayerCode(),data.getPreConfirmation().getPayeeCode(),data.getPreConfirmation().getRoutingCode()));
    }

    @Override
    protected TboaTransferPage getViewModel() {
        // Calls the factory on every invocation and overwrites the field, so later hooks use
        // whatever instance this last returned.
        viewModel = viewModelFactory.create(TboaTransferPage.class);
        return viewModel;
    }

    @Override
    protected int getFeeVisibilityDefault() {
        // TextUtils.isEmpty treats null as empty, so the fee row is shown only when getToAccount
        // holds text.
        return TextUtils.isEmpty(confirmationData.getToAccount()) ? View.GONE : View.VISIBLE;
    }

    public void setMelmeVel(boolean melmeVel) {
        this.isMelmeVel = melmeVel;
    }

    public void setAddCurrency(boolean addCurrency) {
        isAddCurrency = addCurrency;
    }

    /**
     * Decides between the two title formats in getStatusDescription and is also reported in the
     * "paymenttransactionsuccessful" event.
     */
    @Override
    protected boolean isSaveDefaultEnabled() {
        // The MelmeVel flow always counts as save-default, skipping the wallet check below.
        if(isMelmeVel) {
            return true;
        }
        // Passes the recipient country and the fee currency to the wallet-transfer check. A null
        // pre-confirmation would throw here.
        return viewModel.isWalletTransferEnabled(confirmationData.getPreConfirmation().getRecipientCountry(), confirmationData.getPreConfirmation().getFeeCurrency());
    }

    /**
     * Sends an event only when the Odyssey flag and isMelmeVel are both true. It is called from
     * getStatusDescription and updateTransactionDetails, so it fires each time either of those
     * runs.
     */
    public void trackMelmeVelConfirmation() {
        if (featureFlags.isOdysseyEnabled() && isMelmeVel) {
            eventTracker.trackEvent("melmeVelConfirmationOdyssey",
                    MelmeVelQuaviTroHelper.getConfirmationTackState(viewModel.getAccountType(), confirmationData.getPreConfirmation().getPaymentCurrency(), confirmationData.getPreConfirmation().getFeeCurrency(), getAmountWithCurrency(), getConversionRateText()));
        }
    }

    @Override
    protected int getDetailsVisibility() {
        // The details section is hidden in every case for this screen.
        return View.GONE;
    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        // Hands the same TboaTransferPage instance to the base class in its role as the payment
        // confirm view model.
        return viewModel;
    }

    @Override
    protected int getPotVisibility() {
        // The pot row shows only when the confirmation carries a non-empty scheduled date.
        return TextUtils.isEmpty(confirmationData.getScheduledDate()) ? View.GONE : View.VISIBLE;
    }

    @Override
    protected String getBankName() {
        // Returns the confirmation's scheduled date as the bank name whenever confirmationData is
        // non-null, and falls back to the base class only when it is null.
        return confirmationData != null ? confirmationData.getScheduledDate() : super.getBankName();
    }

    @Override
    protected String getFeeAmount() {
        return currencyTransactionFees;
    }

    /**
     * Builds the title sentence in a fixed order of precedence. Save-default uses the suffix
     * label. Otherwise, when the category enables the flow, the recipient part is built from the
     * bank name combined with the account number through R.string.acc_number. In every other case
     * only the bank name is passed.
     */
    @Override
    protected String getStatusDescription() {
        // Tracking runs before the title is built, so each call to this hook may send the MelmeVel
        // event again.
        trackMelmeVelConfirmation();
        if( isSaveDefaultEnabled() ) {
            return String.format(getString(R.string.summary_screen_gwallet_title), labels.getActionLabel(), getAmountWithCurrency(), labels.getSuffixLabel());
        } else if (viewModel.isTboaFlowEnabled(confirmationData.getPreConfirmation().getCategory())) {
            return String.format(getString(R.string.summary_screen_title), labels.getActionLabel(), getAmountWithCurrency(), labels.getRecipientLabel(),
                    PaymentUtils.formatMaskedAccountLabel(getActivity(),
                            String.format(getString(R.string.acc_number), confirmationData.getPreConfirmation().getBankName(), confirmationData.getPreConfirmation().getAccountNumber()),
                            PaymentUtils.maskIfEmpty(labels.getAccountLabel()),
                            confirmationData.getPreConfirmation().getMaskedAccount(),
                            confirmationData.getPreConfirmation().getAccountHolder()));
        }
        // Same format as the branch above, but the first account argument is the plain bank name
        // without the account number.
        return String.format(getString(R.string.summary_screen_title), labels.getActionLabel(), getAmountWithCurrency(), labels.getRecipientLabel(),
                PaymentUtils.formatMaskedAccountLabel(getActivity(),
                        confirmationData.getPreConfirmation().getBankName(),
                        PaymentUtils.maskIfEmpty(labels.getAccountLabel()),
                        confirmationData.getPreConfirmation().getMaskedAccount(),
                        confirmationData.getPreConfirmation().getAccountHolder()));

    }

    @Override
    protected String getMessageLabel() {
        // The flow-specific message label applies only outside the refresh flow. The refresh flow
        // always falls through to the base class.
        if (!isPaymentRefreshFlow && viewModel.isTboaFlowEnabled(confirmationData.isRecurring())) {
            return labels.getMessageLabel();
        }
        return super.getMessageLabel();
    }

    @Override
    protected String getDebitAmountFieldText() {
        return totalDebitAmount;
    }

    @Override
    protected boolean isCurrentAccount() {
        // Counts as a current account when the wallet-transfer check passes for the source
        // currency and the payment currency.
        return viewModel.isWalletTransferEnabled(confirmationData.getPreConfirmation().getSourceCurrency(),confirmationData.getPreConfirmation().getPaymentCurrency());
    }

    @Override
    protected String getFeeText() {
        return tboaFeesDetails;
    }

    @Override
    protected void onPostShowCurrency() {
        // All three conditions must hold. getRefreshFeeInfo is called again below, so it must keep
        // returning the same non-null object within this call.
        if(viewModel.isRefreshEnabled() && getRefreshFeeInfo() != null &&
                isReferenceEditable()) {
            // The fee percentage view is looked up inside the refresh summary layout of the
            // binding, not in the fragment's root view.
            TextView feePercentage = binding.llRefreshPaybaseSummary.findViewById(R.id.tvFeePercentage);
            feePercentage.setText(getRefreshFeeInfo().getText());
            feePercentage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getTransferDate() {
        // TextUtils.equals is null-safe, so a null payee name takes the plain branch. Only the
        // exact value "IMMEDIATE" gets the data prefix through R.string.data_format; for example,
        // a reference id of "R1" is shown as the prefix and "R1" joined by that format.
        return TextUtils.equals(confirmationData.getPayeeName(), "IMMEDIATE")
                ? String.format(getString(R.string.data_format), labels.getDataPrefix(),
                confirmationData.getReferenceId())
                : confirmationData.getReferenceId();
    }

    @Override
    protected void onRefreshSummaryUpdated() {
            // Updates the service-type row after a refresh. It only ever makes the row visible and
            // never hides it, so when the check fails the row keeps its earlier state.
            PayBaseSummaryValueData data = getConfirmationInfoData();
            // A null or empty payee name becomes "", which matches neither future flag passed to
            // isOskoEligible.
            String frequency = !TextUtils.isEmpty(data.getPayeeName()) ?
                    data.getPayeeName() : "";
                if (viewModel.isOskoEligible(data.getPreConfirmation().getPayerCode(),
                        data.getPreConfirmation().getPayeeCode(),
                        data.getPreConfirmation().getCountryCode(),
                        data.getPreConfirmation(),
                        TextUtils.equals(frequency, "FUTURE_DATE"),
                        TextUtils.equals(frequency, "FUTURE_DATE_RECURRING"))) {
                    serviceTypeLayout.setVisibility(View.VISIBLE);
                    serviceTypeLabel.setText(labels.getOskoLabel());
                    // The logo id is resolved by resource name through UIUtils. The code below
                    // treats -1 as not found and shows the fallback text label instead of the
                    // image.
                    int resId = UIUtils.getDrawableResourceId(getContext(),
                            getResources().getResourceName(R.drawable.osko_horizontal_logo));

                    if (resId != -1) {
                        serviceTypeImage.setImageResource(resId);
                        serviceTypeImage.setVisibility(View.VISIBLE);
                    }else {
                        serviceTypeValue.setText(labels.getFallbackLabel());
                        serviceTypeValue.setVisibility(View.VISIBLE);
                    }
                }
    }

    @Override
    protected String getTransactionNote() {
        // The transaction note shown is the confirmation's toAccount value.
        return confirmationData.getToAccount();
    }

    /**
     * Builds the pay-now text. The refresh flow uses status texts from the payment state. The
     * other flow starts from the content entry TBOA_700/Txt_TBOA700_SwiftTransfer, or "" when it
     * is absent, and adds a fee line on a new line when the flow and eligibility checks both pass.
     */
    @Override
    protected String getTransferPaynowText() {
        String msg = "";
        PayBaseSummaryValueData data = getConfirmationInfoData();
        // The payment state is read only in the refresh branch.
        PaymentDataState dataState = getPaymentInfo();
        if( isPaymentRefreshFlow ) {
            String frequency = !TextUtils.isEmpty(data.getPayeeName()) ?
                    data.getPayeeName() : "";
            // Eligibility is checked before frequency, so an eligible future-dated transfer still
            // gets the immediate status text.
            if( isTboaEligible(data) ) {
                msg = !TextUtils.isEmpty(dataState.getImmediateStatusText()) ? dataState.getImmediateStatusText(): PaymentConstants.DefaultStrings.defaultValue;
            }else if( TextUtils.equals(frequency, "FUTURE_DATE") || TextUtils.equals(frequency, "FUTURE_DATE_RECURRING") ) {
                msg = !TextUtils.isEmpty(dataState.getFutureStatusText()) ? dataState.getFutureStatusText(): PaymentConstants.DefaultStrings.defaultValue;
            }else{
                // Neither eligible nor future-dated: the text is a single space.
                msg = " ";
            }
        } else {
            msg = PaymentUtils.getMapValueOrDefault("TBOA_700",
                    "Txt_TBOA700_SwiftTransfer", viewModel.content, "");
            if( viewModel.isTboaFlowEnabled(data.isRecurring()) && isTboaEligible(data)) {
                // The detailed fee label needs fee display enabled and a non-null "feesPaidBy"
                // argument. The null check is required because switching on a null String throws
                // NullPointerException.
                if (viewModel.isFeeDisplayEnabled() && getArguments() != null && getArguments().getString("feesPaidBy") != null) {
                    String feeDetailMsg;
                    // Each known payer picks its own CRB_600 label. Any other value falls back to
                    // the SOURCE label, so "SOURCE" and an unknown value give the same text.
                    switch (getArguments().getString("feesPaidBy")) {
                        case "SOURCE":
                            feeDetailMsg = PaymentUtils.getMapValueOrDefault("CRB_600",
                                    "Lbl_TBOA600_TT_FEE_SOURCE_GBA", viewModel.content, PaymentConstants.DefaultStrings.defaultValue);
                            break;
                        case "SHARED":
                            feeDetailMsg = PaymentUtils.getMapValueOrDefault("CRB_600",
                                    "Lbl_TBOA600_TT_FEE_SHARED_GBA", viewModel.content, PaymentConstants.DefaultStrings.defaultValue);
                            break;
                        case "BENEFICIARY":
                            feeDetailMsg = PaymentUtils.getMapValueOrDefault("CRB_600",
                                    "Lbl_TBOA600_TT_FEE_BENEFICIARY_GBA", viewModel.content, PaymentConstants.DefaultStrings.defaultValue);
                            break;
                        default:
                            feeDetailMsg = PaymentUtils.getMapValueOrDefault("CRB_600",
                                    "Lbl_TBOA600_TT_FEE_SOURCE_GBA", viewModel.content, PaymentConstants.DefaultStrings.defaultValue);

                    }
                    // Example: with "SHARED" the result is the swift-transfer text, a newline,
                    // then the shared-fee label.
                    msg = msg + "\n" + feeDetailMsg;
                } else {
                    // Fee display off or no payer given: builds "FeesdisplayText1 <fees>
                    // <subMsg>". subMsg is FeesdisplayText3 for BENEFICIARY, FeesdisplayText2 for
                    // SOURCE or SHARED, and a single space otherwise.
                    String subMsg;
                    if( getArguments() != null && TextUtils.equals(getArguments().getString("feesPaidBy"),
                            "BENEFICIARY") ) {
                        subMsg = PaymentUtils.getMapValueOrDefault("TBOA_700",
                                "Lbl_TBOA700_FeesdisplayText3", viewModel.content, PaymentConstants.DefaultStrings.defaultValue);
                    }else if( getArguments() != null && (TextUtils.equals(getArguments().getString("feesPaidBy"),
                            "SOURCE") ||
                            TextUtils.equals(getArguments().getString("feesPaidBy"),
                                    "SHARED"))) {
                        subMsg = PaymentUtils.getMapValueOrDefault("TBOA_700",
                                "Lbl_TBOA700_FeesdisplayText2", viewModel.content, PaymentConstants.DefaultStrings.defaultValue);
                    }else{
                        subMsg = " ";
                    }
                    msg = msg + "\n" + PaymentUtils.getMapValueOrDefault("TBOA_700",
                            "Lbl_TBOA700_FeesdisplayText1", viewModel.content, PaymentConstants.DefaultStrings.defaultValue) + " " + tboaFeesDetails + " " + subMsg;
                }
            }else{
                // Outside the flow, or when the data is not eligible, the whole text comes from
                // the base class and the swift-transfer text is dropped.
                msg = super.getTransferPaynowText();
            }
        }
        return msg;
    }

    @Override
    protected void updateTransactionDetails(PayBaseSummaryValueData data, PaymentDataState dataState, String currCode, TextView textView) {
        // Sends the same MelmeVel event as getStatusDescription, so one render can track it twice.
        trackMelmeVelConfirmation();
        // A null or empty payee name maps to "", so it is neither immediate nor future and takes
        // the last branch.
        boolean isImmediate = TextUtils.equals(!TextUtils.isEmpty(data.getPayeeName()) ? data.getPayeeName() : "", "IMMEDIATE");
        boolean isFuture = TextUtils.equals(!TextUtils.isEmpty(data.getPayeeName()) ? data.getPayeeName() : "", "FUTURE_DATE") ||
                TextUtils.equals(!TextUtils.isEmpty(data.getPayeeName()) ? data.getPayeeName() : "", "FUTURE_DATE_RECURRING");
        // currencyCode is never null and is used for the bold span. Most concatenations below use
        // the raw currCode instead, which Java string concatenation renders as "null" when it is
        // null.
        String currencyCode = TextUtils.isEmpty(currCode) ? "" : currCode;
        String extraNoteText = !TextUtils.isEmpty(dataState.getHeaderNote()) ? dataState.getHeaderNote() : "";
        String extraNoteFooter = !TextUtils.isEmpty(dataState.getFooterNote()) ? dataState.getFooterNote() : "";
        String extraDisclaimer = !TextUtils.isEmpty(dataState.getDisclaimer()) ? dataState.getDisclaimer() : "";

        // The account text is built only when bank name, recipient address, masked account and
        // account holder are all non-empty; otherwise it is "". isAccountNumberDisplayed for the
        // routing code decides whether the bank name is combined with the account number through
        // R.string.acc_number.
        String accountNumber = !TextUtils.isEmpty(data.getPreConfirmation().getBankName()) && !TextUtils.isEmpty(dataState.getRecipientAddress()) &&
                       !TextUtils.isEmpty(data.getPreConfirmation().getMaskedAccount()) &&
                        !TextUtils.isEmpty(data.getPreConfirmation().getAccountHolder()) ?
                        (viewModel.isAccountNumberDisplayed(data.getPreConfirmation().getRoutingCode()) ?
                                PaymentUtils.formatMaskedAccountLabel(getActivity(),
                                        String.format(getString(R.string.acc_number), data.getPreConfirmation().getBankName(), data.getPreConfirmation().getAccountNumber()),
                                        PaymentUtils.maskIfEmpty(dataState.getRecipientAddress()),
                                        data.getPreConfirmation().getMaskedAccount(),
                                        data.getPreConfirmation().getAccountHolder()) :
                        PaymentUtils.formatMaskedAccountLabel(getActivity(),
                                data.getPreConfirmation().getBankName(),
                                PaymentUtils.maskIfEmpty(dataState.getRecipientAddress()),
                                data.getPreConfirmation().getMaskedAccount(),
                                data.getPreConfirmation().getAccountHolder())) : "";
        String extraNoteRule1 = !TextUtils.isEmpty(dataState.getExtraNote()) ? dataState.getExtraNote() : "";
        String extraNoteRule2 = !TextUtils.isEmpty(dataState.getAdditionalInfo()) ? dataState.getAdditionalInfo() : "";
        String labelA = !TextUtils.isEmpty(dataState.getLabelA()) ? dataState.getLabelA() : "";
        String labelB = !TextUtils.isEmpty(dataState.getLabelB()) ? dataState.getLabelB() : "";
        String labelA1 = !TextUtils.isEmpty(dataState.getValueA()) ? dataState.getValueA() : "";
        String labelB1 = !TextUtils.isEmpty(dataState.getValueB()) ? dataState.getValueB() : "";
        String labelA2 = !TextUtils.isEmpty(dataState.getValueC()) ? dataState.getValueC() : "";
        String labelB2 = !TextUtils.isEmpty(dataState.getValueD()) ? dataState.getValueD() : "";
        String labelC = !TextUtils.isEmpty(dataState.getLabelC()) ? dataState.getLabelC() : "";
        String labelD = !TextUtils.isEmpty(dataState.getLabelD()) ? dataState.getLabelD() : "";
        String labelE = !TextUtils.isEmpty(dataState.getLabelE()) ? dataState.getLabelE() : "";
        String labelF = !TextUtils.isEmpty(dataState.getLabelF()) ? dataState.getLabelF() : "";
        String labelG = !TextUtils.isEmpty(dataState.getLabelG()) ? dataState.getLabelG() : "";

        // Branches: immediate and eligible uses B2/A2 when isOskoEligible passes with both future
        // flags false, otherwise B1/A1. Immediate and not eligible uses B2/A2. Future and eligible
        // uses C/D. Future and not eligible uses B/A. Every other case uses B1/A1.
        String billerStatus = "";
        if( isImmediate ){
            if( isTboaEligible(data) ) {
                if(viewModel.isOskoEligible(data.getPreConfirmation().getPayerCode(),
                        data.getPreConfirmation().getPayeeCode(),
                        data.getPreConfirmation().getCountryCode(),
                        data.getPreConfirmation(),
                        false, false)) {
                    billerStatus = currCode + labelB2 + CMUtils.getSpannedString(accountNumber) + labelA2;
                }else{
                    billerStatus = currCode + labelB1 + CMUtils.getSpannedString(accountNumber) + labelA1;
                }
            }else{
                billerStatus = currCode + labelB2 + CMUtils.getSpannedString(accountNumber) + labelA2;
            }
        }else if( isFuture ){
            if( isTboaEligible(data) ) {
                billerStatus = currCode + labelC + CMUtils.getSpannedString(accountNumber) + labelD;
            }else{
                billerStatus = currencyCode + labelB + CMUtils.getSpannedString(accountNumber) + labelA;
            }
        } else {
            // Both arms produce the same B1/A1 sentence, so eligibility does not change the result
            // here.
            if (isTboaEligible(data)) {
                billerStatus = currCode + labelB1 + CMUtils.getSpannedString(accountNumber) + labelA1;
            } else {
                billerStatus = currCode + labelB1 + CMUtils.getSpannedString(accountNumber) + labelA1;
            }
        }
        // An accepted or pending transaction replaces whatever the branches above built with
        // R.string.summary_screen_status_txn_accepted, filled with E, the currency code, F, the
        // account and G.
        if((data.getLimitText() != null && data.getLimitText().equals("transactionAccepted")) || (data.getReferenceLabel() != null && data.getReferenceLabel().equals("PENDING"))){
            billerStatus = String.format(getString(R.string.summary_screen_status_txn_accepted), labelE, currencyCode, labelF,
                    CMUtils.getSpannedString(accountNumber),
                    labelG);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(billerStatus);
        // The same condition as above must be repeated, because the span positions depend on which
        // sentence was built.
        if ((data.getLimitText() != null && data.getLimitText().equals("transactionAccepted")) || (data.getReferenceLabel() != null && data.getReferenceLabel().equals("PENDING"))) {
           //Bold txn account
            int spanRefNumber = billerStatus.indexOf(currencyCode);
            int spannedTransAccount = billerStatus.indexOf(CMUtils.getSpannedString(accountNumber));
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableStringBuilder.setSpan(boldSpan, spannedTransAccount, spannedTransAccount + CMUtils.getSpannedString(accountNumber).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spanRefNumber, spanRefNumber + currencyCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            // Bolds the first currencyCode.length() characters, relying on the sentence starting
            // with the currency. For example, "SGD" bolds positions 0 to 3.
            spannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, currencyCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }

    @Override
    protected String getRecipientIdLabel() {
        // In the flow, the payee id label from labels replaces the base label.
        if (viewModel.isTboaFlowEnabled(confirmationData.isRecurring())) {
            return labels.getPayeeIdLabel();
        }
        return super.getRecipientIdLabel();
    }

    @Override
    protected String getRecipientName() {
        if(viewModel.isTboaFlowEnabled(confirmationData.isRecurring())) {
            // Same recipient formatting as the account-number variant in updateTransactionDetails,
            // but it reads confirmationData and does not check the parts for emptiness first.
            return PaymentUtils.formatMaskedAccountLabel(getActivity(),
                    String.format(getString(R.string.acc_number), confirmationData.getPreConfirmation().getBankName(), confirmationData.getPreConfirmation().getAccountNumber()),
                    PaymentUtils.maskIfEmpty(getPaymentInfo().getRecipientAddress()),
                    confirmationData.getPreConfirmation().getMaskedAccount(),
                    confirmationData.getPreConfirmation().getAccountHolder());
        }
        return super.getRecipientName();
    }

    /**
     * Mirrors getTransferPaynowText so the row shows whenever that method has real text. In the
     * refresh flow, an eligible transfer is hidden when isOskoEligible passes, a future-dated one
     * is shown, and anything else is hidden.
     */
    @Override
    protected int getTransferPaynowVisibility() {
        if( isPaymentRefreshFlow ) {
            PayBaseSummaryValueData data = getConfirmationInfoData();
            String frequency = !TextUtils.isEmpty(data.getPayeeName()) ?
                    data.getPayeeName() : "";
            if( isTboaEligible(data) ){
                if(viewModel.isOskoEligible(data.getPreConfirmation().getPayerCode(),
                        data.getPreConfirmation().getPayeeCode(),
                        data.getPreConfirmation().getCountryCode(),
                        data.getPreConfirmation(),
                        TextUtils.equals(frequency, "FUTURE_DATE"),
                        TextUtils.equals(frequency, "FUTURE_DATE_RECURRING"))) {
                    return View.GONE;
                }else{
                    return View.VISIBLE;
                }
            }else if( TextUtils.equals(frequency, "FUTURE_DATE") || TextUtils.equals(frequency, "FUTURE_DATE_RECURRING") ) {
                return View.VISIBLE;
            }else{
                return View.GONE;
            }
        } else if (confirmationData.getPreConfirmation() != null && viewModel.isTboaFlowEnabled(confirmationData.isRecurring())) {
            return View.VISIBLE;
        }
        return super.getTransferPaynowVisibility();
    }

    @Override
    protected int getRecipientLabelVisibility() {
        // Outside the flow, the recipient label is hidden rather than left to the base class.
        if (viewModel.isTboaFlowEnabled(confirmationData.isRecurring())) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Override
    protected int getRecipientNameVisibility() {
        if (viewModel.isTboaFlowEnabled(confirmationData.isRecurring())) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Override
    protected void navigateBack() {
        // Add-currency back navigation disables dashboard navigation before opening its deep link.
        if (isMelmeVel && isAddCurrency) {
            dashboardView.disableNavigation();
            dashboardView.openDeepLink("melmeVelAddCurrency");
        } else {
            // The cached source account list is removed before reopening the transfer deep link,
            // so that flow does not see the stale entry.
            keyValueStore.deleteItem("payeeSourceAccountList");
            dashboardView.openDeepLink("payTransfer");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Calls super first, then copies the three fee strings from the arguments. Without
        // arguments, all three fields stay null.
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            tboaFeesDetails = getArguments().getString("TBOA_FEES_DETAILS");
            totalDebitAmount = getArguments().getString("TOTAL_DEBIT_AMOUNT");
            currencyTransactionFees = getArguments().getString("CURRENCY_TRANSACTION_FEES");
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Runs after the base class so that, in the MelmeVel flow, the colour resolved from the
        // theme attribute replaces the one the base class set.
        super.setStatusBarColorWhenExit();
        if (isMelmeVel) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), true);
        }
    }

    @Override
    protected void trackShareClick() {
        // The share action is tracked only for flow type "1", outside the refresh flow, when the
        // view model reports a linked account.
        if ( TextUtils.equals(confirmationData.getFlowType(), "1") && !isPaymentRefreshFlow && viewModel.isGbaLinked() ) {
            eventTracker.trackAction("gba_share_this_transaction_button_action");
        }
    }

    @Override
    protected void trackSummaryLoad() {
        if( TextUtils.equals(confirmationData.getFlowType(), "1") && !isPaymentRefreshFlow && viewModel.isGbaLinked() ) {
            // The event map is passed as a HashMap: cast when the returned map already is one,
            // otherwise copied into a new HashMap. gbaTransferCompleteEvents is called once for
            // the type check and again for the value.
            eventTracker.trackEvent("gba_summary_screen_load_state",
                    PaymentAnalytics.getSharedInstance().gbaTransferCompleteEvents(viewModel.isTboaFlowEnabled(confirmationData.isRecurring()), confirmationData.getNote()) instanceof HashMap
                            ? (HashMap) PaymentAnalytics.getSharedInstance().gbaTransferCompleteEvents(viewModel.isTboaFlowEnabled(confirmationData.isRecurring()), confirmationData.getNote())
                            : new HashMap<>(PaymentAnalytics.getSharedInstance().gbaTransferCompleteEvents(viewModel.isTboaFlowEnabled(confirmationData.isRecurring()), confirmationData.getNote())));
        } else {
            // Outside the linked-account case, flow type "1" with a pre-confirmation sends
            // "paymenttransactionsuccessful" when not refreshing and "transfer_summary_load" when
            // refreshing. Any other flow type sends nothing.
            if( confirmationData != null && confirmationData.getPreConfirmation() != null && TextUtils.equals(confirmationData.getFlowType(), "1") && !isPaymentRefreshFlow ) {
                eventTracker.trackEvent("paymenttransactionsuccessful", PaymentAnalytics.getSharedInstance().transferCompleteEvents(getTransactionType(), confirmationData.getConfirmationData().isNewPayee(), getPaymentType(), confirmationData.getPreConfirmation().getPaymentCurrency(), confirmationData.getPreConfirmation().getFeeCurrency(), "", getRecurringFrequency(), isSummaryEligible(), isSaveDefaultEnabled(), confirmationData.getPreConfirmation(), null, null, null, null));
            } else if( confirmationData != null && confirmationData.getPreConfirmation() != null && TextUtils.equals(confirmationData.getFlowType(), "1") && isPaymentRefreshFlow ) {
                // The refresh event passes the payment mode as a string together with the tracking
                // category and scheduled flag, where the non-refresh event passes the payment type
                // and the save-default result.
                eventTracker.trackEvent("transfer_summary_load", PaymentAnalytics.getSharedInstance().paymentCompleteEvents(getTransactionType(), confirmationData.getConfirmationData().isNewPayee(), String.valueOf(confirmationData.getPreConfirmation().getPaymentMode()), confirmationData.getPreConfirmation().getPaymentCurrency(), confirmationData.getPreConfirmation().getFeeCurrency(), isSpecialTransactionType(), getRecurringFrequency(), isSummaryEligible(), confirmationData.getConfirmationData().getTrackingCategory(), confirmationData.getPreConfirmation().isScheduled(), null, confirmationData.getPreConfirmation()));
            }
        }
    }
}
