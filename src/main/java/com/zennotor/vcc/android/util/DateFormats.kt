/*
 * Builds SimpleDateFormat instances for day-month and day-month-year dates. getDatePattern picks a
 * fixed pattern from the locale and the year flag, and getDateFormat applies that pattern to the
 * default date formatter.
 */
@file:JvmName("DateFormats")

package com.zennotor.vcc.android.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import timber.log.Timber

private const val DEFAULT_FORMAT_DATE_WITHOUT_YEAR = "dd MMMM" // example: 18 January
private const val DEFAULT_FORMAT_DATE_WITH_YEAR = "dd MMMM yyyy" // example: 18 January 2018
private const val CHINESE_FORMAT_DATE_WITHOUT_YEAR = "M月dd日" // example: 1月18日
private const val CHINESE_FORMAT_DATE_WITH_YEAR = "yyyy年M月dd日" // example: 2018年1月18日

/**
 * The formatter always uses the default locale, and only the pattern depends on the locale
 * argument; the cast throws if the instance is not a SimpleDateFormat.
 */
private fun getDateFormat(pattern: String): SimpleDateFormat =
    (DateFormat.getDateInstance() as SimpleDateFormat).also {
        Timber.d("Localized pattern ${it.toLocalizedPattern()}, chosen pattern: $pattern")
        it.applyLocalizedPattern(pattern)
    }

private fun getDatePattern(locale: Locale, withYear: Boolean): String {
    Timber.d("Locale $locale, withYear: $withYear")
    // Comparing display languages matches every Chinese variant, so zh_TW with a year gives
    // yyyy年M月dd日.
    return if (locale.displayLanguage == Locale.CHINESE.displayLanguage)
        if (withYear) CHINESE_FORMAT_DATE_WITH_YEAR else CHINESE_FORMAT_DATE_WITHOUT_YEAR
    else
        if (withYear) DEFAULT_FORMAT_DATE_WITH_YEAR else DEFAULT_FORMAT_DATE_WITHOUT_YEAR
}

fun getDayMonthDateFormat(locale: Locale = Locale.getDefault()): SimpleDateFormat =
    getDateFormat(getDatePattern(locale, false))

fun getDayMonthYearFormat(locale: Locale = Locale.getDefault()): SimpleDateFormat =
    getDateFormat(getDatePattern(locale, true))
