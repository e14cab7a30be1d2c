/*
 * Builds the manage-limit widget model from a daily transfer limit response. buildManageLimit
 * walks the response's payment listings, picks the listings whose payment mode fits the payment
 * flow, and hands each chosen listing to buildLimitSection together with the limit class to show.
 * buildLimitSection keeps only the limit entries of that class, turns each one into a labelled
 * amount line through buildLimitLabel and localizeCurrency, and places up to three lines in the
 * model. A null response, an unlisted flow or no matching listing yields an empty model.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.text.SpannableString
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.paymentkit.domain.model.response.DailyTransferLimitResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PaymentLimitListing
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit

/**
 * Labels are passed on by position: overallLabel titles SMEDAYEXTT lines, fastLabel titles
 * FASTTRANDL, payNowLabel titles SMEDAYCAS, overSeasCitiLabel titles CGTO-DLY and
 * overSeasNonCitiLabel titles OVERSEADL. localCurrency and localCurrencySymbol decide whether
 * amounts show a code or a symbol.
 */
fun Context.buildManageLimit(
    response: DailyTransferLimitResponse?,
    paymentFlow: String,
    decimalSeparator: String,
    thousandSeparator: String,
    decimalCount: Int,
    overallLabel: String? = null,
    fastLabel: String? = null,
    payNowLabel: String? = null,
    overSeasCitiLabel: String? = null,
    overSeasNonCitiLabel: String? = null,
    localCurrency: String? = null,
    localCurrencySymbol: String? = null
): WidgetManageLimit.ManageLimitUiModel {

    // Each matching listing replaces this model whole rather than adding lines to it, so in flows
    // that assign instead of returning, the last matching listing in response order wins.
    var manageLimitUIModel = WidgetManageLimit.ManageLimitUiModel()

    // Limit labels for the payment flow, picked by the payment mode of each listing
    response?.paymentListing?.forEach { paymentListing ->
        when (paymentFlow) {
            "INTERNAL_DOMESTIC", "INTERNAL_DOMESTIC_ADHOC" -> {
                // Internal domestic flows use the SMEDAYEXTT entries of listings with payment mode
                // 0000001; a listing with a null or empty limit list is skipped.
                if ((paymentListing.paymentMode == "0000001")
                    && !paymentListing.paymentLimitListing.isNullOrEmpty()
                ) {
                    manageLimitUIModel = buildLimitSection(
                        this,
                        paymentListing.paymentLimitListing.toMutableList(),
                        "SMEDAYEXTT",
                        decimalSeparator,
                        thousandSeparator,
                        decimalCount,
                        overallLabel,
                        fastLabel,
                        payNowLabel,
                        overSeasCitiLabel,
                        overSeasNonCitiLabel,
                        localCurrency,
                        localCurrencySymbol
                    )
                }
            }
            "EXTERNAL_DOMESTIC", "EXTERNAL_DOMESTIC_ADHOC" -> {
                // External domestic flows accept two modes. If listings for both 2000001 and
                // 2000016 are present, only the later one's lines survive; for example, a 2000016
                // listing after a 2000001 listing leaves just the FASTTRANDL lines.
                if ((paymentListing.paymentMode == "2000001")
                    && !paymentListing.paymentLimitListing.isNullOrEmpty()
                ) {
                    manageLimitUIModel = buildLimitSection(
                        this,
                        paymentListing.paymentLimitListing.toMutableList(),
                        "SMEDAYEXTT",
                        decimalSeparator,
                        thousandSeparator,
                        decimalCount,
                        overallLabel,
                        fastLabel,
                        payNowLabel,
                        overSeasCitiLabel,
                        overSeasNonCitiLabel,
                        localCurrency,
                        localCurrencySymbol
                    )
                }
                if ((paymentListing.paymentMode == "2000016")
                    && !paymentListing.paymentLimitListing.isNullOrEmpty()
                ) {
                    manageLimitUIModel = buildLimitSection(
                        this,
                        paymentListing.paymentLimitListing.toMutableList(),
                        "FASTTRANDL",
                        decimalSeparator,
                        thousandSeparator,
                        decimalCount,
                        overallLabel,
                        fastLabel,
                        payNowLabel,
                        overSeasCitiLabel,
                        overSeasNonCitiLabel,
                        localCurrency,
                        localCurrencySymbol
                    )
                }
            }
            "PAY_BILL", "PAY_CARDS" -> {
                // Bills and cards decide on the first listing alone: it either supplies the
                // SMEDAYEXTT lines or the loop ends at once with the still-empty model.
                if ((paymentListing.paymentMode == "3000001")
                    && !paymentListing.paymentLimitListing.isNullOrEmpty()
                ) {
                    return buildLimitSection(
                        this,
                        paymentListing.paymentLimitListing.toMutableList(),
                        "SMEDAYEXTT",
                        decimalSeparator,
                        thousandSeparator,
                        decimalCount,
                        overallLabel,
                        fastLabel,
                        payNowLabel,
                        overSeasCitiLabel,
                        overSeasNonCitiLabel,
                        localCurrency,
                        localCurrencySymbol
                    )
                }
                // This return runs as soon as the first listing misses, so a matching 3000001
                // listing further down is never reached.
                return manageLimitUIModel
            }
            "PAY_NOW" -> {
                // PAY_NOW shows a single class, the one belonging to the entry with the lowest
                // available amount, so the line may carry the overall, FAST or PayNow label
                // depending on the data. If that class is not one of the five buildLimitSection
                // handles, the returned model is empty.
                if ((paymentListing.paymentMode == "2000020")
                    && !paymentListing.paymentLimitListing.isNullOrEmpty()
                ) {
                    return buildLimitSection(
                        this,
                        paymentListing.paymentLimitListing.toMutableList(),
                        findFirstLimitClass(paymentListing.paymentLimitListing),
                        decimalSeparator,
                        thousandSeparator,
                        decimalCount,
                        overallLabel,
                        fastLabel,
                        payNowLabel,
                        overSeasCitiLabel,
                        overSeasNonCitiLabel,
                        localCurrency,
                        localCurrencySymbol
                    )
                }
                // Unlike bills and cards, the next listing is examined when this one does not match.
                return@forEach
            }
            "SWIFT", "SWIFT_ADHOC", "CITI_GLOBAL", "CITI_GLOBAL_ADHOC" -> {
                // Overseas flows read the CGTO-DLY entries of 1000009 listings and the OVERSEADL
                // entries of 1000001 listings; as with external domestic, a later matching listing
                // overwrites an earlier one.
                if ((paymentListing.paymentMode == "1000009")
                    && !paymentListing.paymentLimitListing.isNullOrEmpty()
                ) {
                    // Daily limit for citi bank
                    manageLimitUIModel = buildLimitSection(
                        this,
                        paymentListing.paymentLimitListing.toMutableList(),
                        "CGTO-DLY",
                        decimalSeparator,
                        thousandSeparator,
                        decimalCount,
                        overallLabel,
                        fastLabel,
                        payNowLabel,
                        overSeasCitiLabel,
                        overSeasNonCitiLabel,
                        localCurrency,
                        localCurrencySymbol
                    )
                }
                if ((paymentListing.paymentMode == "1000001")
                    && !paymentListing.paymentLimitListing.isNullOrEmpty()
                ) {
                    // Daily limit for non-citi bank
                    manageLimitUIModel = buildLimitSection(
                        this,
                        paymentListing.paymentLimitListing.toMutableList(),
                        "OVERSEADL",
                        decimalSeparator,
                        thousandSeparator,
                        decimalCount,
                        overallLabel,
                        fastLabel,
                        payNowLabel,
                        overSeasCitiLabel,
                        overSeasNonCitiLabel,
                        localCurrency,
                        localCurrencySymbol
                    )
                }
            }
        }
    }
    // Reached when no branch returned: after the assigning flows, when PAY_NOW finds no 2000020
    // listing, for any other flow, and when the response or its listings are null or empty.
    // Without an assignment the model is still empty.
    return manageLimitUIModel
}

