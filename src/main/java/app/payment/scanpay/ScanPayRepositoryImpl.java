/*
 * Implements PaymentApi for the QR scan-and-pay flows by turning each request into a Retrofit Call
 * from one of three service interfaces and handing it to ApiService2. Request objects pass through
 * the inherited createConcurrentRequest first. The key sent with a call is normally the module
 * name and screen name joined by '|'. Methods returning an Observable use fetchWithKey and map the
 * result through a static unwrap method that returns its argument unchanged. The three callback
 * methods build an ApiCallbackObserver with interdictionForTypeDefault and call enqueue, so
 * results arrive through the consumers the caller supplies.
 */
package app.payment.scanpay;

import paybills.model.AccountDetailsRequest;
import paybills.model.AccountIdRequest;
import paybills.model.BillPaymentRequest;
import paybills.model.CasRegistrationResponse;
import paybills.model.PayeeTransferRequest;
import paybills.model.QrPaymentRequest;
import paybills.model.QrTransactionRequest;
import paybills.model.ScannedQrRequest;
import paybills.model.SourceAccountsResponse;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.bridge.StorageSession;
import support.ApiCallbackObserver;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.network.request.BeneficiaryTransferRequest;
import app.network.request.ControlFlowRequest;
import app.network.request.MerchantQrRequest;
import app.network.request.PaymentRequest;
import app.payment.api3.PaymentApi;
import io.reactivex.rxjava3.core.Observable;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.QrCodeData;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRGenerateResponse;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRSourceAccountResponse;
import com.renvetro.mobile.payment.scanpay.data.service.IMYQRScanPayServices;
import com.renvetro.mobile.payment.scanpay.data.service.ScanPayServices;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.PaymentOrderProcedureQrPaymentConfirmationResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRMerchantAcquirerResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.service.IIDQRScanPayServices;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AllTranserSourceAccountEligibilityResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PaymentTypeRequest;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import retrofit2.Call;

/**
 * Repository for the scan & pay REST calls.
 */

public class ScanPayRepositoryImpl extends InterdictionBaseService implements PaymentApi {

    /**
     * Call sources: scanPayServices serves the two calls with the fixed globalmob-cas key, while
     * myQrServices and idQrServices serve the flows keyed by module and screen name.
     */
    private ScanPayServices scanPayServices;
    private IMYQRScanPayServices myQrServices;
    private IIDQRScanPayServices idQrServices;
    /**
     * Runs every call built in this class, either as an Observable through fetchWithKey or with a
     * callback observer through enqueue.
     */
    private ApiService2 requestExecutor;

    /**
     * Passed only to interdictionForTypeDefault when callback observers are built; the Observable
     * methods do not use it.
     */
    private MfaPresenter responseConverter;

    /**
     * The parameter names differ from the field names: itflJwsClient becomes requestExecutor and
     * rnsCaseManager becomes responseConverter. The session goes to InterdictionBaseService.
     */
    public ScanPayRepositoryImpl(StorageSession storageSession,
                                 ScanPayServices scanPayServices,
                                 IMYQRScanPayServices myQrServices,
                                 IIDQRScanPayServices idQrServices,
                                 ApiService2 itflJwsClient,
                                 MfaPresenter rnsCaseManager) {
        super(storageSession);
        this.scanPayServices = scanPayServices;
        this.myQrServices = myQrServices;
        this.idQrServices = idQrServices;
        this.requestExecutor =itflJwsClient;
        this.responseConverter = rnsCaseManager;
    }

    /**
     * Starts from the map returned by buildDeviceParams and adds screenName=globalmob-cas and
     * casFlow=casRegistration. Because put is used, either key already in that map is overwritten
     * with these fixed values.
     */
    private Map<String, String> enableMyQrParams(AccountDetailsRequest cas) {
        Map<String, String>  casRegistrationParams = buildDeviceParams();
        casRegistrationParams.put("screenName", "globalmob-cas");
        casRegistrationParams.put("casFlow", "casRegistration" );
        return casRegistrationParams;

    }

