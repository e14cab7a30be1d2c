package com.renvetro.mobile.framework.ui.utils;

import java.text.DateFormatSymbols;
import java.util.Locale;

/** Month and weekday names in the device's language, as the calendars show them. */
public final class LocaleBasedCalendarUtil {

    private static LocaleBasedCalendarUtil instance;

    private LocaleBasedCalendarUtil() {
    }

    public static synchronized LocaleBasedCalendarUtil getLocaleBasedCalendarUtil() {
        if (instance == null) {
            instance = new LocaleBasedCalendarUtil();
        }
        return instance;
    }

    /** January at index 0, as java.util.Date counts months. */
    public String[] getMonthNames() {
        return DateFormatSymbols.getInstance(Locale.getDefault()).getMonths();
    }

    /** Sunday at index 1 (index 0 is empty), as java.util.Calendar counts days. */
    public String[] getWeekDayNames() {
        return DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();
    }
}
