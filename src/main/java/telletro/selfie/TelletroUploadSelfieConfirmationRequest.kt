/*
 * Builds the request that uploads a captured selfie for facial verification. Its create sets three
 * private Gson-named fields: the function code, the encryption key alias and the selfie data. It
 * also passes fixed module, screen and path strings to ApiRequest.
 */
package telletro.selfie

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.SerializedName

class TelletroUploadSelfieConfirmationRequest(moduleName : String, screenName : String, apiUri : String) : ApiRequest(moduleName, screenName, apiUri) {

    @SerializedName("encryptionKeyAlias")
    private var encryptionKeyAlias : String? = null

    @SerializedName("functionCode")
    private var functionCode : String? = null

    @SerializedName("selfieBinaryData")
    private var selfieBinaryData : String? = null

    companion object {

        @JvmStatic
        fun create(
            functionCode: String?,
            encryptionKeyAlias: String?,
            selfieBinaryData: String?
        ) : TelletroUploadSelfieConfirmationRequest {

            // The module name matches the one in the eligibility request, so both belong to the
            // same upload-selfie module.
            val request = TelletroUploadSelfieConfirmationRequest(
                "TelletroUploadSelfie",
                "TelletroUploadSelfieConfirmation",
                "/GMP/REST/globalMobile/api/uris.jws/iam/identityFactors/facialVerification/crossDomain/v1/customers/selfie"
            )

            request.functionCode = functionCode
            request.encryptionKeyAlias = encryptionKeyAlias
            request.selfieBinaryData = selfieBinaryData

            return request
        }
    }
}