    /**
     * Key example: a module name of payments and a screen name of qrPay give payments|qrPay. Every
     * keyed method below builds its key this way unless noted otherwise.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<TransactionQRMerchantAcquirerResponse>> fetchQrMerchantAcquirer(BeneficiaryTransferRequest request) {
        return requestExecutor.fetchWithKey(
                idQrServices.getQRMerchantAcquirerDetail(
                        createConcurrentRequest(request)),
                request.getModuleName() + '|' + request.getScreenName()).map(it -> unwrapMerchantAcquirer(it));


    }

    @Override
    public Observable<ApiResponseWrapperAlt<AllTranserSourceAccountEligibilityResponse>> checkSourceAccountEligibility(PaymentTypeRequest request) {
        return requestExecutor.fetchWithKey(idQrServices.getSourceAccountLists(createConcurrentRequest(request)), request.getModuleName()
                +'|'+request.getScreenName()).map(it -> unwrapSourceAccountLists(it));
    }

    /**
     * Callback variant: nothing is returned, so the outcome reaches the caller only through the
     * onSuccess, onError and onComplete handlers wired into the observer.
     */
    @Override
    public void confirmQrPayment(ControlFlowRequest request,
                                 Consumer<ApiResponseWrapperAlt<PaymentOrderProcedureQrPaymentConfirmationResponse>> onSuccess,
                                 Consumer<Throwable> onError, Action onComplete) {
        // The anonymous TypeToken subclass keeps the full generic type that Java erasure would
        // otherwise drop. The observer is therefore told to expect ApiResponseWrapperAlt of the
        // confirmation response rather than a raw wrapper.
        ApiCallbackObserver mCallback = interdictionForTypeDefault(responseConverter,onSuccess,onError,onComplete,new TypeToken<ApiResponseWrapperAlt<PaymentOrderProcedureQrPaymentConfirmationResponse>>() {

                }
                .getType());

        // The observer has to exist before enqueue, because enqueue receives it as the handler for
        // this call's result.
        requestExecutor.enqueue(idQrServices.qrConfirmPayments(createConcurrentRequest(request)), request.getModuleName() + '|' + request.getScreenName(), mCallback);
    }

    /**
     * Same callback pattern as confirmQrPayment, but the call comes from
     * myQrServices.generatePayQR and the type token names PayQRGenerateResponse.
     */
    @Override
    public void generateQrCode(AccountIdRequest request, Consumer<ApiResponseWrapperAlt<PayQRGenerateResponse>> onSuccess, Consumer<Throwable> onError, Action onComplete) {
        ApiCallbackObserver apiCallbackObserver = interdictionForTypeDefault(responseConverter,onSuccess,onError,onComplete,new TypeToken<ApiResponseWrapperAlt<PayQRGenerateResponse>>(){
        }.getType());

       requestExecutor.enqueue(myQrServices.generatePayQR(createConcurrentRequest(request)), request.getModuleName()+'|'+request.getScreenName(),apiCallbackObserver);
    }

    /**
     * There is no request here, so there is no module or screen name. The fixed key globalmob-cas
     * is used instead, the same value that fetchAccountDetails sends as its screenName parameter.
     */
    @Override
    public Observable<SourceAccountsResponse> fetchPaymentSettings() {
        Call<SourceAccountsResponse> call = scanPayServices.generateMyQr();
        return requestExecutor.fetchWithKey(call,
                "globalmob-cas").map(it -> unwrapGenerateMyQr(it));
    }

    /**
     * This is the only method that sends the raw qrCode string alongside the converted request;
     * updatePayee calls a qrPaymentCustomParser overload without it.
     */
    @Override
    public Observable<QrCodeData> fetchBillDetails(ScannedQrRequest request, String qrCode) {

        return requestExecutor.fetchWithKey(
                myQrServices.qrPaymentCustomParser(qrCode, createConcurrentRequest(request)),
                                        request.getModuleName() + '|'+ request.getScreenName()).map(it -> unwrapCustomParser(it));
    }

    /**
     * The Observable carries the raw ApiResponseWrapperAlt type, so the payload type is not fixed
     * at compile time for this method or the similar ones below.
     */
    @Override
    public Observable<ApiResponseWrapperAlt> submitPayment(PaymentRequest request) {
        return requestExecutor.fetchWithKey(idQrServices.qrPaymentsPreprocessForQRIS(createConcurrentRequest(request)),
                request.getModuleName() + '|' + request.getScreenName()).map(it -> unwrapPreprocessForQris(it));
    }

    @Override
    public Observable<ApiResponseWrapperAlt> submitPaymentOrder(BillPaymentRequest request) {
        return requestExecutor.fetchWithKey(myQrServices.qrValidateBillerInquiry(createConcurrentRequest(request)), request.getModuleName() + '|' + request.getScreenName())
                .map(it -> unwrapBillerInquiry(it));
    }


