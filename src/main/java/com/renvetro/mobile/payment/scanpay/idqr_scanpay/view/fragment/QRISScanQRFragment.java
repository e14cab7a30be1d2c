/*
 * Turns a scanned QRIS code into either a payment bundle or a pre-confirmation screen. After
 * onIdqrScanned asks the view model for eligible source accounts, handleSourceAccountsResponse
 * converts them into AccountData rows and builds destinationAccountData from qrPaymentData. If the
 * QR carries no amount, the arguments are bundled and kept in pendingArguments, and a merchant
 * acquirer lookup follows; its result patches the bundle before QRISScanTaldaVanFragment is
 * pushed. With an amount, a preprocess request is sent when the primary account currency differs
 * from the payee currency, and the payment bundle is posted once that succeeds, or at once when
 * the currencies match. Every handler reads qrScanViewModel, so getViewModel must have run before
 * any observer is registered.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import app.payment.qr.PaymentUtils;

import app.payment.qr2.QrPaymentViewModel;

import paybills.model.QrPaymentData;

import app.network.request.PaymentRequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.scanpay.data.model.QRPaymentVerificationResponse;
import com.renvetro.mobile.payment.scanpay.data.model.QRValidateBillerResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRMerchantAcquirerResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRPaymentPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AllTranserSourceAccountEligibilityResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Works on state held by ScanQRFragment (qrPaymentData, primaryAccount, accountDataList,
 * destinationAccountData), which the response handlers here read and replace.
 */
public class QRISScanQRFragment extends ScanQRFragment {
    /**
     * Used only by getViewModel to build the QrPaymentViewModel that this fragment and its base
     * share.
     */
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory qrisViewModelFactory;

    /**
     * Stays null until getViewModel runs; the same instance is also stored in the inherited
     * viewModel field, so base and subclass observe one model.
     */
    private QrPaymentViewModel qrScanViewModel;

    /**
     * Adds the eligible source accounts to the account list
     *
     * @param source eligible source accounts
     */
    private void addSourceAccounts(List<AllTranserSourceAccountEligibilityResponse.SourceAccount2> source) {
        // Each eligible account becomes one AccountData appended to the inherited accountDataList;
        // nothing is cleared here, so handleSourceAccountsResponse resets the list first.
        for (AllTranserSourceAccountEligibilityResponse.SourceAccount2 account : source) {
            AccountData sourceAccount = new AccountData();
            sourceAccount.setAccountId(account.getSourceAccountId());
            sourceAccount.setAccountHeader(account.getAccountGroup());
            sourceAccount.setAccountDisplayNumber(account.getDisplaySourceAccountNumber());
            sourceAccount.setAccountLabel(account.getSourceAccountId());
            // For converted-balance accounts the converted figure wins only when positive, e.g.
            // converted 0 and available 250 gives a balance of 250; other accounts always use the
            // available balance.
            if (qrScanViewModel.isConvertedBalanceAccount(account.getSourceAccountId())){
                if (account.getConvertedBalance() > 0)
                    sourceAccount.setBalance(account.getConvertedBalance());
                else
                    sourceAccount.setBalance(account.getAvailableBalance());
            }else{
                sourceAccount.setBalance(account.getAvailableBalance());
            }
            // Every source row gets payment type id 1, matching the id
            // handleSourceAccountsResponse sets on destinationAccountData.
            sourceAccount.setPaymentTypeId(1);
            sourceAccount.setTransferCurrencyIndicator(account.getTransferCurrencyIndicator());
            // The label shown to the user comes from getAccountNameByCode, keyed by the display
            // number and the account id.
            sourceAccount.setAccountLabel(getAccountNameByCode(account.getDisplaySourceAccountNumber(), account.getSourceAccountId()));
            accountDataList.add(sourceAccount);
        }

    }

    /**
     * Update source accounts in VM live data
     *
     * @param accounts Accounts
     */
    private void updateSourceAccounts(List<AccountData> accounts) {
        qrScanViewModel.updateSourceAccounts(accounts, false);
    }

