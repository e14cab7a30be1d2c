// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (the registry serves no Crashlytics build
// usable here): keeps the custom keys and user id in memory; no report leaves the device.
package com.google.firebase.crashlytics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private volatile String userId;
    private volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        if (key != null) {
            customKeys.put(key, value == null ? "" : value);
        }
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
