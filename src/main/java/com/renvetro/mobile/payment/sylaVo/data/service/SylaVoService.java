/*
 * Declares the Retrofit endpoints for this payment feature. Each method takes an
 * ApiRequestEnvelopeAlt around a request model as the JSON body and returns an unexecuted Call
 * whose body is an ApiResponseWrapperAlt around a response model.
 */
package com.renvetro.mobile.payment.sylaVo.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.sylaVo.model.AnticipatoryPaymentListResponse;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventResponse;
import com.renvetro.mobile.payment.sylaVo.model.PaymentRequest;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SylaVoService {

    /**
     * Sends a PaymentRequest and parses the reply as an AnticipatoryPaymentListResponse. The path
     * starts with a slash, so Retrofit resolves it against the base URL's host and drops any path
     * part of that base URL.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/pastPaymentTransfers")
    Call<ApiResponseWrapperAlt<AnticipatoryPaymentListResponse>> getAnticipatoryPaymentList(@Body ApiRequestEnvelopeAlt<PaymentRequest> request);

    /**
     * Posts a CustomerEventRequest. CustomerEventResponse adds no fields, so the reply yields only
     * what BaseResponse carries.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/communications/events")
    Call<ApiResponseWrapperAlt<CustomerEventResponse>> triggerFrequentCustomerEvent(@Body ApiRequestEnvelopeAlt<CustomerEventRequest> request);


}
