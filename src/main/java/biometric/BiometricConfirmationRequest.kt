/*
 * Builds the request body for the biometric enrollment confirmation call. The companion factory
 * fixes the module, screen and endpoint path handed to ApiRequest, then fills three of the
 * serialized fields. Gson writes each field under its @SerializedName key, and any field the
 * factory leaves unset keeps its null default.
 */
package biometric

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.SerializedName

class BiometricConfirmationRequest
constructor(moduleName: String, screenName: String, apiUri: String) : ApiRequest(moduleName, screenName, apiUri) {
    @SerializedName("accountType")
    private var accountType: String? = null

    @SerializedName("biometricVerificationProductVerTyp")
    private var biometricVerificationProductVerTyp: String? = null

    @SerializedName("controlFlowId")
    private var controlFlowId: String? = null

    @SerializedName("encryptionKeyAlias")
    private var encryptionKeyAlias: String? = null

    @SerializedName("idVerificationReason")
    private var idVerificationReason: String? = null

    @SerializedName("idVerificationStatus")
    private var idVerificationStatus: String? = null

    @SerializedName("identityCardVersion")
    private var identityCardVersion: String? = null

    @SerializedName("selfieBinaryData")
    private var selfieBinaryData: String? = null

    companion object {
        @JvmStatic
        fun create(controlFlowId: String?, idVerificationStatus: String?, idVerificationReason: String?): BiometricConfirmationRequest {
            // Module, screen and path are fixed here, so every request made through create targets
            // the same confirmation endpoint.
            val request = BiometricConfirmationRequest(
                moduleName = "NGALogin",
                screenName = "facialValidationEfr",
                apiUri = "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment/confirmation"
            )

            // Each argument is stored exactly as given, null included, since nothing here checks
            // the values.
            request.controlFlowId = controlFlowId
            request.idVerificationStatus = idVerificationStatus
            request.idVerificationReason = idVerificationReason

            return request
        }
    }
}
