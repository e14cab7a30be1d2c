/*
 * Declares a Retrofit service with two JSON POST calls for biometric enrollment and its
 * confirmation. Each takes a request wrapped in ApiRequestEnvelope and returns a Call whose body
 * is an ApiResponseWrapper around IdentityServiceTokenResponse. A Call does nothing until it is
 * executed or enqueued.
 */
package com.renvetro.mobile.pt3.odyssey4.syroTra.service

import biometric.BiometricConfirmationRequest
import biometric.BiometricEnrollmentRequest
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TransmitEFRAPIService {

    /**
     * Despite its name, this posts a BiometricEnrollmentRequest to the enrollment endpoint, and
     * the fixed header marks the body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment")
    fun generateJwtToken(@Body request: ApiRequestEnvelope<BiometricEnrollmentRequest?>?): Call<ApiResponseWrapper<IdentityServiceTokenResponse?>?>?



    //confirm enrollment
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment/confirmation")
    fun enrollmentConfirmation(@Body request: ApiRequestEnvelope<BiometricConfirmationRequest?>?): Call<ApiResponseWrapper<IdentityServiceTokenResponse?>?>?

}
