/*
 * Drives the amount step of a card payment. It picks the preprocess service and request shape for
 * three cases: adhoc payees, payment type 3, and other saved payees. Payments over the fraud limit
 * go through a warning bottom sheet. The chosen accounts, amounts and latest FX response are
 * packed into a PaymentPreConfirmationData that is pushed to DradeLinConfirmReviewFragment.
 * amountFlag, read from the view model in onCreate, switches several overrides between
 * refresh-flow texts and analytics and the base class behaviour. The FX LiveData observer keeps
 * the last response in a field that openPreConfirmation reads later, and a static retry listener
 * set by the factory methods is fired on back navigation.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payments.viewmodel.PayCardEnterAmountViewModel;

import ui.callback.OnRetryListener;

import navigation2.DashboardView;

import constants.PaymentConstants.DefaultStrings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import javax.inject.Inject;
import javax.inject.Named;

public class DradeLinEnterAmountFragment extends PayBaseEnterAmountFragment<PayCardEnterAmountViewModel> {

    /**
     * In this class only getViewModel reads it, calling create on it directly.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    
    /**
     * Used both to pop back and to push the confirm-review screen;
     * DradeLinEnterAmountFragment_MembersInjector.injectNavigator fills it.
     */
    @Inject
    DashboardView navigator13;
    
    /**
     * This field is static, so every instance shares one listener. The last one passed to
     * newInstanceWithRefreshListener stays set until newInstance clears it.
     */
    static OnRetryListener refreshListener;
    
    /**
     * Holds the last response stored by the FX observer and is null until one arrives. While it is
     * null, openPreConfirmation sends an empty indicator and a -1.0 rate, and sets no fee or
     * exchange amount.
     */
    FxResponse fxResponse;

    /**
     * Clears the shared static listener, so a plain instance created after one that had a listener
     * will not fire the old listener on back.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new DradeLinEnterAmountFragment();
        fragment.setArguments(bundle);
        refreshListener = null;
        return fragment;
    }
    
    /**
     * Replaces the listener for every instance, since the field is static; onBackNavigation calls
     * its onRetry2 before popping.
     */
    public static Fragment newInstanceWithRefreshListener(Bundle bundle, OnRetryListener refreshListen) {
        Fragment fragment = new DradeLinEnterAmountFragment();
        fragment.setArguments(bundle);
        refreshListener = refreshListen;
        return fragment;
    }

    protected String getModuleName() {
        return "payments";
    }

    /**
     * Adhoc payees get one service name and all others the core one; getDestinationAccount() must
     * be non-null here.
     */
    protected String getPreprocessServiceName() {
        return getDestinationAccount().isAdhocPayee() ? "adhocCardPaymentPreprocessWithAddPayee" : "coreCardPaymentsPreprocess";
    }

    /**
     * Unconverted request: the converted flag is false and the charge option is "SHARED" in every
     * branch. The branch is chosen from getDestinationAccount(), while the saved-payee branches
     * send ids from the destinationAccount parameter. Type 3 additionally passes true and the
     * payee id; other types pass false and null. String.valueOf formats the double, e.g. 12.5
     * gives "12.5" and 10000000.0 gives "1.0E7".
     */
    @Override
    protected void executeTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        // Drawee comes from the account header here and calls equals on it, so the header must be
        // non-null; openPreConfirmation instead compares the account category with a null-safe
        // check.
        boolean isDrawee = sourceAccount.getAccountHeader().equals("DRAWEE");
        if (getDestinationAccount().isAdhocPayee()) {
            ((PayCardEnterAmountViewModel) viewModel)
                    .requestAdhocCardPayment(getModuleName(), getPreprocessServiceName(), sourceAccount.getAccountId(), String.valueOf(amount), false, "SHARED",
                    getDestinationAccount().getAccountNumber(), getDestinationAccount().getAccountName(),
                    getDestinationAccount().getBankDetails().getBankName(), getDestinationAccount().getBankDetails().getBankCode(), "SINGAPORE");
        } else if (getDestinationAccount().getPaymentType() == 3) {
            ((PayCardEnterAmountViewModel) viewModel).requestCardPreprocess(getModuleName(), getPreprocessServiceName(), destinationAccount.getAccountId(),
                    sourceAccount.getAccountId(), String.valueOf(amount), false, "SHARED", true, isDrawee, destinationAccount.getPayeeId());
        } else {
            ((PayCardEnterAmountViewModel) viewModel).requestCardPreprocess(getModuleName(), getPreprocessServiceName(), destinationAccount.getAccountId(),
                    sourceAccount.getAccountId(), String.valueOf(amount), false, "SHARED", false, isDrawee, null);
        }
    }

    /**
     * Same three branches as executeTransfer, but with the converted flag true. Adhoc payees send
     * "BENEFICIARY" and saved payees "SOURCE" instead of "SHARED".
     */
    @Override
    protected void executeConvertedTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        boolean isDrawee = sourceAccount.getAccountHeader().equals("DRAWEE");
        if (getDestinationAccount().isAdhocPayee()) {
            ((PayCardEnterAmountViewModel) viewModel)
                    .requestAdhocCardPayment(getModuleName(), getPreprocessServiceName(), sourceAccount.getAccountId(), String.valueOf(amount), true, "BENEFICIARY",
                    getDestinationAccount().getAccountNumber(), getDestinationAccount().getAccountName(),
                    getDestinationAccount().getBankDetails().getBankName(), getDestinationAccount().getBankDetails().getBankCode(), "SINGAPORE");
        } else if (getDestinationAccount().getPaymentType() == 3) {
            ((PayCardEnterAmountViewModel) viewModel).requestCardPreprocess(getModuleName(), getPreprocessServiceName(), destinationAccount.getAccountId(),
                    sourceAccount.getAccountId(), String.valueOf(amount), true, "SOURCE", true, isDrawee, destinationAccount.getPayeeId());
        } else {
            ((PayCardEnterAmountViewModel) viewModel).requestCardPreprocess(getModuleName(), getPreprocessServiceName(), destinationAccount.getAccountId(),
                    sourceAccount.getAccountId(), String.valueOf(amount), true, "SOURCE", false, isDrawee, null);
        }
    }

    /**
     * Calls the factory directly rather than through a ViewModelProvider, so no ViewModelStore
     * reuse applies. The result goes into the inherited viewModel field, which the casts elsewhere
     * in this class depend on.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        viewModel = viewModelFactory.create(PayCardEnterAmountViewModel.class);
        return viewModel;
    }

    @Override
    protected void trackAccountSelectionLoad() {
        // With amountFlag set, the account-selection load event is not sent at all.
        if (!amountFlag) {
            super.trackAccountSelectionLoad();
        }
    }

    @Override
    protected void trackScreenLoad() {
        // With amountFlag set, the refresh flow sends its own enter-amount event in place of the
        // base screen-load tracking.
        if (amountFlag) {
            analytics.trackLinkWithData("card_bill_loan_enter_amount_state", PaymentAnalytics.getSharedInstance().recurringTransferEvents("Pay to Card", null, null, DefaultStrings.EMPTY_VALUE, null, null));
        } else {
            super.trackScreenLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so viewModel must be non-null by then. The flag steers the
        // tracking, error-text, account-selection and FX-failure overrides below, and the
        // next-button event in openPreConfirmation.
        amountFlag = viewModel.isRefreshCardsBillsLoansEnabled();
        pageType = "Pay to Card";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PayCardEnterAmountViewModel) viewModel).fxResponse.observe(this, new Observer<FxResponse>() {
            @Override
            public void onChanged(FxResponse fxResponse) {
                // There are three cases. In refresh input mode any value, null included, is
                // stored, the pay button's progress stops and the balance is refreshed, without
                // touching the displayed amounts. Otherwise a non-null response updates the rate,
                // the receiver credit amount and the sender total debit. A null response resets
                // the rate display to (null, 0.0, null) but leaves the stored fxResponse as it
                // was, so openPreConfirmation still reads the previous one.
                if (isRefreshInputMode()) {
                    setPayButtonProgress(false);
                    DradeLinEnterAmountFragment.this.fxResponse = fxResponse;
                    refreshAvailableBalance();
                } else if (fxResponse != null) {
                    DradeLinEnterAmountFragment.this.fxResponse = fxResponse;
                    // The rate is set first, then the receiver and sender amounts, and finally
                    // updateDisplay redraws conversionInput with all three.
                    updateFxRate(fxResponse.getForexConversionIndicator(), fxResponse.getForeignExchangeRate(), fxResponse.getForexType());
                    applyReceiverAmount(fxResponse.getCreditDetails().getTransactionCreditAmount());
                    onSenderAmountInput(fxResponse.getDebitDetails().getTotalTransactionDebitAmount());
                    conversionInput.updateDisplay();
                } else {
                    updateFxRate(null, 0.0, null);
                }
            }
        });
    }

    @Override
    protected void updateInsufficientFundMessage() {
        if (amountFlag) {
            // With amountFlag set, the error view shows the same account-count-based text that
            // getBlankSpacer picks.
            binding.insuficientFundErrorView.setErrorMsgText(getBlankSpacer());
        } else {
            super.updateInsufficientFundMessage();
        }
    }

    @Override
    protected void onBackNavigation() {
        // The static listener fires before the pop, so whichever listener was registered last
        // runs, even one set when another instance was created.
        if (refreshListener != null) {
            refreshListener.onRetry2();
        }
        navigator13.popBackStack();
    }

    @Override
    protected void onViewDataLoaded() {
        PayEnterAmountDestinationAccountData data = destinationAccount;
        // The limit is fetched only for payment type 15, a non-null destination account, and when
        // the view model reports the limit applies; e.g. type 3 never fetches. data and
        // destinationAccount refer to the same object.
        if (data != null && viewModel.isCustomerTransferLimitApplicable(data.getPaymentType(), destinationAccount.isAdhocPayee())
                && destinationAccount.getPaymentType() == 15) {
            viewModel.fetchCustomerTransactionLimit("BILL_PAYMENT", destinationAccount.isAdhocPayee());
        }
    }

    @Override
    protected String getErrorMessage() {
        // The amountFlag flow reuses the account-count-based insufficient-funds text as its error
        // message.
        return amountFlag ? getBlankSpacer() : super.getErrorMessage();
    }

    @Override
    protected String getBlankSpacer() {
        // Chooses by the number of source accounts. Exactly 1, or a null or empty list, gives the
        // single-account insufficient-funds text; 2 or more give the multiple-accounts text. For
        // example, three accounts return getMultipleAccountsInsufficientFundsMessage().
        if (amountFlag) {
            if (getSourceAccountList() != null && getSourceAccountList().size() == 1) {
                return viewData.getInsufficientFundsMessage();
            } else if (getSourceAccountList() != null && getSourceAccountList().size() > 1) {
                return viewData.getMultipleAccountsInsufficientFundsMessage();
            } else {
                return viewData.getInsufficientFundsMessage();
            }
        } else {
            return super.getBlankSpacer();
        }
    }

    @Override
    protected PaymentAccountSelectionViewData getAccountSelectionViewData() {
        // The object super returned is changed in place, so the description is cleared on that
        // same instance.
        PaymentAccountSelectionViewData data = super.getAccountSelectionViewData();
        if (amountFlag) {
            data.setDescription(null);
        }
        return data;
    }

    @Override
    protected void showFxFailureRetry(ApplicationException ex) {
        if (amountFlag) {
            conversionInput.setFxFailureShowTapToRetry();
            // The first argument is true when the sender amount is the input side, so the error is
            // attached to whichever side the user is typing in.
            conversionInput.showAmountError(conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER, viewData.getFxFailureMessage());
        } else {
            super.showFxFailureRetry(ex);
        }
    }

    @Override
    protected void setSingleSenderAmount(CurrencyConversionInputlayout conversionInputlayout, String amount) {
        // Runs the base handling first, then also pushes the amount into the layout's
        // single-sender value.
        super.setSingleSenderAmount(conversionInputlayout, amount);
        conversionInputlayout.setSingleSenderAmountWithValue(amount);
    }

    @Override
    protected void requestTransfer(final AccountData sourceAccount, final PayEnterAmountDestinationAccountData destinationAccount, final boolean isSourceAccountSelected, final double amount, final double paymentFee, final double convertedAmount, final String remark) {
        // The amount checked against the limit is convertedAmount when the source account was
        // selected, otherwise amount. Only a strictly greater value triggers the warning: with a
        // limit of 5000, 5000.01 shows the sheet and 5000 goes straight to openPreConfirmation.
        // Payment type is read from the destinationAccount field, while the parameter is the one
        // forwarded.
        double amountUpperLimitCheck = isSourceAccountSelected ? convertedAmount : amount;
        if(viewModel.isFraudCheckApplicable(this.destinationAccount.getPaymentType())
                && amountUpperLimitCheck > viewModel.getAmountLimit(this.destinationAccount.getPaymentType())) {
            analytics.trackLinkWithData("speed_bump_bottom_sheet_onload",
                    PaymentAnalytics.getSharedInstance().disclaimerEvents(this.destinationAccount.getPaymentType()));
            // The heading, body and both button labels are looked up in contentMap under the view
            // model's error key.
            final String SPEED_BUMP_HEADING = PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(),
                    "Hdr_PayCard200_FraudwarningAlert", viewModel.contentMap, DefaultStrings.DEFAULT_VALUE);
            final String SPEED_BUMP_BODY_TEXT = PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(),
                    "Txt_PayCard200_FraudwarningAlert", viewModel.contentMap, DefaultStrings.DEFAULT_VALUE);
            final String SPEED_BUMP_PROCEED_BUTTON = PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(),
                    "Btn_PayCard200_FraudwarningProceed", viewModel.contentMap, DefaultStrings.DEFAULT_VALUE);
            final String SPEED_BUMP_CANCEL_BUTTON = PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(),
                    "Btn_PayCard200_FraudwarningCancel", viewModel.contentMap, DefaultStrings.DEFAULT_VALUE);
            final CitiBottomSheet citiBottomSheet = viewModel.showBottomSheet(getContext(), SPEED_BUMP_HEADING, SPEED_BUMP_BODY_TEXT, SPEED_BUMP_PROCEED_BUTTON, SPEED_BUMP_CANCEL_BUTTON);
            // Proceed tracks the click, dismisses the sheet and continues to the confirm screen.
            // Cancel only tracks and dismisses, leaving the user on this screen with the entered
            // amount.
            citiBottomSheet.setPrimaryButtonClickListener(v -> proceedFromSpeedBump(citiBottomSheet, sourceAccount, destinationAccount, isSourceAccountSelected, amount, paymentFee, convertedAmount, remark, v));
            citiBottomSheet.setSecondaryButtonClickListener(v -> cancelSpeedBump(citiBottomSheet, v));
        } else {
            openPreConfirmation(sourceAccount, destinationAccount, isSourceAccountSelected, amount, paymentFee, convertedAmount, remark);
        }
    }

    /**
     * The click is tracked with the payment type from the destinationAccount field before the
     * sheet is dismissed and the confirm screen opened.
     */
    private void proceedFromSpeedBump(final CitiBottomSheet citiBottomSheet, final AccountData sourceAccount, final PayEnterAmountDestinationAccountData destinationAccount, final boolean isSourceAccountSelected, final double amount, final double paymentFee, final double convertedAmount, final String remark, final View view) {
        analytics.trackStateWithData("speed_bump_bottom_sheet_on_button_click",
                PaymentAnalytics.getSharedInstance().disclaimerClickEvents(this.destinationAccount.getPaymentType(), "Proceed"));
        citiBottomSheet.dismiss();
        openPreConfirmation(sourceAccount, destinationAccount, isSourceAccountSelected, amount, paymentFee, convertedAmount, remark);
    }

    private void cancelSpeedBump(final CitiBottomSheet citiBottomSheet, final View view) {
        analytics.trackStateWithData("speed_bump_bottom_sheet_on_button_click",
                PaymentAnalytics.getSharedInstance().disclaimerClickEvents(destinationAccount.getPaymentType(), "Cancel"));
        citiBottomSheet.dismiss();
    }

    /**
     * Builds the confirm screen's input. The FX-derived values depend on fxResponse. With no
     * response, the indicator is "", the rate is -1.0, and no fee or exchange amount is set. The
     * rate is also -1.0 unless refresh input mode is on.
     */
    private void openPreConfirmation(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean isSourceAccountSelected, double amount, double paymentFee, double convertedAmount, String remark) {
        Bundle bundle = new Bundle();
        // Forwards the refresh-flow state under the same key that
        // PayRefreshCardsAdhocFragment.navigateToEnterAmount writes.
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        final PaymentPreConfirmationData preConfirmationData = new PaymentPreConfirmationData();
        preConfirmationData.setAmount(amount);
        preConfirmationData.setAmountCurrencyType(isSourceAccountSelected ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        preConfirmationData.setForexConversionIndicator(fxResponse != null ? fxResponse.getForexConversionIndicator() : "");
        preConfirmationData.setForeignExchangeRate(isRefreshInput() && fxResponse != null ? fxResponse.getForeignExchangeRate() : -1.0);
        preConfirmationData.setRefreshInput(isRefreshInput());
        preConfirmationData.setPaymentType(sourceAccount.getPaymentType());
        if (fxResponse != null) {
            preConfirmationData.setTransactionFee(fxResponse.getTransactionFee());
        }
        //source acc
        preConfirmationData.setSourceAccountName(sourceAccount.getAccountName());
        preConfirmationData.setSourceAccountNickName(sourceAccount.getAccountNickName());
        preConfirmationData.setSourceAccountDisplayNumber(sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setSourceCurrencyCode(sourceAccount.getCurrencyCode());
        preConfirmationData.setSourceAccountId(sourceAccount.getAccountId());
        // Falls back to the display number when no full number is present.
        preConfirmationData.setSourceAccountFullNumber(sourceAccount.getAccountFullNumber() != null ? sourceAccount.getAccountFullNumber() : sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setSourceAccountHeader(sourceAccount.getAccountHeader());
        preConfirmationData.setPaymentFee(paymentFee);
        preConfirmationData.setSourceProductName(sourceAccount.getProductName());
        // TextUtils.equals is null-safe, so a missing category yields false rather than an
        // exception.
        preConfirmationData.setDrawee(TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE"));

        //destination acc
        preConfirmationData.setDestinationAccountName(destinationAccount.getAccountName());
        preConfirmationData.setDestinationAccountNickName(destinationAccount.getAccountNickName());
        // Keeps the last four characters when the number is longer than four, otherwise the whole
        // number. "1234567890123456" gives "3456", and "123" stays "123". getAccountNumber() must
        // be non-null.
        preConfirmationData.setDestinationAccountLastDigits(destinationAccount.getAccountNumber().length() > 4 ? destinationAccount.getAccountNumber().substring(destinationAccount.getAccountNumber().length() - 4) : destinationAccount.getAccountNumber());
        preConfirmationData.setDestinationPayeeId(destinationAccount.getPayeeId());
        preConfirmationData.setDestinationAccountId(destinationAccount.getAccountId());
        preConfirmationData.setDestinationAccountNumber(destinationAccount.getAccountNumber());
        preConfirmationData.setConvertedAmount(convertedAmount);
        preConfirmationData.setBankDetails(destinationAccount.getBankDetails());
        preConfirmationData.setAdhocPayee(destinationAccount.isAdhocPayee());
        preConfirmationData.setDestinationCurrencyCode(destinationAccount.getCurrencyCode());
        preConfirmationData.setRemark(remark);
        preConfirmationData.setDestinationDisplayName(destinationAccount.getDisplayName());
        preConfirmationData.setDestinationProductName(destinationAccount.getProductName());
        preConfirmationData.setDestinationAccountType(destinationAccount.getAccountType());
        preConfirmationData.setDestinationCardType(destinationAccount.getCardType());
        preConfirmationData.setDestinationAccountCategory(destinationAccount.getAccountCategory());
        // For the exchange amount, "DESTINATION_TO_SOURCE" takes the credit transaction amount,
        // and any other non-null indicator takes the debit transaction amount rather than the
        // total debit the observer displays. A missing details object leaves the amount unset.
        if(fxResponse!=null && fxResponse.getForexConversionIndicator()!=null){
            if(fxResponse.getForexConversionIndicator().equals("DESTINATION_TO_SOURCE")){
                if(fxResponse.getCreditDetails()!=null) {
                    preConfirmationData.setExchangeAmount(fxResponse.getCreditDetails().getTransactionCreditAmount());
                }
            }else {
                if(fxResponse.getDebitDetails()!=null) {
                    preConfirmationData.setExchangeAmount(fxResponse.getDebitDetails().getTransactionDebitAmount());
                }
            }
        }
        bundle.putParcelable("PreConfirmation", preConfirmationData);
        // The next-button event is sent only in the amountFlag flow.
        if (amountFlag)
            analytics.trackScreen("card_bill_loan_enter_amount_next_btn_action");
        // The confirm screen is pushed with the tag "payBillCardLoans" together with the bundle
        // built above.
        navigator13.pushFragment(bundle, DradeLinConfirmReviewFragment.newInstance(), DradeLinConfirmReviewFragment.class, "payBillCardLoans");
    }
}
