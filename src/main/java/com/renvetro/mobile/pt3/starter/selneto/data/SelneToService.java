/*
 * Declares the Retrofit endpoint that POSTs a wrapped SelneToJWTRequest to the
 * device-administration JWT access-token path and receives a wrapped SelneToJWTResponse.
 */
package com.renvetro.mobile.pt3.starter.selneto.data;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTRequest;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SelneToService {
    /**
     * Returns a Call, so no request is sent until the caller executes or enqueues it.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/private/v1/issuedDeviceAdministration/accessToken/jwt")
    Call<ApiResponseWrapperAlt<SelneToJWTResponse>> getSelneToJWT(@Body ApiRequestEnvelopeAlt<SelneToJWTRequest> request);
}
