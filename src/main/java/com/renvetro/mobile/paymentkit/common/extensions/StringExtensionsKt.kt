/*
 * Formatting helpers for names, account labels, balances and FX rates, built on string resources.
 * Most formatters return an empty string when a required input is null, and masked symbols fall
 * back to a default through getMaskedSymbolOrDefault.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.text.TextUtils
import com.renvetro.mobile.payment.AppResources
import com.ralvirio.mobile.domain_common.common.utils.CMUtils

/**
 * Takes the first letter of up to two non-empty words. For example, "alpha  beta gamma" splits
 * into ["alpha","","beta","gamma"] and gives "ab". A null or empty name gives "", and a leading
 * space only adds an empty part that is skipped.
 */
fun getInitials(name: String?): String {
    var initials = ""

    name?.let {
        if (it.isNotEmpty()) {

            // Split by space, dropping trailing empty parts
            val strArray = it.split(" ".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()

            // Take the first letter of at most two non-empty words
            var count = 0
            for (word in strArray) {
                if (!TextUtils.isEmpty(word)) {
                    count++
                    initials = String.format("%s%s", initials, word[0])
                    if (count == 2) {
                        return initials
                    }
                }
            }

        }
    }

    return initials
}

/**
 * Null and empty symbols both fall back to the default.
 */
fun getMaskedSymbolOrDefault(maskedSymbol: String?) = if (TextUtils.isEmpty(maskedSymbol)) "••••" else maskedSymbol

fun formatAvailableBalance(context: Context?, currencyCode: String?, availableBalance: String?) =
    if (context != null && currencyCode != null && availableBalance != null) {
        String.format(context.getString(AppResources.string.acc_amount), currencyCode, availableBalance)
    } else {
        ""
    }

/**
 * Only maskedSymbol may be null, since it is defaulted; a null context, name or number gives "".
 */
fun formatAccountInfo(context: Context?, sourceAccountName: String?, maskedSymbol: String?, displayAccountNumber: String?) =
    if (context != null && sourceAccountName != null && displayAccountNumber != null) {
        String.format(
            context.getString(AppResources.string.summary_account_info),
            CMUtils.getSpannedString(sourceAccountName),
            getMaskedSymbolOrDefault(maskedSymbol),
            displayAccountNumber
        )
    } else {
        ""
    }

fun formatTwoStringsWithSpace(context: Context, one: String?, two: Double?) =
    String.format(
        context.getString(AppResources.string.two_strings_with_space),
        one,
        two
    )

fun formatFxRate(context: Context?, sourceCurrency: String?, fxRate: Double?, destinationCurrency: String?) =
    if (context != null && sourceCurrency != null && fxRate != null && destinationCurrency != null)
        String.format(context.getString(AppResources.string.fxValue), sourceCurrency, fxRate, destinationCurrency)
    else
        ""

fun Context.formatMaskedAccountName(name: String, count: Int, maskedSymbol: String?): String {
    val maskedSym = getMaskedSymbolOrDefault(maskedSymbol)
    val format = getString(AppResources.string.dualStringSpacedFormat)
    // Keeps the last count characters, for example "12345678" with count 4 gives "5678"; a name no
    // longer than count is kept whole.
    val first4Digits = if (name.length > count) name.substring(name.length - count) else name
    return String.format(format, maskedSym, first4Digits)
}

fun formatThreeStrings(context: Context, one: String?, two: String?, three: String?) = String.format(
    context.getString(AppResources.string.three_str_formate_commmon),
    one,
    two,
    three
)

fun Context.formatDualStringSpaced(one: String?, two: String?): String {
    val format:String = getString(AppResources.string.dualStringSpacedFormat)
    return String.format(
        format,
        one,
        two
    )

}

/**
 * Returns whichever part is non-empty, "" if both are null or empty, and the pipe format only when
 * both are present.
 */
fun joinWithPipe(context: Context, one: String?, two: String?): String {
    return if (one.isNullOrEmpty()) {
        two.orEmpty()
    } else if (two.isNullOrEmpty()) {
        one
    } else {
        String.format(
            context.getString(AppResources.string.two_strings_with_pipe),
            one,
            two
        )
    }
}
