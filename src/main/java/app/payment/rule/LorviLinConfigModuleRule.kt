/*
 * Holds one module's rule settings as Gson parses them from JSON. Each property maps to the JSON
 * key in its SerializedName and is null when that key is absent.
 */
package app.payment.rule

import app.payment.config.ConfirmSummaryConfigWithObject
import app.payment.config.ReviewConfirmScreenConfigWithObject

import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key reviewConfirmConfig fills reviewConfirmScreenConfig. Renaming a property is
 * harmless, but changing a SerializedName string stops existing JSON from parsing into it.
 */
data class LorviLinConfigModuleRule(
    @SerializedName("currencyCombination")
    @Expose
    val currencyCombination: List<Any>?,
    @SerializedName("currencyConfig")
    @Expose
    val currencyConfig: List<CurrencyConfig>?,
    @SerializedName("reviewConfirmConfig")
    @Expose
    val reviewConfirmScreenConfig: ReviewConfirmScreenConfigWithObject?,
    @SerializedName("confirmSummaryConfig")
    @Expose
    val confirmSummaryConfig: ConfirmSummaryConfigWithObject?,
    @SerializedName("isTncMandatoryEnabled")
    @Expose
    val isTncMandatoryEnabled: Boolean?
)
