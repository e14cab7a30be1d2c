/*
 * Holds an error response that Gson maps key by key into mutable properties, with most strings
 * defaulting to empty and the last two nullable.
 */
package app.identity.verify

import com.google.gson.annotations.SerializedName

data class ErrorDataModel(
    @SerializedName("code") var code: String = "",
    @SerializedName("controlFlowId") var controlFlowId: String = "",
    @SerializedName("sessionToken") var sessionToken: String = "",
    @SerializedName("verificationType") var verificationType: String = "",
    @SerializedName("codeChallengeFlowId") var codeChallengeFlowId: String = "",
    @SerializedName("codeChallengeFlowMethod") var codeChallengeFlowMethod: String = "",
    @SerializedName("transactionReferenceNumber") var eKycRefId: String? = null,
    @SerializedName("requestUri") var requestUri: String? = null
)
