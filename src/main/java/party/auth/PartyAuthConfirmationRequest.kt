/*
 * Builds the API request that confirms a party authentication, carrying a function code and a
 * control flow id under their JSON names.
 */
package party.auth

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.SerializedName

class PartyAuthConfirmationRequest(
    moduleName: String,
    screenName: String,
    apiUri: String,
) : ApiRequest(moduleName, screenName, apiUri) {

    @SerializedName("functionCode")
    private var functionCode: String? = null

    @SerializedName("controlFlowId")
    private var controlFlowId: String? = null

    var consumerOrgCode: String? = null

    companion object {
        @JvmStatic
        fun create(
            functionCode: String?,
            controlFlowId: String?,
        ): PartyAuthConfirmationRequest {
            // The fixed module, screen and URI identify the confirmation call. The two fields are
            // private, so they are filled here rather than by the caller.
            val request = PartyAuthConfirmationRequest(
                "NGALogin",
                "TransmitPartyJWTValidationConfirmation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization/confirmation"
            )
            request.functionCode = functionCode
            request.controlFlowId = controlFlowId
            return request
        }
    }
}
