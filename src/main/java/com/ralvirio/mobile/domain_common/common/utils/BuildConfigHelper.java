package com.ralvirio.mobile.domain_common.common.utils;

import java.lang.reflect.Field;

/**
 * Reads the app's build settings (the fields of the application module's BuildConfig) for the
 * modules that cannot see that class. An unknown name gives null.
 */
public final class BuildConfigHelper {

    static final String APP_BUILD_CONFIG = "com.renvetro.mobile.pt3.BuildConfig";

    private BuildConfigHelper() {
    }

    public static Object getBuildConfigFields(String fieldName) {
        return readField(APP_BUILD_CONFIG, fieldName);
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
