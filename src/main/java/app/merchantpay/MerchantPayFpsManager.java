/*
 * Implements the merchant-pay FPS calls on top of the PayID repository. Four methods return an
 * Observable built the same way: the request is wrapped by the inherited createConcurrentRequest,
 * fpsService builds the call, and client.fetchWithKey runs it under the request's screen name. Two
 * of these add a map step that passes the response through unchanged. Confirmation is the one
 * callback-based call: its result goes to an observer from the inherited
 * interdictionForTypeDefault and is never returned.
 */
package app.merchantpay;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.mfa.MfaPresenter;

import support.ApiCallbackObserver;

import payid.network.PayIdRepositoryImpl;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.payment.request3.PayeeAlertRequest;
import app.transfer.request2.ControlFlowRequest;
import app.transfer.request2.PayeeListRequest2;
import app.transfer.request2.PayeeTransferRequest;
import app.transfer.request2.TransferRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.payid.data.service.PayIDService;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.renvetro.mobile.payment.scanpay.fps.data.service.FPSService;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;

public class MerchantPayFpsManager extends PayIdRepositoryImpl implements FPSManager {

    /**
     * client and sessionStore go to the superclass and are also kept here for this class's own
     * calls.
     */
    protected ApiService2 client;
    protected MfaPresenter sessionStore;
    private FPSService fpsService;

    public MerchantPayFpsManager(StorageSession storageSession, PayIDService payIDService, FPSService fpsService, ApiService2 client, MfaPresenter sessionStore) {
        super(storageSession, payIDService, client, sessionStore);
        this.client = client;
        this.fpsService = fpsService;
        this.sessionStore = sessionStore;
    }

    @Override
    public Observable<ApiResponseWrapperAlt<SourceAccountListResponse>> fetchSourceAccountList(PayeeListRequest2 payeeListRequest) {
        // The helper returns its argument unchanged; its raw ApiResponseWrapperAlt result is
        // accepted, unchecked, as the typed wrapper.
        return client.fetchWithKey(fpsService.sourceEligibilityForMerchantPay(createConcurrentRequest(payeeListRequest)),
                        payeeListRequest.getScreenName())
                .map(response -> unwrapSourceAccounts(response));
    }

    @Override
    public Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest payeeTransactionCancellationRequest) {
        // Returns the keyed call directly, without a map step.
        return client.fetchWithKey(fpsService.notifyTransactionCancellation(createConcurrentRequest(payeeTransactionCancellationRequest)),
                payeeTransactionCancellationRequest.getScreenName());
    }

    @Override
    public Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> reviewConfirmPreProcess(PayeeTransferRequest request) {
        return client.fetchWithKey(fpsService.callPreProcess(createConcurrentRequest(request)),
                        request.getScreenName())
                .map(value -> unwrapConfirmation(value));
    }

    @Override
    public void confirmAccountProxyTransfer(ControlFlowRequest request,
                                            Consumer<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> onNext,
                                            Consumer<Throwable> onError, Action onComplete) {
        // The observer gets the session store, the three callbacks and the full generic response
        // type, which the anonymous TypeToken subclass keeps despite erasure.
        ApiCallbackObserver callBackObserver = interdictionForTypeDefault(
                sessionStore, onNext, onError, onComplete,
                new TypeToken<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>>() {
                }.getType());
        client.executeWithCallback(fpsService.reviewConfirmPaymentConfirmation(createConcurrentRequest(request)),
                request.getScreenName(), callBackObserver);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse>> validateDetailsForMerchantPay(TransferRequest request) {
        return client.fetchWithKey(
                        fpsService.validateDetailsForMerchantPay(createConcurrentRequest(request)),
                        request.getScreenName())
                .map(value -> unwrapValidation(value));
    }

    /**
     * These helpers may declare throws Throwable because RxJava 3's Function.apply declares it.
     */
    private static ApiResponseWrapperAlt unwrapSourceAccounts(ApiResponseWrapperAlt resp) throws Throwable {
        return resp;
    }

    private static ApiResponseWrapperAlt unwrapConfirmation(ApiResponseWrapperAlt resp) throws Throwable {
        return resp;
    }

    private static ApiResponseWrapperAlt unwrapValidation(ApiResponseWrapperAlt resp) throws Throwable {
            return resp;
    }
}
