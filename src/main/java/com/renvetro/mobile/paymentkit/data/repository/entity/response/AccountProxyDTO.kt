package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.AccountProxy
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AccountProxyDTO(
    @Expose
    @SerializedName("registrationReferenceId")
    val registartionReferenceId: String?,
    @Expose
    @SerializedName("proxyAccountIdType")
    val proxyAccountIdType: String?,
    @Expose
    @SerializedName("proxyAccountId")
    val proxyAccountId: String?,
    @Expose
    @SerializedName("proxyNickName")
    val proxyNickName: String?,
    @Expose
    @SerializedName("localLanguageProxyNickName")
    val localLanguageProxyNickName: String?,
    @Expose
    @SerializedName("proxySuspensionExpiryDate")
    val proxySuspensionExpiryDate: String?,
    @Expose
    @SerializedName("proxyRegistrationStatus")
    val proxyRegistrationStatus: String?,
    @Expose
    @SerializedName("customerType")
    val customerType: String?,
    @Expose
    @SerializedName("remarks")
    val remarks: String?,
    @Expose
    @SerializedName("checkerConsentFlag")
    val checkerConsentFlag: Boolean?,
    @Expose
    @SerializedName("caseNumber")
    val caseNumber: String?,
    @Expose
    @SerializedName("registrationTimeStamp")
    val registrationTimeStamp: String?
) {
    /**
     * Maps field to field by name with no defaults or checks, so nulls, dates and status strings
     * reach the domain model exactly as received.
     */
    fun toDomain(): AccountProxy {
        return AccountProxy(
            registartionReferenceId = registartionReferenceId,
            proxyAccountIdType = proxyAccountIdType,
            proxyAccountId = proxyAccountId,
            proxyNickName = proxyNickName,
            localLanguageProxyNickName = localLanguageProxyNickName,
            proxySuspensionExpiryDate = proxySuspensionExpiryDate,
            proxyRegistrationStatus = proxyRegistrationStatus,
            customerType = customerType,
            remarks = remarks,
            checkerConsentFlag = checkerConsentFlag,
            caseNumber = caseNumber,
            registrationTimeStamp = registrationTimeStamp
        )
    }
}
