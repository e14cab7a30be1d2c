/*
 * Describes one payment as a nested JSON object inside SuspiciousCancelRequestDTO, and it nests a
 * BeneficiaryBankDetailsDTO in turn. It is plain data with no behaviour of its own.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The property isStandingInstructionFlag is written under the name standingInstructionFlag. Unlike
 * the nullable fields, it defaults to false, so it always holds a value.
 */
@Keep
data class TransactionDetailsDTO(
    @Expose
    @SerializedName(value = "standingInstructionFlag")
    var isStandingInstructionFlag: Boolean = false,
    @Expose
    @SerializedName(value = "paymentScheduleType")
    var paymentScheduleType: String? = null,
    @Expose
    @SerializedName(value = "beneficiaryBankDetails")
    var beneficiaryBankDetails: BeneficiaryBankDetailsDTO? = null,
    @Expose
    @SerializedName(value = "paymentType")
    var paymentType: String? = null,
    @Expose
    @SerializedName(value = "paymentReason")
    var paymentReason: String? = null,
    @Expose
    @SerializedName(value = "transactionAmount")
    var transactionAmount: Double? = null,
    @Expose
    @SerializedName(value = "transactionCurrencyCode")
    var transactionCurrencyCode: String? = null,
)
