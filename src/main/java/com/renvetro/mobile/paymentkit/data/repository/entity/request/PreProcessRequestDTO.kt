/*
 * Holds the body of a payment pre-process API request, plus the module, screen and URL that it
 * passes up to ApiRequest through its constructor. Every body field is a nullable var that
 * defaults to null, so a caller can build the object with only the three routing values and then
 * set the fields a given payment type needs. Gson reads the @SerializedName keys through
 * reflection. Unless Gson is configured to serialize nulls, fields left null are left out of the
 * JSON.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PreProcessRequestDTO(val module : String,
                           val screen : String,
                           val apiUrl : String,
        @Expose @SerializedName("proxyPaymentType") var proxyPaymentType : String? = null,
        @Expose @SerializedName("sourceAccountId") var sourceAccountId : String? = null,
        @Expose @SerializedName("transactionAmount") var transactionAmount : String ?= null,
        @Expose @SerializedName("transactionCurrencyCode") var transactionCurrencyCode : String ?= null,
        @Expose @SerializedName("transferCurrencyIndicator") var transferCurrencyIndicator : String ?= null,
        @Expose @SerializedName("payeeId") var payeeId : String ?= null,
        @Expose @SerializedName("proxyAccountIdType")   var proxyAccountIdType : String ?= null,
        @Expose @SerializedName("proxyAccountId")   var proxyAccountId : String ?= null,
        @Expose @SerializedName("chargeBearer") var chargeBearer : String ?= null,
        @Expose @SerializedName("billReferenceNumber")  var billReferenceNumber : String ?= null,
        @Expose @SerializedName("additionalBillReferenceNumber") var additionalBillReferenceNumber : String ?= null,
        @Expose @SerializedName("remarks")  var remarks : String ?= null,
        @Expose @SerializedName("transferPurpose")  var transferPurpose : String ?= null,
        @Expose @SerializedName("merchantType") var merchantType : String? = null,
        @Expose @SerializedName("paymentScheduleType") var paymentScheduleType : String? = null,
        @Expose @SerializedName("futureDatedTransaction") var futureDatedTransaction : FutureDatedTransactionDTO? = null,
        @Expose @SerializedName("standingInstruction") var standingInstruction : StandingInstructionDTO? = null,
        @Expose @SerializedName("payeeNickName") var payeeNickName : String? = null,
        @Expose @SerializedName("payeeEnrollmentFlag") var payeeEnrollmentFlag : Boolean? = null,
        @Expose @SerializedName("bankName") var bankName : String? = null,
        @Expose @SerializedName("customerName") var customerName : String? = null,
        @Expose @SerializedName("transferType") var transferType : String? = null,
        @Expose @SerializedName("bankCode") var bankCode : String? = null,
        @Expose @SerializedName("paymentMethod") var paymentMethod : String? = null,
        @Expose @SerializedName("payeeType") var payeeType : String? = null) : ApiRequest(module, screen, apiUrl)
