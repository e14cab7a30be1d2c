package com.google.firebase.crashlytics;

/**
 * Renamed FirebaseCrashlytics as its injected callers use it: d sets a custom key, e the user id.
 */
public class a_2 {

    private final FirebaseCrashlytics crashlytics;

    public a_2(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    public void d(String key, String value) {
        crashlytics.setCustomKey(key, value);
    }

    public void e(String userId) {
        crashlytics.setUserId(userId);
    }
}
