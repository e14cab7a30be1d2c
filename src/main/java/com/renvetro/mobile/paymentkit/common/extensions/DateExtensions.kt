package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import com.renvetro.mobile.payment.AppResources
import com.ralvirio.mobile.domain_common.common.utils.CMUtils
import com.ralvirio.mobile.domain_common.common.utils.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Get the difference between two dates in millis
 *
 * @param endDate is a Long date
 * @param startDate is a Long date
 * @return endDate minus startDate in millis
 */
fun difference(endDate: Long, startDate: Long): Long {
    // Negative when endDate is earlier than startDate.
    return endDate - startDate
}

/**
 * Uses the app-selected language locale, not the device default.
 */
fun Context.getCurrentDateText(formatPattern: String): String {
    val dateUtils = DateUtils()
    val date = dateUtils.getCurrentDate(formatPattern, CMUtils.getAppSelectedLangLocale(this))
    return date
}

/**
 * When todaysTime parses to today, returns the today label with the current date. Otherwise
 * returns the date in dayDateFormat.
 */
fun formatDisplayDate(
    context: Context?,
    todaysTime: String?,
    today: String?,
    locale: Locale?,
    dateFormat: String = "dd MMM yyyy",
    dayDateFormat: String = "EEEE, dd MMM yyyy"
): String? {
    val formatter: DateFormat = SimpleDateFormat(dateFormat, locale)
    val dateUtils = DateUtils()
    return try {
        val date: Date? = formatter.parse(todaysTime)
        val parse = formatter.parse(todaysTime)
        if (dateUtils.isToday(parse)) {
            val currentDate = dateUtils.getCurrentDate(dateFormat, locale)
            // With a null context the result is null for today's date.
            context?.resources?.getString(AppResources.string.data_format)?.let {
                String.format(
                    it,
                    today,
                    currentDate
                )
            }
        } else dateUtils.getFormattedDate(dayDateFormat, locale, date)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        // Any parse failure, including a null todaysTime, returns the input unchanged.
        todaysTime
    }
}

fun Context.getTodayLabel(todayText: String?): String {
    val appLocale: Locale = CMUtils.getAppSelectedLangLocale(this)
    val dateUtils = DateUtils()
    val currentDate = dateUtils.getCurrentDate("dd MMM yyyy", appLocale)
    // Empty when the format resource cannot be read.
    return resources?.getString(AppResources.string.data_format)?.let { String.format(
        it,todayText,
        currentDate
    ) } ?: ""
}

/**
 * Parses a string representing a date and returns the number of milliseconds since January 1, 1970, 00:00:00 GMT.
 *
 * @param formatPattern the format in which the date is represented in the string
 * @return the number of milliseconds since January 1, 1970, 00:00:00 GMT represented by the date parsed from the input string
 */
fun String.parseDateMillis(formatPattern: String): Long {
    // Parses with the device default locale, unlike the app-locale helpers above, so month names
    // must match that locale.
    val dateUtils = DateUtils()
    val date = dateUtils.getDateFromString(this, formatPattern, Locale.getDefault())
    return date.time
}
