package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PreProcessResponseDTO(

    @SerializedName("controlFlowId")
    @Expose
    var controlFlowId: String? = null,

    @SerializedName("debitDetails")
    @Expose
    var debitDetails: DebitDetailsDTO? = null,

    @SerializedName("creditDetails")
    @Expose
    var creditDetails: CreditDetailsDTO? = null,

    @SerializedName("foreignExchangeRate")
    @Expose
    var foreignExchangeRate: Double? = null,

    @SerializedName("forexType")
    @Expose
    var forexType: String? = null,

    @SerializedName("forexConversionIndicator")
    @Expose
    var forexConversionIndicator: String? = null,

    @SerializedName("transactionFee")
    @Expose
    var transactionFee: Double? = null,

    @SerializedName("feeCurrencyCode")
    @Expose
    var feeCurrencyCode: String? = null,

    @SerializedName("localCurrencyTransactionFee")
    @Expose
    var localCurrencyTransactionFee: Double? = null,

    @SerializedName("localCurrencyCode")
    @Expose
    var localCurrencyCode: String? = null,

    @SerializedName("transactionLimitRange")
    @Expose
    var transactionLimitRange: String? = null,

    @SerializedName("paymentPriority")
    @Expose
    var paymentPriority: String? = null
) : AccountDetails2() {

    /**
     * Nested objects are mapped with safe calls, so a null debitDetails or creditDetails stays
     * null instead of throwing. Amounts pass through unchanged: a transactionFee of 2.5 with its
     * feeCurrencyCode arrives in the domain as 2.5, with no currency conversion.
     */
    fun toDomain() : PreProcessResponse {
        return PreProcessResponse(
                    controlFlowId = controlFlowId,
                    debitDetails = debitDetails?.toDomain(),
                    creditDetails = creditDetails?.toDomain(),
                    foreignExchangeRate = foreignExchangeRate,
                    forexType = forexType,
                    forexConversionIndicator = forexConversionIndicator,
                    transactionFee = transactionFee,
                    feeCurrencyCode = feeCurrencyCode,
                    localCurrencyTransactionFee = localCurrencyTransactionFee,
                    localCurrencyCode = localCurrencyCode,
                    transactionLimitRange = transactionLimitRange,
                    paymentPriority = paymentPriority
                )

    }

}
