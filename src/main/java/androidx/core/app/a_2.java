package androidx.core.app;

import android.app.Activity;

/**
 * The renamed {@link ActivityCompat}: {@code u} is {@code requestPermissions}, {@code x} is
 * {@code shouldShowRequestPermissionRationale}.
 */
public class a_2 extends ActivityCompat {

    protected a_2() {
    }

    public static void u(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean x(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
