/*
 * Declares the Retrofit endpoints for the MFA flow: retrieving MFA options, generating an OTP and
 * validating it, plus three confirmation calls whose URL is supplied at call time. Headers are
 * passed per call as a map, and every method returns a Call that the caller must execute or
 * enqueue.
 */
package com.ralvirio.mobile.domain_common.cgw.data.datasource.remote.api

import otprequest.ConfirmationRequest
import otprequest.GenerateOtpRequest
import otprequest.RetrieveMfaOptionsRequest
import otprequest.ValidateOtpRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface OtpApi {

    /**
     * Responses are typed as Any, so the installed converter decides the runtime shape and callers
     * must cast the result.
     */
    @POST("openapi/iam/identityFactors/mfaOptions/v1/retrieve")
    fun retrieve(@HeaderMap headerMap: Map<String, String>, @Body requestBody: RetrieveMfaOptionsRequest): Call<Any>

    @POST("openapi/v1/mfa/otp")
    fun generateOTP(@HeaderMap headerMap: Map<String, String>, @Body requestBody: GenerateOtpRequest): Call<Any>

    /**
     * This shares its path with generateOTP; only PUT versus POST tells validation apart from
     * generation.
     */
    @PUT("openapi/v1/mfa/otp")
    fun validateOTP(@HeaderMap headerMap: Map<String, String>, @Body requestBody: ValidateOtpRequest): Call<Any>

    @GET
    fun confirmationCallGet(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>
    ): Call<ResponseBody>?

    @POST
    fun confirmationCallPost(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: ConfirmationRequest?
    ): Call<ResponseBody>?

    @PUT
    fun confirmationCallPut(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: ConfirmationRequest?
    ): Call<ResponseBody>?
}
