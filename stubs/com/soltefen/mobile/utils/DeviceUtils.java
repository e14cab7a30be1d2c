// Stand-in for the session-recording SDK's device helpers (com.soltefen.mobile.utils.DeviceUtils),
// which no registry serves. Called members only.
package com.soltefen.mobile.utils;

import android.view.Surface;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The display rotation (Surface.ROTATION_*) as degrees text: "0", "90", "180" or "270". */
    public static String rotationToString(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return "90";
            case Surface.ROTATION_180:
                return "180";
            case Surface.ROTATION_270:
                return "270";
            default:
                return "0";
        }
    }
}
