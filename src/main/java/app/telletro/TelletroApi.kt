/*
 * Declares the network calls of a selfie-based identity flow: upload a selfie, check enrollment
 * eligibility, confirm biometric enrollment, submit an ID verification result and record a
 * servicing event. Most calls return RxJava Single or Observable streams.
 */
package app.telletro

import com.renvetro.mobile.framework.network.base.BaseResponse
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.renvetro.mobile.pt3.odyssey4.telletro.model.EnrollmentCheckResponse
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import telletro.selfie.BiometricsEnrollmentConfirmationRequest
import telletro.selfie.TelletroFaceVerificationEligibilityRequest
import telletro.selfie.TelletroUploadSelfieConfirmationRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TelletroApi {

    /**
     * The Single emits exactly one wrapped BaseResponse or an error.
     */
    fun uploadSelfie(
        uploadSelfieRequest: TelletroUploadSelfieConfirmationRequest
    ): Single<ApiResponseWrapper<BaseResponse>>

    /**
     * Confirmation and ID verification both yield an IdentityServiceTokenResponse stream.
     */
    fun confirmEnrollment(telletroEnrollmentConfirmationRequest: BiometricsEnrollmentConfirmationRequest): Observable<IdentityServiceTokenResponse>

    /**
     * This call returns nothing, so callers receive no result or error from it.
     */
    fun recordServicingEvent(request: ServicingEventHistoryRequest)

    /**
     * All six parameters are nullable Strings. The compiler cannot catch swapped arguments, so keep
     * this order.
     */
    fun submitIdVerification(
        authType: String?,
        functionCode: String?,
        controlFlowId: String?,
        idVerificationStatus: String?,
        idVerificationReason: String?,
        validationToken: String?
    ): Observable<IdentityServiceTokenResponse>

    /**
     * The Single emits exactly one eligibility response or an error.
     */
    fun checkEnrollment(enrollmentCheckRequest: TelletroFaceVerificationEligibilityRequest): Single<EnrollmentCheckResponse>


}
