/*
 * Carries a JSON reply read through Gson, with each property bound to the key of the same name by
 * its SerializedName annotation.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Only redirectUrl is non-null and has no default; every other field, even sharingDuration and
 * refreshConsentFlag, is a nullable String defaulting to null.
 */
data class ImplicitRetrieveResponse(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("redirectUrl")
    val redirectUrl: String,
    @SerializedName("state")
    val state: String?=null,
    @SerializedName("moduleName")
    val moduleName: String?=null,
    @SerializedName("segmentName")
    val segmentName: String?=null,
    @SerializedName("applicationName")
    val applicationName: String?=null,
    @SerializedName("organizationName")
    val organizationName: String?=null,
    @SerializedName("sharingDuration")
    val sharingDuration: String?=null,
    @SerializedName("locale")
    val locale: String?=null,
    @SerializedName("modality")
    val modality: String?=null,
    @SerializedName("consumerOrgCode")
    val consumerOrgCode: String?=null,
    @SerializedName("refreshConsentFlag")
    val refreshConsentFlag: String?=null,
    @SerializedName("scope")
    val scope: String?=null
)
