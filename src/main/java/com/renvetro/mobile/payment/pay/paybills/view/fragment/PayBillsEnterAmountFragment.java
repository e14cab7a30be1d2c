/*
 * Bill-payment amount-entry screen built on PayBaseEnterAmountFragment: it sends the entered
 * amount for preprocessing, shows a fraud warning above a limit, and moves on to the
 * confirm-review screen or, at the end of a transaction, to the summary screen. The overridden
 * hooks such as executeTransfer, executeConvertedTransfer, requestTransfer, onViewDataLoaded,
 * onEndOfTransaction and onBackNavigation are declared by the base class. This class casts the
 * inherited viewModel to PayBillsEnterAmountViewModel to reach the bill-specific calls. Two
 * LiveData observers registered in onActivityCreated feed results back: the FX response updates
 * rates and amounts, and the merchant detail completes the pre-confirmation data before
 * navigating. The fxResponse and preConfirmation fields carry state between those callbacks and
 * proceedWithPayment.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;

import app.billpay2.PayBillsEnterAmountViewModel;

import constants.PaymentConstants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.mfa.MfaPresenter;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import javax.inject.Inject;
import javax.inject.Named;

public class PayBillsEnterAmountFragment extends PayBaseEnterAmountFragment<PayBillsEnterAmountViewModel>
{
    /**
     * Factory bound under the FRAGMENT name; getViewModel uses it to produce the screen's view
     * model.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Navigator used to push the confirm-review and summary screens and to pop back.
     */
    @Inject
    protected DashboardView navigator11;
    @Inject
    MfaPresenter paymentHelper;
    /**
     * Last non-null FX response seen by the observer in onActivityCreated; proceedWithPayment
     * hands it to buildPreConfirmationData, and it stays null if no FX response has arrived.
     */
    protected FxResponse fxResponse;
    /**
     * Built by proceedWithPayment, given bill type details by onMerchantDetailLoaded, and sent to
     * the confirm-review screen under the "PreConfirmation" key.
     */
    protected PaymentPreConfirmationData preConfirmation;
    /**
     * Static, so it is shared by every instance: the last listener given to
     * newInstanceWithListener is the one onBackNavigation calls, and newInstance does not clear
     * it.
     */
    protected static OnRetryListener listener;

    /**
     * Shows the disclaimer block with the view data's text when the view model enables the amount
     * check for this payment type and payee kind; it never hides the block, so when the check is
     * off the layout's own visibility stands.
     */
    private void updateDisclaimer()
    {
        if (viewModel.isAmountCheckEnabled(destinationAccount.getPaymentType(), destinationAccount.isAdhocPayee()))
        {
            binding.layoutDisclaimer.llDisclaimerAmountEntry.setVisibility(View.VISIBLE);
            binding.layoutDisclaimer.txtInfo.setText(getViewData().getDisclaimerText());
        }
    }

    /**
     * True unless the config fetched for type 2 and this payee kind says to skip the merchant
     * detail API; when true, proceedWithPayment fetches merchant details before navigating.
     */
    private boolean isPreConfirmationRequired()
    {
        return !viewModel.getConfig(2, destinationAccount.isAdhocPayee()).isSkipMerchantDetailApi();
    }

    /**
     * Observer for merchant detail results: it copies the bill type details into preConfirmation
     * when both exist, then navigates either way, so a null detail still reaches the confirm
     * screen, just without bill type details.
     */
    private void onMerchantDetailLoaded(MerchantDetailResponse merchantDetail)
    {
        if (merchantDetail != null && preConfirmation != null)
        {
            preConfirmation.setBillTypeDetails(merchantDetail.getBillTypeDetails());
        }
        navigateToConfirmReview();
    }

    /**
     * Primary button of the fraud warning: logs a "Proceed" click, closes the sheet and continues
     * with the same arguments that requestTransfer received.
     */
    private void onFraudWarningProceed(CitiBottomSheet sheet, AccountData account,
                                       PayEnterAmountDestinationAccountData destination, boolean isForeignTransaction,
                                       double amount, double foreignDstAmount, double foreignSrcAmount, String imagePath, View v)
    {
        analytics.trackStateWithData("speed_bump_bottom_sheet_on_button_click",
                PaymentAnalytics.getSharedInstance().disclaimerClickEvents(destinationAccount.getPaymentType(),
                        "Proceed"));
        sheet.dismiss();
        proceedWithPayment(account,destination, isForeignTransaction,amount,foreignDstAmount,foreignSrcAmount,imagePath);
    }

    /**
     * Secondary button of the fraud warning: logs "Cancel" and closes the sheet without continuing
     * the payment.
     */
    private void onFraudWarningCancel(CitiBottomSheet sheet, View v)
    {
        analytics.trackStateWithData("speed_bump_bottom_sheet_on_button_click",
                PaymentAnalytics.getSharedInstance().disclaimerClickEvents(destinationAccount.getPaymentType(),
                        "Cancel"));
        sheet.dismiss();
    }

    /**
     * Plain factory; the extras become the fragment arguments read later, such as the
     * "SelectedMerchant" entry.
     */
    public static Fragment newInstance(Bundle extras) {
        Fragment fragment = new PayBillsEnterAmountFragment();
        fragment.setArguments(extras);
        return fragment;
    }
    /**
     * Same as newInstance, but it also stores the retry listener in the static field, replacing
     * any earlier one.
     */
    public static Fragment newInstanceWithListener(Bundle extras, OnRetryListener onRetryListener) {
        Fragment fragment = new PayBillsEnterAmountFragment();
        fragment.setArguments(extras);
        listener = onRetryListener;
        return fragment;
    }

    /**
     * Resolves a merchant name, builds the pre-confirmation data, then picks one of three routes:
     * fetch merchant details by destinationAccount's biller code when pre-confirmation is
     * required; otherwise, if biller info should be shown, fetch by that info's biller code when
     * it has both a name and a code; otherwise go straight to confirm-review. The fetch routes
     * reach confirm-review only later, through onMerchantDetailLoaded.
     */
    private void proceedWithPayment(AccountData account, PayEnterAmountDestinationAccountData destination,
                                    boolean isForeignTransaction, double amount, double foreignDstAmount, double foreignSrcAmount,
                                    String imagePath)
    {
        // Kept when there are no arguments or no "SelectedMerchant" entry.
        String  selectedMerchantName=PaymentConstants.DefaultStrings.defaultMerchantName;
        if(null != getArguments() && null != getArguments().getParcelable("SelectedMerchant")) {
            // The same "SelectedMerchant" key holds a different parcelable type per flow: a
            // merchant list entry for adhoc payees and a payee/source-account combination for
            // saved payees; the cast must match the flow or it throws ClassCastException.
            if(destination.isAdhocPayee())
            {
                MerchantListResponseData.Merchants selectedMerchant = (MerchantListResponseData.Merchants) getArguments().getParcelable("SelectedMerchant");
                if (selectedMerchant != null) {
                    selectedMerchantName = selectedMerchant.getMerchantName();
                }
            }
            else
            {
                PayeeSourceAccountResponse.PayeeSourceAccountCombinations selectedMerchant = (PayeeSourceAccountResponse.PayeeSourceAccountCombinations) getArguments().getParcelable("SelectedMerchant");
                if (selectedMerchant != null)
                {
                    selectedMerchantName = selectedMerchant.getBillerName();
                }
            }
        }
        if(destination != null) {
            // The DRAWEE flag is true only when the source account category equals "DRAWEE";
            // TextUtils.equals returns false for a null category here instead of throwing.
            preConfirmation = ((PayBillsEnterAmountViewModel) viewModel).buildPreConfirmationData(account, destination,
                    isForeignTransaction,amount,foreignDstAmount,foreignSrcAmount,
                    fxResponse,isRefreshInput(),imagePath,
                    TextUtils.equals(account.getAccountCategory(), "DRAWEE"), selectedMerchantName);
            if(destinationAccount!=null && isPreConfirmationRequired())
            {
                ((PayBillsEnterAmountViewModel) viewModel).fetchMerchantDetails(destinationAccount.getBillerCode());
            }
            else if(((PayBillsEnterAmountViewModel) viewModel).shouldShowBillerInfo())
            {
                PayEnterAmountDestinationAccountData.BillerInfo billerInfo = destination.getBillerInfo();
                // Missing or incomplete biller info (null, or an empty name or code) skips the
                // lookup and navigates right away.
                if((billerInfo==null || TextUtils.isEmpty(billerInfo.getBillerName())
                        || TextUtils.isEmpty(billerInfo.getBillerCode())))
                    navigateToConfirmReview();
                else
                    ((PayBillsEnterAmountViewModel) viewModel).fetchMerchantDetails(billerInfo.getBillerCode());
            }
            else
                navigateToConfirmReview();
        }
    }

    /**
     * Stores whatever the factory returns in the inherited viewModel field and returns it; the
     * rest of the class casts that field to PayBillsEnterAmountViewModel, so the factory must
     * yield that type.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        viewModel=viewModelFactory.create(PayBillsEnterAmountViewModel.class);
        return viewModel;
    }

    /**
     * Source system passed to the saved-payee preprocess call; the adhoc branches pass "payments"
     * as a literal, so overriding this affects only saved payees.
     */
    protected String getSourceSystem()
    {
        return "payments";
    }

    /**
     * Preprocess operation for saved payees; adhoc payees use
     * "adhocBillpaymentPreprocessWithAddPayee" instead.
     */
    protected String getPreprocessOperation()
    {
        return "coreBillPaymentPreprocess";

    }

    /**
     * Opens the summary screen, passing the inherited isRefreshFlow flag under
     * "isFromPaymentRefreshFlow".
     */
    @Override
    protected void onEndOfTransaction()
    {
        Bundle paymentDetail = new Bundle();
        paymentDetail.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        navigator11.pushFragment(paymentDetail, PayBillSummaryFragment.newInstance(), PayBillSummaryFragment.class,"payTransfer");
    }

    /**
     * Starts preprocessing in the destination's currency with the converted flag set to false.
     * Adhoc payees go through the add-payee preprocess with nickname, category code and biller
     * code; saved payees use their payee ID and reference number. The amount is sent through
     * String.valueOf, so 150 becomes "150.0".
     */
    @Override
    protected void executeTransfer(AccountData account, PayEnterAmountDestinationAccountData destination, double amount)
    {
        if (destination.isAdhocPayee()) //adhoc payment
        {
            ((PayBillsEnterAmountViewModel) viewModel).preprocessAdhocPayment("payments", "adhocBillpaymentPreprocessWithAddPayee",
                    destination.getPayeeNickname(), destination.getBillerCategory().getCode(),
                    destination.getBillerCode(), account.getAccountId(), String.valueOf(amount),
                    destination.getCurrency(), false,
                    null, "");
        }
        else
        {
            ((PayBillsEnterAmountViewModel) viewModel).preprocessBillPayment(getSourceSystem(), getPreprocessOperation(),
                    destination.getPayeeId(), account.getAccountId(), String.valueOf(amount),
                    false,destination.getReferenceNumber());
        }
    }

    @Override
    protected void onViewDataLoaded()
    {
        // The customer transaction limit is fetched only when destinationAccount is set, the limit
        // applies, and the payment type is 2; updateDisclaimer below runs in every case.
        if(destinationAccount != null && viewModel.isCustomerTransferLimitApplicable(destinationAccount.getPaymentType(), destinationAccount.isAdhocPayee())
                && destinationAccount.getPaymentType() == 2)
            viewModel.fetchCustomerTransactionLimit("BILL_PAYMENT", destinationAccount.isAdhocPayee());
        updateDisclaimer();
    }

    /**
     * Converted counterpart of executeTransfer: the routing is the same, but the flag is true and
     * the adhoc call uses the source account's currency rather than the destination's.
     */
    @Override
    protected void executeConvertedTransfer(AccountData account, PayEnterAmountDestinationAccountData destination, double amount)
    {
        if (destination.isAdhocPayee()) //adhoc payment
        {
            ((PayBillsEnterAmountViewModel) viewModel).preprocessAdhocPayment("payments", "adhocBillpaymentPreprocessWithAddPayee",
                    destination.getPayeeNickname(), destination.getBillerCategory().getCode(),
                    destination.getBillerCode(), account.getAccountId(), String.valueOf(amount),
                    account.getCurrency(), true,
                    null, "");
        }
        else {
            ((PayBillsEnterAmountViewModel) viewModel).preprocessBillPayment(getSourceSystem(), getPreprocessOperation(),
                    destination.getPayeeId(), account.getAccountId(), String.valueOf(amount),
                    true,destination.getReferenceNumber());
        }
    }

    @Override
    protected void onBackNavigation()
    {
        // The retry listener runs before the pop, while this fragment is still on the back stack.
        if(listener!=null)
            listener.onRetry2();
        navigator11.popBackStack();
    }

    /**
     * Sends the current preConfirmation, which proceedWithPayment builds before taking any of its
     * routes.
     */
    protected void navigateToConfirmReview()
    {
        Bundle extras = new Bundle();
        extras.putParcelable("PreConfirmation", preConfirmation);
        navigator11.pushFragment(extras, PayBillConfirmReviewFragment.newInstance(),
                PayBillConfirmReviewFragment.class,"payBillCardLoans");
    }

    /**
     * Fraud speed bump: foreign transactions compare the source amount, others the entered amount.
     * For example, with amount 100, foreignSrcAmount 5000, a limit of 3000 and a foreign
     * transaction, 5000 > 3000, so the sheet shows and the payment continues only through Proceed.
     * The test is strictly greater, so an amount equal to the limit goes straight to
     * proceedWithPayment.
     */
    @Override
    protected void requestTransfer(AccountData account, PayEnterAmountDestinationAccountData destination,
                                boolean isForeignTransaction, double amount, double foreignDstAmount, double foreignSrcAmount,
                                String imagePath)
    {
        // foreign payments are checked against the source amount
        double aaxAmount =isForeignTransaction? foreignSrcAmount: amount;
        if(viewModel.isFraudCheckApplicable(destinationAccount.getPaymentType())
                && aaxAmount > viewModel.getAmountLimit(destinationAccount.getPaymentType()))
        {

            analytics.trackLinkWithData("speed_bump_bottom_sheet_onload",
                    PaymentAnalytics.getSharedInstance().disclaimerEvents
                            (destinationAccount.getPaymentType()));
            // Each of the four sheet texts is looked up in viewModel.content by its key, with the
            // default label passed as the fallback.
            String title = PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(), "Hdr_PayBills200_FraudwarningAlert", viewModel.content,
                    PaymentConstants.DefaultStrings.defaultLabel);
            String message = PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(), "Txt_PayBills200_FraudwarningAlert", viewModel.content,
                    PaymentConstants.DefaultStrings.defaultLabel);
            String leftActionText = PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(), "Btn_PayBills200_FraudwarningProceed", viewModel.content,
                    PaymentConstants.DefaultStrings.defaultLabel);
            String rightActionText =  PaymentUtils.getMapValueOrDefault(viewModel.getErrorKey(), "Btn_PayBills200_FraudwarningCancel", viewModel.content,
                    PaymentConstants.DefaultStrings.defaultLabel);
            CitiBottomSheet sheet = viewModel.showBottomSheet(getContext(),title,message,leftActionText,rightActionText);
            // The listeners capture the original arguments so that Proceed resumes the payment
            // exactly as it was requested.
            sheet.setPrimaryButtonClickListener((v) -> onFraudWarningProceed(sheet, account, destination, isForeignTransaction,
                    amount,foreignDstAmount,foreignSrcAmount,imagePath, v));
            sheet.setSecondaryButtonClickListener((v) -> onFraudWarningCancel(sheet,v));
        }

        else
            proceedWithPayment(account, destination, isForeignTransaction,
                    amount,foreignDstAmount,foreignSrcAmount,imagePath);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both observers below are registered with this fragment as lifecycle owner, so LiveData
        // stops delivering to them once it is destroyed.
        super.onActivityCreated(savedInstanceState);

        ((PayBillsEnterAmountViewModel) viewModel).fxResponse.observe(this, new Observer<FxResponse>() {
            // The preprocess check comes first: when preprocessing is required and this is not
            // refresh input, the response is ignored, FX is switched off and the balance
            // refreshed. Otherwise a non-null response is stored and applied, and a null one
            // clears the rate with null, 0.0 and null.
            @Override
            public void onChanged(FxResponse fxResponse) {
                // no conversion needed for this payee
                if(viewModel.isPreprocessRequired(destinationAccount.getPaymentType(),destinationAccount.isAdhocPayee()) && !isRefreshInput()) {
                    conversionInput.setFxInvolved(false);
                    refreshAvailableBalance();
                }
                else if(fxResponse != null)
                {
                    // Stored so that proceedWithPayment can pass it into the pre-confirmation
                    // data.
                    PayBillsEnterAmountFragment.this.fxResponse = fxResponse;
                    updateFxRate(fxResponse.getForexConversionIndicator(),fxResponse.getForeignExchangeRate(),fxResponse.getForexType());
                    // The sender amount comes from the debit details and the receiver amount from
                    // the credit details.
                    onSenderAmountInput(fxResponse.getDebitDetails().getTransactionDebitAmount());
                    applyReceiverAmount(fxResponse.getCreditDetails().getTransactionCreditAmount());
                    // The amounts are set before the refresh so that the amount views show the new
                    // ones.
                    conversionInput.updateDisplay();
                }
                else
                    updateFxRate(null, 0.0,null);
            }
        });

        ((PayBillsEnterAmountViewModel) viewModel).getMerchantDetail().observe(this, this::onMerchantDetailLoaded);
        // Analytics label: the new or existing payee prefix plus the nickname, or the payee name
        // when the nickname is empty; destinationAccount must already be set here.
        analytics.trackLinkWithData("enter_amount_state",
                PaymentAnalytics.getSharedInstance()
                        .subServiceEvents((destinationAccount.isAdhocPayee()? PaymentAnalytics.newPayeePrefix:
                                                            PaymentAnalytics.existingPayeePrefix) +
                    (TextUtils.isEmpty(destinationAccount.getPayeeNickname())? destinationAccount.getPayeeName(): destinationAccount.getPayeeNickname())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads viewModel right after super.onCreate, so the view model must be available by then;
        // pageType labels this screen "Pay Bill".
        amountFlag = viewModel.isRefreshCardsBillsLoansEnabled();
        pageType = "Pay Bill";
    }

    @Override
    public void onPause()
    {
        // Switches the window to adjust-pan only when both keyboard flags are on, and does so
        // before super.onPause.
        if(((PayBillsEnterAmountViewModel) viewModel).isSoftInputAdjustEnabled() && ((PayBillsEnterAmountViewModel) viewModel).isKeyboardHandlingEnabled())
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onPause();
    }

    @Override
    protected String getDefaultBalanceText()
    {
        // The default label is returned while there is no view data.
        String result= PaymentConstants.DefaultStrings.defaultLabel;
        if(getViewData()!= null)
            result= getViewData().getBalanceText();
        return result;
    }
}
