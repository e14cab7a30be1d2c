/*
 * Runs the QR payment flow after a code is scanned. onQrParsed sends the parsed QR fields for
 * verification and posts the enriched QrPaymentData, or null, to verificationResult. Separate
 * calls fetch eligible source accounts and merchant acquirer details, and each posts to its own
 * LiveEvent. postPaymentBundle then builds a pre-confirmation object and a navigation Bundle from
 * the chosen accounts. Every network call subscribes on SchedulerProvider.d(), delivers on f(),
 * switches the parent's loading flag and is held in the parent's composite disposable.
 * setPreprocessResponse must run before postPaymentBundle if the forex fields are to be filled.
 */
package app.payment.qr2;

import app.payment.qr.QrPaymentMapper;

import app.bridge.StorageSession;

import app.payment.scan.ScanQrViewModel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRMerchantAcquirerResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRPaymentPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQrPaymentVerificationResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AllTranserSourceAccountEligibilityResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PaymentTypeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PaymentTypeRequest.PaymentTypeHolder;
import com.google.gson.Gson;

import core.ApiConfig;
import paynow.ContactRepository;
import app.payment.repository.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import paynow.viewmodel.PayNow200ViewModel;

import app.payment.api3.PaymentApi;

import paybills.model.QrPaymentData;

import app.network.request.MerchantQrRequest;
import app.network.request.BeneficiaryTransferRequest;
import app.network.request.PaymentRequest;

import transfer.crbadhoc.api.CrbAdhocApi;

import app.payment.api2.PayNowApi;

import rules.RulesManager;

import events.EventBus;


import io.reactivex.rxjava3.disposables.Disposable;

public class QrPaymentViewModel extends ScanQrViewModel {

    /**
     * Holds the same PaymentApi instance that was passed to the parent constructor; the three
     * requests in this class call it.
     */
    private PaymentApi paymentRepository3;

    /**
     * Stays null until setPreprocessResponse is called. fillPreConfirmation reads it only when
     * forex is enabled.
     */
    private TransactionQRPaymentPreprocessResponse preprocessResponse;

    public QrPaymentViewModel(PayNow200ViewModel payNow200ViewModel,
                              ContentApi contentRepository,
                              ContactRepository contactRepository,
                              StorageSession appStore,
                              AnalyticsTracker analyticsTracker,
                              Gson gson, ApiConfig apiConfig,
                              PayNowApi payNowRepository,
                              CrbAdhocApi crbAdhocApi,
                              PaymentApi paymentRepository,
                              RulesManager labelMaker,
                              app.analytics2.AnalyticsTracker tracker,
                              EventBus schedulers) {

        super(payNow200ViewModel,
                contentRepository, contactRepository,
                appStore, analyticsTracker, gson, apiConfig,
                payNowRepository, crbAdhocApi, paymentRepository,
                labelMaker, tracker, schedulers);

        paymentRepository3 = paymentRepository;
    }

    /**
     * Receives the Bundle for the next screen. It is only posted when postPaymentBundle has a QR
     * transaction amount.
     */
    private final LiveEvent<Bundle> navigationBundle = new LiveEvent<>();

    /**
     * Receives the eligibility data, or null when the response is empty or the call fails with
     * anything other than ApplicationException.
     */
    private LiveEvent<AllTranserSourceAccountEligibilityResponse> accountEligibilityResult = new LiveEvent<>();

    /**
     * Receives the caller's QrPaymentData after verification fields have been copied into it, or
     * null on failure.
     */
    private LiveEvent<QrPaymentData> verificationResult = new LiveEvent<>();


    /**
     * Receives the acquirer details. Every error, ApplicationException included, posts null here.
     */
    private final LiveEvent<TransactionQRMerchantAcquirerResponse> merchantAcquirerResult = new LiveEvent<>();

