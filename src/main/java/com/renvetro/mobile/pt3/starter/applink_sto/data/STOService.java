/*
 * Declares the Retrofit call that asks the server to generate a JWT from a signed request wrapped
 * in the shared request envelope.
 */
package com.renvetro.mobile.pt3.starter.applink_sto.data;

import jwt.request.SignedJwtRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.applink_sto.data.model.JWTResponse;

import retrofit2.Call;

public interface STOService {

    /**
     * Retrofit returns an unexecuted Call, so the request is only sent when the caller executes or
     * enqueues it.
     */
    @retrofit2.http.POST("/GMP/REST/globalMobile/api/uris.jws/private/v1/issuedDeviceAdministration/jwt/generation/generic")
    Call<ApiResponseWrapperAlt<JWTResponse>> getGenerateJWT(@retrofit2.http.Body ApiRequestEnvelopeAlt<SignedJwtRequest> mobileRequestEnvelope);
}