    /**
     * Picks the payee name in a fixed order: the verification response, then the biller validation
     * name, then the QR merchant name, else an empty string.
     */
    private String getPayeeName() {
        QRPaymentVerificationResponse verificationResponse =
                qrScanViewModel.getVerificationData().f();
        QRValidateBillerResponse billerValidationData =
                qrScanViewModel.getBillerValidationData().f();

        // Only a null response moves to the next source, so a verification response whose payee
        // name is null returns null rather than the biller or merchant name.
        return verificationResponse != null ? verificationResponse.getPayeeName() :
                billerValidationData != null ? billerValidationData.getBillerName() :
                        (qrPaymentData != null && qrPaymentData.getMerchantName() != null) ?
                                qrPaymentData.getMerchantName() : "";
    }

    /**
     * A QR with no transaction amount goes to createPaymentArguments and the acquirer lookup; one
     * with an amount goes to preprocessPayment.
     */
    private void processWithPaymentData(ArrayList<AccountData> accountDataList, PayEnterAmountDestinationAccountData payeeDescAccItem) {
        if (TextUtils.isEmpty(qrPaymentData.getmTransactionAmount())) {
            createPaymentArguments(accountDataList, destinationAccountData);
        } else {
            preprocessPayment(accountDataList, payeeDescAccItem);
        }
    }

    /**
     * Sends the transaction preprocess request when the primary account currency differs from the
     * payee currency, otherwise posts the payment bundle directly
     *
     * @param accountDataList          {@link AccountData}
     * @param payeeDescAccItem {@link PayEnterAmountDestinationAccountData}
     */
    private void preprocessPayment(ArrayList<AccountData> accountDataList,
                                   PayEnterAmountDestinationAccountData payeeDescAccItem) {
        // A null primary currency code throws here; e.g. a primary account in one currency paying
        // a payee in another takes the preprocess branch, while matching codes skip it.
        if (!primaryAccount.getCurrencyCode().equals(qrPaymentData
                .getPayeeCurrencyCode())){
            verificationPending = true;
            String transactionAmount = payeeDescAccItem.getTransactionAmountValue();
            PaymentRequest request = new PaymentRequest("IDQR",
                    "TransactionQRPaymentPreprocess", "/GMP/REST/globalMobile/api/" +
                    "uris.jws/v1/paymentInitiation/qrPayments/preprocess");
            request.setSourceAccountId(primaryAccount.getAccountId());
            // An empty amount is sent as 0.0; a non-empty value that is not numeric throws
            // NumberFormatException, which is not caught here.
            request.setTransactionAmount(
                    TextUtils.isEmpty(transactionAmount) ? 0.0 :
                            Double.parseDouble(transactionAmount));
            request.setTransferCurrencyIndicator(payeeDescAccItem.getTransferCurrencyIndicator());
            request.setPaymentType(String.valueOf(payeeDescAccItem.getPaymentType()));
            PaymentRequest.PayeeAddress address = new PaymentRequest.PayeeAddress();
            address.setCountryCode(payeeDescAccItem.getCountryCode());
            address.setCity(payeeDescAccItem.getCity());
            address.setPostalCode(payeeDescAccItem.getPostalCode());
            request.setPayeeAddress(address);
            request.setBeneficiaryBankCode(payeeDescAccItem.getBeneficiaryBankCode());
            request.setMerchantCategoryCode(payeeDescAccItem.getMerchantCategoryCode());
            request.setPromotionCode("012");
            request.setPayeeName(payeeDescAccItem.getPayeeName());
            request.setBillerDescription(payeeDescAccItem.getBillerDescription());
            request.setMerchantPrimaryAccountNumber(payeeDescAccItem.getMerchantPan()); //payee pan
            request.setMerchantId(payeeDescAccItem.getMerchantId()); //merchant id
            request.setFeeAmount(payeeDescAccItem.getFeeAmount());
            request.setFeeIndicator(payeeDescAccItem.getFeeIndicator());
            request.setQrType(payeeDescAccItem.getQrType());
            request.setTerminalLabel(payeeDescAccItem.getTerminalLabel());
            request.setMechantCriteria(payeeDescAccItem.getMerchantCriteria());
            // The reply is not returned here; it comes back through the preprocess LiveData
            // registered in observeTransactionResult and is handled by handlePreprocessResponse.
            qrScanViewModel.forwardPaymentCommand(request);
        }
        else {
            // On this path no preprocess response is stored, because setPreprocessResponse is only
            // called in handlePreprocessResponse.
            qrScanViewModel.postPaymentBundle(accountDataList, payeeDescAccItem,
                    qrPaymentData, isVerificationPending(),
                    primaryAccount, getTransferType());
        }
    }

