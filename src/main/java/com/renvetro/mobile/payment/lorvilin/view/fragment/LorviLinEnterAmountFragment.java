/*
 * Collects a transfer amount for a proxy-addressed payee and runs it through two view-model
 * requests before the review screen opens. The base class calls executeTransfer or
 * executeConvertedTransfer, which start a preprocess request; onPreprocessLoaded stores that
 * response and feeds its rate, credit and debit amounts back into the inherited inputs. When the
 * base calls requestTransfer, the entered values are cached in fields and a proxy details
 * validation may start; its result reaches onAccountDetailsReceived, which joins the cached values
 * with the stored preprocess response into the review bundle. Failures from either request go to
 * showPaymentError, which re-enables the Next button, and getAmountViewModel reads the field that
 * getViewModel assigns.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.ui.ErrorBottomSheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import payment.inject.PaymentAmountInfo;

import app.lorvilin.payee.LorviLinAmountViewModel;

import ui.callback.OnRetryListener;

import navigation2.DashboardView;

import app.payment.qr.DialogListener;

import constants.PaymentConstants;

/**
 * Enter-amount screen for LorviLin: a preprocess request fills in rate and amounts, a proxy
 * details inquiry leads on to review, and errors reopen the Next button.
 */
public class LorviLinEnterAmountFragment extends PayBaseEnterAmountFragment<LorviLinAmountViewModel> {

    /**
     * Factory used by getViewModel to obtain the view model scoped to this fragment.
     */
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;

    /**
     * Pushes the review and summary screens and pops the back stack in onBackNavigation.
     */
    @Inject
    protected DashboardView fragmentNavigator;

    /**
     * Optional and may stay null; it is set only through setFlowListener, and it lives in this
     * instance rather than in the arguments bundle.
     */
    private OnRetryListener flowListener;

    /**
     * Latest non-null preprocess response, null until one arrives; a later null response does not
     * clear it.
     */
    private AccountProxyTransfersPreprocessResponse transferResponse;


    /**
     * Built once on first use and then reused, so the title, message, button text and isRefresh
     * captured by its listeners all come from the first showLimitDialog call.
     */
    private ErrorBottomSheet limitDialog;

    /**
     * Replaced with a new empty bundle by each requestTransfer and passed as the base for the
     * pre-confirmation bundle.
     */
    private Bundle transferBundle;

    PaymentPreConfirmationData preConfirmationData = new PaymentPreConfirmationData();
    /**
     * These values are written by requestTransfer and read back in onAccountDetailsReceived; until
     * the first request they hold 0 and the empty string.
     */
    AccountData sourceAccount = new AccountData();
    boolean forexChecked = false;
    double amount = 0;
    double convertedAmount = 0;
    double feeAmount = 0;
    String memo = "";


    /**
     * Arguments carry the transfer bundle, so it survives recreation, unlike the listener set in
     * newInstanceWithListener.
     */
    public static Fragment newInstance(Bundle transferBundle) {
        final LorviLinEnterAmountFragment mEnterFragment = new LorviLinEnterAmountFragment();
        mEnterFragment.setArguments(transferBundle);
        return mEnterFragment;
    }


    public static Fragment newInstanceWithListener(Bundle transferBundle,OnRetryListener listener) {
        final LorviLinEnterAmountFragment mEnterFragment = new LorviLinEnterAmountFragment();
        mEnterFragment.setArguments(transferBundle);
        mEnterFragment.setFlowListener(listener);
        return mEnterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Joins proxy type and value for the state event; the view model returns empty strings
        // when the destination has no proxy data.
        analytics.trackState(
                "lorvilin_enter_amount_state",
                PaymentAnalytics.getSharedInstance().lorviLinErrorEvents(
                        PaymentUtils.joinTwoStrings(getContext(),
                                getAmountViewModel().getProxyTypeOrEmptyFor(destinationAccount),
                                getAmountViewModel().getProxyValueOrEmptyFor(destinationAccount)),
                        getAmountViewModel().getProxyTypeOrEmptyFor(destinationAccount),
                        "",
                        "",
                        false
                ));
        // Observers are tied to the fragment as lifecycle owner: preprocess results update the
        // inputs, details results lead to review, and errors reset the Next button.
        getAmountViewModel().getPreprocessResult().observe(this,this::onPreprocessLoaded);

        getAmountViewModel().getDetailsResult().observe(this,this::onAccountDetailsReceived);
        getAmountViewModel().getErrorResult().observe(this,this::showPaymentError);

    }

    /**
     * A null response does nothing, so no navigation happens and the button keeps the state
     * requestTransfer gave it.
     */
    private void onAccountDetailsReceived(AccountProxyDetailsInquiryResponse response) {
        if (response != null) {
            PaymentAmountInfo amountInfo = new PaymentAmountInfo();
            amountInfo.setFee(amount);
            // Falls back to a rate of 0 when no preprocess response has been stored.
            amountInfo.setExchangeRate(transferResponse != null ? transferResponse.getForeignExchangeRate() : 0);
            amountInfo.setConvertedAmount(convertedAmount);
            // memo holds the transaction currency cached by requestTransfer.
            amountInfo.setCurrencyCode(memo);
            amountInfo.setForexApplied(isRefreshInput());
            Bundle bundle = getAmountViewModel().buildPreConfirmationBundle(transferBundle, response,preConfirmationData, sourceAccount, destinationAccount, amountInfo, transferResponse);

            navigateToReview(bundle);
        }

    }

