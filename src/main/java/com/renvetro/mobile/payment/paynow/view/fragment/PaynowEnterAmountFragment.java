/*
 * Handles the PayNow enter amount step, building on the base enter amount fragment's input
 * handling. executeTransfer and executeConvertedTransfer send an enquiry through the view model,
 * and the result comes back via the observed accounts LiveData into onTransactionResult. That
 * method updates the exchange rate and both amounts and keeps the response for later use. On Next,
 * requestTransfer may first show a fraud alert sheet, then proceedToConfirmation packs a
 * PaymentPreConfirmationData and flags into a bundle and pushes the confirm review screen. Two
 * argument flags, read in onCreateView, shape the flow: isFromAngbaoFlow restyles the screen and
 * changes analytics and status bar handling, and IsPayeeFromAPFPFlow suppresses the fraud alert
 * and is passed on.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import ui.callback.OnRetryListener;
import app.payment.model3.AccountDetails2;
import navigation2.DashboardView;
import rules.RulesManager;
import app.transfer.model2.TransferResponse;
import paynow.viewmodel.PayNow200ViewModel;

import constants.PaymentConstants;

import org.json.JSONException;

public class PaynowEnterAmountFragment extends PayBaseEnterAmountFragment<PayNow200ViewModel> {
    @Inject
    DashboardView navigator19;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    protected RulesManager sessionManager;

    /**
     * Read from arguments in onCreateView and stays false until then. It selects the restyled
     * layout, the analytics names and the status bar handling.
     */
    private boolean isAngbaoFlow = false;
    /**
     * When true, needsFraudAlert always returns false; the flag is also forwarded to the confirm
     * screen.
     */
    private boolean isPayeeFromAPFP = false;

    /**
     * Set only by a successful enquiry. fillPreConfirmationData reads its exchange details when
     * the input is in refresh mode.
     */
    protected TransferResponse lastEnquiryResult;

    private Bundle savedArguments;

    /**
     * Static and assigned only by newInstanceWithListener. A later call replaces the listener for
     * all instances, and plain newInstance leaves any earlier listener in place.
     */
    static OnRetryListener navigationListener;

    public static Fragment newInstance(Bundle args) {
        PaynowEnterAmountFragment fragment = new PaynowEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstanceWithListener(Bundle args, OnRetryListener listener) {
        PaynowEnterAmountFragment fragment = new PaynowEnterAmountFragment();
        fragment.setArguments(args);
        navigationListener = listener;
        return fragment;
    }

    protected void setEnterAmountViewModel(PayNow200ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * All four conditions must hold, and the limit check is strict. For example, with a limit of
     * 1000, an amount of 1000.0 shows no alert but 1000.01 does, unless the payee is exempt or
     * came from the APFP flow.
     */
    private boolean needsFraudAlert(boolean receiverAmountFlag, double sourceAmount) {
        return viewModel.isFraudCheckApplicable(this.destinationAccount.getPaymentType())
                && sourceAmount > viewModel
                .getAmountLimit(this.destinationAccount.getPaymentType())
                && !receiverAmountFlag && !isPayeeFromAPFP;
    }

    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData pDestinationAccount,
                                  boolean isReceiverAmount, double amount, double receiverAmount, double exchangeDebitAmount,
                                  String foreignExchangeBtnTxt) {

        if(isAngbaoFlow) {
            analytics.trackAction("angbaoenterscreennextbuttonclick", PaymentAnalytics.getSharedInstance()
                    .angbaoSourceAccountEvents());
        }

        // In receiver amount mode the debit-side figure exchangeDebitAmount is checked against the
        // limit instead of the typed amount.
        if (needsFraudAlert(pDestinationAccount.isFraudAlertExempt(),
                isReceiverAmount ? exchangeDebitAmount : amount)) {

            CitiBottomSheet sheet = showFraudAlert();
            // Only the primary (acknowledge) button continues to confirmation. The secondary
            // button, wired in showFraudAlert, just dismisses, so the user stays on this screen.
            sheet.setPrimaryButtonClickListener(view -> {
                        sheet.dismiss();
                        proceedToConfirmation(sourceAccount, pDestinationAccount, isReceiverAmount,
                                amount, receiverAmount, exchangeDebitAmount, foreignExchangeBtnTxt);
                    }
            );
        } else {
            proceedToConfirmation(sourceAccount, pDestinationAccount, isReceiverAmount, amount,
                    receiverAmount, exchangeDebitAmount, foreignExchangeBtnTxt);
        }
    }

    private void proceedToConfirmation(AccountData sourceAccount, PayEnterAmountDestinationAccountData
            destinationAccount, boolean isReceiverAmount, double amount, double receiverAmount,
                                       double exchangeDebitAmount, String foreignExchangeBtnTxt) {
        PaymentPreConfirmationData preConfirmationData = new PaymentPreConfirmationData();
        Bundle extras = new Bundle();
        // UENNumber is copied only when non-empty. The APFP flag is added only when arguments
        // exist, so without arguments the confirm screen gets neither key.
        savedArguments = getArguments();
        if (savedArguments != null) {
            if(!TextUtils.isEmpty(savedArguments.getString("UENNumber")))
                extras.putString("UENNumber", savedArguments.getString("UENNumber"));
            extras.putBoolean("IsPayeeFromAPFPFlow", isPayeeFromAPFP);
        }
        fillPreConfirmationData(preConfirmationData, sourceAccount, destinationAccount,
                isReceiverAmount, amount, receiverAmount, exchangeDebitAmount, foreignExchangeBtnTxt);
        putPreConfirmationExtras(extras, preConfirmationData);
        // The fresh extras bundle becomes the next fragment's arguments. Nothing else from this
        // fragment's arguments is passed on.
        navigateToConfirmReview(extras);
    }

    @Override
    protected void onBackNavigation() {
        // Notifies the listener before popping, so it runs while this fragment is still on the
        // back stack.
        if (navigationListener != null) {
            navigationListener.onRetry2();
        }
        navigator19.popBackStack();
    }

    public void navigateToDashboard() {
        // Navigation is disabled first, then the two deep links are opened in this order.
        navigator19.disableNavigation();
        navigator19.openDeepLink("paynow");
        navigator19.openDeepLink("dashboard_paymemnts");
    }

    protected void navigateToConfirmReview(Bundle arguments) {
        navigator19.pushFragment(arguments, PayNowConfirmReviewFragment
                        .newInstance(),
                PayNowConfirmReviewFragment.class,
                "paynow");
    }

    /**
     * Casts to PayNow200ViewModel, so any other ViewModel type throws ClassCastException.
     */
    protected <T extends ViewModel> void bindViewModel(final T viewModel)
    {
        this.viewModel = (PayNow200ViewModel) viewModel;
    }

    /**
     * Sends an enquiry built from the source account's uuid and currency code, the amount as text
     * (String.valueOf(150.5) gives "150.5", 100 gives "100.0") and fixed strings. The holder name
     * marker is "DESTINATION_ACCOUNT_CURRENCY". The response arrives through getAccountsLiveData
     * in onTransactionResult.
     */
    @Override
    protected void executeTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount,
                                   double amount) {
        AccountDetails2 txn1Data = new AccountDetails2();
        txn1Data.setAccountNumber("verifyCASTransfer");
        txn1Data.setBankName(sourceAccount.getUuid());
        txn1Data.setBranchCode(String.valueOf(amount));
        txn1Data.setIban("OTHR");
        txn1Data.setCurrency("test");
        txn1Data.setSwiftCode("Y");
        txn1Data.setAccountType(sourceAccount.getCurrencyCode());
        txn1Data.setHolderName("DESTINATION_ACCOUNT_CURRENCY");
        ((PayNow200ViewModel)viewModel).loadAccounts(txn1Data);
    }

    /**
     * Same enquiry as executeTransfer except for the holder name marker, which is
     * "SOURCE_ACCOUNT_CURRENCY".
     */
    @Override
    protected void executeConvertedTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        AccountDetails2 txn1Data = new AccountDetails2();
        txn1Data.setAccountNumber("verifyCASTransfer");
        txn1Data.setBankName(sourceAccount.getUuid());
        txn1Data.setBranchCode(String.valueOf(amount));
        txn1Data.setIban("OTHR");
        txn1Data.setCurrency("test");
        txn1Data.setSwiftCode("Y");
        txn1Data.setAccountType(sourceAccount.getCurrencyCode());
        txn1Data.setHolderName("SOURCE_ACCOUNT_CURRENCY");
        ((PayNow200ViewModel)viewModel).loadAccounts(txn1Data);
    }

    @Override
    protected void  onEndOfTransaction() {
        Bundle bundle = new Bundle();
        // Passes the inherited refresh flag so the summary screen knows which flow led to it.
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        navigator19.pushFragment(bundle, PayNowSummaryFragment.newInstance(), PayNowSummaryFragment.class,
                "payTransfer");
    }

    @Override
    protected void onViewDataLoaded() {
        // Does nothing until destinationAccount is set. The limit fetch uses the "PROXY" type
        // together with the payee's ad hoc flag.
        if (destinationAccount != null) {
            if (viewModel.isCustomerTransferLimitApplicable(destinationAccount.getPaymentType(),
                    destinationAccount.isAddNewPayee())) {
                viewModel.fetchCustomerTransactionLimit("PROXY", destinationAccount.isAdhoc());
            }
        }
    }

    /**
     * The getters below each return the value of the first field whose key contains a given
     * substring. Because they use contains, a key such as "forexConversionIndicatorX" would also
     * match. They differ in the fallback when nothing matches: "" here, null for the rate
     * indicator, and 0.0 for the numeric ones.
     */
    protected String getForexConversionIndicator(List<TransferResponse.FieldItem> fieldTypes) {
        for (TransferResponse.FieldItem fiedldItem : fieldTypes) {
            if (fiedldItem.getFieldKey() != null && fiedldItem.getFieldKey().contains("forexConversionIndicator")) {
                return fiedldItem.getFieldValue();
            }
        }
        return "";
    }
    protected String getForexRateIndicator(List<TransferResponse.FieldItem> fieldTypes) {
        for (TransferResponse.FieldItem fiedldItem : fieldTypes) {
            if (fiedldItem.getFieldKey() != null && fiedldItem.getFieldKey().contains("forexRateIndicator")) {
                return fiedldItem.getFieldValue();
            }
        }
        return null;
    }
    protected Double getExchangeRate(List<TransferResponse.FieldItem> fieldTypes) {
        for (TransferResponse.FieldItem fiedldItem : fieldTypes) {
            if (fiedldItem.getFieldKey() != null && fiedldItem.getFieldKey().contains("ExchangeRate")) {
                // Double.valueOf throws NumberFormatException when the matched value is not
                // numeric and NullPointerException when it is null.
                return Double.valueOf(fiedldItem.getFieldValue());
            }
        }
        return 0.0;
    }
    protected Double getCreditAmount(List<TransferResponse.FieldItem> fieldTypes) {
        for (TransferResponse.FieldItem fiedldItem : fieldTypes) {
            if (fiedldItem.getFieldKey() != null && fiedldItem.getFieldKey().contains("creditAmount")) {
                return Double.valueOf(fiedldItem.getFieldValue());
            }
        }
        return 0.0;
    }

    protected Double getDebitAmount(List<TransferResponse.FieldItem> fieldTypes) {
        for (TransferResponse.FieldItem fiedldItem : fieldTypes) {
            if (fiedldItem.getFieldKey() != null && fiedldItem.getFieldKey().contains("debitAmount")) {
                return Double.valueOf(fiedldItem.getFieldValue());
            }
        }
        return 0.0;
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        viewModel = viewModelFactory.create(PayNow200ViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both observers use this fragment as lifecycle owner, so each response or error is
        // handled only while it is active.
        super.onActivityCreated(savedInstanceState);
        ((PayNow200ViewModel) viewModel).getAccountsLiveData().observe(this, this::onTransactionResult);
        ((PayNow200ViewModel) viewModel).getErrorSignal().observe(this, this::showConfigError);
    }

    private void onTransactionResult(TransferResponse result) {
        // A null result or any status other than exactly "success" takes the failure branch.
        if (result != null && TextUtils.equals(result.getStatus(), "success")) {
            // Stored before the fields are applied so a later Next can reuse the exchange details
            // from this response.
            lastEnquiryResult = result;
            updateFxRate(getForexConversionIndicator(result.getFieldTypes()),
                    getExchangeRate(result.getFieldTypes()), getForexRateIndicator(result.getFieldTypes()));
            applyReceiverAmount(getCreditAmount(result.getFieldTypes()));
            // The receiver amount is applied before the sender amount, and the conversion display
            // is refreshed only after both are set.
            onSenderAmountInput(getDebitAmount(result.getFieldTypes()));
            conversionInput.updateDisplay();
        } else {
            // On failure the rate is cleared and the sender amount reset to 0.0. Insufficient
            // funds additionally shows its message, while other errors show nothing extra.
            updateFxRate(null, 0.0, null);
            onSenderAmountInput(0.0);
            if (result != null && TextUtils.equals("CAS_Insufficient_funds",
                    result.getErrorCode())) {
                showInsufficientFund(true);
            }
        }
    }

    /**
     * Starts from fixed fallbacks and replaces all three texts when error content is present. If
     * any of the three keys is missing, the JSONException is caught and no sheet is shown.
     */
    private void showConfigError(Boolean configError) {
        try {
            String sheetTitle = "error";
            String sheetMessage = PaymentConstants.DefaultStrings.DEFAULT_VALUE;
            String sheetPositiveButton = "ok";

            if(errorHandler.getErrorContent()!= null && errorHandler.getErrorContent().length() > 0) {
                sheetTitle = errorHandler.getErrorContent().getString("Title_Default");
                sheetMessage = errorHandler.getErrorContent().getString("Msg_Default");
                sheetPositiveButton = errorHandler.getErrorContent().getString("Txtok_Default");
            }
            showErrorSheet(sheetTitle, sheetMessage, sheetPositiveButton);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showErrorSheet(String sheetTitle, String sheetMessage,
                                String sheetPositiveButton) {
        CitiBottomSheet sheets = new CitiBottomSheet(getContext());
        // The primary label is null and the button text goes to the secondary slot, so the only
        // handled click is the secondary listener below, which dismisses and goes to the
        // dashboard.
        sheets.createBottomSheet("ERROR", sheetTitle, sheetMessage, R.drawable.ic_error, null,
                sheetPositiveButton);
        sheets.setSecondaryButtonClickListener((View v) -> {
            sheets.dismiss();
            navigateToDashboard();
        });
        sheets.show();
    }

    /**
     * Each text is looked up under the view model's error key, with the default value as fallback.
     * The sheet is shown before the caller attaches the primary listener; this works because a tap
     * can only come later.
     */
    public CitiBottomSheet showFraudAlert() {
        String fraudTitle = PaymentUtils
                .getMapValueOrDefault(viewModel.getErrorKey(), "Txt_PayNow200_FraudAlertHeader",
                        viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        String fraudMsg = PaymentUtils
                .getMapValueOrDefault(viewModel.getErrorKey(), "Txt_PayNow200_FraudAlert",
                        viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        String fraudPositiveText = PaymentUtils
                .getMapValueOrDefault(viewModel.getErrorKey(),
                        "Btn_PayNow200_FraudAcknowledge",
                        viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        String fraudNegativeText = PaymentUtils
                .getMapValueOrDefault(viewModel.getErrorKey(), "Lbl_PayNow200_FraudCancel",
                        viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        CitiBottomSheet sheet = new CitiBottomSheet(getContext());
        sheet.createBottomSheet("ALERT", fraudTitle, fraudMsg, R.drawable.ic_error_blue, fraudPositiveText,
                fraudNegativeText);
        sheet.setSecondaryButtonClickListener((View v) -> {
            sheet.dismiss();
        });
        sheet.show();
        return sheet;
    }

    @Override
    protected void trackScreenLoad() {
        trackEnterAmountEvent("");
    }

    protected void trackEnterAmountEvent(String getKey) {
        if (destinationAccount != null) {
            // In the Angbao flow a fixed payment type code replaces the destination's payment
            // type, and a different state name is used. Nothing is tracked before
            // destinationAccount is set.
            analytics.trackState(isAngbaoFlow ? "paymententeramountangbao" : "pay_now_enter_amount",
                    PaymentAnalytics.getSharedInstance().step2Events(isAngbaoFlow?18:destinationAccount.getPaymentType(),
                            destinationAccount.isAddNewPayee(),
                            getPaymentTypeLabel(), isPrePopulatedMode(), getKey));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Flags are read after the superclass has inflated the view, so the binding that
        // applyAngbaoStyle restyles already exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments()!=null) {
            isAngbaoFlow = getArguments().getBoolean("isFromAngbaoFlow", false);
            if(isAngbaoFlow) {
                applyAngbaoStyle();
            }
            isPayeeFromAPFP = getArguments().getBoolean("IsPayeeFromAPFPFlow", false);
        }
        return view;
    }

    @Override
    protected void trackCancelClicked() {
        if (destinationAccount != null) {
            analytics.trackAction("Cancel Button Clicked",
                    PaymentAnalytics.getSharedInstance().selectAccountEvents(
                            isAngbaoFlow?18
                                    : destinationAccount.getPaymentType(), isPrePopulatedMode()));
        }
    }

    private void applyAngbaoStyle() {
        // Without a context nothing is restyled. The parent panel gets 10dp padding on the left,
        // right and bottom and 0dp on top, and the account holder view gets only 10dp on top.
        if(getContext() != null) {
            this.binding.parentPanel.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_angbao_payment_dashboard));

            int paddAll0dp = (int) getResources().getDimension(R.dimen.size0dp);
            int padd10dp = (int) getResources().getDimension(R.dimen.size10dp);

            this.binding.parentPanel.setPadding(padd10dp, paddAll0dp,
                    padd10dp, padd10dp);

            this.binding.header1
                    .setBackgroundColor(
                            androidx.core.content.ContextCompat.getColor(getContext()
                                    , android.R.color.transparent));
            this.binding.header1.setChangeIconColor(true);
            this.binding.header1.setHeaderIconColor(
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.globalWhite));
            this.binding.header1.setHeaderTextColor(
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.globalWhite));

            this.binding.accountHolderView.setPadding(paddAll0dp, padd10dp, paddAll0dp, paddAll0dp);
            this.binding.accountHolderView
                    .setBackgroundColor(
                            androidx.core.content.ContextCompat.getColor(getContext(), R.color.globalWhite));
            TextView accountNumberText = this.binding.accountHolderView
                    .findViewById(R.id.accountNumberField);
            accountNumberText.setTextAppearance(getContext(),
                    R.style.EnterAmountAccNoAngbaoStyle);

            TextView accountBalanceText = this.binding.accountHolderView
                    .findViewById(R.id.availableBalanceLabel);
            accountBalanceText.setTextColor(
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.citiGreyLight));

            TextView availableBalanceText = this.binding.accountHolderView
                    .findViewById(R.id.availableBalanceField);
            availableBalanceText.setTextColor(
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.citiGreyLight));

            this.binding.rlParentEnterAmountHolder.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.globalWhite));

            this.binding.paynowNextArrowButton.getNextButton().setBackgroundResource(
                    R.drawable.citi_next_btn_selector_redpacket);
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Both enter and exit use the same Angbao status bar color instead of the superclass
        // behaviour.
        if(isAngbaoFlow) {
            applyStatusBarColor();
        } else {
            super.setStatusBarColorWhenEnter();
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if(isAngbaoFlow) {
            applyStatusBarColor();
        } else {
            super.setStatusBarColorWhenExit();
        }
    }

    protected void putPreConfirmationExtras(Bundle extras, PaymentPreConfirmationData
            preConfirmationData) {
        extras.putParcelable("PreConfirmation", preConfirmationData);
        extras.putBoolean("isFromAngbaoFlow", isAngbaoFlow);
        // isSetDefaultSOF is added only when the view model reports the source of funds default
        // for code 1; otherwise the key is absent.
        if (viewModel.isSourceOfFundDefault(1)) {
            extras.putBoolean("isSetDefaultSOF", sourceFlagEnabled);
        }
    }

    protected void fillPreConfirmationData(PaymentPreConfirmationData preConfirmationData, AccountData
            sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean
            isReceiverAmount, double amount, double receiverAmount, double exchangeDebitAmount, String
            foreignExchangeBtnTxt) {
        preConfirmationData.setAmount(amount);
        // The currency type marker is swapped relative to the flag name: receiver amount mode
        // records "SOURCE_ACCOUNT_CURRENCY", and sender mode records
        // "DESTINATION_ACCOUNT_CURRENCY".
        preConfirmationData.setAmountCurrencyType(isReceiverAmount ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        // Exchange details come from the last enquiry only in refresh mode with a stored result.
        // Otherwise the indicator is "" and the rate is -1.0.
        preConfirmationData.setForexConversionIndicator(isRefreshInput() && lastEnquiryResult != null ? getForexConversionIndicator(lastEnquiryResult.getFieldTypes()) : "");
        preConfirmationData.setExchangeRate(isRefreshInput() && lastEnquiryResult != null ? getExchangeRate(lastEnquiryResult.getFieldTypes()) : -1.0d);
        preConfirmationData.setRefreshInput(isRefreshInput());
        preConfirmationData.setSourceAccountName(sourceAccount.getAccountName());
        preConfirmationData.setSourceAccountLabel(sourceAccount.getAccountName());
        preConfirmationData.setSourceAccountDisplayNumber(sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setSourceCurrencyCode(sourceAccount.getCurrencyCode());
        preConfirmationData.setSourceAccountUuid(sourceAccount.getUuid());
        // Falls back to the display number when the full number is null.
        preConfirmationData.setSourceAccountFullNumber(sourceAccount.getAccountFullNumber() != null ?
                sourceAccount.getAccountFullNumber() : sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setSourceProductType(sourceAccount.getProductType());
        preConfirmationData.setSourceCloakedAccountNo(sourceAccount.getCloakedAccountNo());
        preConfirmationData.setReceiverAmount(receiverAmount);
        preConfirmationData.setDraweeAccount(TextUtils.equals(sourceAccount
                .getAccountCategory(), "DRAWEE"));
        preConfirmationData.setPayeeName(destinationAccount.getPayeeName());
        preConfirmationData.setPayeeNickname(destinationAccount.getPayeeNickname());
        // Keeps only the last four characters when the number is longer than four: "123456789"
        // becomes "6789". Numbers of four characters or fewer, and null, are kept as they are.
        preConfirmationData.setMaskedAccountNumber(destinationAccount.getAccountNumber() != null && destinationAccount
                .getAccountNumber().length() > 4 ? destinationAccount.getAccountNumber().substring(destinationAccount
                .getAccountNumber().length() - 4) : destinationAccount.getAccountNumber());
        preConfirmationData.setBankName(destinationAccount.getBankName());
        preConfirmationData.setBankCode(destinationAccount.getBankCode());
        preConfirmationData.setAccountNumber(destinationAccount.getAccountNumber());
        preConfirmationData.setExchangeDebitAmount(exchangeDebitAmount);
        preConfirmationData.setPayeeCurrency(destinationAccount.getCurrency());
        preConfirmationData.setForexButtonText(foreignExchangeBtnTxt);
        preConfirmationData.setPayeeId(destinationAccount.getPayeeId());
        preConfirmationData.setProxyValue(destinationAccount.getProxyValue());
        preConfirmationData.setPayeeType(destinationAccount.getPayeeType());
        // The payment type is always 1 here, whatever the destination account's own payment type
        // is.
        preConfirmationData.setPaymentType(1);
        preConfirmationData.setPayeeDisplayName(destinationAccount.getPayeeDisplayName());
        preConfirmationData.setPayeeLegalName(destinationAccount.getPayeeLegalName());
        preConfirmationData.setProxyId(destinationAccount.getProxyId());
        preConfirmationData.setFraudAlertExempt(destinationAccount.isFraudAlertExempt());
        preConfirmationData.setPayeeVerified(destinationAccount.isPayeeVerified());
        preConfirmationData.setPayeeReferenceId(destinationAccount.getPayeeReferenceId());
        if (PaymentUtils.isVpaProxyEnabled(sessionManager)) {
            // With VPA proxy enabled, an empty VPA reference falls back to the payee's proxy
            // value; with it disabled, no VPA reference is set at all.
            if (TextUtils.isEmpty(destinationAccount.getVpaReference())) {
                preConfirmationData.setVpaReference(destinationAccount.getProxyValue());
            } else {
                preConfirmationData.setVpaReference(destinationAccount.getVpaReference());
            }
        }
    }
}