    /**
     * The request object is handed to enableMyQrParams, and the map it returns, not a converted
     * request body, is what reaches scanPayServices.enableMyQr.
     */
    @Override
    public Observable<CasRegistrationResponse> fetchAccountDetails(AccountDetailsRequest cas) {
            Call<CasRegistrationResponse> call = scanPayServices.enableMyQr(enableMyQrParams(cas));
            return requestExecutor.fetchWithKey(call,
                    "globalmob-cas").map(it -> unwrapEnableMyQr(it));
    }

    @Override
    public Observable<ApiResponseWrapperAlt> cancelPayment(QrPaymentRequest request) {
        return requestExecutor.fetchWithKey(
                myQrServices.qrPaymentsVerification(createConcurrentRequest(request)), request.getModuleName() + '|' + request.getScreenName())
                .map(it -> unwrapVerification(it));
    }

    /**
     * The key uses the module name but a fixed screen part. A module of payments gives
     * payments|allTranserSourceAccountEligibility whatever screen name the request carries.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<PayQRSourceAccountResponse>> fetchQrSourceAccounts(CurrencyRequest request) {
        return requestExecutor.fetchWithKey(myQrServices.getSourceAccountList(createConcurrentRequest(request)),
                request.getModuleName() + '|' + "allTranserSourceAccountEligibility").map(it -> unwrapSourceAccountList(it));
    }

    @Override
    public Observable<ApiResponseWrapperAlt> updatePayee(QrTransactionRequest request) {
        return requestExecutor.fetchWithKey(
                myQrServices.qrPaymentCustomParser(createConcurrentRequest(request)),
                request.getModuleName() + '|'+ request.getScreenName()).map(it -> unwrapCustomParserResult(it));

    }

    @Override
    public Observable<ApiResponseWrapperAlt> deletePayee(PayeeTransferRequest request) {
        return requestExecutor.fetchWithKey(
                myQrServices.qrPaymentsPreprocess(
                        createConcurrentRequest(request)),
                        request.getModuleName() + '|'+ request.getScreenName()).map(it -> unwrapPreprocess(it));

    }

    /**
     * The request type here is the paybills ControlFlowRequest, a different class from the
     * app.network.request one used by confirmQrPayment, despite the shared simple name.
     */
    @Override
    public void payBill(com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest request,
                        Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess,
                        Consumer<Throwable> onError, Action onComplete) {

        ApiCallbackObserver apiCallbackObserver = interdictionForTypeDefault(responseConverter, onSuccess, onError, onComplete,
                new TypeToken<ApiResponseWrapperAlt<
                        PaymentConfirmationResponse>>() {
                }
                        .getType());

        // Unlike the other keyed calls, the key here is the screen name alone, with no module
        // prefix; a screen name of billPay gives the key billPay.
        requestExecutor.enqueue(myQrServices.qrConfirmPayment(
                createConcurrentRequest(request)),
                request.getScreenName(),apiCallbackObserver);
    }

    /**
     * Calls idQrServices.qrPaymentsVerifications, which is distinct from the
     * myQrServices.qrPaymentsVerification call used by cancelPayment.
     */
    @Override
    public Observable<ApiResponseWrapperAlt> submitAdhocTransfer(MerchantQrRequest request) {
        return requestExecutor.fetchWithKey(idQrServices.qrPaymentsVerifications(createConcurrentRequest(request)),
                                                request.getModuleName() + '|' + request.getScreenName())
                .map(it -> unwrapVerifications(it));
    }

    /**
     * Each unwrap method returns its argument unchanged, so the map steps above pass results
     * through as they are. Declaring throws Throwable lets them serve as an RxJava 3 Function,
     * whose apply may throw.
     */
    private static SourceAccountsResponse unwrapGenerateMyQr(SourceAccountsResponse it) throws Throwable {
        return it;
    }

    private static CasRegistrationResponse unwrapEnableMyQr(CasRegistrationResponse it) throws Throwable {
        return it;
    }

    private static QrCodeData unwrapCustomParser(QrCodeData it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapPreprocessForQris(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapBillerInquiry(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapVerification(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapSourceAccountList(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapCustomParserResult(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapPreprocess(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapSourceAccountLists(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapMerchantAcquirer(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }

    private static ApiResponseWrapperAlt unwrapVerifications(ApiResponseWrapperAlt it) throws Throwable {
        return it;
    }
}
