/*
 * A caller creates the delegate with an activity and a listener, then calls
 * startScreenshotDetection to begin and stopScreenshotDetection to end. In between, an observer on
 * external images runs on the main thread, looks up each changed image's folder and name, and
 * passes the joined text to the listener when it matches a screenshot pattern.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Tells its listener when the user takes a screenshot while the activity is started: it watches the
 * media store for new images and reports one whose path or name says it is a screenshot.
 */
public class ScreenshotDetectionDelegate {

    public interface ScreenshotDetectionListener {
        void onScreenCaptured(String path);
    }

    /**
     * Held weakly so the delegate does not keep the activity alive. Once the activity is gone,
     * lookups return null and unregistering is skipped.
     */
    private final WeakReference<Activity> activityRef;
    private final ScreenshotDetectionListener listener;
    private ContentObserver observer;

    public ScreenshotDetectionDelegate(Activity activity, ScreenshotDetectionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    public void startScreenshotDetection(Activity activity) {
        // A second start while an observer is registered is ignored, so only one observer exists
        // at a time.
        if (observer != null || activity == null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                String path = uri != null ? queryPath(uri) : null;
                if (path != null && isScreenshotPath(path) && listener != null) {
                    listener.onScreenCaptured(path);
                }
            }
        };
        try {
            activity.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (SecurityException e) {
            // If the platform refuses registration, detection stays off and a later start can try
            // again.
            observer = null;
        }
    }

    public void stopScreenshotDetection() {
        Activity activity = activityRef.get();
        if (observer != null && activity != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
        }
        // Cleared even when the activity is gone, so a later start can register afresh.
        observer = null;
    }

    private String queryPath(Uri uri) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                String dir = cursor.getString(1);
                // Folder and name are joined without a separator, and a null part becomes empty.
                // For example, "Pictures/Screenshots/" and "a.png" give
                // "Pictures/Screenshots/a.png".
                return (dir != null ? dir : "") + (name != null ? name : "");
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /**
     * Matches case-insensitively. For example, "DCIM/Screen_Shot_1.png" matches through
     * "screen_shot".
     */
    static boolean isScreenshotPath(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.contains("screenshot") || lower.contains("screen_shot") || lower.contains("screen-shot")
                || lower.contains("screen shot");
    }
}
