/*
 * Amount-entry screen for a DuitNow QR payment, built on the shared pay enter-amount base. When
 * the base executes a transfer, for either the entered or the converted amount, a pre-process
 * request is built and handed to the view model to fetch an FX quote. The quote comes back through
 * an event observed from onActivityCreated; it is kept in fxResponse and pushed into the rate and
 * amount displays. When the base requests the transfer, openConfirmReview combines the source
 * account, the payee data, the stored quote and any biller response into
 * PaymentPreConfirmationData and pushes the confirm-review screen. The casts to
 * PayNowEnterAmountViewModel2 rely on getViewModel having filled viewModel with that type.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.qr.PaymentUtils;

import app.payment.scan.PayNowEnterAmountViewModel2;

import paybills.model.PayeeTransferRequest;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.renvetro.mobile.payment.scanpay.data.model.QRValidateBillerResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import navigation2.DashboardView;

import javax.inject.Inject;
import javax.inject.Named;

public class DuitNowQREnterAmountFragment extends PayBaseEnterAmountFragment<PayNowEnterAmountViewModel2> {

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;

    @Inject
    protected DashboardView navigator;

    /**
     * Biller details that, when present, override the payee name and nickname on the review screen
     * and supply the biller code.
     */
    private QRValidateBillerResponse billerResponse;
    /**
     * Last FX quote received. openConfirmReview reads its indicator and rate only while
     * isRefreshInput() is true.
     */
    private FxResponse fxResponse;

    /**
     * Incoming arguments are attached unchanged, so the base class reads the same keys the caller
     * supplied.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new DuitNowQREnterAmountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBackNavigation() {
        navigator.popBackStack();
    }

    @Override
    protected void requestTransfer(AccountData fromAccount, PayEnterAmountDestinationAccountData payeeAccountData, boolean useSourceCurrency, double enteredAmount, double transferFee, double transferFx, String customerReference) {
        // Requesting a transfer only opens the review screen with the entered values; the payment
        // itself is submitted from the next screen.
        openConfirmReview(fromAccount, payeeAccountData, useSourceCurrency, enteredAmount, transferFee, transferFx, customerReference);
    }

    @Override
    protected void executeTransfer(AccountData fromAccount, PayEnterAmountDestinationAccountData payeeAccountData, double amount) {
        // Both execute paths send the same request shape to the same FX call and differ only in
        // which amount the base passes in.
        PayeeTransferRequest payeeTransferRequest = createPreProcessRequest(fromAccount, payeeAccountData, amount);
        ((PayNowEnterAmountViewModel2) viewModel).requestFx(payeeTransferRequest);
    }

    @Override
    protected void executeConvertedTransfer(AccountData fromAccount, PayEnterAmountDestinationAccountData payeeAccountData, double convertedAmount) {
        PayeeTransferRequest payeeTransferRequest = createPreProcessRequest(fromAccount, payeeAccountData, convertedAmount);
        ((PayNowEnterAmountViewModel2) viewModel).requestFx(payeeTransferRequest);
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // A new instance comes from the injected factory on each call and is stored in the
        // inherited viewModel field, which the casts below depend on.
        viewModel = viewModelFactory.create(PayNowEnterAmountViewModel2.class);
        return viewModel;
    }

    @Override
    protected boolean setKeyboardState(boolean isVisible) {
        // The keyboard is shown only if the base asks for it and amount editing is allowed; for
        // example, a request of true while editing is disabled becomes false.
        isVisible = !isAmountEditDisabled() && isVisible;
        return super.setKeyboardState(isVisible);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Observers are tied to this fragment as lifecycle owner, so quotes and errors stop being
        // delivered once it is destroyed.
        super.onActivityCreated(savedInstanceState);
        ((PayNowEnterAmountViewModel2) viewModel).getFxResponseEvent().observe(this, this::applyFxResponse);
        ((PayNowEnterAmountViewModel2) viewModel).getErrorEvent().observe(this, this::showError);
    }

    /**
     * Protected so a subclass can change the transaction type sent by createPreProcessRequest.
     */
    protected String getTransactionType() {
        return "qrpayment";
    }

    protected String getPreProcessAction() {
        return "qrPaymentPreProcess";
    }

    /**
     * The order matters: the rate is set first, then the receiver and sender amounts from the
     * quote's credit and debit details, and only then does the conversion input redraw with all of
     * them.
     */
    private void applyFxResponse(FxResponse fxResponse) {
        if (fxResponse != null) {
            this.fxResponse = fxResponse;
            updateFxRate(fxResponse.getForexConversionIndicator(), fxResponse.getForeignExchangeRate(), fxResponse.getForexType());
            applyReceiverAmount(fxResponse.getCreditDetails().getTransactionCreditAmount());
            onSenderAmountInput(fxResponse.getDebitDetails().getTransactionDebitAmount());
            conversionInput.updateDisplay();
        } else {
            // A null quote resets the rate to zero with no indicator or type, while the amounts
            // already shown are left as they are.
            updateFxRate(null, 0.0, null);
        }
    }

    private void showError(ApplicationException e) {
        // Errors that arrive after the fragment has lost its context are dropped rather than
        // shown.
        if (getContext() != null) {
            PaymentUtils.showExceptionError(getContext(), e);
        }
    }

    private PayeeTransferRequest createPreProcessRequest(AccountData fromAccount, PayEnterAmountDestinationAccountData payeeAccountData, double amount) {
        // Type and action come from the overridable getters above, while the pre-process endpoint
        // path is fixed here.
        PayeeTransferRequest payeeTransferRequest = new PayeeTransferRequest(getTransactionType(), getPreProcessAction(), "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/preprocess");
        payeeTransferRequest.setSourceAccountId(fromAccount.getAccountId());
        // The amount is sent as Java's double text, so 100 becomes "100.0" and 12.5 becomes
        // "12.5".
        payeeTransferRequest.setTransactionAmount(String.valueOf(amount));
        // The same fixed currency indicator is sent whether the amount came from the plain or the
        // converted entry path.
        payeeTransferRequest.setTransferCurrencyIndicator("F");
        payeeTransferRequest.setPaymentType(String.valueOf(payeeAccountData.getPaymentType()));
        payeeTransferRequest.setQrId(payeeAccountData.getQrId());
        payeeTransferRequest.setBeneficiaryBankCode(payeeAccountData.getBeneficiaryBankCode());
        payeeTransferRequest.setPayeeName(payeeAccountData.getPayeeName());

        return payeeTransferRequest;
    }

    private void openConfirmReview(AccountData fromAccount, PayEnterAmountDestinationAccountData payeeAccountData, boolean useSourceCurrency, double enteredAmount, double transferFee, double transferFx, String customerReference) {
        Bundle bundle = new Bundle();
        PaymentPreConfirmationData dataForReview = new PaymentPreConfirmationData();

        // With a biller response, a non-empty biller name replaces both payee name and nickname,
        // and it is also written back into payeeAccountData, which is later passed on inside the
        // bundle; without one, the payee's own values are used.
        if (billerResponse != null) {
            if (!TextUtils.isEmpty(billerResponse.getBillerName())) {
                dataForReview.setPayeeName(billerResponse.getBillerName());
                payeeAccountData.setPayeeName(billerResponse.getBillerName());
            }
            if (!TextUtils.isEmpty(billerResponse.getBillerName())) {
                dataForReview.setPayeeNickname(billerResponse.getBillerName());
                payeeAccountData.setPayeeNickname(billerResponse.getBillerName());
            }
            dataForReview.setBillerCode(billerResponse.getBillerCode());
        } else {
            dataForReview.setPayeeName(payeeAccountData.getPayeeName());
            dataForReview.setPayeeNickname(payeeAccountData.getPayeeNickname());
        }

        dataForReview.setTransferAmount(enteredAmount);
        dataForReview.setTransferCurrencyType(useSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");

        // Without a refresh input or a stored quote, the indicator stays empty and the rate stays
        // -1; forexRequired follows isRefreshInput alone, so it can be true while the rate is
        // still -1.
        String fxIndicator = "";
        if (isRefreshInput() && fxResponse != null) {
            fxIndicator = fxResponse.getForexConversionIndicator();
        }
        dataForReview.setForexConversionIndicator(fxIndicator);

        double rate = -1;
        if (isRefreshInput() && fxResponse != null) {
            rate = fxResponse.getForeignExchangeRate();
        }
        dataForReview.setForexRate(rate);
        dataForReview.setForexRequired(isRefreshInput());

        dataForReview.setSourceAccountName(fromAccount.getAccountName());
        dataForReview.setSourceAccountDescription(fromAccount.getAccountName());
        dataForReview.setSourceAccountNumber(fromAccount.getAccountNumber());
        dataForReview.setSourceCurrencyCode(fromAccount.getCurrencyCode());
        dataForReview.setSourceAccountId(fromAccount.getAccountId());
        // Falls back to the raw account number when no display number is set.
        dataForReview.setSourceDisplayAccountNumber(fromAccount.getDisplayAccountNumber() != null ? fromAccount.getDisplayAccountNumber() : fromAccount.getAccountNumber());
        dataForReview.setSourceAvailableBalance(fromAccount.getAvailableBalance());
        dataForReview.setTransferFee(transferFee);
        dataForReview.setSourceAccountType(fromAccount.getAccountType());
        // TextUtils.equals returns false for a null ownership type, so only an exact "DRAWEE" sets
        // the flag.
        dataForReview.setDrawee(TextUtils.equals(fromAccount.getOwnershipType(), "DRAWEE"));
        dataForReview.setPayeeBankName(payeeAccountData.getPayeeBankName());
        dataForReview.setPayeeIdType(payeeAccountData.getPayeeIdType());
        // Only the last four digits of the payee account are shown
        dataForReview.setMaskedPayeeAccountNumber(payeeAccountData.getPayeeAccountNumber().length() > 4 ? payeeAccountData.getPayeeAccountNumber().substring(payeeAccountData.getPayeeAccountNumber().length() - 4) : payeeAccountData.getPayeeAccountNumber());
        dataForReview.setPayeeAccountType(payeeAccountData.getPayeeAccountType());
        dataForReview.setPayeeAccountNumber(payeeAccountData.getPayeeAccountNumber());
        dataForReview.setForexAmount(transferFx);
        dataForReview.setCustomerReference(customerReference);
        dataForReview.setPayeeCurrencyCode(payeeAccountData.getPayeeCurrencyCode());
        dataForReview.setSourceProductCode(fromAccount.getProductCode());
        dataForReview.setQrId(payeeAccountData.getQrId());
        dataForReview.setPaymentType(payeeAccountData.getPaymentType());
        dataForReview.setBeneficiaryBankCode(payeeAccountData.getBeneficiaryBankCode());
        dataForReview.setQrPayload(payeeAccountData.getQrPayload());
        dataForReview.setMerchantCategoryCode(payeeAccountData.getMerchantCategoryCode());
        dataForReview.setReferenceNumber1(payeeAccountData.getReferenceNumber1());
        dataForReview.setReferenceNumber2(payeeAccountData.getReferenceNumber2());
        dataForReview.setTransactionReference(payeeAccountData.getTransactionReference());
        dataForReview.setPayeeIdNumber(payeeAccountData.getPayeeIdNumber());
        dataForReview.setPayeeProxyType(payeeAccountData.getPayeeProxyType());

        // The confirm-review screen receives the review data together with the inherited
        // destinationAccount and selectedAccount under these keys.
        bundle.putParcelable("PreConfirmation", dataForReview);
        bundle.putParcelable("payeeDescAccItem", destinationAccount);
        bundle.putParcelable("primaryaccountdata", selectedAccount);

        // The review screen is pushed onto the navigator's back stack under the "paynow" tag.
        navigator.pushFragment(bundle, DuitNowQRConfirmReviewFragment.newInstance(), DuitNowQRConfirmReviewFragment.class, "paynow");
    }

}
