/*
 * Turns typed amount strings into grouped currency text. It formats with the en-US currency
 * format, then swaps its comma for the caller's group separator. With decimals, every digit is
 * read as cents; without them, only the whole part is kept.
 */
package com.renvetro.mobile.framework.ui.utils

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class CurrencyUtils {

    companion object {

        /**
         * Returns original Number format String
         * */
        fun getNumberFromFormattedCurrency(inputText: String, amountValueSeparator: String, decimalSeparator: String): String {
            // Deletes each group separator and nothing else, so "1,234.50" with "," gives
            // "1234.50".
            return inputText.replace(amountValueSeparator, "")
        }

        /**
         * Returns Formatted Currency format String in 0.00 format - between thousands and decimal positions
         * */
        fun getFormattedCurrency(inputText: String, amountValueSeparator: String, decimalSeparator: String, shouldShowDecimal: Boolean): String {
            val locale = Locale("en", "US")
            // Normally leaves only digits, e.g. "1,234.5" with "," and "." becomes "12345".
            // Letters left here make the BigDecimal parse below throw NumberFormatException.
            val refactoredInput = inputText.replace(amountValueSeparator, "").replace("\\s+".toRegex(), "").replace(decimalSeparator, "").trim()
            val currencyValue: String
            if (shouldShowDecimal) {
                val leftTemplate = "0"
                val rightTemplate = "00"
                var left: String
                var right: String = ""
                // The last two digits become the fraction: "12345" splits into "123" and "45".
                if (refactoredInput.length > 2) {
                    left = refactoredInput.substring(0, refactoredInput.length - 2)
                    right = refactoredInput.substring(refactoredInput.length - 2, refactoredInput.length)
                } else if (refactoredInput.length <= 2) {
                    left = leftTemplate
                    for (i in 1..rightTemplate.length) {
                        if (i == refactoredInput.length) {
                            for (z in 1..rightTemplate.length - i) {
                                right += "0"
                            }
                            right += refactoredInput
                        }
                    }
                } else {
                    left = leftTemplate
                    for (i in 1..rightTemplate.length) {
                        right += "0"
                    }
                }

                /** Empty or single zero fraction becomes "00" */
                if (right.isEmpty() || right.equals("0", ignoreCase = true)) {
                    right = "00"
                }

                val inputAmount = "$left.$right"
                var localAmount = BigDecimal(inputAmount)
                localAmount = localAmount.setScale(rightTemplate.length, RoundingMode.DOWN)

                currencyValue = NumberFormat.getCurrencyInstance(locale).format(localAmount)
                val currencySymbol = NumberFormat.getCurrencyInstance(locale).currency!!.getSymbol(locale)

                // en-US formats 123.45 as "$123.45"; removing "$" and splitting on "." gives the
                // whole part and the cents.
                val calculatedFormat = currencyValue.replace(currencySymbol, "").split(".")
                // Swaps the US grouping commas for the caller's separator, e.g. "12,345" with "."
                // becomes "12.345".
                val localAmount1 = calculatedFormat[0].replace(",", amountValueSeparator)
                val fractionPart = calculatedFormat[1]

                return "$localAmount1$decimalSeparator$fractionPart"
            } else {
                // Keeps only the text before the decimal separator, so "1,234.99" gives "1234" and
                // the cents are dropped, not rounded.
                val inputString = inputText.replace(amountValueSeparator, "").replace("\\s+".toRegex(), "").split(decimalSeparator)
                val currencyAmountString = inputString[0].toString().ifEmpty { "0" }
                val totalAmount = BigInteger(currencyAmountString)

                currencyValue = NumberFormat.getCurrencyInstance(locale).format(totalAmount)
                val currencySymbol = NumberFormat.getCurrencyInstance(locale).currency!!.getSymbol(locale)
                val calculatedFormat = currencyValue.replace(currencySymbol, "").split(".")
                // The currency format adds ".00", which the split drops, so 1234 returns "1,234"
                // with "," grouping.
                return calculatedFormat[0].replace(",", amountValueSeparator)
            }
        }
    }
}
