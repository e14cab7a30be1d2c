/*
 * Backs the QR-payment source-account step: it fills screen labels into the source-of-funds view
 * data, supplies the account and card section headers, and sends a preprocess request for the
 * scanned code. The request runs through paymentApi.submitPayment on the io scheduler, and its
 * outcome comes back on the ui scheduler. A usable payload goes to preprocessResponse; any other
 * outcome posts null to the inherited error event. The subscription is added to the inherited
 * composite disposable, so it is cleared together with the view model.
 */
package app.payment.qr2;

import static constants.PaymentConstants.DefaultStrings.DEFAULT_VALUE;
import static app.payment.qr.PaymentUtils.getMapValueOrDefault;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.request.PaymentRequest;
import app.payment.api3.PaymentApi;
import app.payment.scan.PayNowSofViewModel;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import paymentapi.TransferService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRPaymentPreprocessResponse;
import com.google.gson.Gson;

import core.ApiConfig;

import io.reactivex.rxjava3.disposables.Disposable;

public class ScanQrAccountSelectViewModel extends PayNowSofViewModel {

    /**
     * Content group id for the transfer-screen labels and the section headers.
     */
    private String transferScreenId = "SnP_ScanQR_210";
    /**
     * Content group id for the account-select labels; getErrorKey also returns it.
     */
    private String accountSelectScreenId = "SnP_ScanQR_220";
    /**
     * Receives the payload of a successful preprocess call; failures go to the inherited error
     * event instead.
     */
    private LiveEvent<TransactionQRPaymentPreprocessResponse> preprocessResponse = new LiveEvent<>();
    private PaymentApi paymentApi;

    public ScanQrAccountSelectViewModel(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager,IxteNexManager ixteNexManager, PaymentApi paymentApi, TransferService transferService) {
        super(storageSession, contentApi, apiConfig, gson, rulesManager,ixteNexManager, transferService);
        this.paymentApi = paymentApi;
    }

    @Override
    public String getErrorKeyPrefix() {
        return "Error_100";
    }

    /**
     * Fills the labels when source-of-funds data is ready. The first five are read from the
     * transfer group and the rest from the account-select group, and each falls back to
     * DEFAULT_VALUE.
     */
    @Override
    protected void onSofDataReady(PayBaseEnterAmountViewData data) {
        data.setTransferFromLabel(getMapValueOrDefault(transferScreenId, "Lbl_SnP_ScanQR_210_TransferFrom", content, DEFAULT_VALUE));
        data.setCancelLabel(getMapValueOrDefault(transferScreenId, "Lbl_SnP_ScanQR_210_Cancel", content, DEFAULT_VALUE));
        data.setFromAccountAvailableBalanceLabel(getMapValueOrDefault(transferScreenId, "Lbl_SnP_ScanQR_210_From_Account_AvblBalance", content, DEFAULT_VALUE));
        data.setRetryLabel(getMapValueOrDefault(transferScreenId, "Lbl_SnP_ScanQR_210_Retry", content, DEFAULT_VALUE));
        data.setFromCardAvailableCreditLabel(getMapValueOrDefault(transferScreenId, "Lbl_Snp_ScanQR_210_from_CC_AvblCredit", content, DEFAULT_VALUE));
        data.setFromAccountLabel(getMapValueOrDefault(accountSelectScreenId, "Lbl_SnP_ScanQR_220_FromAccount", content, DEFAULT_VALUE));
        data.setFromMaskedSymbol(getMapValueOrDefault(accountSelectScreenId, "Txt_SnP_ScanQR_220_From_MaskedSymbol", content, DEFAULT_VALUE));
        data.setAmountInLabel(getMapValueOrDefault(accountSelectScreenId, "Lbl_SnP_ScanQR_220_AmtIn", content, DEFAULT_VALUE));
        data.setAmountToLabel(getMapValueOrDefault(accountSelectScreenId, "Lbl_SnP_ScanQR_220_AmtTo", content, DEFAULT_VALUE));
        data.setInsufficientFundsError(getMapValueOrDefault(accountSelectScreenId, "Txt_SnP_ScanQR_220_ErrInsufficientFunds", content, DEFAULT_VALUE));
    }

    /**
     * Error callback of the preprocess subscription: it posts null, so observers are told the call
     * failed but receive no exception details.
     */
    private void onAccountsError(Throwable error) throws Throwable {
        this.error.setValue(null);
    }

    /**
     * Only a non-null response whose payload is a TransactionQRPaymentPreprocessResponse counts as
     * success. A null response or any other payload type posts null to error, just as a thrown
     * error does.
     */
    private void onPreprocessResponse(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null && response.getResponseData() instanceof TransactionQRPaymentPreprocessResponse) {
            TransactionQRPaymentPreprocessResponse data = (TransactionQRPaymentPreprocessResponse) response.getResponseData();
            preprocessResponse.setValue(data);
        } else {
            error.setValue(null);
        }
    }

    @Override
    public String getErrorKey() {
        return accountSelectScreenId;
    }

    /**
     * Exposes the inherited error event, so the screen observes the failures posted by the two
     * callbacks above.
     */
    public LiveEvent<ApplicationException> getErrorData() {
        return error;
    }

    public LiveEvent<TransactionQRPaymentPreprocessResponse> getPreprocessResponse() { return preprocessResponse; }

    /**
     * Builds a new object on each call; the headers fall back to "ACCOUNTS" and "CREDIT CARDS"
     * when the content has no entry.
     */
    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        PaymentAccountSelectionViewData data = new PaymentAccountSelectionViewData();
        data.setAccountsHeader(getMapValueOrDefault(transferScreenId, "Txt_SnP_ScanQR_210_AccountsHeader", content, "ACCOUNTS"));
        data.setCardsHeader(getMapValueOrDefault(transferScreenId,"Txt_SnP_ScanQR_210_CardsHeader", content, "CREDIT CARDS"));
        return data;
    }

    public void preprocessQrCode(PaymentRequest request) {
        // Uses a tag value of 1 for callers that do not supply one.
        preprocessQrCodeWithFlag(request,1);
    }

    public void preprocessQrCodeWithFlag(PaymentRequest request, int tipTag){
        // Subscribes on the io scheduler and observes on the ui scheduler, so both callbacks set
        // their LiveEvent values on the ui thread.
        Disposable preprocessCall = paymentApi.submitPayment(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onPreprocessResponse, this::onAccountsError);
        // Adding the call to the composite disposable means disposing the view model also cancels
        // a request that is still running.
        getCompositeDisposable().add(preprocessCall);
    }
}
