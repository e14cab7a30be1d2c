/*
 * Builds the face verification eligibility request. It declares no fields of its own, only fixed
 * module, screen and path strings.
 */
package telletro.selfie

import com.renvetro.mobile.framework.network.base.ApiRequest

class TelletroFaceVerificationEligibilityRequest(moduleName: String, screenName: String, apiUri: String) : ApiRequest(moduleName, screenName, apiUri) {

    companion object {

        @JvmStatic
        fun create() : TelletroFaceVerificationEligibilityRequest {

            // Each call returns a new instance set up the same way.
            val request = TelletroFaceVerificationEligibilityRequest(
                "TelletroUploadSelfie",
                "TelletroFaceVerificationEligibility",
                "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/registrations/status")

            return  request
        }


    }
}