    @Override
    protected void onQrParsed(QrPaymentData paymentData) {

        // The three constructor strings identify the verification request; onQrParsed does not
        // change them later.
        final MerchantQrRequest request = new MerchantQrRequest("IDQR", "RequestPaymentInitiationTransactionQrPaymentVerification", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/verification");

        // The QR id read here is sent as the beneficiary id, not as the bank code.
        String beneficiaryBankCode = paymentData.getQrID();

        // The acquirer id read here is sent as the beneficiary bank code.
        String beneficiaryID = paymentData.getAcquirerId();

        String transferAmount = paymentData.getTransactionAmount();

        String qrCode = paymentData.getQrCode();

        // This value is the merchant category code, and it is sent as that code.
        String transferCurrencyCode = paymentData.getmMerchantCategoryCode();

        String entryMode = paymentData.getmEntryMode();


        String terminalLabel = paymentData.getmBillerDescription();

        String merchantId = paymentData.getMerchantId();

        String merchantNameLocation = paymentData.getmMerchantNameLocation();
        double feeAmount = paymentData.getmFeeAmount();
        String customerPrimaryAccountNumber = paymentData.getmCustomerPrimaryAccountNumber();
        String beneficiaryAmountCurrencyCode = paymentData.getPayeeCurrencyCode();

        // QrPaymentMapper.parseAmount converts the QR amount string into whatever the request
        // stores.
        request.setTransactionAmount(QrPaymentMapper.parseAmount(transferAmount));
        request.setBeneficiaryBankCode(beneficiaryID);
        request.setBeneficiaryId(beneficiaryBankCode);
        request.setQrCode(qrCode);
        // The static flag is true only when the QR type is exactly "11". TextUtils.equals also
        // gives false when the type is null.
        request.setStaticQrFlag(TextUtils.equals(paymentData.getQrType(), "11"));
        // The merchant id is sent twice, as the merchant primary account number and as the
        // merchant id.
        request.setMerchantPrimaryAccountNumber(merchantId);
        request.setMerchantCategoryCode(transferCurrencyCode);
        request.setEntryMode(entryMode);
        request.setErminalLabel(terminalLabel);
        request.setMerchantId(merchantId);
        request.setMerchantNameLocation(merchantNameLocation);
        request.setFeeAmount(feeAmount);
        request.setCustomerPrimaryAccountNumber(customerPrimaryAccountNumber);
        request.setTransferAmountCurrencyCode(beneficiaryAmountCurrencyCode);


        // doOnSubscribe and doFinally sit upstream of both scheduler operators. The loading flag
        // turns off on success, error or disposal. Both handlers receive the original paymentData
        // so the success path can enrich it.
        Disposable d1 = paymentRepository3.submitAdhocTransfer(request)
                .doOnSubscribe(disposable -> showVerificationLoading(disposable))
                .doFinally(() -> hideVerificationLoading())
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(response -> handleVerificationResponse(paymentData, response),
                        error -> handleVerificationError2(error));


// Add the disposable to the set so it can be disposed later if needed

        getCompositeDisposable().add(d1);

    }

    public LiveEvent<TransactionQRMerchantAcquirerResponse> getMerchantAcquirerResult() {
        return merchantAcquirerResult;
    }

    public ScanQrAccountSelectViewModel getAccountSelectionViewModel() {
        // Casts the parent's scan-pay service. This works only while that service is a
        // ScanQrAccountSelectViewModel, and otherwise throws ClassCastException.
        return (ScanQrAccountSelectViewModel) super.getScanPayService();
    }

    /**
     * The argument is placed in the request as its payment type. Results go to
     * accountEligibilityResult, and ApplicationException failures go to applicationError.
     */
    public void requestSourceAccountEligibility(String arrangementCurrencyCode) {

        final PaymentTypeRequest request = new PaymentTypeRequest("IDQR", "SourceAccountEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts");

        final PaymentTypeHolder requestParam = new PaymentTypeHolder();

        requestParam.setPaymentType(arrangementCurrencyCode);
        request.setReqParam(requestParam);

        Disposable d1 = paymentRepository3.checkSourceAccountEligibility(request)
                .doOnSubscribe(disposable -> showSourceAccountsLoading(disposable))
                .doFinally(() -> hideSourceAccountsLoading())
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(response -> handleSourceAccountsResponse(response), error -> handleSourceAccountsError(error));

        getCompositeDisposable().add(d1);

    }

    public LiveEvent<AllTranserSourceAccountEligibilityResponse> getAccountEligibilityResult() {
        return accountEligibilityResult;
    }

    public LiveEvent<Bundle> getNavigationBundle() {
        return navigationBundle;
    }

    public LiveEvent<QrPaymentData> getVerificationResult() {
        return verificationResult;
    }

    /**
     * Posts nothing when qrPaymentData or its transaction amount is null. Otherwise all payment
     * fields are filled before the Bundle is built.
     */
    public void postPaymentBundle(List<AccountData> accountList,
                                  PayEnterAmountDestinationAccountData destinationAccount,
                                  QrPaymentData qrPaymentData,
                                  boolean forexFlag, AccountData sourceAccount,
                                  String memoText) {

        final Bundle bundleData = new Bundle();

        PaymentPreConfirmationData data = new PaymentPreConfirmationData();

        if (qrPaymentData != null && qrPaymentData.getmTransactionAmount() != null) {
            // fillPreConfirmation dereferences sourceAccount and destinationAccount and parses the
            // amounts, so both accounts must be non-null and both amounts numeric.
            fillPreConfirmation(data, destinationAccount, qrPaymentData, forexFlag, sourceAccount, memoText);

            if ("UEN".equalsIgnoreCase(qrPaymentData.getProductType())) {

                // The UEN and bill reference are added only when both are present. If one is
                // missing, neither is added.
                if (qrPaymentData.getUen() != null && qrPaymentData.getBillReferenceNumber() != null) {
                    bundleData.putString("UENNumber", qrPaymentData.getUen());
                    data.setBillReferenceNumber(qrPaymentData.getBillReferenceNumber());
                }
            }

            // accountList must really be an ArrayList of Parcelable items, or this cast fails.
            bundleData.putParcelableArrayList("payeeSourceAccountList", (ArrayList<? extends Parcelable>) accountList);
            bundleData.putParcelable("PreConfirmation", data);
            bundleData.putParcelable("payeeDescAccItem", destinationAccount);
            bundleData.putParcelable("primaryaccountdata", sourceAccount);

            if (qrPaymentData.getExpiryDate() != null) {
                bundleData.putString("QRExpiryDate", qrPaymentData.getExpiryDate());
            }

            if (qrPaymentData.getProductType() != null) {
                bundleData.putString("ScanQrProductType", qrPaymentData.getProductType());
            }

            // The amount string is parsed again, so "12.50" becomes 12.5. A non-numeric value
            // throws NumberFormatException before anything is posted.
            bundleData.putDouble("preFillAmount", Double.parseDouble(qrPaymentData.getmTransactionAmount()));

            navigationBundle.setValue(bundleData);
        }
    }

    /**
     * Copies fields from the QR data, the source account and the destination account into data.
     * Amounts are parsed with Double.parseDouble, so a non-numeric string throws.
     */
    private void fillPreConfirmation(PaymentPreConfirmationData data,
                                     PayEnterAmountDestinationAccountData destinationAccount,
                                     QrPaymentData qrData,
                                     boolean forexEnabled,
                                     AccountData sourceAccount, String memoText) {

        data.setTransactionAmount(Double.parseDouble(qrData.getmTransactionAmount()));
        data.setCurrencySelection("DESTINATION_ACCOUNT_CURRENCY");
        // The forex indicator and rate come from preprocessResponse only when forexEnabled is true
        // and a response has been set. Otherwise they are "" and -1.
        data.setForexConversionIndicator(forexEnabled && preprocessResponse != null ? preprocessResponse.getForexConversionIndicator() : "");
        data.setExchangeRate(forexEnabled && preprocessResponse != null ? preprocessResponse.getForeignExchangeRate() : -1);
        data.setForexEnabled(forexEnabled);
        data.setSourceAccountName(sourceAccount.getAccountName());
        data.setSourceAccountTitle(sourceAccount.getAccountName());
        data.setSourceAccountDisplayNumber(sourceAccount.getAccountDisplayNumber());
        data.setSourceCurrencyCode(sourceAccount.getCurrencyCode());
        data.setSourceAccountUuid(sourceAccount.getUuid());
        // Falls back to the display number when the full account number is null.
        data.setSourceAccountFullNumber(sourceAccount.getAccountFullNumber() != null ? sourceAccount.getAccountFullNumber() : sourceAccount.getAccountDisplayNumber());
        data.setSourceProductType(sourceAccount.getProductType());
        data.setDestinationAmount(Double.parseDouble(destinationAccount.getAmount()));
        // Marks the source as a drawee account only when its category is exactly "DRAWEE".
        data.setDraweeAccount(TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE"));
        data.setPayeeName(destinationAccount.getPayeeName());
        data.setPayeeNickname(destinationAccount.getPayeeNickname());
        data.setPayeeBankCode(destinationAccount.getBankCode());
        // only the last four characters of the account number are shown
        data.setMaskedPayeeAccountNumber(destinationAccount.getAccountNumber().length() > 4 ? destinationAccount.getAccountNumber().substring(destinationAccount.getAccountNumber().length() - 4) : destinationAccount.getAccountNumber());
        data.setPayeeBankName(destinationAccount.getBankName());
        data.setPayeeCurrencyCode(destinationAccount.getCurrencyCode());
        data.setPayeeAccountNumber(destinationAccount.getAccountNumber());
        // The entered amount and the transaction amount are both parsed from the same QR amount
        // string.
        data.setEnteredAmount(Double.parseDouble(qrData.getmTransactionAmount()));
        data.setResidencyValue(qrData.getYourResidencyValue());
        data.setPayeeType(destinationAccount.getPayeeType());
        data.setMemo(memoText);
        data.setDestinationCategory(destinationAccount.getCategory());
        data.setFlowType(1);
        data.setDestinationReference(destinationAccount.getReference());
    }

    public void forwardPaymentCommand(PaymentRequest request) {
        // Passes the request to the account-selection view model, which uses the same cast as
        // getAccountSelectionViewModel.
        getAccountSelectionViewModel().preprocessQrCode(request);
    }

    public void requestMerchantAcquirerDetails(String bankCode,
                                               String beneficiaryAccountNo) {

        final BeneficiaryTransferRequest request = new BeneficiaryTransferRequest("IDQR", "QRPaymentMerchantAcquirerDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/informationProviderAdministration/merchantAcquirer/details");
        request.setAcquirerCode(bankCode);
        request.setBeneficiaryAccountNumber(beneficiaryAccountNo);

        // In this chain the loading hooks come after both scheduler operators. Results are still
        // delivered on f().
        Disposable d2 = paymentRepository3.fetchQrMerchantAcquirer(request)
                .observeOn(SchedulerProvider.f())
                .subscribeOn(SchedulerProvider.d())
                .doOnSubscribe(disposable -> showMerchantAcquirerLoading(disposable))
                .doFinally(() -> hideMerchantAcquirerLoading())
                .subscribe(response -> handleMerchantAcquirerResponse(response), error -> handleMerchantAcquirerError(error));
        getCompositeDisposable().add(d2);
    }

    private void handleMerchantAcquirerResponse(ApiResponseWrapperAlt<TransactionQRMerchantAcquirerResponse> response) throws Throwable {
        // Posts whatever response data the wrapper holds, which may be null. The wrapper itself is
        // dereferenced without a null check.
        merchantAcquirerResult.setValue(response.getResponseData());
    }

    private void handleMerchantAcquirerError(Throwable error) throws Throwable {
        // Unlike the other requests, every error posts null here and nothing goes to
        // applicationError.
        merchantAcquirerResult.setValue(null);
    }


    private void showMerchantAcquirerLoading(Disposable disposable) throws Throwable {
        // All three requests share the parent's single loading flag.
        setIsLoading(true);
    }

    private void hideMerchantAcquirerLoading() throws Throwable {

        setIsLoading(false);
    }

    public void setPreprocessResponse(TransactionQRPaymentPreprocessResponse preprocessResponse) {
        // Later postPaymentBundle calls read this response for the forex indicator and exchange
        // rate.
        this.preprocessResponse = preprocessResponse;
    }

    public void updateSourceAccounts(List<AccountData> accountList, boolean flag) {
        // Passes the sort to the account-selection view model together with the caller's flag.
        getAccountSelectionViewModel().sortAccounts(accountList, flag);
    }


    private void showSourceAccountsLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }


    private void hideSourceAccountsLoading() throws Throwable {

        setIsLoading(false);
    }

    private void handleSourceAccountsResponse(ApiResponseWrapperAlt<AllTranserSourceAccountEligibilityResponse> response) throws Throwable {
        // A null wrapper and a wrapper with null data are both reported as a null result.
        if (response == null || response.getResponseData() == null) {

            accountEligibilityResult.setValue(null);
        } else {

            accountEligibilityResult.setValue(response.getResponseData());
        }
    }

    private void handleSourceAccountsError(Throwable error) throws Throwable {
        // An ApplicationException goes to the parent's applicationError. Any other failure posts
        // null to accountEligibilityResult.
        if (error instanceof ApplicationException) {

            applicationError.setValue((ApplicationException) error);
        } else {

            accountEligibilityResult.setValue(null);
        }
    }

    private void showVerificationLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideVerificationLoading() throws Throwable {
        setIsLoading(false);
    }

    private void handleVerificationResponse(QrPaymentData paymentData, ApiResponseWrapperAlt<TransactionQrPaymentVerificationResponse> response) throws Throwable {

        // The instanceof test also rejects null response data, so either a missing wrapper or
        // missing data posts null.
        if (response == null || !(response.getResponseData() instanceof TransactionQrPaymentVerificationResponse)) {
            verificationResult.setValue(null);
        } else {
            TransactionQrPaymentVerificationResponse data = response.getResponseData();
            // The verification fields are written into the same QrPaymentData that onQrParsed
            // received, and that object is then posted.
            paymentData.setReferenceNumber(data.getReferenceNumber());
            paymentData.setMerchantName(data.getMerchantName());
            paymentData.setTransactionDateTime(data.getTransactionDateTime());
            // keep only the first eight characters
            if (!TextUtils.isEmpty(paymentData.getTransactionDateTime()) && paymentData.getTransactionDateTime().length() >= 8) {
                paymentData.setTransactionDate(paymentData.getTransactionDateTime().substring(0, 8));
            }
            paymentData.setAcquirerName(data.getAcquirerName());
            paymentData.setAcquirerTerminalId(data.getTerminalId());
            paymentData.setmRetrievalReferenceNumber(data.getRetrievalReferenceNumber());
            paymentData.setInvoiceNumber(data.getInvoiceNumber());
            verificationResult.setValue(paymentData);
        }
    }


    private void handleVerificationError2(Throwable error) throws Throwable {
        // An ApplicationException goes to applicationError. Any other failure posts null to
        // verificationResult.
        if (error instanceof ApplicationException) {
            applicationError.setValue((ApplicationException) error);
        } else {
            verificationResult.setValue(null);
        }
    }

    /**
     * A global wallet account, whose source balance comes converted to the payment currency.
     */
    public boolean isConvertedBalanceAccount(String accountId) {
        // Uses the parent's isWalletTransferEnabled with null as the second argument.
        return isWalletTransferEnabled(accountId, null);
    }
}
