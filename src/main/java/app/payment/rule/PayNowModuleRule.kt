/*
 * Carries the PayNow module's rule flags, limits and nested screen configs, which Gson fills from
 * JSON. Every property is nullable, so a missing key gives null instead of a failure. Callers read
 * the values directly, since the class has no logic and needs no call order.
 */
package app.payment.rule

import app.payment.config.ConfirmSummaryConfig
import app.payment.config.FieldConfig
import app.payment.config.FutureDateConfig
import app.payment.config.POTConfig
import app.payment.config.RecurringSetupConfig
import app.payment.config.RemarksDropDownConfig
import app.payment.config.ReviewConfirmScreenConfig
import app.payment.config.SourceAccountTypeConfig
import app.payment.config.TransactionLimit
import app.payment.config.TransmitConfig

import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Two JSON keys differ from their property names: sourceAccountScreenConfig fills
 * sourceAccountTypeConfig, and confirmSummaryScreenConfig fills confirmSummaryConfig. Match JSON
 * by the SerializedName string, not the property name. currencyCombination is List<Any>, so Gson
 * fills it with untyped values: JSON objects arrive as maps and numbers as Double, and readers
 * must cast them. fraudWarningThreshold and allowedISOCurrencyCode are strings, so any numeric use
 * needs a parse that can fail. Expose only matters when Gson is built to skip unannotated fields,
 * and every property here carries it.
 */
data class PayNowModuleRule(
    @SerializedName("isAppRatingSupported")
    @Expose
    val isAppRatingSupported: Boolean?,
    @SerializedName("isNewInvalidDateSupported")
    @Expose
    val isNewInvalidDateSupported: Boolean?,
    @SerializedName("mobileNumberLength")
    @Expose
    val mobileNumberLength: Int?,
    @SerializedName("vpaIdentifier")
    @Expose
    val vpaIdentifier: String?,
    @SerializedName("localMobileCountryCode")
    @Expose
    val localMobileCountryCode: String?,
    @SerializedName("proxyValidationPattern")
    @Expose
    val proxyValidationPattern: ProxyValidationPattern?,
    @SerializedName("defaultSourceAccountFromADA")
    @Expose
    val defaultSourceAccountFromADA: Boolean?,
    @SerializedName("showAmountBasedFraudAlert")
    @Expose
    val showAmountBasedFraudAlert: Boolean?,
    @SerializedName("fraudWarningThreshold")
    @Expose
    val fraudWarningThreshold: String?,
    @SerializedName("isGetCustomerTransferLimitSupported")
    @Expose
    val isGetCustomerTransferLimitSupported: Boolean?,
    @SerializedName("defaultSOFCurrency")
    @Expose
    val defaultSOFCurrency: String?,
    @SerializedName("isSourceOfFundAsDefaultSupported")
    @Expose
    val isSourceOfFundAsDefaultSupported: Boolean?,
    @SerializedName("allowedISOCurrencyCode")
    @Expose
    val allowedISOCurrencyCode: String?,
    @SerializedName("currencyCombination")
    @Expose
    val currencyCombination: List<Any>?,
    @SerializedName("potConfig")
    @Expose
    val potConfig: POTConfig?,
    @SerializedName("billRefNumberConfig")
    @Expose
    val billRefNumberConfig: FieldConfig?,
    @SerializedName("favouritePayeeNickNameConfig")
    @Expose
    val favouritePayeeNickNameConfig: FieldConfig?,
    @SerializedName("messageFieldConfig")
    @Expose
    val messageFieldConfig: FieldConfig?,
    @SerializedName("futureDateConfig")
    @Expose
    val futureDateConfig: FutureDateConfig?,
    @SerializedName("recurringSetupConfig")
    @Expose
    val recurringSetupConfig: RecurringSetupConfig?,
    @SerializedName("transactionLimit")
    @Expose
    val transactionLimit: TransactionLimit?,
    @SerializedName("currencyConfig")
    @Expose
    val currencyConfig: List<CurrencyConfig>?,
    @SerializedName("sourceAccountScreenConfig")
    @Expose
    val sourceAccountTypeConfig: SourceAccountTypeConfig?,
    @SerializedName("confirmSummaryScreenConfig")
    @Expose
    val confirmSummaryConfig: ConfirmSummaryConfig?,
    @SerializedName("reviewConfirmScreenConfig")
    @Expose
    val reviewConfirmScreenConfig: ReviewConfirmScreenConfig?,
    @SerializedName("transmitConfig")
    @Expose
    val transmitConfig: TransmitConfig?,
    @SerializedName("setAccountRefreshAPIFlag")
    @Expose
    val setAccountRefreshAPIFlag: Boolean?,
    @SerializedName("remarksDropDownConfig")
    @Expose
    val remarksDropDownConfig: RemarksDropDownConfig?
)
