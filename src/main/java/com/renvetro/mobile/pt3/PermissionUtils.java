package com.renvetro.mobile.pt3;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runtime permissions for saving and picking images and documents. From Android 13 images are
 * read through READ_MEDIA_IMAGES; before it, one storage permission covers both reading and
 * saving.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** The permissions needed to save to or read from shared storage on this device. */
    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** The permissions needed to pick an image or document from the device. */
    public static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
