package app.sylavo.api;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.sylaVo.model.AnticipatoryPaymentListResponse;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventResponse;
import com.renvetro.mobile.payment.sylaVo.model.PaymentRequest;

import app.rx.Observable2;

/**
 * Each call pairs one request model with its response model, which arrives wrapped in
 * ApiResponseWrapperAlt inside an Observable2.
 */
public interface SylaVoService2 {

    Observable2<ApiResponseWrapperAlt<AnticipatoryPaymentListResponse>> fetchAnticipatoryPaymentList(PaymentRequest paymentRequest);

    Observable2<ApiResponseWrapperAlt<CustomerEventResponse>> fetchCustomerEvents(CustomerEventRequest CustomerEventRequest);
}
