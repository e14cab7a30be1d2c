/*
 * Enter-amount screen for QRIS payments, built on ScanQREnterAmountFragment and overriding its
 * hooks to turn on the QR, ID-QR and FX-refresh paths. When the base class starts a transfer, this
 * fragment builds a preprocess PaymentRequest and hands it to the view model. The answer comes
 * back only through the observers set in onActivityCreated, which store the response, update the
 * FX rate and fill in the receiver and sender amounts. The stored response later feeds
 * fillPreConfirmationData, which copies source, payee and FX details into the data bundled for
 * QRISScanConfirmReviewFragment. getViewModel must assign viewModel19 before onActivityCreated or
 * any transfer runs.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.qr2.ScanQrAccountSelectViewModel;
import app.analytics2.AnalyticsTracker;
import app.network.request.PaymentRequest;
import constants.PaymentConstants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRPaymentPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQREnterAmountFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class QRISScanEnterAmountFragment extends ScanQREnterAmountFragment {

    /**
     * trackEnterAmountEvent later reads these arguments, checking for the ScanQrProductType and
     * preFillAmount keys.
     */
    public static QRISScanEnterAmountFragment newInstance7(final Bundle bundle) {
        QRISScanEnterAmountFragment fragment = new QRISScanEnterAmountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned only in getViewModel; every other use assumes that call has already happened.
     */
    private ScanQrAccountSelectViewModel viewModel19;
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory12;

    @Inject
    AnalyticsTracker analyticsHelper;

    /**
     * Holds the last non-null preprocess result. A later null response leaves it in place, so
     * fillPreConfirmationData may still read an earlier rate.
     */
    private TransactionQRPaymentPreprocessResponse preprocessResponse;

    /**
     * Creates the view model from the factory, stores it in viewModel19 and binds it through
     * bindViewModel before returning it, so the field and the returned object are the same
     * instance.
     */
    @Override
    protected ScanQrAccountSelectViewModel getViewModel() {
        bindViewModel(viewModel19 = viewModelFactory12.create(ScanQrAccountSelectViewModel.class));
        return viewModel19;
    }

    @Override
    public boolean isIdQrFlow() {
        return true;
    }

    /**
     * The observers are registered after super, with the fragment as lifecycle owner, so they stop
     * delivering once the fragment is destroyed.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel19.getPreprocessResponse().observe(this, this::handlePreprocessResponse);
        viewModel19.getErrorData().observe(this, this::handlePreprocessError);
    }

    /**
     * A non-null response first sets the FX rate from its indicator, rate and type. It then
     * applies the credit amount as the receiver amount and the debit amount as the sender amount.
     * Only after that does it refresh the conversion display, so the display shows both new
     * values. Both nested details must be present. A null response clears the rate by passing
     * null, 0 and null.
     */
    private void handlePreprocessResponse(final TransactionQRPaymentPreprocessResponse response) {
        if (response != null) {
            preprocessResponse = response;
            updateFxRate(response.getForexConversionIndicator(), response.getForeignExchangeRate(),
                    response.getForexType());
            applyReceiverAmount(response.getCreditDetails().getTransactionCreditAmount());
            onSenderAmountInput(response.getDebitDetails().getTransactionDebitAmount());
            conversionInput.updateDisplay();
        } else
            updateFxRate(null, 0, null);
    }

    /**
     * Shows the error only while the fragment is attached; when detached there is no context and
     * the error is dropped.
     */
    private void handlePreprocessError(final ApplicationException exception) {
        if (getContext() != null) {
            PaymentUtils.showExceptionError(getContext(), exception);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The logo keeps the layout's default visibility unless the view model enables it.
        if (enterAmountViewModel.isQrisLogoEnabled()) {
            binding.accountHolderView.findViewById(R.id.img_payment_logo).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Pushes the review fragment with the prepared bundle under the "paynow" tag.
     */
    @Override
    protected void navigateToConfirmReview(final Bundle bundle) {
        navigator.pushFragment(bundle,
                    QRISScanConfirmReviewFragment.newInstance(),
                    QRISScanConfirmReviewFragment.class,
                    "paynow");
    }

    @Override
    protected void requestTransfer(final AccountData item,
                                  final PayEnterAmountDestinationAccountData eachDesAccount,
                                  final boolean isSourceCurrency,
                                  final double convertedAmount,
                                  final double amount, final double totalAmount, final String msg) {

        // Closes the keyboard before the base class continues, so it does not stay open over the
        // next step.
        KeyboardListener.forceCloseKeyboard(binding.paynowNextArrowButton);
        super.requestTransfer(item, eachDesAccount, isSourceCurrency, convertedAmount, amount, totalAmount, msg);
    }

    @Override
    protected boolean isQrScanFlow() {
        return true;
    }

    /**
     * Disabled amount editing overrides the request: enable true with isAmountEditDisabled true
     * passes false to the base class.
     */
    @Override
    protected boolean setKeyboardState(final boolean enable) {
        return super.setKeyboardState(!isAmountEditDisabled() && enable);
    }

    /**
     * Does not send the payment itself; it builds a preprocess request and relies on the observer
     * to receive the answer.
     */
    @Override
    protected void executeTransfer(final AccountData accountData, final PayEnterAmountDestinationAccountData destinationAccountData, final double amount) {
        PaymentRequest request = buildPaymentPreprocessRequest(accountData, destinationAccountData, amount);
        viewModel19.preprocessQrCode(request);
    }

    /**
     * Works the same as executeTransfer: the converted amount goes through the same builder, and
     * the currency indicator set there decides which side the amount belongs to.
     */
    @Override
    protected void executeConvertedTransfer(final AccountData accountData, final PayEnterAmountDestinationAccountData destinationAccountData, final double amount) {
        PaymentRequest request = buildPaymentPreprocessRequest(accountData, destinationAccountData, amount);
        viewModel19.preprocessQrCode(request);
    }

    @Override
    protected boolean isFxAllowedRefresh() {
        return true;
    }

    /**
     * Fills a PaymentRequest aimed at the preprocess endpoint of IIDQRScanPayServices with the
     * source account id, the amount, and the payee address, bank, merchant, fee and QR fields from
     * the destination data.
     */
    private PaymentRequest buildPaymentPreprocessRequest(final AccountData
                                                                   accountData, final PayEnterAmountDestinationAccountData destinationAccountData, final double amount) {
        PaymentRequest request = new PaymentRequest("IDQR", "ExecutePaymentInitiationTransactionQRPaymentPreprocess", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/preprocess");
        request.setSourceAccountId(accountData.getAccountId());
        request.setTransactionAmount(amount);
        // Gives SOURCE_ACCOUNT_CURRENCY only when FX refresh input is active and the user typed
        // the sender amount. Every other case, such as refresh off with sender input, tags the
        // amount DESTINATION_ACCOUNT_CURRENCY.
        request.setTransferCurrencyIndicator(isRefreshInput() && conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        request.setPaymentType(String.valueOf(destinationAccountData.getPaymentType()));
        PaymentRequest.PayeeAddress payeeAddress = new PaymentRequest.PayeeAddress();
        payeeAddress.setCountryCode(destinationAccountData.getCountryCode());
        payeeAddress.setCity(destinationAccountData.getCity());
        payeeAddress.setPostalCode(destinationAccountData.getPostalCode());
        request.setPayeeAddress(payeeAddress);
        request.setBeneficiaryBankCode(destinationAccountData.getBeneficiaryBankCode());
        request.setMerchantCategoryCode(destinationAccountData.getMerchantCategoryCode());
        // The promotion code is a fixed value and is not taken from the destination data.
        request.setPromotionCode("012");
        request.setPayeeName(destinationAccountData.getPayeeName());
        request.setBillerDescription(destinationAccountData.getBillerDescription());
        request.setMerchantPrimaryAccountNumber(destinationAccountData.getMerchantPrimaryAccountNumber());
        request.setMerchantId(destinationAccountData.getMerchantId());
        request.setFeeAmount(destinationAccountData.getFeeAmount());
        request.setFeeIndicator(destinationAccountData.getFeeIndicator());
        request.setQrType(destinationAccountData.getQrType());
        request.setTerminalLabel(destinationAccountData.getTerminalLabel());
        request.setMechantCriteria(destinationAccountData.getMerchantCriteria());
        return request;
    }

    /**
     * Passes the default event name, which the override below ignores, so whether anything is
     * tracked depends only on the fragment arguments.
     */
    @Override
    protected void trackScreenLoad() {
        trackEnterAmountEvent(PaymentConstants.DefaultStrings.defaultEnterAmountEvent);
    }

    /**
     * Sends the account-selection state together with the shared summary-event data.
     */
    @Override
    protected void trackAccountSelectionLoad() {
         analyticsHelper.trackLinkWithData("qr_is_transfer_from_account_state",
                PaymentAnalytics.getSharedInstance().elvaVelSummaryEvents());
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        CitiStatusBarUtil.setStatusBarColor(getActivity(),
                ContextCompat.getColor(requireContext(), R.color.payments_confrim_review_start_blue), true);
    }

    /**
     * A non-empty rate is parsed and reformatted, with 0 as the second formatting argument, before
     * the base class displays it. A null or empty rate passes through unchanged, and a non-numeric
     * string throws NumberFormatException.
     */
    @Override
    protected void applyFxRate(final String srcCurrency, final String rate, final String date) {
        String formattedRate = rate;
        if (!TextUtils.isEmpty(rate)){
            double value = Double.parseDouble(rate);
            formattedRate = PaymentUtils.formatAmountForDisplay(value, 0);
        }

        super.applyFxRate(srcCurrency, formattedRate, date);
    }

    /**
     * Puts the source list, pre-confirmation data, destination and selected account into the
     * bundle under fixed keys. The raw cast needs getSourceAccountList to return an ArrayList, or
     * it throws ClassCastException.
     */
    @Override
    protected void putPreConfirmationExtras(final Bundle bundle, final PaymentPreConfirmationData preConfirmationData) {
        bundle.putParcelableArrayList("payeeSourceAccountList", (ArrayList) getSourceAccountList());
        bundle.putParcelable("PreConfirmation", preConfirmationData);
        bundle.putParcelable("payeeDescAccItem", getDestinationAccount());
        bundle.putParcelable("primaryaccountdata", getSelectedAccount());
    }

    /**
     * Copies source account, payee, QR and amount details into the pre-confirmation data, with the
     * currency indicator taken from isSourceCurrency. The payee's last digits come from the
     * account number, so 12345678 gives 5678 while 1234 stays whole.
     */
    @Override
    protected void fillPreConfirmationData(final PaymentPreConfirmationData preConfirmationData,
                                           final AccountData item,
                                           final PayEnterAmountDestinationAccountData eachDesAccount,
                                           final boolean isSourceCurrency,
                                           final double convertedAmount,
                                           final double fee,
                                           final double totalAmount,
                                           final String msg) {
        preConfirmationData.setConvertedAmount(convertedAmount);
        preConfirmationData.setTransferCurrencyIndicator(isSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        // The FX indicator and rate come from the stored preprocess response only when refresh
        // input is on and a response has arrived; otherwise the indicator is empty and the rate is
        // -1.
        preConfirmationData.setForexConversionIndicator(isRefreshInput() && preprocessResponse != null? preprocessResponse.getForexConversionIndicator() : "");
        preConfirmationData.setForeignExchangeRate(isRefreshInput() && preprocessResponse != null ? preprocessResponse.getForeignExchangeRate() : -1);
        preConfirmationData.setRefreshInput(isRefreshInput());
        preConfirmationData.setSourceAccountName(item.getAccountName());
        preConfirmationData.setSourceAccountDisplayName(item.getAccountName());
        preConfirmationData.setSourceAccountDisplayNumber(item.getAccountDisplayNumber());
        preConfirmationData.setSourceCurrencyCode(item.getCurrencyCode());
        preConfirmationData.setSourceAccountId(item.getAccountId());
        // Falls back to the display number when the full number is null.
        preConfirmationData.setSourceAccountFullNumber(item.getAccountFullNumber() != null ? item.getAccountFullNumber() : item.getAccountDisplayNumber());
        preConfirmationData.setSourceAccountHeader(item.getAccountHeader());
        preConfirmationData.setFee(fee);
        preConfirmationData.setSourceProductName(item.getProductName());
        // TextUtils.equals accepts a null category, which gives false.
        preConfirmationData.setDraweeAccount(TextUtils.equals(item.getAccountCategory(), "DRAWEE"));

        preConfirmationData.setPayeeDisplayName(eachDesAccount.getPayeeDisplayName());
        preConfirmationData.setMerchantCategoryCode(eachDesAccount.getMerchantCategoryCode());
        // Only the last four digits of the payee account are shown
        preConfirmationData.setPayeeAccountLastDigits(eachDesAccount.getAccountNumber().length() > 4 ? eachDesAccount.getAccountNumber().substring(eachDesAccount.getAccountNumber().length() - 4) : eachDesAccount.getAccountNumber());
        preConfirmationData.setPayeeBankName(eachDesAccount.getPayeeBankName());
        preConfirmationData.setPayeeAccountNumber(eachDesAccount.getAccountNumber());

        preConfirmationData.setTotalAmount(totalAmount);
        preConfirmationData.setMessage(msg);
        preConfirmationData.setAcquirerName(eachDesAccount.getAcquirerName());
        preConfirmationData.setPaymentType(item.getPaymentType());

        preConfirmationData.setQrString(eachDesAccount.getQrString());
        preConfirmationData.setQrType(eachDesAccount.getQrType());

        preConfirmationData.setBeneficiaryName(eachDesAccount.getBeneficiaryName());
        preConfirmationData.setBeneficiaryBankCode(eachDesAccount.getBeneficiaryBankCode());
        preConfirmationData.setQrCodeId(eachDesAccount.getQrCodeId());

        preConfirmationData.setBillerCode(eachDesAccount.getBillerCode());
        preConfirmationData.setReferenceNumber(eachDesAccount.getReferenceNumber());
        preConfirmationData.setTransactionReference(eachDesAccount.getTransactionReference());

        preConfirmationData.setTipAmount(eachDesAccount.getTipAmount());
        preConfirmationData.setPayeeCity(eachDesAccount.getCity());
        preConfirmationData.setPayeeCountryCode(eachDesAccount.getCountryCode());
    }

    /**
     * Ignores its argument and tracks the amount-detail state only when the arguments hold both
     * ScanQrProductType and preFillAmount; with no arguments nothing is sent.
     */
    @Override
    protected void trackEnterAmountEvent(final String defaultEnterAmountEvent) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("ScanQrProductType") && arguments.containsKey("preFillAmount")) {
            analyticsHelper.trackLinkWithData("qr_is_amount_detail_state",
                    PaymentAnalytics.getSharedInstance().elvaVelStartEvents());
        }
    }

    // Insufficient-funds message from the error content, or the default text
    @Override
    protected String getBlankSpacer() {
        String stringInsufficientFunds = errorHandler.getErrorContent().optString("Msg_ErrInsufficientFunds");
        // TextUtils.isEmpty catches both null and empty text, so either one falls back to the
        // default.
        if (TextUtils.isEmpty(stringInsufficientFunds)) {
            stringInsufficientFunds = PaymentConstants.DefaultStrings.defaultInsufficientFunds;
        }
        return stringInsufficientFunds;
    }
}
