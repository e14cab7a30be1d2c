/*
 * Adapts the pay-bills enter-amount screen by overriding the base fragment's hooks. Labels,
 * messages, analytics and submission are chosen by the inherited amountFlag mode and by whether
 * the view model says the payee needs a recipient. In amountFlag mode, when the arguments carry no
 * displayPayeeAccountNumber, applyViewData first shows a bill-reference panel. That panel's next
 * button pushes a new instance of this fragment with hideLayout set, and that instance hides the
 * panel. Submission goes to either an ad hoc preprocess that adds the payee or a regular
 * bill-payment preprocess. requestTransfer then builds the arguments for the confirm-review
 * fragment and pushes it.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.billpay2.PayBillsEnterAmountViewModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsEnterAmountFragment;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import constants.PaymentConstants;

import java.util.ArrayList;

public class PRPayBillsEnterAmountFragment extends PayBillsEnterAmountFragment {


    @Override
    protected String getSourceSystem() {
        // submitPaymentRequest passes this value to preprocessBillPayment for existing payees; the
        // new-payee path passes its own literal.
        return "payments";
    }

    /**
     * The bundle becomes the fragment's arguments, which applyViewData and requestTransfer read
     * later.
     */
    public static Fragment createInstance(Bundle bundle){
        Fragment fragment = new PRPayBillsEnterAmountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Yields the payee's proxy value, or null when the destination, its payee or the proxy value
     * is missing or empty. submitPaymentRequest passes it as the extra account-number argument of
     * the ad hoc preprocess.
     */
    private String getPayeeAccountNumber() {
        String payeeAdditionalFiAccountNumber = null;
        if (destinationAccount != null && destinationAccount.getPayee() != null && !TextUtils.isEmpty(destinationAccount.getPayee().getProxyValue())) {
            payeeAdditionalFiAccountNumber = destinationAccount.getPayee().getProxyValue();

        }
        return payeeAdditionalFiAccountNumber;
    }

    // Falls back to a generic code when the error carries no "code" detail.
    private String getErrorCode(ApplicationException error) {
        // A null error, a null details map and a map without "code" all return "invalidRequest".
        // So a non-null error yields an empty result only when its code entry is an empty string.
        return error == null || error.getDetailsMap() == null || error.getDetailsMap().get("code") == null ?
                "invalidRequest"
                : error.getDetailsMap().get("code");
    }

    @Override
    protected String getErrorMessage() {
        // The error message is the same insufficient-funds text that getBlankSpacer picks.
        return getBlankSpacer();
    }

    @Override
    protected String getPreprocessOperation() {
        return super.getPreprocessOperation();
    }

    @Override
    protected String getBlankSpacer() {
        // Chooses the insufficient-funds text by source-account count: a list of one gives the
        // single-account message, and a list of three gives the multiple-accounts message. A null
        // or empty list falls through to the single-account message.
        if (getSourceAccountList() != null && getSourceAccountList().size() == 1) {
            return viewData.getSingleAccountInsufficientFundMessage();
        } else if (getSourceAccountList() != null && getSourceAccountList().size() > 1) {
            return viewData.getMultipleAccountsInsufficientFundMessage();
        }
        return viewData.getSingleAccountInsufficientFundMessage();
    }

    @Override
    protected PaymentAccountSelectionViewData getAccountSelectionViewData() {
        PaymentAccountSelectionViewData  paymentAccountSelectionViewData = super.getAccountSelectionViewData();
        // The base view data is handed on with no selected account, whatever the base set.
        paymentAccountSelectionViewData.setSelectedAccount(null);
        return paymentAccountSelectionViewData;
    }

    @Override
    protected String getHeaderTitle() {
        // Reads the make-payment label from the PayBills_200 content group and keeps the base
        // title when the key is absent.
        return PaymentUtils.getMapValueOrDefault("PayBills_200",
                "Lbl_PayBills200_MakePayment",
                viewModel.content,
                super.getHeaderTitle());
    }

    @Override
    protected void setSingleSenderAmount(CurrencyConversionInputlayout currencyConversionInputlayout, String displayReceiveAmount) {
        // The base sets the amount first. When refresh is enabled or a recipient is required, the
        // value is also written with setSingleSenderAmountWithValue.
        super.setSingleSenderAmount(currencyConversionInputlayout, displayReceiveAmount);
        if(viewModel.isRefreshCardsBillsLoansEnabled() ||
                viewModel.isRecipientRequired(destinationAccount.getPaymentType(),destinationAccount.isNewPayee())) {
            currencyConversionInputlayout.setSingleSenderAmountWithValue(displayReceiveAmount);
        }
    }

    @Override
    protected String getReceiverLabel() {
        // amountFlag switches to the PayBills_200 receive label; otherwise the view data's default
        // label is used.
        if(amountFlag) {
            return viewModel.getPaymentTextOrDefault("PayBills_200",
                    "Lbl_PayBills200_AmtReceive");
        }
        else {
            return viewData.getDefaultReceiverLabel();
        }
    }

    @Override
    protected String getSenderLabel() {
        // Mirrors getReceiverLabel, using the send-amount key.
        if(amountFlag) {
            return viewModel.getPaymentTextOrDefault("PayBills_200",
                    "Lbl_PayBills200_AmtSend");
        }
        else {
            return viewData.getDefaultSenderLabel();
        }
    }
    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean convertedTransfer,
                                  double sendAmount, double receiveAmount, double exchangeRate, String payeeDescription) {
        // Arguments for the confirm-review fragment. The payee name and parcel come from
        // getDestinationAccount(), while the pre-confirmation data below uses the method's
        // destinationAccount parameter.
        Bundle bundle = new Bundle();
        bundle.putString("merchant_name", getDestinationAccount().getPayeeName());
        bundle.putParcelable("payeeDescAccItem", getDestinationAccount());
        bundle.putParcelable("primaryaccountdata", getSelectedAccount());
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        // displayPayeeAccountNumber is copied even when null, but merchant_pin is copied only when
        // non-empty.
        if(getArguments()!=null) {
            bundle.putString("displayPayeeAccountNumber", getArguments().getString("displayPayeeAccountNumber"));
            if (!TextUtils.isEmpty(getArguments().getString("merchant_pin"))){
                bundle.putString("merchant_pin", getArguments().getString("merchant_pin"));
            }
        }
        // The review screen receives a one-element source list holding just the selected account.
        final ArrayList<AccountData> sourceAccountList = new ArrayList<>();
        sourceAccountList.add(getSelectedAccount());
        bundle.putParcelableArrayList("payeeSourceAccountList", sourceAccountList );
        // The DRAWEE argument is true only when the source account's category equals "DRAWEE".
        // fxResponse and isRefreshInput() come from the base fragment's state.
        bundle.putParcelable("PreConfirmation", ((PayBillsEnterAmountViewModel)viewModel).buildPreConfirmationData(sourceAccount, destinationAccount,
                convertedTransfer,
                sendAmount,
                receiveAmount, exchangeRate, fxResponse, isRefreshInput(), payeeDescription, TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE"), PaymentConstants.DefaultStrings.EMPTY_VALUE));
        // amountFlag mode sends a screen event. Other modes send a state event whose cash-account
        // flag is true only for the exact product name "Cash Account".
        if(amountFlag) {
            analytics.trackScreen("card_bill_loan_enter_amount_next_btn_action");
        }
        else {
            final boolean isCashAccount = TextUtils.equals(sourceAccount.getProductName(), "Cash Account");
            analytics.trackStateWithData("enter_amount_next_btn_action",PaymentAnalytics.getSharedInstance().ctaEvents(isCashAccount));
        }
        // Pushed under the "payBillCardLoans" tag, the same tag openCardLoans uses.
        navigator.pushFragment(bundle, PRPayBillsConfirmReviewFragment.newInstance(),
                PRPayBillsConfirmReviewFragment.class, "payBillCardLoans");
    }

    @Override
    protected void handleRateError(ApplicationException error) {
        // Custom dialogs apply only when a recipient is required and the error has a non-empty
        // code; every other case goes to the base handler. For example, code
        // "transactionAmountBelowMinimum" shows the InvalidMin dialog, while "invalidRequest"
        // reaches the default branch and the base handler.
        if(!viewModel.isRecipientRequired(destinationAccount.getPaymentType(),destinationAccount.isNewPayee()) || error == null || TextUtils.isEmpty(getErrorCode(error))) {
            super.handleRateError(error);
            return;
        }
        switch (getErrorCode(error)) {

            case "transactionAmountExceedsMaximum":
                showErrorDialog("Lbl_PayBills200_LimitExceeded_Hdr", "Lbl_PayBills200_LimitExceeded_Cnt");
                break;
            case "invalidTransactionAmountOfMultiples":
                showErrorDialog("Lbl_PayBills200_InvalidAmt_Hdr", "Lbl_PayBills200_InvalidAmt_Cnt");
                break;
            case "transactionAmountBelowMinimum":
                showErrorDialog("Lbl_PayBills200_InvalidMin_Hdr", "Lbl_PayBills200_InvalidMin_Cnt");
                break;
            default:
                super.handleRateError(error);
        }
    }

    @Override
    protected void updateInsufficientFundMessage() {
        // The error view gets the same insufficient-funds text, then the refresh styling is
        // applied.
        binding.insuficientFundErrorView.setErrorMsgText(getBlankSpacer());

        styleRefreshErrorView(binding.insuficientFundErrorView);
    }
    @Override
    protected void executeTransfer(AccountData account, PayEnterAmountDestinationAccountData payeeAccountData, double receiveAmount) {
        // A submission happens only in amountFlag mode or when a recipient is required; otherwise
        // the call does nothing. A plain transfer passes the payee display name as the nickname
        // argument and false for the converted flag.
        if(amountFlag || viewModel.isRecipientRequired(payeeAccountData.getPaymentType(),payeeAccountData.isNewPayee()))
        submitPaymentRequest(account, payeeAccountData, receiveAmount, payeeAccountData.getDisplayName(), false);
    }

    @Override
    protected boolean isPrePopulatedMode() {
        // Pre-populated only in amountFlag mode, and only when wallet transfer is enabled for the
        // payee's currency and display name.
        return amountFlag && viewModel.isWalletTransferEnabled(destinationAccount.getPayeeCurrency(),destinationAccount.getDisplayName());
    }

    @Override
    protected void executeConvertedTransfer(AccountData account, PayEnterAmountDestinationAccountData payeeAccountData, double sendAmount) {
        // A converted transfer sends the send amount with the source account's currency code in
        // the nickname slot and marks the request as converted.
        if(amountFlag ||viewModel.isRecipientRequired(payeeAccountData.getPaymentType(),payeeAccountData.isNewPayee()))
        submitPaymentRequest(account, payeeAccountData, sendAmount, account.getCurrencyCode(), true);
    }

    private void  submitPaymentRequest(final AccountData accountData,
                                       final PayEnterAmountDestinationAccountData payeeData,
                                       final double paymentAmount,
                                       final String payeeNickName,
                                       final boolean convertedBillPaymentFlag) {

        // New payees go to preprocessAdhocPayment with the add-payee operation, so getPayee() must
        // be non-null for them. Existing payees go to preprocessBillPayment, with the nickname
        // when a recipient is required and the display name otherwise. Amounts are turned into
        // text with String.valueOf(double), so 125.5 becomes "125.5" and 100 becomes "100.0".
        if(payeeData.isNewPayee()) {
            ((PayBillsEnterAmountViewModel) viewModel).preprocessAdhocPayment("payments",
                    "adhocBillpaymentPreprocessWithAddPayee",
                    payeeData.getPayeeName(),
                    payeeData.getPayee().getBankCode(),
                    payeeData.getPayeeAccountNumber(),
                    accountData.getAccountId(),
                    String.valueOf(paymentAmount),
                    payeeNickName,
                    convertedBillPaymentFlag,
                    getPayeeAccountNumber(),
                    payeeData.getPayee().getCountryCode());



        }
        else {
            ((PayBillsEnterAmountViewModel) viewModel).preprocessBillPayment(getSourceSystem(), getPreprocessOperation(), payeeData.getPayeeCurrency(), accountData.getAccountId(),
                    String.valueOf(paymentAmount), convertedBillPaymentFlag,
                    (viewModel.isRecipientRequired(payeeData.getPaymentType(), payeeData.isNewPayee()))?payeeData.getPayeeNickname():payeeData.getPayeeDisplayName());
        }
    }

    // Drops the last typed character when it is not among the allowed characters.
    private static CharSequence filterAmountInput(final String allowedChar, CharSequence charSequence, int start, int end, Spanned spanned, int destStart, int destEnd) {
        // By the InputFilter contract, returning null keeps the change and an empty result rejects
        // it. Only the last character of the source range is checked: with allowed "0123", typing
        // "2" is kept and "x" is rejected. A deletion has an empty source and is always kept.
        if (!TextUtils.isEmpty(charSequence)) {
            String lastChar = charSequence.toString().substring(end - 1, end);
            if (!allowedChar.contains(PaymentConstants.DefaultStrings.EMPTY_VALUE + lastChar)) {
                return PaymentConstants.DefaultStrings.EMPTY_VALUE;
            }
        }
        return null;
    }

    /**
     * The bundle is this fragment's own arguments object, so hideLayout is set on this instance's
     * arguments as well as the new instance's.
     */
    private void openCardLoans(final Bundle bundle, final View view) {
        bundle.putBoolean("hideLayout" , true);
        this.navigator.pushFragment(bundle, PRPayBillsEnterAmountFragment.createInstance(bundle),
                PRPayBillsEnterAmountFragment.class, "payBillCardLoans");
    }

    private void onFromAccountClick(final View view) {
        onSourceAccountClicked();
    }

    /**
     * The length filter comes first in the array, then the character filter built from the
     * configured allowed set.
     */
    private void applyInputFilters(CitiBorderPaymentEditText citiBorderPaymentEditText, String allowedChar, int length){
        InputFilter acceptsAlphaNumericSpecialChars = (charSequence, start, end, spanned, destStart, destEnd)
                -> filterAmountInput(allowedChar, charSequence, start, end, spanned, destStart, destEnd);
        InputFilter[] billReferenceNumberFilterArray =  new InputFilter[] {
                new InputFilter.LengthFilter(length), acceptsAlphaNumericSpecialChars };
        citiBorderPaymentEditText.getEditText().setFilters(billReferenceNumberFilterArray);
    }



    private void setupBillReference(Bundle bundle, CitiBorderPaymentEditText citiBorderPaymentEditText){

        PaymentsRuleConfig paymentsRuleConfig = viewModel.getConfig(2, false);

       // The next-arrow button lives inside the bill-detail panel, not in the main layout.
       final CitiNextButton citiNextButton = binding.billDetail.findViewById(AppResources.ViewIds.paynow_next_arrow_button);

        // Without a rule config or bill-reference config, no length or character limit is applied
        // here.
        if(paymentsRuleConfig != null && paymentsRuleConfig.getBillRefNumberConfig()!= null){
            applyInputFilters(citiBorderPaymentEditText, paymentsRuleConfig.getBillRefNumberConfig().getValidCharSet(),
                    paymentsRuleConfig.getBillRefNumberConfig().getMaxLength());
        }

        citiBorderPaymentEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The next button is enabled only while the field holds text.
                citiNextButton.setEnabled(!TextUtils.isEmpty(editable.toString()));
                String billRefInput = editable.toString();
                // Non-empty input is stored as both the transaction amount value and the amount of
                // destinationAccount. Clearing the field leaves the last stored value in place.
                if(!TextUtils.isEmpty(billRefInput)) {
                    destinationAccount.setTransactionAmountValue(billRefInput);
                    destinationAccount.setAmount(billRefInput);
                }
            }


        });
        // Sets the initial enabled state, because the watcher fires only on later edits.
        citiNextButton.setEnabled(!TextUtils.isEmpty(citiBorderPaymentEditText.getEditText().getText()));
        // Next pushes a new instance with hideLayout set.
        citiNextButton.setNextButtonClicklistener(view -> openCardLoans(bundle, view));
    }

    private void showErrorDialog(final String errorHeader, final String errorMessage) {
        // No dialog is shown once the fragment has no context. Header, message and close label are
        // looked up under the view model's error key, with the default text as fallback.
        if (getContext() != null) {
            errorContentHandler.showSingleButtonErrorMessage(getContext(),
                    PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(), errorHeader, viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT),
                    PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(), errorMessage, viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT),
                    PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(), "Btn_PayBills200_Close", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT),
                    null, false);
        }
    }

    @Override
    protected void applyViewData() {
        super.applyViewData();

        final Bundle bundle = getArguments();

        // Only amountFlag mode with arguments changes the layout. With hideLayout false and no
        // displayPayeeAccountNumber, the bill panel replaces the amount holder and takes numeric
        // input. With hideLayout true, the bill panel is hidden. With hideLayout false and an
        // account number present, nothing changes here.
        if(amountFlag && bundle != null) {
            if (!bundle.getBoolean("hideLayout", false)) {
                if (TextUtils.isEmpty(bundle.getString("displayPayeeAccountNumber"))) {
                    ((TextView) binding.billDetail.findViewById(AppResources.ViewIds.txt_bill_ref_desc)).setText(bundle.getString("default_notification_text"));
                    binding.header1.setHeaderTitleText(bundle.getString("bill_detail_text"));
                    binding.rlParentEnterAmountHolder.setVisibility(View.GONE);
                    binding.billDetail.setVisibility(View.VISIBLE);
                    final CitiBorderPaymentEditText citiBorderPaymentEditText = binding.billDetail.findViewById(AppResources.ViewIds.edit_bill_reference_number);
                    citiBorderPaymentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    citiBorderPaymentEditText.setFloatingLabelText(bundle.getString("bill_reference_number_text"));
                    setupBillReference(bundle, citiBorderPaymentEditText);
                    // Loading the bill-detail panel is reported as a link event with no extra
                    // data.
                    analytics.trackLinkWithData("biller_detail_load_state", null);
                }
            } else {
                binding.billDetail.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void trackScreenLoad() {
        if(amountFlag) {
            // In amountFlag mode, the event data is a Pay Bill recurring-transfer entry whose
            // biller label depends on whether the payee is new.
            analytics.trackLinkWithData("card_bill_loan_enter_amount_state", PaymentAnalytics.getSharedInstance().
                    recurringTransferEvents("Pay Bill",
                            destinationAccount.isNewPayee() ? "New BPAY Biller" : "Existing Biller",
                            null, PaymentConstants.DefaultStrings.EMPTY_VALUE, null,null));
        }
        else {
            // Otherwise the sub-service value is the new or existing payee prefix plus the payee
            // name, or the nickname when the name is empty.
            analytics.trackLinkWithData("enter_amount_state", PaymentAnalytics.getSharedInstance().
                            subServiceEvents((destinationAccount.isNewPayee() ? PaymentAnalytics.newPayeePrefix : PaymentAnalytics.existingPayeePrefix)
                                    + (TextUtils.isEmpty(destinationAccount.getPayeeName())
                                            ? destinationAccount.getPayeeNickName() : destinationAccount.getPayeeName())));
        }
    }

    @Override
    protected void trackAccountSelectionLoad() {
        // Account-selection load is tracked only outside amountFlag mode.
        if(!amountFlag) super.trackAccountSelectionLoad();
    }

    @Override
    protected void updateSourceAccountUi(boolean isNextArrowVisible, String firstPanelTextOne, boolean isSourceAccountDetail2Needed, String accountBalance, String moreInfo) {
        // When a recipient is required, the base UI is used. Otherwise the from-field is filled
        // here: binding.fromAccountSelection in amountFlag mode, or the field inside the refresh
        // conversion holder.
        if(viewModel.isRecipientRequired(destinationAccount.getPaymentType(),destinationAccount.isNewPayee())) {
            super.updateSourceAccountUi(isNextArrowVisible, firstPanelTextOne, isSourceAccountDetail2Needed, accountBalance, moreInfo);
        }
        else {
            CitiRefreshFieldLayout citiRefreshFromFieldLayout;
            if(amountFlag)
            citiRefreshFromFieldLayout =
                    binding.fromAccountSelection;
            else
                citiRefreshFromFieldLayout =
                        binding.refreshCurrencyConversionHolder.findViewById(AppResources.ViewIds.from_account_selection);
            citiRefreshFromFieldLayout.setRightIconHolderVisibility(isNextArrowVisible);
            citiRefreshFromFieldLayout.setTitleText(viewData.getFromAccountTitle());

            // For an external-to-internal transfer with a selected account, desc1 combines the
            // bank name and the first panel text through the acc_number format. It falls back to
            // the plain text when the bank name is null.
            if(viewModel.isExternalToInternalTransfer(destinationAccount.getPaymentType(),
                    destinationAccount.isNewPayee(),
                    destinationAccount.getPayeeType())
                    && selectedAccount != null) {
                if(selectedAccount.getBankName()!=null) {
                    citiRefreshFromFieldLayout.setDesc1Text(String.format(getString(AppResources.string.acc_number),selectedAccount.getBankName(),firstPanelTextOne));
                }
                else{
                    citiRefreshFromFieldLayout.setDesc1Text(firstPanelTextOne);  
                }
            }
            else citiRefreshFromFieldLayout.setDesc1Text(firstPanelTextOne);

            // When detail 2 is needed, it shows either the view data's second description or the
            // balance and more-info text joined by the two_str_common format. When it is not
            // needed, the line is hidden.
            if (isSourceAccountDetail2Needed) {
                if (viewModel.isExternalToInternalTransfer(destinationAccount.getPaymentType(), destinationAccount.isNewPayee(), destinationAccount.getPayeeType()) && selectedAccount != null) {
                    citiRefreshFromFieldLayout.setDesc2Text(viewData.getFromAccountDesc2());
                } else {
                    citiRefreshFromFieldLayout.setDesc2Text(String.format(String.format(getResources().getString(AppResources.string.two_str_common), accountBalance, moreInfo)));
                }
            }
            else citiRefreshFromFieldLayout.setDesc2Visibility(false);
            citiRefreshFromFieldLayout.setVisibility(View.VISIBLE);

            // The field is clickable only when the next arrow shows; passing null removes any
            // earlier listener.
            citiRefreshFromFieldLayout.setOnClickListener(isNextArrowVisible ?  this::onFromAccountClick : null);
            // The amount title inside the conversion holder gets its left margin from the size8dp
            // dimension, in both modes.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    binding.refreshCurrencyConversionHolder.findViewById(AppResources.ViewIds.tv_trans_amt_title).getLayoutParams();
            params.leftMargin = getResources().getDimensionPixelOffset(AppResources.dimen.size8dp);
            binding.refreshCurrencyConversionHolder.findViewById(AppResources.ViewIds.tv_trans_amt_title).setLayoutParams(params);
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // getResources needs an attached fragment, hence the isAdded check before using the
        // activity.
        if(getActivity()!=null && isAdded())
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(AppResources.color.refresh_bg_color), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Exit sets the same refresh background colour as entry.
        if(getActivity()!=null && isAdded())
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(AppResources.color.refresh_bg_color), false);
    }

    @Override
    protected String getDefaultBalanceText() {
        // Unlike the other content lookups here, this one has no default and reads the
        // PayBills_200 group directly.
        return viewModel.content.get("PayBills_200")
                .get("Lbl_PayBills_From_Account_AvblBalance");
    }

    @Override
    protected String getCreditHeaderText() {
        // Looks up the credit header under the PayBill_200 group and falls back to the base text
        // when the key is absent.
        return PaymentUtils.getMapValueOrDefault("PayBill_200",
                "Lbl_PayBills_From_Account_AvblCC",
                viewModel.content, super.getCreditHeaderText());
    }


}
