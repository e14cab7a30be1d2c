/*
 * Builds the request body for the biometric enrollment call. The companion factory fixes the
 * module, screen and endpoint path passed to ApiRequest, then copies six caller values into the
 * matching serialized fields. Gson names each field by its @SerializedName key, and
 * authenticationToken is not set by the factory, so it keeps its null default.
 */
package biometric

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.SerializedName

class BiometricEnrollmentRequest
constructor(moduleName: String, screenName: String, apiUri: String) : ApiRequest(moduleName, screenName, apiUri) {
    @SerializedName("authenticationToken")
    private var authenticationToken: String? = null

    @SerializedName("ccsId")
    private var ccsId: String? = null

    @SerializedName("controlFlowId")
    private var controlFlowId: String? = null

    @SerializedName("federatedAuthenticationType")
    private var federatedAuthenticationType: String? = null

    @SerializedName("functionCode")
    private var functionCode: String? = null

    @SerializedName("idVerificationReason")
    private var idVerificationReason: String? = null

    @SerializedName("idVerificationStatus")
    private var idVerificationStatus: String? = null

    companion object {
        @JvmStatic
        fun create(
            ccsId: String?,
            federatedAuthenticationType: String?,
            functionCode: String?,
            controlFlowId: String?,
            idVerificationStatus: String?,
            idVerificationReason: String?
        ): BiometricEnrollmentRequest {
            // This path is the confirmation request's path without the trailing segment, and the
            // screen name differs.
            val request = BiometricEnrollmentRequest(
                moduleName = "NGALogin",
                screenName = "biometricsEnrollment",
                apiUri = "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment"
            )

            // The fields are assigned one by one because they are private vars with no constructor
            // parameters, and nulls pass through unchanged.
            request.ccsId = ccsId
            request.federatedAuthenticationType = federatedAuthenticationType
            request.functionCode = functionCode
            request.controlFlowId = controlFlowId
            request.idVerificationStatus = idVerificationStatus
            request.idVerificationReason = idVerificationReason

            return request
        }
    }
}
