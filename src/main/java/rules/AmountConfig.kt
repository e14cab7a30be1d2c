/*
 * Serves amount-formatting settings through AppSettings by reading fixed keys from RulesManager; a
 * null manager makes every getter return null.
 */
package rules

import app.config.AppSettings
import rules.RulesManager

class AmountConfig(private val rulesManager: RulesManager?) : AppSettings {

    /**
     * Getter names do not match their keys: the code getter returns the currency symbol, and label
     * and key return the thousand and decimal separators.
     */
    override fun getCode(): String? = rulesManager?.getString("AMOUNT_currencySymbol")

    override fun getLabel(): String? = rulesManager?.getString("AMOUNT_thousandSeparator")

    override fun getKey(): String? = rulesManager?.getString("AMOUNT_decimalSeparator")

    override fun getStringValue(): String? = rulesManager?.getString("defaultCurrency")

    override fun getCountValue(): Int? = rulesManager?.getInt("AMOUNT_decimalCount")

    override fun getIntValue(): Int? = rulesManager?.getInt("AMOUNT_maxLength")

    override fun getBooleanValue(): Boolean? = rulesManager?.getBoolean("enableCopyPasteForFields")
}
