/*
 * Holds one payment rule's configuration as parsed from JSON by Gson. Each property is bound to a
 * JSON key through @SerializedName and @Expose. Setters are private, so other Kotlin code can only
 * read the values. Gson writes the backing fields by reflection and so still fills them. equals,
 * hashCode and toString each cover all nine properties.
 */
package app.payment.rule

import app.payment.config.ConfirmSummaryConfig
import app.payment.config.FieldConfig
import app.payment.config.POTConfig
import app.payment.config.ReviewConfirmScreenConfig
import app.payment.config.SourceAccountTypeConfig
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PayExternalDomesticSipRule {
    @SerializedName("defaultSOFCurrency")
    @Expose
    var defaultSOFCurrency: String? = null
        /**
         * A missing JSON key leaves the property null, so every reader must handle null.
         */
        private set

    /**
     * The JSON key differs from the property name, so the property can be renamed freely, but
     * changing the annotation string breaks parsing of existing payloads.
     */
    @SerializedName("sourceAccountScreenConfig")
    @Expose
    var sourceAccountTypeConfig: SourceAccountTypeConfig? = null
        private set

    /**
     * The JSON key is "confirmSummaryScreenConfig" and the property drops "Screen"; keep the
     * annotation string as it is.
     */
    @SerializedName("confirmSummaryScreenConfig")
    @Expose
    var confirmSummaryConfig: ConfirmSummaryConfig? = null
        private set

    @SerializedName("reviewConfirmScreenConfig")
    @Expose
    var reviewConfirmScreenConfig: ReviewConfirmScreenConfig? = null
        private set

    /**
     * With element type Any, Gson yields untyped values, such as maps for JSON objects and Double
     * for numbers, so callers must cast each element.
     */
    @SerializedName("currencyCombination")
    @Expose
    var currencyCombination: MutableList<Any>? = null
        private set

    @SerializedName("messageFieldConfig")
    @Expose
    var messageFieldConfig: FieldConfig? = null
        private set

    @SerializedName("potConfig")
    @Expose
    var potConfig: POTConfig? = null
        private set

    @SerializedName("currencyConfig")
    @Expose
    var currencyConfig: MutableList<CurrencyConfig>? = null
        private set

    /**
     * Three states: true, false, or null when the key is absent.
     */
    @SerializedName("setAccountRefreshAPIFlag")
    @Expose
    var setAccountRefreshAPIFlag: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayExternalDomesticSipRule) return false

        if (defaultSOFCurrency != other.defaultSOFCurrency) return false
        if (sourceAccountTypeConfig != other.sourceAccountTypeConfig) return false
        if (confirmSummaryConfig != other.confirmSummaryConfig) return false
        if (reviewConfirmScreenConfig != other.reviewConfirmScreenConfig) return false
        // List equality compares elements pairwise in order, so it relies on each element's own
        // equals.
        if (currencyCombination != other.currencyCombination) return false
        if (messageFieldConfig != other.messageFieldConfig) return false
        if (potConfig != other.potConfig) return false
        if (currencyConfig != other.currencyConfig) return false
        if (setAccountRefreshAPIFlag != other.setAccountRefreshAPIFlag) return false

        return true
    }

    /**
     * Follows equals field by field, with null counting as 0. Example: only
     * setAccountRefreshAPIFlag = true gives 31*0 + 1231 = 1231.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (defaultSOFCurrency?.hashCode() ?: 0)
        result = 31 * result + (sourceAccountTypeConfig?.hashCode() ?: 0)
        result = 31 * result + (confirmSummaryConfig?.hashCode() ?: 0)
        result = 31 * result + (reviewConfirmScreenConfig?.hashCode() ?: 0)
        result = 31 * result + (currencyCombination?.hashCode() ?: 0)
        result = 31 * result + (messageFieldConfig?.hashCode() ?: 0)
        result = 31 * result + (potConfig?.hashCode() ?: 0)
        result = 31 * result + (currencyConfig?.hashCode() ?: 0)
        result = 31 * result + (setAccountRefreshAPIFlag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is "PayExternalDomesticSIPModuleRule", not the class name; log
        // searches need that label.
        return "PayExternalDomesticSIPModuleRule(" +
            "defaultSOFCurrency=$defaultSOFCurrency, " +
            "sourceAccountTypeConfig=$sourceAccountTypeConfig, " +
            "confirmSummaryConfig=$confirmSummaryConfig, " +
            "reviewConfirmScreenConfig=$reviewConfirmScreenConfig, " +
            "currencyCombination=$currencyCombination, " +
            "messageFieldConfig=$messageFieldConfig, " +
            "potConfig=$potConfig, " +
            "currencyConfig=$currencyConfig, " +
            "setAccountRefreshAPIFlag=$setAccountRefreshAPIFlag)"
    }
}
