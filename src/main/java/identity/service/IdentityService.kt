/*
 * Declares the identity-token calls as RxJava 3 observables: a token request and an enrollment
 * confirmation.
 */
package identity.service

import biometric.BiometricConfirmationRequest
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import io.reactivex.rxjava3.core.Observable as Observable2

interface IdentityService {

    fun requestToken(
        authType: String,
        functionCode: String,
        controlFlowId: String,
        idVerificationStatus: String,
        idVerificationReason: String,
    ): Observable2<IdentityServiceTokenResponse>

    /**
     * Confirms enrollment with a biometric request and answers with the same token response type.
     */
    fun confirmEfrEnrollment(syroTraEnrollmentConfirmationRequest: BiometricConfirmationRequest): Observable2<IdentityServiceTokenResponse>

}
