// Stand-in for the session-recording SDK's configuration value helper (com.soltefen.mobile.utils.ActionFilter),
// which no registry serves. Called members only.
package com.soltefen.mobile.utils;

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
}
