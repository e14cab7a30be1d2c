/*
 * Builds the request body for biometric enrollment during login. Its create sets seven private
 * Gson-named fields straight from its arguments. It also passes fixed module, screen and path
 * strings to the ApiRequest constructor. Unlike the confirmation request, it carries no selfie
 * data or card images.
 */
package telletro.selfie

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.SerializedName

class NgaLoginBiometricsEnrollmentRequest(moduleName : String, screenName : String, apiUri : String) : ApiRequest(moduleName, screenName, apiUri) {

    @SerializedName("authenticationToken")
    private var authenticationToken : String? = null

    @SerializedName("ccsId")
    private var ccsId : String? = null

    @SerializedName("controlFlowId")
    private var controlFlowId : String? = null

    @SerializedName("federatedAuthenticationType")
    private var federatedAuthenticationType : String? = null

    @SerializedName("functionCode")
    private var functionCode : String? = null

    @SerializedName("idVerificationReason")
    private var idVerificationReason : String? = null

    @SerializedName("idVerificationStatus")
    private var idVerificationStatus : String? = null

    companion object {

        @JvmStatic
        fun create(
            ccsId: String?,
            federatedAuthenticationType: String?,
            functionCode: String?,
            controlFlowId: String?,
            idVerificationStatus: String?,
            idVerificationReason: String?,
            authenticationToken: String?
        ) : NgaLoginBiometricsEnrollmentRequest {

            val request = NgaLoginBiometricsEnrollmentRequest(
                "NGALogin",
                "biometricsEnrollment",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment"
            )

            // Any null argument leaves the matching field null.
            request.ccsId = ccsId
            request.federatedAuthenticationType = federatedAuthenticationType
            request.functionCode = functionCode
            request.controlFlowId = controlFlowId
            request.idVerificationStatus = idVerificationStatus
            request.idVerificationReason = idVerificationReason
            request.authenticationToken = authenticationToken

            return request
        }
    }
}
