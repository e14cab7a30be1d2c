/*
 * Converts amounts between Double and display text using configurable decimal and grouping
 * characters. The rule-based and config-based wrappers default to "." and ",", look up the number
 * of fraction digits for the currency through findDecimalPlaces, and then delegate to
 * formatAmount. parseAmount and parseAmountOrNull undo that formatting by removing the grouping
 * character and turning the decimal marker back into ".".
 */
package com.renvetro.mobile.paymentkit.common.extensions

import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionRuleUiModel
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun Double?.formatAmount(decimalMarker: String, thousandSeparator: String,
                         maxDecimalCount: Int): String {
    // A null amount formats as "".
    if (this == null) return ""

    val symbols = DecimalFormatSymbols().apply {
        // single() throws unless each separator is exactly one character.
        decimalSeparator = decimalMarker.single()
        groupingSeparator = thousandSeparator.single()
    }
    val df = DecimalFormat().apply {
        decimalFormatSymbols = symbols
        isDecimalSeparatorAlwaysShown = false
        maximumFractionDigits = maxDecimalCount
        // Minimum and maximum fraction digits are equal, so the count is fixed: 1234.5 at two
        // digits ends in ".50". Rounding uses DecimalFormat's default half-even mode.
        minimumFractionDigits = maxDecimalCount
    }

    return df.format(this)
}

fun Double?.formatAmountWithRule(accountSelectionRuleUiModel: AccountSelectionRuleUiModel?,
                                 currencyCode: String?): String {

    val decimalMark = accountSelectionRuleUiModel?.decimalMarker ?: "."
    val thousandMark = accountSelectionRuleUiModel?.thousandSeparator ?: ","
    val maxDecimalCount = findDecimalPlaces(accountSelectionRuleUiModel?.currencyConfig, currencyCode)
    // The single() calls throw on a multi-character or empty marker from the rule model before
    // formatting starts.
    return formatAmount(decimalMark.single().toString(), thousandMark.single().toString(),
            maxDecimalCount)
}

fun Double?.formatAmountWithConfig(decimalMark: String?, thousandMark: String?,
                                   currencyCode: String?, currencyConfig: List<CurrencyConfig>?): String {

    val decimal = decimalMark ?: "."
    val thousand = thousandMark ?: ","
    val maxDecimalCount = findDecimalPlaces(currencyConfig, currencyCode)
    return formatAmount(decimal.single().toString(), thousand.single().toString(),
            maxDecimalCount)
}

fun findDecimalPlaces(currencyConfig: List<CurrencyConfig?>?, currencyCode: String?): Int {
    val defaultValue = 2
    if (currencyConfig == null || currencyConfig.isEmpty()) {
        return defaultValue
    }
    // Takes the first entry whose code equals currencyCode; a null entry never matches a non-null
    // code.
    val configItem = currencyConfig.firstOrNull {
        it?.currencyCode.equals(currencyCode)
    }
    val decimalPlaces = configItem?.displayDecimalCount
    // Returns 2 when nothing matches or the count is blank; otherwise the stored text is parsed,
    // so a non-numeric count throws. An entry of JPY with "0" gives 0 for "JPY".
    return if (decimalPlaces == null || decimalPlaces.isEmpty()) defaultValue else
        decimalPlaces.toInt()
}

fun String.isNumeric(): Boolean {
    val regex =
        "-?[0-9]+(\\.[0-9]+)?".toRegex() // Define the regex pattern for decimal numbers

    // Accepts an optional minus sign, digits and an optional fraction after "."; "+1", ".5" and
    // "1e3" are rejected.
    return regex.matches(this)
}


fun String.parseAmount(decimalMarker: String, thousandSeparator: String): BigDecimal? {
    // Grouping is removed before the decimal marker is swapped, so "1.234,56" with decimal "," and
    // grouping "." becomes 1234.56 instead of losing the point; text that cannot be parsed gives
    // null.
    return replace(thousandSeparator, "").replace(decimalMarker, ".").toDoubleOrNull()?.toBigDecimal()
}

fun String.parseAmountOrNull(decimalMarker: String, thousandSeparator: String): Double? {
    // Same normalisation as parseAmount, but returns the Double without BigDecimal conversion.
    return replace(thousandSeparator, "").replace(decimalMarker, ".").toDoubleOrNull()
}
