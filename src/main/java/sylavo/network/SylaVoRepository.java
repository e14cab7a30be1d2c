/*
 * Builds network calls for the payment list and for customer events. Each call wraps the request
 * with the inherited createConcurrentRequest, gets an Observable from SylaVoService, and hands it
 * to ApiService2.fetchWithKey. The key is the request's module name, a "|" and a fixed operation
 * name; for example, module "pay" gives "pay|FrequentPayments". Both results are then mapped
 * through an identity step that returns each response unchanged.
 */
package sylavo.network;

import app.bridge.StorageSession;
import app.sylavo.api.SylaVoService2;
import app.interdiction.ApiService2;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.sylaVo.data.service.SylaVoService;
import com.renvetro.mobile.payment.sylaVo.model.AnticipatoryPaymentListResponse;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventResponse;
import com.renvetro.mobile.payment.sylaVo.model.PaymentRequest;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.Observable;

public class SylaVoRepository extends InterdictionBaseService implements SylaVoService2 {

    private SylaVoService service;

    private ApiService2 requestExecutor;

    public SylaVoRepository(StorageSession storageSession, SylaVoService service, ApiService2 requestExecutor) {
        super(storageSession);
        this.service = service;
        this.requestExecutor = requestExecutor;
    }

    private ApiRequestEnvelopeAlt<PaymentRequest> wrapAnticipatoryRequest(PaymentRequest request) {
        return this.createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<CustomerEventRequest> wrapCustomerEventRequest(CustomerEventRequest request) {
        return this.createConcurrentRequest(request);
    }

    /**
     * Declared to throw Throwable so that it can serve as a lambda body for RxJava 3's
     * Function.apply, which allows Throwable.
     */
    private static <T> ApiResponseWrapperAlt<T> passThrough(ApiResponseWrapperAlt<T> response) throws Throwable {
        return response;
    }

    @Override
    public Observable<ApiResponseWrapperAlt<AnticipatoryPaymentListResponse>> fetchAnticipatoryPaymentList(PaymentRequest request) {
        // The key combines the module name with a fixed operation name, so calls from different
        // modules produce different keys.
        String key = request.getModuleName() + "|" + "FrequentPayments";
        Observable<ApiResponseWrapperAlt<AnticipatoryPaymentListResponse>> observable =
                this.requestExecutor.fetchWithKey(this.service.getAnticipatoryPaymentList(this.wrapAnticipatoryRequest(request)), key);
        // Returns each emitted response as is, and emits the same items and errors as the keyed
        // Observable.
        return observable.map(new Function<ApiResponseWrapperAlt<AnticipatoryPaymentListResponse>, ApiResponseWrapperAlt<AnticipatoryPaymentListResponse>>() {
            @Override
            public ApiResponseWrapperAlt<AnticipatoryPaymentListResponse> apply(ApiResponseWrapperAlt<AnticipatoryPaymentListResponse> response) throws Exception {
                return response;
            }
        });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CustomerEventResponse>> fetchCustomerEvents(CustomerEventRequest request) {
        String key = request.getModuleName() + "|" + "customerEventTriggering";
        Observable<ApiResponseWrapperAlt<CustomerEventResponse>> observable =
                this.requestExecutor.fetchWithKey(this.service.triggerFrequentCustomerEvent(this.wrapCustomerEventRequest(request)), key);
        // Does the same identity mapping as the payment-list call, through the shared passThrough
        // helper.
        return observable.map(response -> passThrough(response));
    }

}