    /*
    * get the bundles for MerchantsAcquirers details
    * */
    private Bundle pendingArguments;

    /**
     * Keeps the bundle for applyAcquirerResponse, which reads pendingArguments, so it must be set
     * before the acquirer lookup is requested; a later call replaces any earlier bundle.
     */
    private void storeArguments(Bundle navigationBundle) {
        pendingArguments = navigationBundle;
        qrScanViewModel.requestMerchantAcquirerDetails(destinationAccountData.getBeneficiaryBankCode(),
                destinationAccountData.getMerchantPan());
    }

    /**
     * Create the payment arguments (accounts, destination and QR details), store them
     * and request the merchant acquirer details
     *
     * @param accountDataList          {@link ArrayList} of {@link AccountData}
     * @param payeeDescAccItem {@link PayEnterAmountDestinationAccountData}
     */
    private void createPaymentArguments(ArrayList<AccountData> accountDataList,
                                        PayEnterAmountDestinationAccountData payeeDescAccItem) {
        Bundle navigationBundle = new Bundle();
        navigationBundle.putParcelableArrayList("payeeSourceAccountList", accountDataList);
        navigationBundle.putParcelable("payeeDescAccItem", payeeDescAccItem);
        // This reads getTransactionAmount, while processWithPaymentData tested
        // getmTransactionAmount; an empty value pre-fills 0.0 and a non-numeric one throws
        // NumberFormatException.
        navigationBundle.putDouble("preFillAmount",
                TextUtils.isEmpty(qrPaymentData.getTransactionAmount()) ? 0.0 :
                        Double.parseDouble(qrPaymentData.getTransactionAmount()));
        // The edit-lock flag is only written for P2M_QR payees, so for any other QR type the key
        // is absent from the bundle.
        if (payeeDescAccItem != null
                && TextUtils.equals("P2M_QR", payeeDescAccItem.getQrType())) {
            navigationBundle.putBoolean("enterAmountDisableEdit", qrPaymentData.isDynamicQR());
        }
        navigationBundle.putString("ScanQrProductType",
                qrPaymentData.getProductType() != null ?
                        qrPaymentData.getProductType() : "");
        // The expiry key is added only when the QR has an expiry date.
        if (qrPaymentData.getExpiryDate() != null) {
            navigationBundle.putString("QRExpiryDate",
                    qrPaymentData.getExpiryDate());
        }
        storeArguments(navigationBundle);
    }

