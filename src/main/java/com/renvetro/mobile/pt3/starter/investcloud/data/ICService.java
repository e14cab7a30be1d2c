/*
 * Declares the Retrofit endpoint that asks the server to generate a JWT, posting a wrapped request
 * body and returning an unexecuted call whose response wraps the token result.
 */
package com.renvetro.mobile.pt3.starter.investcloud.data;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICService {

    @POST("/GMP/REST/globalMobile/api/uris.jws/private/v1/issuedDeviceAdministration/jwt/generation")
    Call<ApiResponseWrapperAlt<JWTResponse>> getGenerateJWT(@Body ApiRequestEnvelopeAlt<JWTRequest> request);

}
