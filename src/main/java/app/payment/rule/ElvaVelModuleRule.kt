/*
 * Models one module's payment rule settings as a single immutable value that Gson fills from JSON:
 * QR display and scanning, currency and source-account choices, date formats, field configs,
 * limits, screen configs and feature flags. Nothing here computes or validates anything. Callers
 * read the properties directly and must handle null for each one. Nested settings are held by the
 * imported config types, so the JSON tree maps onto this class and those types level by level. As
 * a data class, it provides equality, hashing and copy over every declared property.
 */
package app.payment.rule

import app.payment.config.ConfirmSummaryConfig
import app.payment.config.ConfirmSummaryConfigWithObject
import app.payment.config.CurrencyRestrictions
import app.payment.config.FieldConfig
import app.payment.config.FutureDateConfig
import app.payment.config.POTConfig
import app.payment.config.MyQRConfig
import app.payment.config.RecurringSetupConfig
import app.payment.config.RemarksDropDownConfig
import app.payment.config.ReviewConfirmScreenConfig
import app.payment.config.ReviewConfirmScreenConfigWithObject
import app.payment.config.ScanQRConfig
import app.payment.config.SourceAccountTypeConfig
import app.payment.config.SourceAccountTypeConfigWithObject
import app.payment.config.TransactionLimit
import app.payment.config.TransmitConfig

import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and ignores Kotlin null-safety, so every property is nullable: a
 * missing key or a JSON null leaves it null. The mapping follows the SerializedName values, not
 * the property names. The property reviewConfirmScreenConfig reads the key reviewConfirmConfig,
 * and reviewConfirmConfig reads reviewConfirmScreenConfig. Likewise, qrScanExpiryDateFormat reads
 * QRScanExpiryDateFormat. Because currencyCombination is List<Any>, Gson returns generic values
 * such as maps, strings or Double numbers instead of typed objects.
 */
data class ElvaVelModuleRule(
    @SerializedName("isAppRatingSupported")
    @Expose
    val isAppRatingSupported: Boolean?,
    @SerializedName("isShowMyQR")
    @Expose
    val isShowMyQR: Boolean?,
    @SerializedName("myQRConfig")
    @Expose
    val myQRConfig: MyQRConfig?,
    @SerializedName("scanQRConfig")
    @Expose
    val scanQRConfig: ScanQRConfig?,
    @SerializedName("vpaIdentifier")
    @Expose
    val vpaIdentifier: String?,
    @SerializedName("QRScanExpiryDateFormat")
    @Expose
    val qrScanExpiryDateFormat: String?,
    @SerializedName("isSourceOfFundAsDefaultSupported")
    @Expose
    val isSourceOfFundAsDefaultSupported: Boolean?,
    @SerializedName("defaultSOFCurrency")
    @Expose
    val defaultSOFCurrency: Boolean?,
    @SerializedName("allowedISOCurrencyCode")
    @Expose
    val allowedISOCurrencyCode: String?,
    @SerializedName("supportedDateFormats")
    @Expose
    val supportedDateFormats: List<String>?,
    @SerializedName("mobileNumberLength")
    @Expose
    val mobileNumberLength: Int?,
    @SerializedName("localMobileCountryCode")
    @Expose
    val localMobileCountryCode: String?,
    @SerializedName("remarksDropDownConfig")
    @Expose
    val remarksDropDownConfig: RemarksDropDownConfig?,
    @SerializedName("currencyRestrictions")
    @Expose
    val currencyRestrictions: CurrencyRestrictions?,
    @SerializedName("currencyCombination")
    @Expose
    val currencyCombination: List<Any>?,
    @SerializedName("potConfig")
    @Expose
    val potConfig: POTConfig?,
    @SerializedName("billRefNumberConfig")
    @Expose
    val billRefNumberConfig: FieldConfig?,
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
    val currencyConfig: List<CurrencyConfig?>?,
    @SerializedName("sourceAccountTypeConfig")
    @Expose
    val sourceAccountTypeConfig: SourceAccountTypeConfigWithObject?,
    @SerializedName("confirmSummaryConfig")
    @Expose
    val confirmSummaryConfig: ConfirmSummaryConfigWithObject?,
    @SerializedName("reviewConfirmConfig")
    @Expose
    val reviewConfirmScreenConfig: ReviewConfirmScreenConfigWithObject?,
    @SerializedName("sourceAccountScreenConfig")
    @Expose
    val sourceAccountScreenConfig: SourceAccountTypeConfig?,
    @SerializedName("confirmSummaryScreenConfig")
    @Expose
    val confirmSummaryScreenConfig: ConfirmSummaryConfig?,
    @SerializedName("reviewConfirmScreenConfig")
    @Expose
    val reviewConfirmConfig: ReviewConfirmScreenConfig?,
    @SerializedName("transmitConfig")
    @Expose
    val transmitConfig: TransmitConfig?,
    @SerializedName("skipSortingForPOT")
    @Expose
    val skipSortingForPOT: Boolean?,
    @SerializedName("isFPSLorviLinEnabled")
    @Expose
    val isFPSLorviLinEnabled: Boolean?,
    @SerializedName("setAccountRefreshAPIFlag")
    @Expose
    val setAccountRefreshAPIFlag: Boolean?,
    @SerializedName("isTncMandatoryEnabled")
    @Expose
    val isTncMandatoryEnabled: Boolean?,
    @SerializedName("timerDurationForSuspiciousPayeeAlert")
    @Expose
    val timerDurationForSuspiciousPayeeAlert: Int?,
    @SerializedName("minQRExpDate")
    @Expose
    val minQRExpDate: Int?,
    @SerializedName("maxQRDate")
    @Expose
    val maxQRDate: Int?,
    @SerializedName("minQRAmount")
    @Expose
    val minQRAmount: Double?,
    @SerializedName("maxQRAmount")
    @Expose
    val maxQRAmount: Double?,
)
