package com.renvetro.mobile.framework.ui.utils;

public class StringUtils {

    /**
     * Null-safe check for strings
     * @param source the string to be checked
     * @return true if the string is null, empty or only whitespace, false otherwise
     */
    public static boolean isNullOrEmpty(String source) {
        // trim() strips only chars up to U+0020, so " \t\n" counts as empty but a non-breaking
        // space does not.
        return (source == null || source.trim().isEmpty());
    }
}