/**
 * Returns the limit class of the entry with the smallest available limit amount,
 * or an empty string when there is none.
 */
private fun findFirstLimitClass(paymentLimit: List<PaymentLimitListing>): String {
    // Sort by available amount; equal amounts are ordered by limit class.
    val sortedLimitList: MutableList<PaymentLimitListing> =
        paymentLimit.sortedWith(compareBy<PaymentLimitListing> { it.availableLimitAmount }
            .thenBy { it.limitClass }).toMutableList()

    // Worked example: entries FASTTRANDL 200.0 and SMEDAYCAS 500.0 give FASTTRANDL; with both at
    // 200.0 the tie breaks alphabetically, which still gives FASTTRANDL. compareBy puts a null
    // amount before any value, and a null class chosen here yields an empty string.
    return if (sortedLimitList.isNotEmpty()) {
        sortedLimitList[0].limitClass ?: ""
    } else {
        ""
    }
}

/**
 * Produces one line by filling the currency_with_amount format with the localized currency and the
 * amount formatted with the given separators and decimal digits, then pairing it with the label
 * through buildLabelValueSpan.
 */
private fun buildLimitLabel(
    context: Context,
    limitAmount: Double?,
    currencyCode: String?,
    decimalSeparator: String,
    thousandSeparator: String,
    decimalDigits: Int,
    dailyTransferLimit: String?,
    localCurrencyCode: String?,
    currencySymbol: String?
): SpannableString {
    val currencyLabel = String.format(
        context.getString(AppResources.string.currency_with_amount),
        localizeCurrency(currencyCode, localCurrencyCode, currencySymbol),
        limitAmount.formatAmount(
            decimalSeparator,
            thousandSeparator,
            decimalDigits
        )
    )
    return context.buildLabelValueSpan(
        dailyTransferLimit,
        currencyLabel
    )
}

