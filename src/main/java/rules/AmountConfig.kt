package rules

import app.config.AppSettings
import rules.RulesManager

class AmountConfig(private val rulesManager: RulesManager?) : AppSettings {

    /**
     * Property names do not follow the keys: code reads the currency symbol, label the thousand
     * separator, key the decimal separator.
     */
    override val code: String?
        get() = rulesManager?.getString("AMOUNT_currencySymbol")

    override val label: String?
        get() = rulesManager?.getString("AMOUNT_thousandSeparator")

    override val key: String?
        get() = rulesManager?.getString("AMOUNT_decimalSeparator")

    override val stringValue: String?
        get() = rulesManager?.getString("defaultCurrency")

    /**
     * Both Int values are null when rulesManager is null.
     */
    override val countValue: Int?
        get() = rulesManager?.getInt("AMOUNT_decimalCount")

    override val intValue: Int?
        get() = rulesManager?.getInt("AMOUNT_maxLength")

    override val booleanValue: Boolean?
        get() = rulesManager?.getBoolean("enableCopyPasteForFields")
}
