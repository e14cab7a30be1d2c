package com.telletro.card;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Debug;
import android.util.Log;

/** Helpers shared by the card scanning screens. */
public final class Util {

    private static final String TAG = "card.Util";

    private Util() {
    }

    /** True when the device has a camera the scanner can use. */
    @SuppressWarnings("deprecation")
    public static boolean hardwareSupported() {
        try {
            return android.hardware.Camera.getNumberOfCameras() > 0;
        } catch (RuntimeException e) {
            Log.w(TAG, "camera query failed", e);
            return false;
        }
    }

    /** Logs the native heap's size, allocated and free bytes. */
    public static void logNativeMemoryStats() {
        Log.d(TAG, "Native memory stats: (size/alloc/free) " + Debug.getNativeHeapSize() + "/"
                + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapFreeSize());
    }

    /**
     * Checks that the manifest declares the scanning activity with the orientation and
     * keyboardHidden config changes it handles itself. Returns the problem, or null when none.
     */
    public static String manifestHasConfigChange(ResolveInfo resolveInfo, Class<?> activityClass) {
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return "Didn't find " + activityClass.getName() + " in the AndroidManifest.xml";
        }
        int configChanges = resolveInfo.activityInfo.configChanges;
        if ((configChanges & ActivityInfo.CONFIG_ORIENTATION) == 0) {
            return activityClass.getName() + " requires attribute android:configChanges=\"orientation\"";
        }
        if ((configChanges & ActivityInfo.CONFIG_KEYBOARD_HIDDEN) == 0) {
            return activityClass.getName() + " requires attribute android:configChanges=\"keyboardHidden\"";
        }
        return null;
    }

    /** The rectangle of the given width and height centred on center. */
    public static Rect rectGivenCenter(Point center, int width, int height) {
        return new Rect(center.x - width / 2, center.y - height / 2, center.x + width / 2, center.y + height / 2);
    }
}
