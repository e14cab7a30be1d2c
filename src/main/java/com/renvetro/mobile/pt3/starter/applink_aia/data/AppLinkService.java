/*
 * Declares the Retrofit endpoint that requests a JWT.
 */
package com.renvetro.mobile.pt3.starter.applink_aia.data;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppLinkService {

    /**
     * Sends the envelope as the POST body and returns an unexecuted Call, so the caller chooses
     * whether to run it synchronously or enqueue it.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/private/v1/oauth2/jwt")
    Call<ApiResponseWrapperAlt<JWTResponse>> getGenerateJWT(@Body
      ApiRequestEnvelopeAlt<JWTRequest> jwtRequest);
}
