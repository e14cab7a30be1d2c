/*
 * Builds the request that sends a federated authentication token, together with app data, to the
 * customer authorization endpoint. The companion create method fills the private fields. It also
 * chooses whether the segment name or the control flow id goes out, based on the authentication
 * type.
 */
package party.auth

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.pt3.services.identity.model.Modality
import com.google.gson.annotations.SerializedName

class PartyAuthenticationRequest(
    moduleName: String,
    screenName: String,
    apiUri: String,
) : ApiRequest(moduleName, screenName, apiUri) {

    @SerializedName("federatedAuthenticationType")
    private var federatedAuthenticationType: String? = null

    @SerializedName("authenticationToken")
    private var authenticationToken: String? = null

    @SerializedName("ccsId")
    private var ccsId: String? = null

    @SerializedName("appStats")
    private var appStats: String? = null

    @SerializedName("functionCode")
    private var functionCode: String? = null

    @SerializedName("controlFlowId")
    private var controlFlowId: String? = null

    @SerializedName("segmentName")
    private var segmentName: String? = null

    var consumerOrgCode: String? = null

    companion object {
        /**
         * segmentName and controlFlowId are both non-null parameters, yet only one of them is ever
         * assigned; the other field stays null.
         */
        @JvmStatic
        fun create(
            federatedAuthenticationType: String?,
            authenticationToken: String?,
            ccsId: String?, appStats: String?,
            functionCode: String?,
            segmentName: String,
            controlFlowId: String
        ): PartyAuthenticationRequest {
            // The module and screen names tie this call to the JWT validation step. Its URI is the
            // confirmation request's path without the trailing /confirmation segment.
            val request = PartyAuthenticationRequest(
                "NGALogin",
                "TransmitPartyJWTValidation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization"
            )
            request.federatedAuthenticationType = federatedAuthenticationType
            request.authenticationToken = authenticationToken
            request.ccsId = ccsId
            request.appStats = appStats
            request.functionCode = functionCode
            // Fingerprint logins send the segment name, all others the control flow id.
            if (Modality.FINGERPRINT.jwtName == federatedAuthenticationType) {
                request.segmentName = segmentName
            } else {
                // Any other type, including one that differs only in letter case, leaves
                // segmentName null and sends controlFlowId instead.
                request.controlFlowId = controlFlowId
            }
            return request
        }
    }
}