    public static QRISScanQRFragment newInstance(Bundle data) {
        QRISScanQRFragment fragment = new QRISScanQRFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * A null result reports a generic error through errorHandler; otherwise the data goes to the
     * inherited handleQrData.
     */
    private void handleMerchantDetails(QrPaymentData response) {
        if (response != null) {
            handleQrData(response);
        } else
            errorHandler.handleError(getContext(), new ModuleException("Default"), false);
    }

    private void handlePreprocessResponse(TransactionQRPaymentPreprocessResponse response) {
        if (response != null) {
            // Only an exact lowercase "success" status continues; any other status, null included,
            // shows the error sheet, and a null response is silently ignored.
            if (TextUtils.equals(response.getStatus(), "success")) {
                // The response is stored in the view model before the bundle is posted.
                qrScanViewModel.setPreprocessResponse(response);
                qrScanViewModel.postPaymentBundle(accountDataList, destinationAccountData,
                        qrPaymentData, isVerificationPending(), primaryAccount, getTransferType());
            } else {
                PaymentUtils.showSslErrorSheet(getContext(), response.getErrorMsg());
            }
        }
    }

    private void handleSourceAccountsResponse(AllTranserSourceAccountEligibilityResponse response) {
        // A fresh list is needed because addSourceAccounts only appends, so the accounts from an
        // earlier response would otherwise pile up.
        accountDataList = new ArrayList<>();
        if (response != null) {
            List<AllTranserSourceAccountEligibilityResponse.SourceAccount2> source = response.getSourceAccounts();
            if (source != null) {
                addSourceAccounts(source);
                if (!accountDataList.isEmpty()) {
                    String payeeName = getPayeeName();
                    // A new destination object is built for each response, dropping any values
                    // from an earlier scan.
                    destinationAccountData = new PayEnterAmountDestinationAccountData();
                    destinationAccountData.setPayeeDisplayName(payeeName);
                    // Without qrPaymentData the destination carries only the payee name and
                    // payment type id.
                    if (qrPaymentData!= null) {
                        destinationAccountData.setPayeeCurrencyCode(qrPaymentData.getPayeeCurrencyCode());
                        destinationAccountData.setMerchantPrimaryAccountNumber(qrPaymentData
                                .getmMerchantPrimaryAccountNumber());
                        destinationAccountData.setTransactionAmountValue(qrPaymentData
                                .getmTransactionAmount());
                        // Default the account currency to the payee currency
                        destinationAccountData.setAccountCurrency(qrPaymentData.getPayeeCurrencyCode());
                        // This channel is the same value onIdqrScanned sends when requesting
                        // account eligibility.
                        destinationAccountData.setTransactionChannel("POS_QR_P2M");
                        // Fields used by the preprocess call
                        destinationAccountData.setCountryCode(qrPaymentData.getmCountryCode());
                        destinationAccountData.setCity(qrPaymentData.getMerchantCity());
                        destinationAccountData.setPostalCode(qrPaymentData.getmPostalCode());
                        destinationAccountData.setBeneficiaryBankCode(qrPaymentData.getmBeneficiaryBankCode());
                        destinationAccountData.setMerchantCategoryCode(qrPaymentData.getmMerchantCategoryCode());
                        destinationAccountData.setMerchantName(qrPaymentData.getMerchantName());
                        destinationAccountData.setBillerDescription(qrPaymentData.getmBillerDescription());
                        destinationAccountData.setBeneficiaryAccountNumberCheck(qrPaymentData.getmMerchantPrimaryAccountNumber());
                        destinationAccountData.setMerchantId(qrPaymentData.getMerchantId());
                        destinationAccountData.setFeeAmount(qrPaymentData.getmFeeAmount());
                        // The fee indicator is filled from the QR tips indicator;
                        // QRISScanTaldaVanFragment reads "02" as a fixed tip and "03" as a tip
                        // percentage.
                        destinationAccountData.setFeeIndicator(qrPaymentData.getmTipsIndicator());
                        destinationAccountData.setQrType(qrPaymentData.getQrType());
                        destinationAccountData.setTerminalLabel(qrPaymentData.getmErminalLabel());
                        destinationAccountData.setMerchantCriteria(qrPaymentData.getmMerchantCriteria());
                    }
                    destinationAccountData.setPayeeName(payeeName);
                    destinationAccountData.setPaymentTypeId(1);
                    updateSourceAccounts(accountDataList);
                    galleryActive = false;
                    processWithPaymentData(accountDataList, destinationAccountData);

                    // Returning here skips the error shown below on the success path.
                    return;
                }
            }
        }

        // Reached when the response is null, it has no source account list, or none of its
        // accounts were added.
        showErrorByCode(defaultErrorText);
    }

    private void navigateToTaldaVan(Bundle args) {
        // The "paynow" tag matches the one QRISScanTaldaVanFragment uses for its own pushes.
        dashboardView.pushFragment(args, QRISScanTaldaVanFragment.newInstance(args),
                QRISScanTaldaVanFragment.class, "paynow");
    }

    /**
     * Patches the stored bundle with acquirer details, then pushes QRISScanTaldaVanFragment with
     * it; pendingArguments must already be set or the bundle reads throw.
     */
    private void applyAcquirerResponse(TransactionQRMerchantAcquirerResponse detailsResponse){
        if (detailsResponse != null){
            // This local shadows the inherited destinationAccountData; the edits go to the object
            // read from pendingArguments, which is the bundle pushed below.
            PayEnterAmountDestinationAccountData destinationAccountData =
                    (PayEnterAmountDestinationAccountData) pendingArguments.getParcelable("payeeDescAccItem");
            // Empty values from the response never overwrite what the bundle already holds.
            if (!TextUtils.isEmpty(detailsResponse.getAcquirerName()))
                destinationAccountData.setAcquirerName(detailsResponse.getAcquirerName());
            if (!TextUtils.isEmpty(detailsResponse.getBeneficiaryAccountNumberCheck()))
                destinationAccountData.setBeneficiaryAccountNumberCheck(detailsResponse.getBeneficiaryAccountNumberCheck());
            // createPaymentArguments never adds a "PreConfirmation" entry, so this branch only
            // matters for bundles that reach storeArguments from the navigation LiveData.
            if (pendingArguments.getParcelable("PreConfirmation") != null){
                PaymentPreConfirmationData confirmationData =
                        (PaymentPreConfirmationData)pendingArguments.getParcelable("PreConfirmation");
                if (!TextUtils.isEmpty(detailsResponse.getBeneficiaryAccountNumberCheck()))
                    confirmationData.setBeneficiaryAccountNumberCheck(detailsResponse.getBeneficiaryAccountNumberCheck());
                if (!TextUtils.isEmpty(detailsResponse.getAcquirerName()))
                    confirmationData.setAcquirerName(detailsResponse.getAcquirerName());
            }
        }
        // Navigation happens even when the response is null, with the bundle left unpatched.
        navigateToTaldaVan(pendingArguments);
    }

    @Override
    protected void observeTransactionResult() {
        super.observeTransactionResult();
        // The preprocess reply is observed on the account selection view model, not on
        // qrScanViewModel itself.
        qrScanViewModel.getAccountSelectionViewModel().getPreprocessResponse().observe(this, response ->
                handlePreprocessResponse(response));
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // Eligible accounts drive the payment flow through handleSourceAccountsResponse, and
        // verification results go to handleMerchantDetails.
        qrScanViewModel.getAccountEligibilityResult().observe(this, response -> handleSourceAccountsResponse(response));
        qrScanViewModel.getVerificationResult().observe(this, response -> handleMerchantDetails(response));
    }

    @Override
    protected QrPaymentViewModel getViewModel() {
        // A new view model is created from the factory on each call and also stored in the
        // inherited viewModel field.
        qrScanViewModel = qrisViewModelFactory.create(QrPaymentViewModel.class);
        viewModel = qrScanViewModel;
        return qrScanViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first; the two observers below read qrScanViewModel, so it must
        // be non-null by this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bundles posted by the view model take the same route as createPaymentArguments: they are
        // stored, and an acquirer lookup follows.
        qrScanViewModel.getNavigationBundle().observe(this, args -> storeArguments(args));
        qrScanViewModel.getMerchantAcquirerResult().observe(this, result -> applyAcquirerResponse(result));
        return view;
    }

    @Override
    protected void onIdqrScanned() {
        // Starts the flow: the eligibility reply arrives in handleSourceAccountsResponse through
        // the observer set in observeViewModel.
        qrScanViewModel.requestSourceAccountEligibility("POS_QR_P2M");
    }
}
