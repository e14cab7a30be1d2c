/*
 * Chooses the thousand and decimal separators for a currency code from optional configs,
 * defaulting to comma and dot.
 */
package app.provider

import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import javax.inject.Inject

class ThousandSeparatorResolver @Inject constructor() {

    fun resolveSeparator(currencyCode: String?, currencyConfig: List<CurrencyConfig?>?): ThousandDecimalSeparator {
        val decimalSeparator = "."
        val amountThousandSeparator = ","
        if (!currencyConfig.isNullOrEmpty()) {
            // Case-sensitive code match; a null entry matches a null currencyCode and then yields
            // the defaults.
            val configInfo : CurrencyConfig?= currencyConfig.firstOrNull { it?.currencyCode.equals(currencyCode) }
            if (configInfo != null) {
                // Each missing separator falls back to its own default.
                return  ThousandDecimalSeparator(
                    configInfo.amountThousandSeparator ?: amountThousandSeparator,
                    configInfo.decimalSeparator ?: decimalSeparator
                )
            }
        }
        // Also reached when the config list is null or empty.
        return ThousandDecimalSeparator(amountThousandSeparator, decimalSeparator)
    }
}
