/*
 * Gson-mapped payment type and payeeAdhocFlag; both start null, so an unset flag stays distinct
 * from false.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DailyTransferLimitRequestParamDTO(
    @Expose
    @SerializedName("paymentType")
    var paymentType: String?=null,

    @Expose
    @SerializedName("payeeAdhocFlag")
    var payeeAdhocFlag: Boolean ?=null
)
