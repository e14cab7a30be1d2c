/*
 * Holds the JSON body fields of an ApiRequest: alert, payee and pricing identifiers plus a nested
 * TransactionDetailsDTO. The module, screen and apiUrl values go to the ApiRequest constructor and
 * carry no JSON names of their own.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every body field is nullable and defaults to null. Callers can set only the fields they have,
 * either in the constructor or later through the var properties.
 */
@Keep
data class SuspiciousCancelRequestDTO(
    val module: String, val screen: String,
    val apiUrl: String,
    @Expose
    @SerializedName(value = "alertType")
    var alertType: String? = null,
    @Expose
    @SerializedName(value = "payeeValidationId")
    var payeeValidationId: String? = null,
    @Expose
    @SerializedName(value = "transactionDetails")
    var transactionDetails: TransactionDetailsDTO? = null,
    @Expose
    @SerializedName(value = "combinedServiceAlertId")
    var combinedServiceAlertId: String? = null,
    @Expose
    @SerializedName(value = "relationshipPricingGroup")
    var relationshipPricingGroup: String? = null,
    @Expose
    @SerializedName(value = "payeeId")
    var payeeId: String? = null,
) : ApiRequest(module, screen, apiUrl)