    /**
     * Retry callback of the single-button error dialog; with false, leaveScreen shows loading
     * instead of navigating back.
     */
    private void retryAmountEntry(){
        leaveScreen(false);
    }

    private void showPaymentError(Throwable error) {

        // The button is reset before the error type is checked, so every error, whatever its type,
        // makes Next usable again.
        binding.paynowNextArrowButton.setInProgress(false);
        binding.paynowNextArrowButton.setEnabled(true);
            // For any error that is not an ApplicationException, nothing but the button reset
            // happens.
            if (error instanceof ApplicationException) {

                ApplicationException appException = (ApplicationException) error;

                // The backend code selects both the dialog title and a message with the
                // destination proxy value filled in.
                String backendErrorCode = getAmountViewModel().getErrorCode(appException);
                String errHeading = getAmountViewModel().getErrorTitle(backendErrorCode);
                String errorMessage = getAmountViewModel().getProxyPlaceholderMessage(destinationAccount.getProxyValue(),backendErrorCode);
                // The custom single-button dialog is used in the refresh flow and needs both a
                // title and a message; otherwise the generic error handling is used.
                if(isRefreshFlow && !TextUtils.isEmpty(errorMessage) && !TextUtils.isEmpty(errHeading)){

                    // Button label looked up in the content map, with the shared default string
                    // when the key is missing.
                    String title = PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200","Lbl_Done",viewModel.content, PaymentConstants.DefaultStrings.defaultValue);


                    errorContentHandler.showSingleButtonErrorMessage(
                            getContext(),
                            errHeading,
                            errorMessage,
                            title,
                            this::retryAmountEntry,
                            true);
                }else{
                    // No click listener is passed, so the error module is built without a success
                    // action.
                    showError(appException, null);
                }
            }

    }

    /**
     * Confirm and cancel lead to the same exit, chosen only by the captured isRefresh flag.
     */
    private void onLimitDialogConfirm(boolean isRefresh) {
        leaveScreen(isRefresh);
    }

    private void onLimitDialogCancel(boolean isRefresh) {
        leaveScreen(isRefresh);
    }

