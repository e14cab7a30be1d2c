/*
 * Drives the loan payment enter-amount screen by specialising the shared enter-amount base
 * fragment. It observes the view model's exchange-rate LiveData, keeps the latest non-null
 * FxResponse and pushes the rate and both converted amounts into the conversion input.
 * requestTransfer then copies the source account, destination account and exchange data into a
 * PaymentPreConfirmationData bundle and opens the review-and-confirm screen. The amountFlag read
 * from the view model in onCreate switches insufficient-funds text, error handling and analytics
 * away from the base behaviour. A static exit listener, set by the factory methods, is notified
 * when the user navigates back.
 */
package com.renvetro.mobile.payment.pay.payloans.view;

import app.payment.qr.PaymentAnalytics;
import app.mfa.MfaPresenter;
import app.payment.loan.PayLoanEnterAmountViewModel;
import navigation2.DashboardView;
import tracking.TrackingConstants;
import ui.callback.OnRetryListener;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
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

public class PayLoansEnterAmountFragment extends PayBaseEnterAmountFragment<PayLoanEnterAmountViewModel> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator;
    @Inject
    MfaPresenter paymentConfig;


    /**
     * Latest non-null rate from the fxRate observer, read by requestTransfer. It stays null until
     * the first emission, and a later null emission resets the displayed rate but leaves this
     * field unchanged.
     */
    private FxResponse fxResponse;

    /**
     * Static, so every instance shares it and it outlives any one fragment. newInstance clears
     * it, so a listener set earlier does not carry over.
     */
    static OnRetryListener exitListener;


    public static Fragment newInstance() {
        exitListener = null;
        return new PayLoansEnterAmountFragment();
    }

    /**
     * Because the listener is static, the most recent factory call decides which listener every
     * instance calls from onBackNavigation.
     */
    public static Fragment newInstanceWithListener(OnRetryListener listener) {
        exitListener = listener;
        return new PayLoansEnterAmountFragment();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((PayLoanEnterAmountViewModel) viewModel).fxRate.observe(PayLoansEnterAmountFragment.this, new Observer<FxResponse>() {
            @Override
            public void onChanged(FxResponse fxResponse) {
                if (fxResponse != null) {
                    // Stores the response so requestTransfer can later copy the indicator, rate
                    // and converted amount.
                    setFxResponse(PayLoansEnterAmountFragment.this, fxResponse);
                    updateFxRate(fxResponse.getForexConversionIndicator(), fxResponse.getForeignExchangeRate(), fxResponse.getForexType());
                    if (fxResponse.getCreditDetails() != null) {
                        applyReceiverAmount(fxResponse.getCreditDetails().getTransactionCreditAmount());
                    }
                    if (fxResponse.getDebitDetails() != null) {
                        onSenderAmountInput(fxResponse.getDebitDetails().getTransactionDebitAmount());
                    }
                    // The conversion input is refreshed only after both converted amounts have been
                    // applied.
                    conversionInput.updateDisplay();
                } else {
                    // A null emission clears the rate display by passing a null indicator and type
                    // and a rate of 0.0.
                    updateFxRate(null, 0.0, null);
                }

            }
        });
    }

    /**
     * Passed as the first argument of every preprocessTransfer call made by this screen.
     */
    protected String getTransactionType() {
        return "payments";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read once per creation, and every override below that branches on amountFlag
        // uses this value.
        amountFlag = ((PayLoanEnterAmountViewModel) viewModel).isRefreshCardsBillsLoansEnabled();
        pageType = "Pay Loan";
    }

    @Override
    protected CommonBaseViewModel getViewModel() {

        // Assigns the shared viewModel field as well as returning it, so the casts elsewhere in
        // this class act on this same object.
        viewModel = viewModelFactory.create(PayLoanEnterAmountViewModel.class);
        return (PayLoanEnterAmountViewModel) viewModel;
    }



    /**
     * Reads the "code" member of the proxy error JSON. When the exception, the JSON or the member
     * is missing it returns "invalidRequest", so callers never get null. For example, an error
     * with no code falls back to "invalidRequest", which never matches
     * "transactionAmountBelowMinimum".
     */
    private String getErrorCode(ApplicationException appException) {
        return (appException != null && appException.getProxyErrorJson() != null && appException.getProxyErrorJson().get("code") != null) ? appException.getProxyErrorJson().get("code").getAsString() : "invalidRequest";
    }

    @Override
    protected void updateInsufficientFundMessage() {
        if (((PayLoanEnterAmountViewModel) viewModel).isRefreshCardsBillsLoansEnabled()) {
            // With the flag on, the message comes from getBlankSpacer, which picks it by the
            // number of source accounts.
            binding.insuficientFundErrorView.setErrorMsgText(getBlankSpacer());  // Except this case, it should retain from its super class's definition
        } else {
            super.updateInsufficientFundMessage();
        }
    }

    @Override
    protected String getBlankSpacer() {

        // Picks the message by source account count when the flag is on. One account gives the
        // single-account message, two or more give the multiple-accounts message, and a null or
        // empty list gives the single-account message again. With the flag off the base text is
        // used. For example, with three source accounts the multiple-accounts message is returned.
        if (amountFlag && getSourceAccountList() != null && getSourceAccountList().size() == 1) {
            return viewData.getInsufficientFundsMessage();
        } else if (amountFlag && getSourceAccountList() != null && getSourceAccountList().size() > 1) {
            return viewData.getMultipleAccountsInsufficientFundsMessage();
        } else if (amountFlag) {
            return viewData.getInsufficientFundsMessage();
        } else {
            return super.getBlankSpacer();
        }

    }

    @Override
    protected String getErrorMessage() {
        // With the flag on, this also writes the text into the insufficient-funds view, and it
        // returns the same text either way.
        if (amountFlag) {
            binding.insuficientFundErrorView.setErrorMsgText(getBlankSpacer());
        }
        return getBlankSpacer();
    }

    @Override
    protected PaymentAccountSelectionViewData getAccountSelectionViewData() {
        PaymentAccountSelectionViewData viewData = super.getAccountSelectionViewData();
        if (amountFlag) {
            // Drops the info message from the account selection data only when the flag is on.
            viewData.setInfoMessage(null);
        }
        return viewData;
    }

    @Override
    protected void setSingleSenderAmount(CurrencyConversionInputlayout inputlayout, String amount) {
        inputlayout.setSingleSenderAmountWithValue(amount);
    }

    @Override
    protected void onBackNavigation() {
        // The listener is notified before the back stack is popped.
        if (exitListener != null) {
            exitListener.onRetry2();
        }
        navigator.popBackStack();
    }

    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean isSourceCurrency, double sourceCurrencyAmount,
                                  double receiverCurrencyAmount, double confirmationTimer, String note) {

        Bundle bundle = new Bundle();
        PaymentPreConfirmationData paymentPreConfirmationData = new PaymentPreConfirmationData();
        paymentPreConfirmationData.setAmount(sourceCurrencyAmount);
        // Records which side of the conversion the entered amount was typed in, while setAmount
        // always receives the source-currency figure.
        paymentPreConfirmationData.setAmountCurrencyType(isSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        // The exchange indicator and rate are copied only in refresh-input mode and when a rate
        // has been received. Otherwise they are "" and -1.
        paymentPreConfirmationData.setForexConversionIndicator(isRefreshInput() && fxResponse != null ? fxResponse.getForexConversionIndicator() : "");
        paymentPreConfirmationData.setForexRate(isRefreshInput() && fxResponse != null ? fxResponse.getForeignExchangeRate() : -1);
        paymentPreConfirmationData.setRefreshInput(isRefreshInput());
        // With "DESTINATION_TO_SOURCE" the converted amount is the credit amount, and with any
        // other indicator it is the debit amount. With no indicator the converted amount is left
        // unset.
        if (fxResponse != null && fxResponse.getForexConversionIndicator() != null) {
            if (fxResponse.getForexConversionIndicator().equals("DESTINATION_TO_SOURCE")) {
                if (fxResponse.getCreditDetails() != null) {
                    paymentPreConfirmationData.setConvertedAmount(fxResponse.getCreditDetails().getTransactionCreditAmount());
                }
            } else {
                if (fxResponse.getDebitDetails() != null)
                    paymentPreConfirmationData.setConvertedAmount(fxResponse.getDebitDetails().getTransactionDebitAmount());
            }
        }

        paymentPreConfirmationData.setSourceAccountName(sourceAccount.getAccountName());
        paymentPreConfirmationData.setSourceAccountDisplayName(sourceAccount.getAccountName());
        paymentPreConfirmationData.setSourceAccountDisplayNumber(sourceAccount.getAccountDisplayNumber());
        paymentPreConfirmationData.setSourceCurrencyCode(sourceAccount.getCurrencyCode());
        paymentPreConfirmationData.setSourceAccountId(sourceAccount.getAccountId());
        // Uses the display number when no full number is present.
        paymentPreConfirmationData.setSourceAccountFullNumber(sourceAccount.getAccountFullNumber() != null ? sourceAccount.getAccountFullNumber() : sourceAccount.getAccountDisplayNumber());
        paymentPreConfirmationData.setSourceAccountHeader(sourceAccount.getAccountHeader());
        paymentPreConfirmationData.setReceiverAmount(receiverCurrencyAmount);
        paymentPreConfirmationData.setSourceProductName(sourceAccount.getProductName());
        // The flag is true only when the category equals "DRAWEE". TextUtils.equals also handles a
        // null category.
        paymentPreConfirmationData.setDraweeAccount(TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE"));
        paymentPreConfirmationData.setDestinationAccountName(destinationAccount.getAccountName());
        paymentPreConfirmationData.setDestinationAccountNickname(destinationAccount.getAccountNickname());
        // Keeps the last four characters of longer numbers. For example, "123456789" becomes
        // "6789", while "1234" or "123" is kept whole.
        paymentPreConfirmationData.setDestinationAccountLastDigits(destinationAccount.getAccountNumber().length() > 4
                ? destinationAccount.getAccountNumber().substring(destinationAccount.getAccountNumber().length() - 4) : destinationAccount.getAccountNumber());
        paymentPreConfirmationData.setDestinationDisplayName(destinationAccount.getDisplayName());
        paymentPreConfirmationData.setDestinationAccountId(destinationAccount.getAccountId());
        paymentPreConfirmationData.setDestinationAccountNumber(destinationAccount.getAccountNumber());
        paymentPreConfirmationData.setConfirmationTimer(confirmationTimer);
        paymentPreConfirmationData.setNote(note);
        paymentPreConfirmationData.setDestinationAccountType(destinationAccount.getAccountType());
        paymentPreConfirmationData.setDestinationAccountStatus(destinationAccount.getAccountStatus());
        paymentPreConfirmationData.setPaymentType(sourceAccount.getPaymentType());
        // The data travel to the review fragment under these two keys.
        bundle.putParcelable("PreConfirmation", paymentPreConfirmationData);
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        if (amountFlag)
        {
            // The next-button action is tracked only when the flag is on.
            analytics.trackAction("card_bill_loan_enter_amount_next_btn_action");
        }
        // Opens the review-and-confirm screen under the tag "payBillCardLoans", carrying the
        // bundle built above.
        navigator.pushFragment(bundle, PayLoansReviewAndConfirmFragment.newInstance(), PayLoansReviewAndConfirmFragment.class, "payBillCardLoans");
    }

    /**
     * Differs from executeConvertedTransfer only in passing false for the boolean argument of
     * preprocessTransfer, where that method passes true.
     */
    @Override
    protected void executeTransfer(AccountData debitAccount, PayEnterAmountDestinationAccountData recipient, double amount) {
        ((PayLoanEnterAmountViewModel) viewModel).preprocessTransfer(getTransactionType(), getPreprocessType(), recipient.getAccountId(), debitAccount.getAccountId(),
                amount, false, debitAccount.getAccountHeader());
    }

    @Override
    protected void executeConvertedTransfer(AccountData debitAccount, PayEnterAmountDestinationAccountData recipient, double amount) {
        ((PayLoanEnterAmountViewModel) viewModel).preprocessTransfer(getTransactionType(), getPreprocessType(), recipient.getAccountId(), debitAccount.getAccountId(), amount, true, debitAccount.getAccountHeader());
    }

    /**
     * Passed as the second argument of each preprocessTransfer call.
     */
    protected String getPreprocessType() {
        return "personalDomesticPreprocess";
    }

    @Override
    protected void handleRateError(ApplicationException appException) {
        // With the flag on, a below-minimum error shows the minimum-amount message on the side the
        // user is typing in (sender or receiver) and skips the base handling. Every other error
        // falls through to super.
        if (amountFlag && appException != null && !TextUtils.isEmpty(getErrorCode(appException)) && "transactionAmountBelowMinimum".equalsIgnoreCase(getErrorCode(appException))) {
            conversionInput.showAmountError(conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER,
                    viewData.getBelowMinimumAmountMessage());
            return;
        }
        super.handleRateError(appException);
    }

    @Override
    protected void trackAccountSelectionLoad() {
        // The account selection event is tracked only when the flag is off.
        if (!amountFlag) {
            super.trackAccountSelectionLoad();
        }
    }

    @Override
    protected void trackScreenLoad() {
        if (amountFlag) {
            // With the flag on, the screen state is tracked under its own name with "Pay Loan" and
            // the destination-currency type.
            analytics.trackState("card_bill_loan_enter_amount_state", PaymentAnalytics.getSharedInstance()
                    .recurringTransferEvents("Pay Loan", null, null, TrackingConstants.CurrencyType.DESTINATION_ACCOUNT_CURRENCY, null, null));
        } else {
            super.trackScreenLoad();
        }
    }

    @Override
    protected void showFxFailureRetry(ApplicationException appException) {
        if (amountFlag) {
            // With the flag on, a below-minimum error returns without showing tap-to-retry or the
            // FX failure message.
            if (appException != null && !TextUtils.isEmpty(getErrorCode(appException)) && "transactionAmountBelowMinimum".equalsIgnoreCase(getErrorCode(appException))) {
                return;
            }
            // Any other error switches the input to tap-to-retry and shows the FX failure message
            // on the side being typed in.
            conversionInput.setFxFailureShowTapToRetry();
            conversionInput.showAmountError(conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER, viewData.getFxFailureMessage());
        } else {
            super.showFxFailureRetry(appException);
        }

    }


    /**
     * Called from the fxRate observer to store the latest response on the given fragment.
     */
    static void setFxResponse(PayLoansEnterAmountFragment payLoansEnterAmountFragment, FxResponse fxResponse) {
        payLoansEnterAmountFragment.fxResponse = fxResponse;
    }
}