/**
 * classValue acts as a filter: an entry adds a line only when its limitClass equals classValue and
 * is one of SMEDAYEXTT, FASTTRANDL, CGTO-DLY, OVERSEADL or SMEDAYCAS. Any other class value
 * produces no lines.
 */
private fun buildLimitSection(
    context: Context,
    limitList: MutableList<PaymentLimitListing>?,
    classValue: String,
    decimalSeparator: String,
    thousandSeparator: String,
    decimalDigits: Int,
    dailyTransferLimit: String?,
    dailyPayeeLimit: String?,
    limitLabelPaynow: String?,
    limitLabelForCitiAccount: String?,
    limitLabelForOtherBankAccounts: String?,
    currencyCode: String?,
    currencySymbol: String?
): WidgetManageLimit.ManageLimitUiModel {
    val lineList = ArrayList<SpannableString>()
    if (!limitList.isNullOrEmpty()) {
        // Lines follow the order of limitList, and several entries with the same class each add
        // their own line.
        for (paymentLimit in limitList) {
            if ((paymentLimit.limitClass == "SMEDAYEXTT") && (classValue == "SMEDAYEXTT")) {
                lineList.add(
                    buildLimitLabel(
                        context,
                        paymentLimit.availableLimitAmount,
                        paymentLimit.currencyCode,
                        decimalSeparator,
                        thousandSeparator,
                        decimalDigits,
                        dailyTransferLimit,
                        currencyCode,
                        currencySymbol
                    )
                )

            } else if ((paymentLimit.limitClass == "FASTTRANDL") && (classValue == "FASTTRANDL")) {
                lineList.add(
                    buildLimitLabel(
                        context,
                        paymentLimit.availableLimitAmount,
                        paymentLimit.currencyCode,
                        decimalSeparator,
                        thousandSeparator,
                        decimalDigits,
                        dailyPayeeLimit,
                        currencyCode,
                        currencySymbol
                    )
                )
            } else if ((paymentLimit.limitClass == "CGTO-DLY") && (classValue == "CGTO-DLY")) {
                // Daily limit for citi bank
                lineList.add(
                    buildLimitLabel(
                        context,
                        paymentLimit.availableLimitAmount,
                        paymentLimit.currencyCode,
                        decimalSeparator,
                        thousandSeparator,
                        decimalDigits,
                        limitLabelForCitiAccount,
                        currencyCode,
                        currencySymbol
                    )
                )

            } else if ((paymentLimit.limitClass == "OVERSEADL") && (classValue == "OVERSEADL")) {
                // Daily limit for non-citi bank
                lineList.add(
                    buildLimitLabel(
                        context,
                        paymentLimit.availableLimitAmount,
                        paymentLimit.currencyCode,
                        decimalSeparator,
                        thousandSeparator,
                        decimalDigits,
                        limitLabelForOtherBankAccounts,
                        currencyCode,
                        currencySymbol
                    )
                )

            } else if ((paymentLimit.limitClass == "SMEDAYCAS") && (classValue == "SMEDAYCAS")) {
                lineList.add(
                    buildLimitLabel(
                        context,
                        paymentLimit.availableLimitAmount,
                        paymentLimit.currencyCode,
                        decimalSeparator,
                        thousandSeparator,
                        decimalDigits,
                        limitLabelPaynow,
                        currencyCode,
                        currencySymbol
                    )
                )
            }
        }
    }
    // Only the first three lines are kept; a fourth or later line is dropped, and with fewer lines
    // the remaining text fields keep the model's defaults. Example: two matching entries fill
    // firstLineText and secondLineText only.
    val manageLimitUIModel = WidgetManageLimit.ManageLimitUiModel()
    for (i in lineList.indices) {
        if (i == 0) manageLimitUIModel.firstLineText = lineList[i]
        if (i == 1) manageLimitUIModel.secondLineText = lineList[i]
        if (i == 2) manageLimitUIModel.thirdLineText = lineList[i]
    }
    return manageLimitUIModel
}



/**
 * Shows the symbol when the limit's currency equals the local currency, otherwise the code: SGD
 * against a local SGD with symbol S$ gives S$, while USD stays USD. Two null codes also count as
 * equal and give the symbol.
 */
private fun localizeCurrency(currency: String?, baseCurrency: String?, currencySymbol: String?): String? {
    return if(currency == baseCurrency) {
        currencySymbol
    } else {
        currency
    }
}
