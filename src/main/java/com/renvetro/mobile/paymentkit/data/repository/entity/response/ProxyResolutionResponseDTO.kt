package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ProxyResolutionResponseDTO(@Expose @SerializedName("proxyNickName") var proxyNickName: String? = null,
                                      @Expose @SerializedName("localLanguageProxyNickName") var localLanguageProxyNickName: String? = null,
                                      @Expose @SerializedName("accountProxyBankName") var accountProxyBankName: String? = null,
                                      @Expose @SerializedName("accountProxyStatus") var accountProxyStatus: String? = null,
                                      @Expose @SerializedName("displayAccountNumber") var displayAccountNumber: String? = null,
                                      @Expose @SerializedName("accountRegistrationType") var accountRegistrationType: String? = null,
                                      @Expose @SerializedName("walletTopupTransactionType") var walletTopupTransactionType: String? = null,
                                      @Expose @SerializedName("accountCurrencyCode") var accountCurrencyCode: String? = null,
                                      @Expose @SerializedName("billAccountNumberValidationFlag") var billAccountNumberValidationFlag: Boolean? = null,
                                      @Expose @SerializedName("merchantProxyId") var merchantProxyId: String? = null,
                                      @Expose @SerializedName("merchantProxyIdType") var merchantProxyIdType: String? = null,
                                      @Expose @SerializedName("foreignExchangeRateValidityStartDt") var foreignExchangeRateValidityStartDt: String? = null,
                                      @Expose @SerializedName("foreignExchangeRateValidityEndDate") var foreignExchangeRateValidityEndDate: String? = null,
                                      @Expose @SerializedName("billReferenceNumber") var billReferenceNumber: String? = null,
                                      @Expose @SerializedName("payeeSuspiciousIndicator") var payeeSuspiciousIndicator: String? = null) : AccountDetails2() {

    // Builds the domain object straight from this DTO's current values with no conversion, so any
    // null property stays null in the result.
    fun toDomain(): ProxyResolutionResponse {
        // Arguments are positional, so their order must match the ProxyResolutionResponse
        // constructor. Swapping two neighbouring String values, such as the two foreign exchange
        // rate dates, would still compile but would put each date in the other's slot.
        return ProxyResolutionResponse(proxyNickName,
            localLanguageProxyNickName,
            accountProxyBankName,
            accountProxyStatus,
            displayAccountNumber,
            accountRegistrationType,
            accountCurrencyCode,
            billAccountNumberValidationFlag,
            merchantProxyId,
            merchantProxyIdType,
            foreignExchangeRateValidityStartDt,
            foreignExchangeRateValidityEndDate,
            billReferenceNumber,
            payeeSuspiciousIndicator)
    }

}
