/*
 * Builds the displayed and spoken strings for account rows. Account names and masked numbers are
 * merged into templates through the [a] and [n] placeholders, with the last digits spaced one
 * character at a time, and three-letter currency codes are swapped for Currency display names.
 * buildAccessibilityLabel ties these together: it fills a five-slot template from the receiver's
 * accessibility text, then passes the result through buildAccessibleButtonLabel to append the
 * button text. fillRateCurrencies applies the same code expansion to exchange-rate text. No
 * function keeps state; each returns a new string.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.text.TextUtils
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionAccessibilityViewUiModel
import com.ralvirio.mobile.domain_common.common.utils.CMUtils
import java.util.Currency

// Inserts a space after every character except the last one
fun String?.spaceCharacters(): String {
    // The lookahead matches every character that is not at the end, so "1234" becomes "1 2 3 4"; a
    // null receiver gives "".
    return this?.replace(".(?!\$)".toRegex(), "$0 ") ?: ""
}

fun formatAccountContent(contentFormat: String, accName: String?, sourceAccNumber: String? = null,
                         accDisplayNumber: String? = null): String? {
    // Starts as the bare name, so the name comes back unchanged (null included) when no number is
    // given or accName is null.
    var accountContentStr = accName
    // A display number wins over the source number and is spaced in full.
    if (accDisplayNumber != null && accName != null) {
        accountContentStr = contentFormat.replace("[a]", accName)
                .replace("[n]", accDisplayNumber.spaceCharacters())
    } else if (sourceAccNumber != null && accName != null) {
        // Only the last four characters of the source number are used, so "12345678" fills [n]
        // with "5 6 7 8".
        accountContentStr = contentFormat.replace("[a]", accName)
                .replace("[n]",
                        (if (sourceAccNumber.length > 4) sourceAccNumber.substring(sourceAccNumber.length - 4)
                        else sourceAccNumber).spaceCharacters()
                )
    }
    return accountContentStr
}

fun expandCurrencyCodes(textOnView: String): String {
    // Tokens of exactly three characters go to currencyDisplayName, which hands back unknown codes
    // as they are. Every token, the last one too, gets a trailing space, so "USD 10" gives the USD
    // display name, then " 10 ".
    val splitCurrency = textOnView.split(" ")
    var convertedString = ""
    for (item in splitCurrency) {
        convertedString +=  if((item.length) == 3) {
            "${item.currencyDisplayName()} "
        } else {
            "$item "
        }
    }
    return convertedString
}
fun buildAccessibleButtonLabel(context: Context,
                               content: String?,
                               buttonText: String?): String {
    // A null or empty buttonText yields "" even when content is set; otherwise the button text
    // goes after a comma as the second argument of the two-string resource.
    return if (!TextUtils.isEmpty(buttonText)) {
        String.format(
                context.getString(AppResources.string.two_str_common), content,
                ",$buttonText"
        )
    } else {
        ""
    }
}

fun AccountSelectionAccessibilityViewUiModel.buildAccessibilityLabel(context: Context,
                                                                     accountName: String?,
                                                                     accountDisplayNumber: String?,
                                                                     balanceText: String?,
                                                                     currencyCode: String?,
                                                                     amountValue: String?): String {
    var mainContentDescription = ""
    // With no account-ending template on the receiver, the description stays "" and only the
    // button-label step runs.
    if (accessibilityAccountNumberEndsWith != null && accessibilityAccountNumberEndsWith!!.isNotEmpty()) {
        val template = context.getString(AppResources.string.five_str_format)
        val name = if (accountName !== null && accountName.isNotEmpty()) CMUtils.getSpannedString(accountName) else ""
        // The receiver's template takes the name in [a] and the spaced display number in [n]; a
        // missing name or number becomes an empty string.
        val numbers = accessibilityAccountNumberEndsWith!!
                .replace("[a]", name!!)
                .replace("[n]", if (accountDisplayNumber !== null && accountDisplayNumber.isNotEmpty()) accountDisplayNumber!!.spaceDigits() else "")
        // The balance and the connecting word from accessibilityIs are dropped together when
        // balanceText is empty, so the second and third slots go blank as a pair.
        val balance = if (balanceText !== null && balanceText.isNotEmpty()) ",$balanceText" else ""
        val balanceIs = if (balanceText !== null && balanceText.isNotEmpty()) accessibilityIs else ""
        val currency = if (currencyCode !== null && currencyCode.isNotEmpty()) currencyCode!!.currencyDisplayName() else ""
        val amount = amountValue
        // These five arguments, in this order, fill the five_str_format resource; amountValue is
        // passed in without any check.
        mainContentDescription = String.format(
                template,
                numbers, balance, balanceIs, currency, amount
        )
    }
    return buildAccessibleButtonLabel(context, mainContentDescription, accessibilityButton)
}

fun String?.applyMaskFormat(maskSymbol: String?,
                            endsWith: String?): String? {
    var encodedValue = this
    if (this != null) {
        val accNumber = this
        val mask = maskSymbol ?: ""
        val format = endsWith ?: ""

        // Rewrites only when both mask and template are given and the number holds the mask or a
        // run of six asterisks; that literal run takes priority when both appear.
        if (mask.isNotEmpty() && format.isNotEmpty()
                && (accNumber.contains(mask) || accNumber.contains("******"))) {
            val rawData =
                    if (accNumber.contains("******")) accNumber.replace("******", "")
                    else accNumber.replace(mask, "")

            // Values shorter than four characters after stripping come back unchanged. Example:
            // "Savings****1234" with mask "****" strips to "Savings1234", so [n] becomes "1 2 3 4"
            // and [a] becomes "Savings".
            if (rawData.length >= 4) {
                val accEndingWithNumber = rawData.substring(rawData.length - 4).spaceCharacters()
                val accName = rawData.substring(0, rawData.length - 4)
                encodedValue = format.replace("[n]", accEndingWithNumber)
                        .replace("[a]", accName)
            }
        }
    }
    return encodedValue
}

fun String?.spaceDigits(): String {
    // Uses the same pattern as spaceCharacters, so letters and symbols get spaced too, not only
    // digits.
    return this?.replace(".(?!\$)".toRegex(), "$0 ") ?: ""
}

fun String.expandLeadingCurrency(): String? {

    val input = trim()
    // Inputs of three characters or fewer come back trimmed but otherwise unchanged.
    if (input.length > 3) {
        val currencyCode = input.substring(0, 3).trim()
        val currencyDisplayName = currencyCode.currencyDisplayName()
        // currencyDisplayName falls back to the code itself, so an unknown prefix is replaced by
        // itself. replace swaps every occurrence of the code, not only the leading one: "EUR 5.00"
        // becomes the EUR display name followed by " 5.00".
        return currencyDisplayName?.let {
            input.replace(currencyCode, currencyDisplayName)
        }

    } else {
        return input
    }
}

/**
 * The name follows the default locale. An unknown or null code makes getInstance throw, and the
 * catch returns the input as given (null for null).
 */
