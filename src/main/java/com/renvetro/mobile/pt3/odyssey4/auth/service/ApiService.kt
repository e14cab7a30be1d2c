/*
 * Retrofit endpoints for party authentication. Each method posts a JSON body wrapped in
 * ApiRequestEnvelope and returns an unexecuted Call of ApiResponseWrapper, which callers must
 * execute or enqueue. doJwtValidation and doPLDAuth share one path but send and parse different
 * models, while callConfirmation uses its confirmation sub-path.
 */
package com.renvetro.mobile.pt3.odyssey4.auth.service

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.renvetro.mobile.pt3.odyssey4.improved_auth.model.PLDAuthResponse
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse
import party.auth.PartyAuthConfirmationRequest
import party.auth.PartyAuthenticationRequest
import auth2.PldAuthRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {

    /**
     * Because of the leading slash, Retrofit resolves the path from the base URL's host root and
     * drops any path segment in the base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization")
    fun doJwtValidation(
        @Body
        request: ApiRequestEnvelope<PartyAuthenticationRequest>
    ): Call<ApiResponseWrapper<JwtValidationResponse>>

    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization/confirmation")
    fun callConfirmation(
        @Body
        request: ApiRequestEnvelope<PartyAuthConfirmationRequest>
    ): Call<ApiResponseWrapper<JwtValidationResponse>>

    /**
     * This uses the same URL as doJwtValidation, so the method chosen decides which request is
     * serialized and which response model parses the reply.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization")
    fun doPLDAuth(
        @Body
        request: ApiRequestEnvelope<PldAuthRequest>
    ): Call<ApiResponseWrapper<PLDAuthResponse>>

    /**
     * Posts to a separate openapi nga path, reusing doPLDAuth's request and response types.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/partyAuthentication/customerAuthorization/nga")
    fun doPLDAuthV2(
        @Body
        request: ApiRequestEnvelope<PldAuthRequest>
    ): Call<ApiResponseWrapper<PLDAuthResponse>>
}