    private void showLimitDialog(
            String module,
            String titleKey,
            String message,
            String okKey,
            boolean isRefresh
    ) {
        // Lazy creation keeps a single sheet for repeated limit hits.
        if (limitDialog == null) {

            String title = PaymentUtils.getMapValueOrDefault(module,titleKey,viewModel.content, PaymentConstants.DefaultStrings.defaultValue);
             String buttonText = PaymentUtils.getMapValueOrDefault(module,okKey,viewModel.content, PaymentConstants.DefaultStrings.defaultValue);
            limitDialog = new ErrorBottomSheet(getContext(),title,message,buttonText);
            limitDialog.setActionListener(new DialogListener(
                    limitDialog,
                    () -> onLimitDialogConfirm(isRefresh),
                    null,
                    () -> onLimitDialogCancel(isRefresh)
            ));
            limitDialog.setCancelable(true);
        }
        // Avoids stacking a second show call when the limit is exceeded again while the sheet is
        // open.
        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // The provider returns the same instance for repeated calls on this fragment; assigning
        // the shared field is what lets getAmountViewModel cast it.
        LorviLinAmountViewModel lorviLinAmountViewModel = ViewModelProviders.of(this, viewModelFactory).get(LorviLinAmountViewModel.class);
        viewModel = lorviLinAmountViewModel;
        return lorviLinAmountViewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the window resize when the soft keyboard appears, applied again at each resume
        // while attached.
        if(getActivity()!=null)
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    // Refresh flow goes back through resetFlow; otherwise the view model shows loading.
    private void leaveScreen(boolean isRefresh) {
        if (isRefresh) onBackNavigation();
        else {
            viewModel.showLoading();
        }

    }

    /**
     * Order matters: the rate is applied first, then the receiver amount, then the sender amount,
     * then the display refresh. For example, a rate of 1.35, credit 135 and debit 100 give
     * updateFxRate with 1.35, receiver 135 and sender 100; a null response clears the rate and
     * sets the sender amount to 0.
     */
    private void onPreprocessLoaded(AccountProxyTransfersPreprocessResponse response) {
        if (response != null) {
            transferResponse = response;
            double conversionRate = response.getForeignExchangeRate();
            double fee = getAmountViewModel().getDebitAmount(transferResponse.getDebitDetails());
            String forexIndicator = transferResponse.getForexConversionIndicator();
            updateFxRate(forexIndicator, conversionRate, transferResponse.getForexType());
            applyReceiverAmount(getAmountViewModel().getCreditAmount(transferResponse.getCreditDetails()));
            onSenderAmountInput(fee);
            conversionInput.updateDisplay();
        }else{
            updateFxRate(null, 0, null);
            onSenderAmountInput(0);

        }


    }

    /**
     * Casts the shared field, so it relies on getViewModel having assigned a
     * LorviLinAmountViewModel.
     */
    private LorviLinAmountViewModel getAmountViewModel() {
        return (LorviLinAmountViewModel) viewModel;
    }

    @Override
    protected void onBeforeAccountSelection() {
        // Same payload as the screen-state event in onActivityCreated, sent under the
        // account-selection state name.
        analytics.trackState(
                "lorvilin_enter_amount_transfer_from_account_state",
                PaymentAnalytics.getSharedInstance().lorviLinErrorEvents(
                        PaymentUtils.joinTwoStrings(getContext(),
                                getAmountViewModel().getProxyTypeOrEmptyFor(destinationAccount),
                                getAmountViewModel().getProxyValueOrEmptyFor(destinationAccount)),
                        getAmountViewModel().getProxyTypeOrEmptyFor(destinationAccount),
                        "",
                        "",
                        false
                )
        );
    }

    @Override
    protected void onBillerLimitExceeded() {
        // Passes false, so closing the sheet shows loading rather than navigating back; the
        // message comes from the view data.
        showLimitDialog(
                "LorviLin_Amount_200",
                "Txt_LorviLin_Amount_200_LimitExceedHdr",
                viewData.getUpperLimitExceededMessage(),
                "Lbl_LorviLin_Amount_200_Close",
                false
                );
    }

    @Override
    protected void executeConvertedTransfer(AccountData fromAccount, PayEnterAmountDestinationAccountData toAccount, double amount) {
        // The true flag marks the converted path; the response comes back through the preprocess
        // observer.
        getAmountViewModel().requestPreprocess(
                fromAccount,
                toAccount,
                amount,
                true);
    }

    @Override
    protected void executeTransfer(AccountData fromAccount, PayEnterAmountDestinationAccountData toAccount, double amount) {
        // Same request with the flag false for the non-converted path.
        getAmountViewModel().requestPreprocess(
                fromAccount,
                toAccount,
                amount,
                false);

    }

    @Override
    protected void onEndOfTransaction() {
        Bundle bundle = new Bundle();
        // Tells the summary screen whether it was reached in the refresh flow.
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        fragmentNavigator.pushFragment(bundle,LorviLinSummaryFragment.newInstance(),LorviLinSummaryFragment.class, "payTransfer");
    }

    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean forexChecked, double amount, double convertedAmount, double fee, String transactionCurrency) {
        // The button stays disabled until navigateToReview or showPaymentError re-enables it.
        binding.paynowNextArrowButton.setInProgress(true);
        binding.paynowNextArrowButton.setEnabled(false);
        transferBundle = new Bundle();
        this.sourceAccount = selectedAccount;
        this.destinationAccount = destinationAccount;
        this.forexChecked = forexChecked;
        this.amount = amount;
        this.feeAmount = fee;
        this.convertedAmount = convertedAmount;
        this.memo = transactionCurrency;

        // The action is logged on every Next tap, before the validation condition is checked.
        analytics.trackAction(
                "lorvilin_enter_amount_next_button_action",
                PaymentAnalytics.getSharedInstance().lorviLinEvents(
                        "Enter Amount",
                        "Next",
                        "Button",
                        "Header",
                        "Click"
                )
        );
        // Validation starts only when payee resolution was invoked and both accounts are present;
        // otherwise no request is made from here.
        if (getAmountViewModel().isPayeeResolutionInvoked() && sourceAccount != null && destinationAccount != null) {
            getAmountViewModel().validateProxyDetails(sourceAccount, destinationAccount, amount);
        }


    }

    protected void navigateToReview(Bundle bundle){
        // Resetting before the push leaves the button usable when the user returns from review.
        binding.paynowNextArrowButton.setInProgress(false);
        binding.paynowNextArrowButton.setEnabled(true);
        fragmentNavigator.pushFragment(bundle,
                LorviLinConfirmReviewFragment.newInstance(),
                LorviLinConfirmReviewFragment.class, "lorvilin");
    }

    public void setFlowListener(OnRetryListener listener) {
        flowListener = listener;
    }


    /**
     * Nothing is shown once the fragment is detached; the refresh flow uses the content handler,
     * other flows the general handler.
     */
    protected void showError(ApplicationException exception, View.OnClickListener successClickListener) {
        if (getActivity() != null) {
            if (isRefreshFlow)
                errorContentHandler.handleError(
                        getContext(),
                        buildErrorModuleWithListener(exception, successClickListener),
                        false);
            else
                errorHandler.handleError(
                        getContext(),
                        buildErrorModuleWithListener(exception, successClickListener),
                        false);
        }

    }

    @Override
    protected void onBackNavigation() {
        // The listener is notified before the pop, while this fragment is still on the stack.
        if(flowListener!=null)flowListener.onRetry2();
        fragmentNavigator.popBackStack();
    }
}
