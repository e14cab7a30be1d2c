package app.sylavo.api;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.sylaVo.model.AnticipatoryPaymentListResponse;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventResponse;
import com.renvetro.mobile.payment.sylaVo.model.PaymentRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * Each call pairs one request model with its response model, which arrives wrapped in
 * ApiResponseWrapperAlt inside an Observable.
 */
public interface SylaVoService2 {

    Observable<ApiResponseWrapperAlt<AnticipatoryPaymentListResponse>> fetchAnticipatoryPaymentList(PaymentRequest paymentRequest);

    Observable<ApiResponseWrapperAlt<CustomerEventResponse>> fetchCustomerEvents(CustomerEventRequest CustomerEventRequest);
}
