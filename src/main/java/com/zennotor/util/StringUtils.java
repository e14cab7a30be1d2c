/*
 * Static string helpers: null or blank checks, MessageFormat formatting that returns the exception
 * text instead of throwing, joining, padding, combining with a separator, trimming an ISO date to
 * its date part, and logging long values in 1000-character chunks.
 */
package com.zennotor.util;

import com.zennotor.vcc.android.rest.LoggerLevel;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

import timber.log.Timber;

public class StringUtils {
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isNullOrWhiteSpace(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static String format(String format, Object... args) {
        String result = null;
        try {
            // Placeholders follow MessageFormat syntax such as {0}; a bad pattern yields the
            // exception's text as the result.
            result = MessageFormat.format(format, args);
        } catch (Exception e) {
            result = e.toString();
        }
        return result;
    }

    public static String join(Collection<Object> elems, String separator) {
        StringBuilder sb = new StringBuilder();

        for (Iterator<Object> it = elems.iterator(); it.hasNext(); ) {
            // Each element goes through StringBuilder.append, so a null element appears as "null".
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            } else
                break;
        }
        return sb.toString();
    }

    public static String padLeft(String toPad, int length, char c) {
        // The width specifier right-aligns toPad; for example padLeft("42", 5, '0') gives "00042".
        // Spaces already inside toPad also become c, and longer input is left whole.
        return String.format("%1$" + length + "s", toPad).replace(' ', c);
    }

    public static String padRight(String toPad, int length, char c) {
        return String.format("%1$-" + length + "s", toPad).replace(' ', c);
    }

    public static void printVeryLongString(String tag, String msg, Object arg, LoggerLevel lvl) {
        /// TODO: log level according to lvl parameter
        try {

            String str = arg.toString();
            // The loop runs length/1000 + 1 times; 2500 characters give parts 0 to 2 covering
            // 0-1000, 1000-2000 and 2000-2500, and exactly 2000 characters add an empty third
            // part.
            for (int i = 0; i <= str.length() / 1000; i++) {
                int start = i * 1000;
                int end = (i + 1) * 1000;
                end = end > str.length() ? str.length() : end;

                // The label is msg with its braces stripped, and msg itself then serves as the
                // Timber format that receives the chunk.
                Timber.d("[" + msg.replace("{", "").replace("}", "") + "_part" + i + "]" + msg, str.substring(start, end));
            }
        } catch (Exception e) {
            // A null arg or msg fails inside the try block and ends up in this error log.
            Timber.e(e, "Error during printVeryLongString for:%s/%s/%s/%s", tag, msg, arg, lvl);
        }
    }

    public static String combine(String head, String tail, String separator) {
        String result = "";
        // A null or empty head returns tail unchanged, with no separator added.
        if (isNullOrEmpty(head))
            return tail;
        if (head.endsWith(separator))
            result = head + tail;
        else
            result = head + separator + tail;
        return result;

    }

    public static String removeTimePartFromIsoDate(String date) {
        if (StringUtils.isNullOrEmpty(date))
            return date;
        String result = date;
        int index = date.indexOf("T");
        // Requiring index > 0 keeps a string that has no T, or a T at position 0, unchanged;
        // "abcTdef" gives "abc".
        if (index > 0)// date has some correct pattern
            result = result.substring(0, index);
        return result;
    }
}
