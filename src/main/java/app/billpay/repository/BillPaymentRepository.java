/*
 * Connects bill payment callers to the remote bill and prepaid service. Each method turns a
 * request object into a service call through the inherited createConcurrentRequest, hands that
 * call to apiExecutor.execute with an operation label, and maps what comes back. Some methods
 * unwrap the payload with getResponseData, while others return the whole ApiResponseWrapperAlt.
 * confirmPayment is the one callback-style method: it builds an observer from responseCallback and
 * the caller's handlers and passes it to apiExecutor.subscribe instead of returning an Observable.
 * The class keeps no state beyond the three collaborators set in the constructor.
 */
package app.billpay.repository;

import support.ApiCallbackObserver;
import app.mfa.MfaPresenter;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillConfirmationResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillPreConfirmationResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillsDetailResponse;
import com.renvetro.mobile.payment.id_payments.data.service.IDPayBillOrPrepaidService;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import app.interdiction.ApiService2;
import app.payment.request2.ControlFlowRequest;
import app.payment.request2.InvoicePaymentRequest;
import app.payment.request2.MerchantRequest;
import app.payment.request2.PayeeListRequest2;
import app.payment.request2.PayeeRequest;
import app.payment.request2.PrepaidListRequest;
import app.payment.request2.TransferRequest;
import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;

import io.reactivex.rxjava3.core.Observable;

public class BillPaymentRepository extends InterdictionBaseService implements BillPayApi {

    /**
     * Receives every service call built here, through execute for the Observable methods and
     * through subscribe for confirmPayment.
     */
    private ApiService2 apiExecutor;
    /**
     * Source of the raw service calls; each public method uses exactly one of its methods.
     */
    private IDPayBillOrPrepaidService billService;
    /**
     * Used only in confirmPayment, as the first argument to interdictionForTypeDefault.
     */
    private MfaPresenter responseCallback;

    /**
     * The storage session goes only to the superclass; the other three collaborators are kept for
     * every later call and are not checked for null.
     */
    public BillPaymentRepository(StorageSession storageSession, IDPayBillOrPrepaidService billService, ApiService2 apiExecutor, MfaPresenter responseCallback) {
        super(storageSession);
        this.apiExecutor = apiExecutor;
        this.billService = billService;
        this.responseCallback= responseCallback;
    }

    /**
     * Emits only the unwrapped payload. In RxJava 3 a map function that returns null fails the
     * stream with a NullPointerException, so a wrapper whose getResponseData is null reaches
     * subscribers as an error, not as an item.
     */
    @Override
    public Observable<IDPayBillMerchantDetailResponse> getMerchantDetail(MerchantRequest merchantRequest, String type) {
        return apiExecutor.execute(billService.getIdMerchantDetail(createConcurrentRequest(merchantRequest), type), "getEligibleSourceForBillPayment").map(new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<IDPayBillMerchantDetailResponse>, IDPayBillMerchantDetailResponse>() {
            @Override
            public IDPayBillMerchantDetailResponse apply(ApiResponseWrapperAlt<IDPayBillMerchantDetailResponse> idPayBillMerchantDetailResponseApiResponseWrapperAlt) throws Exception {
                return idPayBillMerchantDetailResponseApiResponseWrapperAlt.getResponseData();
            }
        });
    }

    /**
     * The map is an identity step, so callers get the whole wrapper and must read the payload
     * themselves with getResponseData.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<MerchantListResponseData>> getMerchantList(PrepaidListRequest  prepaidListRequest) {

        return apiExecutor.execute(billService.getMerchants(createConcurrentRequest(prepaidListRequest)), "billPaymentPreprocess").map(new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<MerchantListResponseData>, ApiResponseWrapperAlt<MerchantListResponseData>>() {
            @Override
            public ApiResponseWrapperAlt<MerchantListResponseData> apply(ApiResponseWrapperAlt<MerchantListResponseData> merchantListResponseDataApiResponseWrapperAlt) throws Exception {
                return merchantListResponseDataApiResponseWrapperAlt;
            }
        });
    }

    /**
     * Fetches bill detail for a payee and category, with the same unwrapping and null rule as
     * getMerchantDetail and the same getEligibleSourceForBillPayment label.
     */
    @Override
    public Observable<IDPayBillsDetailResponse> getBillsDetail(PayeeRequest payeeRequest, String category) {

        return apiExecutor.execute(billService.getIdPayBillsDetail(createConcurrentRequest(payeeRequest), category), "getEligibleSourceForBillPayment").map(new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<IDPayBillsDetailResponse>, IDPayBillsDetailResponse>() {
            @Override
            public IDPayBillsDetailResponse apply(ApiResponseWrapperAlt<IDPayBillsDetailResponse> idPayBillsDetailResponseApiResponseWrapperAlt) throws Exception {
                return idPayBillsDetailResponseApiResponseWrapperAlt.getResponseData();
            }
        });

    }

