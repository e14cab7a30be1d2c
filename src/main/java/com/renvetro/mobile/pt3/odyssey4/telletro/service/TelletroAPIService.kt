/*
 * Retrofit declarations for the biometrics enrollment, status check and selfie endpoints; every
 * method posts JSON wrapped in ApiRequestEnvelope and returns an unexecuted Call whose body is an
 * ApiResponseWrapper. Both enrollment calls yield an IdentityServiceTokenResponse, the status
 * check yields EnrollmentCheckResponse, and the selfie upload yields BaseResponse. The paths start
 * with a slash, so Retrofit resolves them against the host of its base URL and drops any path that
 * URL carries.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.service

import com.renvetro.mobile.framework.network.base.BaseResponse
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.renvetro.mobile.pt3.odyssey4.telletro.model.EnrollmentCheckResponse
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import retrofit2.Call
import telletro.selfie.BiometricsEnrollmentConfirmationRequest
import telletro.selfie.NgaLoginBiometricsEnrollmentRequest
import telletro.selfie.TelletroFaceVerificationEligibilityRequest
import telletro.selfie.TelletroUploadSelfieConfirmationRequest
import retrofit2.http.Body as a_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
interface TelletroAPIService {

    @k_2("Content-Type: application/json")
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment/confirmation")
    fun enrollmentConfirmation(
        @a_2 requestEnvelope: ApiRequestEnvelope<BiometricsEnrollmentConfirmationRequest>
    ): Call<ApiResponseWrapper<IdentityServiceTokenResponse>>

    /**
     * Posts an NgaLoginBiometricsEnrollmentRequest to the plain biometricsEnrollment path, one
     * segment short of the confirmation endpoint above.
     */
    @k_2("Content-Type: application/json")
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment")
    fun generateJwtToken(@a_2 requestEnvelope: ApiRequestEnvelope<NgaLoginBiometricsEnrollmentRequest>): Call<ApiResponseWrapper<IdentityServiceTokenResponse>>

    /**
     * Kotlin callers that omit functionCode send ENROLLMENT_CHECK as the query parameter, while
     * the envelope goes in the body.
     */
    @k_2("Content-Type: application/json")
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/registrations/status")
    fun getEnrollmentStatus(
        @t_2("functionCode") functionCode: String = "ENROLLMENT_CHECK",
        @a_2 requestEnvelope: ApiRequestEnvelope<TelletroFaceVerificationEligibilityRequest>
    ): Call<ApiResponseWrapper<EnrollmentCheckResponse>>

    /**
     * The reply is read as the plain BaseResponse, so callers get no selfie-specific fields back.
     */
    @k_2("Content-Type: application/json")
    @o_2("/GMP/REST/globalMobile/api/uris.jws/iam/identityFactors/facialVerification/crossDomain/v1/customers/selfie")
    fun uploadSelfie(
        @a_2 requestEnvelope: ApiRequestEnvelope<TelletroUploadSelfieConfirmationRequest>
    ): Call<ApiResponseWrapper<BaseResponse>>

}
