/*
 * Builds the request body that confirms biometric enrollment after a selfie capture. The
 * companion's create fills private, Gson-named fields from three flow values and from a
 * SelfieCaptureSuccessResponse. It also passes fixed module, screen and path strings to the
 * ApiRequest constructor. Because every field is private, create is the only way shown to set
 * them.
 */
package telletro.selfie

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.SerializedName

class BiometricsEnrollmentConfirmationRequest(moduleName : String, screenName : String, apiUri : String) : ApiRequest(moduleName, screenName, apiUri) {

    @SerializedName("accountType")
    private var accountType : String? = null

    @SerializedName("biometricVerificationProductVerTyp")
    private var biometricVerificationProductVerTyp : String? = null

    @SerializedName("controlFlowId")
    private var controlFlowId : String? = null

    @SerializedName("encryptionKeyAlias")
    private var encryptionKeyAlias : String? = null

    @SerializedName("idVerificationReason")
    private var idVerificationReason : String? = null

    @SerializedName("idVerificationStatus")
    private var idVerificationStatus : String? = null

    /**
     * Nested object, serialized through its own three Gson-named fields: the front image, the
     * front image taken with flash, and the metadata.
     */
    @SerializedName("identityCardImages")
    private var identityCardImages : IdentityCardImages? = null

    @SerializedName("identityCardVersion")
    private var identityCardVersion: String? = null

    @SerializedName("selfieBinaryData")
    private var selfieBinaryData : String? = null

    companion object {

        @JvmStatic
        fun create(
            controlFlowId: String?,
            idVerificationStatus: String?,
            idVerificationReason: String?,
            selfieCaptureSuccessResponse: SelfieCaptureSuccessResponse?
        ) : BiometricsEnrollmentConfirmationRequest {

            val request = BiometricsEnrollmentConfirmationRequest(
                "TelletroAuthentication",
                "TelleTroAuthCodeValidation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment/confirmation"
            )

            request.controlFlowId = controlFlowId
            request.idVerificationStatus = idVerificationStatus
            request.idVerificationReason = idVerificationReason
            // Each safe call yields null when the capture response is null; otherwise the value is
            // assigned as is.
            request.biometricVerificationProductVerTyp = selfieCaptureSuccessResponse?.biometricVerificationProductVerTyp
            request.accountType = selfieCaptureSuccessResponse?.accountType
            request.encryptionKeyAlias = selfieCaptureSuccessResponse?.encryptionKeyAlias
            request.identityCardImages = selfieCaptureSuccessResponse?.identityCardImages
            request.selfieBinaryData = selfieCaptureSuccessResponse?.selfieBinaryData
            request.identityCardVersion = selfieCaptureSuccessResponse?.identityCardVersion

            return request
        }
    }
}
