package com.ralvirio.mobile.domain_common.common.utils;

import app.di7.BackendAddress;

import java.lang.reflect.Field;

/**
 * Reads the app's build settings (the fields of the application module's BuildConfig) for the
 * modules that cannot see that class. An unknown name gives null.
 */
public final class BuildConfigHelper {

    static final String APP_BUILD_CONFIG = "com.renvetro.mobile.pt3.BuildConfig";

    private BuildConfigHelper() {
    }

    /** A service URL (a field named *_URL) goes where the "pt3.backend" setting points, as AppModule's do. */
    public static Object getBuildConfigFields(String fieldName) {
        Object value = readField(APP_BUILD_CONFIG, fieldName);
        if (fieldName.endsWith("_URL") && value instanceof String && ((String) value).startsWith("http")) {
            return BackendAddress.of((String) value);
        }
        return value;
    }

    /** The same settings as seen by the CGW (MFA) screens. */
    public static Object getCGWBuildConfigFields(String fieldName) {
        return readField(APP_BUILD_CONFIG, fieldName);
    }

    private static Object readField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getField(fieldName);
            return field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