fun String?.currencyDisplayName(): String? = try {
    Currency.getInstance(this).displayName
} catch (e: Exception) {
    this
}

fun String?.maskAccountFormat(maskedSymbol: String, format: String): String? {
    var maskedAccountNumber = this
    // Rewrites only when the number is longer than four characters, contains the non-empty mask,
    // and the template has both placeholders; otherwise the input comes back.
    if (this?.length ?: 0 > 4 && !TextUtils.isEmpty(maskedSymbol)) {
        this?.let { accNumber ->
            if (accNumber.contains(maskedSymbol) && !TextUtils.isEmpty(format) &&
                    format.contains("[n]") && format.contains("[a]")) {
                val accountNumber = accNumber.substring(accNumber.length - 4)
                // [a] takes the text before the first occurrence of the mask: "Main**5678" with
                // mask "**" and template "[a] ending [n]" gives "Main ending 5 6 7 8".
                maskedAccountNumber = format.replace("[n]", accountNumber.spaceCharacters())
                        .replace("[a]", accNumber.substring(0, accNumber.indexOf(maskedSymbol)))

            }
        }
    }
    return maskedAccountNumber
}

fun String.fillRateCurrencies(tradingRate: String): String {
    var exchangeRate = ""
    var currencies: List<String>? = null
    // Codes are expanded first, so each split piece holds a display name along with the spaces
    // that expandCurrencyCodes added.
    val rate = expandCurrencyCodes(tradingRate)
    // The first separator character found decides the split; when neither is present, currencies
    // stays null.
    if (rate.contains("\u21c4")) {
        currencies = rate.split("\u21c4")
    } else if (rate.contains("\u279e")) {
        currencies = rate.split("\u279e")
    }

    exchangeRate =
            if (currencies != null && currencies.isNotEmpty() && currencies.size >= 2 && !TextUtils.isEmpty(this)) {
                this.replace("[source_currency]", currencies[0]).replace("[destination_currency]", currencies[1])
            } else {
                expandCurrencyCodes(tradingRate)
            }
    return exchangeRate
}
