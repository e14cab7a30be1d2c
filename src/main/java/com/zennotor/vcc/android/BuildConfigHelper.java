package com.zennotor.vcc.android;

/**
 * Reads the version numbers that the build writes into VccLibVersion as strings.
 */
public final class BuildConfigHelper {

    private BuildConfigHelper() {
    }

    /** The number in value, or 0 when value is not a whole number. */
    public static int parseIntegerOrDefault(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
