// Stand-in for the Transmit Security mobile SDK's CollectionUtils (com.ts.common.internal.core.collection.utils; no registry serves
// the SDK). Called members only: the SDK's native JS-engine flags and root detection are not available; no flags, nothing detected.
package com.ts.common.internal.core.collection.utils;

import android.content.pm.PackageManager;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static long getJsEngineFlags() {
        return 0L;
    }

    public static boolean isJailbroken(boolean extendedCheck, PackageManager packageManager) {
        return false;
    }
}
