package com.renvetro.mobile.framework.cmamt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Formatting of the device data values, and typed reads of the SDK's Properties configuration
 * (a missing or unparsable entry gives the default).
 */
final class FormatUtils {

    private FormatUtils() {
    }

    /** ISO-8601 in UTC, for example 2024-05-01T08:30:00Z; null stays null. */
    static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Six decimals, about 10 cm, with a dot whatever the locale. */
    static String formatCoordinate(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    /** The text, or an empty string for null. */
    static String formatString(String value) {
        return value == null ? "" : value;
    }

    static boolean getBoolean(Properties config, String key, boolean defaultValue) {
        String value = config == null ? null : config.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    static String getString(Properties config, String key, String defaultValue) {
        String value = config == null ? null : config.getProperty(key);
        return value == null ? defaultValue : value;
    }

    static int getInt(Properties config, String key, int defaultValue) {
        String value = config == null ? null : config.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
