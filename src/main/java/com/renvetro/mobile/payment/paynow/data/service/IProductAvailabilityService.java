/*
 * Declares one Retrofit call. It posts an enveloped AdhocRequestBase to the payment-modes
 * availability path and parses the reply as an ApiResponseWrapperAlt holding a
 * ProductServiceAvailabilityResponse.
 */
package com.renvetro.mobile.payment.paynow.data.service;

import app.transfer.adhoc.AdhocRequestBase;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.paynow.data.model.productserviceavailability.ProductServiceAvailabilityResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IProductAvailabilityService {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment of the base URL.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/productServiceAvailability/paymentModes/list")
    Call<ApiResponseWrapperAlt<ProductServiceAvailabilityResponse>> getProductServiceAvailability(@Body ApiRequestEnvelopeAlt<AdhocRequestBase> request);

}
