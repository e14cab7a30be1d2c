/*
 * Wraps an integer result that Gson reads from the JSON key Result.
 */
package com.zennotor.vcc.android.feature.kyc.local

import com.google.gson.annotations.SerializedName

data class KycConfirmDataResult(
    @SerializedName("Result") val result: Int
)