    /**
     * Pre-confirms a transfer-based payment through billService.preConfirmation under the
     * coreBillPaymentPreprocess label and hands back the full wrapper.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>> taldaVanIdPay(TransferRequest transferRequest) {
        return apiExecutor.execute(billService.preConfirmation(createConcurrentRequest(transferRequest)), "coreBillPaymentPreprocess")
                .map(new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>, ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse> apply(ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse> transferResponseAltApiResponseWrapperAlt) throws Exception {
                        return transferResponseAltApiResponseWrapperAlt;
                    }
                });
    }

    /**
     * Keeps the wrapper intact, unlike getMerchantDetail, getBillsDetail and searchInvoice, which
     * share its label but unwrap their payload.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<IDPayBillEligibilityResponse>> checkEligibility(PayeeListRequest2 payeeListRequest) {
        return apiExecutor.execute(billService.getIDPayBillsEligibility(createConcurrentRequest(payeeListRequest)) ,"getEligibleSourceForBillPayment")
                .map(new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<IDPayBillEligibilityResponse>, ApiResponseWrapperAlt<IDPayBillEligibilityResponse>>() {

                    @Override
                    public ApiResponseWrapperAlt<IDPayBillEligibilityResponse> apply(ApiResponseWrapperAlt<IDPayBillEligibilityResponse> idPayBillEligibilityResponseApiResponseWrapperAlt) throws Exception {
                        return idPayBillEligibilityResponseApiResponseWrapperAlt;
                    }
                });
    }

    /**
     * Emits the same response type as taldaVanIdPay, but builds the call with preConfirmationAdhoc
     * and uses the adhocBillpaymentPreprocessWithAddPayee label.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>> taldaVanPayBills(BillPaymentRequest billPaymentRequest) {
        // The wrapper is passed through unchanged, as in taldaVanIdPay.
        return apiExecutor.execute(billService.preConfirmationAdhoc(createConcurrentRequest(billPaymentRequest)),"adhocBillpaymentPreprocessWithAddPayee")
                .map(new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>, ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse> apply(ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse> idPayBillPreConfirmationResponseApiResponseWrapperAlt) throws Exception {
                        return idPayBillPreConfirmationResponseApiResponseWrapperAlt;
                    }
                });
    }

    /**
     * Returns nothing, so a caller that needs the confirmation result must handle it in onSuccess;
     * failures arrive only through onError.
     */
    @Override
    public void confirmPayment(ControlFlowRequest controlFlowRequest, io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapperAlt<IDPayBillConfirmationResponse>> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onComplete) {

        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponseWrapperAlt<IDPayBillConfirmationResponse> at runtime, which a plain class
        // literal would lose to erasure. The type is handed on as the expected response type.
        Type returnType = new TypeToken<ApiResponseWrapperAlt<IDPayBillConfirmationResponse>>() {

        }.getType();

        // Combines responseCallback with the caller's success, error and completion handlers into
        // a single observer for that type.
        ApiCallbackObserver observer = interdictionForTypeDefault(responseCallback, onSuccess, onError, onComplete,
                returnType);

        // The request and the service call are built before subscribe, so an exception thrown
        // while building them propagates to the caller of confirmPayment rather than reaching
        // onError.
        apiExecutor.subscribe(billService.confirmPayment(createConcurrentRequest(controlFlowRequest)),"coreBillPayment",observer);
    }

    /**
     * Emits the unwrapped invoice search result; a null payload fails the stream, as in
     * getMerchantDetail.
     */
    @Override
    public Observable<IDPayBillInvoiceSearchResponse> searchInvoice(InvoicePaymentRequest invoicePaymentRequest) {
        return apiExecutor.execute(billService.getIdInvoiceDetail(createConcurrentRequest(invoicePaymentRequest)), "getEligibleSourceForBillPayment").map(new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<IDPayBillInvoiceSearchResponse>, IDPayBillInvoiceSearchResponse>() {
            @Override
            public IDPayBillInvoiceSearchResponse apply(ApiResponseWrapperAlt<IDPayBillInvoiceSearchResponse> idPayBillInvoiceSearchResponseApiResponseWrapperAlt) throws Exception {
                return idPayBillInvoiceSearchResponseApiResponseWrapperAlt.getResponseData();
            }
        });
    }


}
