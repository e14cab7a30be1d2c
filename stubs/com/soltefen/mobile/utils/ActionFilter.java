// Stand-in for the session-recording SDK's configuration value helper (com.soltefen.mobile.utils.ActionFilter),
// which no registry serves. Called members only.
package com.soltefen.mobile.utils;

import com.soltefen.mobile.service.configuration.Configuration2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class ActionFilter {

    private static final ActionFilter INSTANCE = new ActionFilter();

    public static ActionFilter getInstance() {
        return INSTANCE;
    }

    /** A configuration value as a boolean: a Boolean as is, "true"/"false" text parsed, anything else the default. */
    public boolean getBoolean(Object value, boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            if ("true".equalsIgnoreCase((String) value)) return true;
            if ("false".equalsIgnoreCase((String) value)) return false;
        }
        return defaultValue;
    }

    public boolean toBoolean(Object value, boolean defaultValue) {
        return getBoolean(value, defaultValue);
    }

    /** True only for a Boolean true or the text "true". */
    public boolean isTrue(Object value) {
        return getBoolean(value, false);
    }

    /** A number, or text holding one, as an int; anything else the default. */
    public int toInt(Object value, int defaultValue) {
        Integer number = toInteger(value);
        return number != null ? number : defaultValue;
    }

    /** A collection's items as text; null when the value is not a collection. */
    public Set<String> toStringSet(Object value) {
        if (!(value instanceof Collection)) {
            return null;
        }
        Set<String> set = new HashSet<>();
        for (Object item : (Collection<?>) value) {
            set.add(String.valueOf(item));
        }
        return set;
    }

    /** The masking mode under "mode" of a section; a value outside 1..5 gives the default. */
    public Integer readMode(Configuration2 config, Integer defaultMode) {
        Integer mode = toInteger(config.get("mode", null));
        return isMode(mode) ? mode : defaultMode;
    }

    public int parseMode(String value, int defaultMode) {
        Integer mode = toInteger(value);
        return isMode(mode) ? mode : defaultMode;
    }

    /** The screen's tree mask strategy; 0 when absent or not a number. */
    public int parseMaskStrategy(String value) {
        Integer strategy = toInteger(value);
        return strategy != null ? strategy : 0;
    }

    private static boolean isMode(Integer mode) {
        return mode != null && mode >= 1 && mode <= 5;
    }

    private static Integer toInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
